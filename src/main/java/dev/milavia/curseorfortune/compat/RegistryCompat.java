/*
 * Builds item and block property objects that already carry their registry key, made from a mod id
 * and a path in that namespace, so each entry's properties and its registered name agree.
 */
package dev.milavia.curseorfortune.compat;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class RegistryCompat {
    public static Item.Properties itemProperties(String modId, String path) {
        return new Item.Properties()
                .setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(modId, path)));
    }

    /**
     * Uses the same item key as itemProperties, but gives the item the block-style description
     * prefix for its name.
     */
    public static Item.Properties blockItemProperties(String modId, String path) {
        return itemProperties(modId, path).useBlockDescriptionPrefix();
    }

    public static BlockBehaviour.Properties blockProperties(String modId, String path) {
        return BlockBehaviour.Properties.of()
                .setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(modId, path)));
    }

    private RegistryCompat() {
    }
}
