/*
 * Holds the mod's block register and its one entry, the purification table, and attaches that
 * register to the mod bus.
 */
package dev.milavia.curseorfortune.registry;

import dev.milavia.curseorfortune.block.PurificationTableBlock;
import dev.milavia.curseorfortune.compat.RegistryCompat;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    private ModBlocks() {
    }

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "curseorfortune");

    /**
     * The supplier runs only when the register fires on the bus, so the table and its properties
     * are built then. get() works only after registration.
     */
    public static final RegistryObject<Block> PURIFICATION_TABLE = BLOCKS.register("purification_table",
            () -> new PurificationTableBlock(RegistryCompat.blockProperties("curseorfortune", "purification_table")));

    public static void register(BusGroup bus) {
        BLOCKS.register(bus);
    }
}
