/*
 * Builds item and block registers whose register(name, factory) runs each factory while
 * IdAwareProperties holds that entry's registry key. Code inside the factory can therefore obtain
 * properties already carrying the key. The public methods return the private subclasses typed as a
 * plain DeferredRegister, so callers register entries as usual.
 */
package dev.milavia.curseorfortune.compat;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registers entries with immutable IDs in their runtime factory context. */
public final class IdAwareDeferredRegister {
    public static DeferredRegister<Item> items(String namespace) {
        return new Items(namespace);
    }

    public static DeferredRegister<Block> blocks(String namespace) {
        return new Blocks(namespace);
    }

    private static final class Items extends DeferredRegister<Item> {
        private Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        @Override
        public <I extends Item> DeferredHolder<Item, I> register(final String name, final Supplier<? extends I> factory) {
            // Routes through the Identifier-taking overload so the final id is known when the
            // entry is created, and withItem sets ITEM_KEY only for the duration of the factory
            // call.
            return super.register(name, id -> IdAwareProperties.withItem(id, factory));
        }
    }

    private static final class Blocks extends DeferredRegister<Block> {
        private Blocks(String namespace) {
            super(Registries.BLOCK, namespace);
        }

        @Override
        public <B extends Block> DeferredHolder<Block, B> register(final String name, final Supplier<? extends B> factory) {
            // Same wrapping as for items but through withBlock, so only BLOCK_KEY is set while a
            // block factory runs.
            return super.register(name, id -> IdAwareProperties.withBlock(id, factory));
        }
    }
    private IdAwareDeferredRegister() {
    }
}
