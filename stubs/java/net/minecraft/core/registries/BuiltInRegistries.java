// Stand-in for Minecraft: the game's registries, with the few vanilla entries the mod's data and curses name.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);
    private static final List<Registry<?>> ALL = List.of(BLOCK, ITEM, ENTITY_TYPE, CREATIVE_MODE_TAB);

    static {
        // Registers only these vanilla items, unlike Minecraft, which registers all; a suffix such
        // as iron_helmet:165 sets durability 165.
        for (String name : ("diamond emerald gold_ingot iron_ingot amethyst_shard lapis_lazuli experience_bottle ender_pearl"
                + " golden_apple enchanted_golden_apple netherite_scrap echo_shard totem_of_undying book redstone quartz obsidian"
                + " crying_obsidian phantom_membrane blaze_powder paper string bone rotten_flesh glass_bottle leather"
                + " iron_helmet:165 iron_chestplate:240 iron_leggings:225 iron_boots:195").split(" ")) {
            String[] parts = name.split(":");
            Item.Properties properties = new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(parts[0])));
            ITEM.register(Identifier.withDefaultNamespace(parts[0]), new Item(parts.length > 1 ? properties.durability(Integer.parseInt(parts[1])) : properties));
        }
        // Only these three entity types are registered, unlike Minecraft's full set.
        ENTITY_TYPE.register(Identifier.withDefaultNamespace("lightning_bolt"), new EntityType<>(LightningBolt::new));
        ENTITY_TYPE.register(Identifier.withDefaultNamespace("phantom"), new EntityType<>(Phantom::new));
        ENTITY_TYPE.register(Identifier.withDefaultNamespace("silverfish"), new EntityType<>(Silverfish::new));
    }

    public static Registry<?> byKey(ResourceKey<?> key) {
        return ALL.stream().filter(registry -> registry.key().equals(key)).findFirst().orElseThrow();
    }
}
