/*
 * Keeps the registry key of the entry being built in a per-thread slot. withItem and withBlock set
 * the slot around a factory call, and item() and block() read it back to create properties stamped
 * with that key. Calling item() or block() is valid only inside the matching wrapper; anywhere
 * else they throw IllegalStateException.
 */
package dev.milavia.curseorfortune.compat;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Applies immutable registry identity as properties are created. */
public final class IdAwareProperties {
    /**
     * Items and blocks use separate slots, so a block factory that calls item() finds ITEM_KEY
     * empty and throws.
     */
    private static final ThreadLocal<ResourceKey<Item>> ITEM_KEY = new ThreadLocal<>();
    private static final ThreadLocal<ResourceKey<Block>> BLOCK_KEY = new ThreadLocal<>();

    public static Item.Properties item() {
        ResourceKey<Item> key = ITEM_KEY.get();

        // A null key means no wrapper is running on this thread, for example when properties are
        // created at class load rather than inside a registered factory.
        if (key == null) {
            throw new IllegalStateException("Item properties requested outside registration");
        }
        return new Item.Properties().setId(key);
    }

    public static BlockBehaviour.Properties block() {
        ResourceKey<Block> key = BLOCK_KEY.get();

        if (key == null) {
            throw new IllegalStateException("Block properties requested outside registration");
        }
        return BlockBehaviour.Properties.of().setId(key);
    }

    static <T> T withItem(final Identifier id, final Supplier<? extends T> factory) {
        ITEM_KEY.set(ResourceKey.create(Registries.ITEM, id));
        try{
            return factory.get();
        }
        finally {
            // Removing the key in finally clears the slot even when the factory throws, so a later
            // item() call outside registration still fails instead of reusing a stale key.
            ITEM_KEY.remove();
        }
    }

    static <T> T withBlock(final Identifier id, final Supplier<? extends T> factory) {
        BLOCK_KEY.set(ResourceKey.create(Registries.BLOCK, id));
        try{
            return factory.get();
        }
        finally {
            BLOCK_KEY.remove();
        }
    }
    private IdAwareProperties() {
    }
}
