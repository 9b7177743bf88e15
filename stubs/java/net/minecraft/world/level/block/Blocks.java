// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Only seven blocks, each with bare properties, unlike Minecraft's full, configured set.
 */
public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block AMETHYST_BLOCK = register("amethyst_block");
    public static final Block POLISHED_BLACKSTONE = register("polished_blackstone");
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian");
    public static final Block DEEPSLATE_TILES = register("deepslate_tiles");
    public static final Block POLISHED_DEEPSLATE = register("polished_deepslate");
    public static final Block CHISELED_DEEPSLATE = register("chiseled_deepslate");

    private static Block register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return BuiltInRegistries.BLOCK.register(id, new Block(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))));
    }
}
