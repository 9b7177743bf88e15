/*
 * Mod entry point: the loader constructs it with its loading context, and it attaches the block,
 * item and creative-tab registers to the mod bus, then registers the common config spec.
 */
package dev.milavia.curseorfortune;

import dev.milavia.curseorfortune.config.COFConfig;
import dev.milavia.curseorfortune.registry.ModBlocks;
import dev.milavia.curseorfortune.registry.ModCreativeTabs;
import dev.milavia.curseorfortune.registry.ModItems;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("curseorfortune")
public final class CurseOrFortune {
    public static final Logger LOGGER = LoggerFactory.getLogger("curseorfortune");

    /**
     * Blocks register before items, since the purification table's item reads its block.
     */
    public CurseOrFortune(FMLJavaModLoadingContext context) {
        BusGroup modBus = context.getModBusGroup();
        ModBlocks.register(modBus);
        ModItems.register(modBus);
        ModCreativeTabs.register(modBus);
        // A COMMON config is loaded on both sides; its file is curseorfortune-common.toml, which
        // the tests read and rewrite.
        context.registerConfig(ModConfig.Type.COMMON, COFConfig.SPEC);
    }
}
