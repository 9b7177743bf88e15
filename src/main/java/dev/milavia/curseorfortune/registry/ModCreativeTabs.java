/*
 * Registers the mod's single creative tab, whose icon is the Doomvault cache and whose contents
 * follow ModItems.CREATIVE_ORDER. register must be given the bus for the tab to be created.
 */
package dev.milavia.curseorfortune.registry;

import dev.milavia.curseorfortune.item.CacheTier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    private ModCreativeTabs() {
    }

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "curseorfortune");

    public static final RegistryObject<CreativeModeTab> MAIN =
            TABS.register("main", () -> CreativeModeTab.builder()
                    .title(Component.translatable("creativetab.curseorfortune.main"))
                    .icon(() -> ModItems.CACHES.get(CacheTier.DOOMVAULT).get().getDefaultInstance())
                    .displayItems((parameters, output) ->
                            ModItems.CREATIVE_ORDER.forEach(item -> output.accept(item.get())))
                    .build());

    public static void register(BusGroup bus) {
        TABS.register(bus);
    }
}
