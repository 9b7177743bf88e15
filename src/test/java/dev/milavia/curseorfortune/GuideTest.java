/*
 * Checks the Astor guidebook. It is given once on first login and flagged in persisted player
 * data, and a guide already held only sets that flag. Using it rebuilds the written-book pages
 * with a contents page and starts a cooldown. The mod is the primary provider that loads the guide
 * recipe.
 */
package dev.milavia.curseorfortune;

import static org.junit.jupiter.api.Assertions.*;

import dev.milavia.curseorfortune.guide.AstorGuidebookItem;
import dev.milavia.curseorfortune.registry.ModItems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;

import org.junit.jupiter.api.Test;

class GuideTest {
    private static boolean received(ServerPlayer player) {
        // The flag sits in the compound under Player.PERSISTED_NBT_TAG; a missing compound or key
        // reads as false.
        return player.getPersistentData().getCompoundOrEmpty(Player.PERSISTED_NBT_TAG).getBooleanOr(AstorGuidebookItem.RECEIVED_TAG, false);
    }

    @Test
    void firstLoginGivesTheGuideOnce() {
        ServerPlayer player = Game.player("relog");
        assertEquals(1, Game.count(player, ModItems.ASTOR_GUIDEBOOK));
        assertTrue(received(player));
    }

    @Test
    void aHeldGuideOnlySetsTheFlag() {
        ServerPlayer player = Game.player();
        // set returns the old slot-0 stack, the guide, which moves to the offhand. Clearing the
        // persisted data then makes relog meet a held guide with no flag.
        player.setItemSlot(EquipmentSlot.OFFHAND, player.getInventory().getNonEquipmentItems().set(0, ItemStack.EMPTY));
        player.getPersistentData().put(Player.PERSISTED_NBT_TAG, new CompoundTag());
        Game.run(player, "relog");
        assertEquals(0, Game.count(player, ModItems.ASTOR_GUIDEBOOK));
        assertTrue(received(player));
    }

    @Test
    void useRebuildsPagesWithContentsLinksAndStartsTheCooldown() {
        ServerPlayer player = Game.player("use");
        ItemStack guide = player.getInventory().getNonEquipmentItems().get(0);
        WrittenBookContent book = guide.get(DataComponents.WRITTEN_BOOK_CONTENT);
        assertEquals(AstorGuidebookItem.expectedPageCount(), book.pages().size());
        // Page index 1 is the contents page, and its entry links to page 3, which is index 2.
        assertEquals("Contents\n• Curse or Fortune [page 3]", ((MutableComponent) book.pages().get(1).raw()).render(true));
        assertEquals("Curse or Fortune\n\nTurn the page to read on.", book.pages().get(2).raw().getString());
        assertTrue(player.getCooldowns().isOnCooldown(guide));
        Game.run(player, "tick 8");
        // The cooldown is over within 8 ticks.
        assertFalse(player.getCooldowns().isOnCooldown(guide));
    }

    @Test
    void thePrimaryProviderLoadsTheGuideRecipe() {
        assertEquals("curseorfortune", AstorGuidebookItem.primaryProvider());
        assertTrue(Game.SERVER.getRecipeManager().getRecipeIds().contains(AstorGuidebookItem.GUIDE_ID));
    }
}
