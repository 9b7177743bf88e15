/*
 * Adds a new CurseDefinitionManager each time the reload-listener event fires, so curse
 * definitions load along with the server's data resources.
 */
package dev.milavia.curseorfortune.event;

import dev.milavia.curseorfortune.data.CurseDefinitionManager;

import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "curseorfortune")
public final class CommonEvents {
    @SubscribeEvent
    public static void onReloadListeners(AddReloadListenerEvent event) {
        event.addListener(new CurseDefinitionManager());
    }

    private CommonEvents() {
    }
}
