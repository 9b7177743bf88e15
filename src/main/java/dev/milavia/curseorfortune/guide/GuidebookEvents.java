/*
 * On server login, gives a player the guide once, but only when this mod is the selected primary
 * provider, so when several provider mods are installed only one of them hands out the book. The
 * flag lives in the player's Forge persisted tag, so it is kept across death and respawn.
 */
package dev.milavia.curseorfortune.guide;

import dev.milavia.curseorfortune.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "curseorfortune", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GuidebookEvents {
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Handles only server players.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!AstorGuidebookItem.isPrimaryProvider("curseorfortune")) return;

        CompoundTag root = player.getPersistentData();
        // When the subtag is absent, this returns a fresh tag that is not yet attached to root,
        // which is why it is put back at the end.
        CompoundTag persisted = root.getCompoundOrEmpty(Player.PERSISTED_NBT_TAG);
        if (persisted.getBooleanOr(AstorGuidebookItem.RECEIVED_TAG, false)) return;

        // Scans the main inventory and the offhand. If a guide is already held, none is given, but the flag is
        // still set.
        boolean alreadyOwned = player.getInventory().getNonEquipmentItems().stream().anyMatch(AstorGuidebookItem::isGuide)
            || AstorGuidebookItem.isGuide(player.getOffhandItem());
        if (!alreadyOwned) {
            ItemStack guide = new ItemStack(ModItems.ASTOR_GUIDEBOOK.get());
            // If the inventory has no room, the book is dropped at the player instead.
            if (!player.addItem(guide)) player.drop(guide, false);
        }
        // Set whether or not a book was given, so a player who already held one never gets a
        // second.
        persisted.putBoolean(AstorGuidebookItem.RECEIVED_TAG, true);
        root.put(Player.PERSISTED_NBT_TAG, persisted);
    }

    private GuidebookEvents() {}
}
