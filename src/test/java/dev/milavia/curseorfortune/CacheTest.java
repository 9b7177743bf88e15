/*
 * Drives sealed caches on the shared test server through command and action lines, then checks
 * inventory, chat and level events. It covers risk fed by repeated use, with a cooldown and a cap,
 * and sneak-use opening with curses. It also covers the purification table, creative mode keeping
 * caches, cursed opening called directly, and the tooltip and glint.
 */
package dev.milavia.curseorfortune;

import static org.junit.jupiter.api.Assertions.*;

import dev.milavia.curseorfortune.item.CacheTier;
import dev.milavia.curseorfortune.item.SealedCacheItem;
import dev.milavia.curseorfortune.registry.ModItems;
import dev.milavia.curseorfortune.reward.CacheRewards;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class CacheTest {
    /**
     * Gives the stack in the selected slot; after "hold 1" this is slot 1, where the dev cache
     * command leaves the cache.
     */
    private static ItemStack held(ServerPlayer player) {
        return player.getInventory().getNonEquipmentItems().get(player.getInventory().selected);
    }

    /**
     * Counts chat lines that announce a curse, one line per curse unleashed.
     */
    private static long curses(ServerPlayer player) {
        return Game.chat(player).stream().filter(line -> line.startsWith("Curse unleashed")).count();
    }

    @Test
    void feedingRaisesRiskWithCooldownUntilTheMaximum() {
        // Two uses back to back raise risk only once, because the second falls inside the
        // cooldown.
        ServerPlayer player = Game.player("/curseorfortune dev cache weathered 0", "hold 1", "use", "use");
        assertEquals(1, SealedCacheItem.risk(held(player)));
        // After each 8-tick wait a use counts: two raise risk to 3, and the third meets the limit
        // and plays the bass note.
        Game.run(player, "tick 8", "use", "tick 8", "use", "tick 8", "use");
        assertEquals(3, SealedCacheItem.risk(held(player)));
        assertEquals(List.of("Curse fed: risk 1/3", "Curse fed: risk 2/3", "Curse fed: risk 3/3", "Risk 3 is the limit. Sneak-use to open."), Game.chat(player));
        assertTrue(player.level().events.stream().anyMatch(event -> event.startsWith("sound minecraft:block.note_block.bass")));
    }

    @Test
    void sneakUseOpensCursedUsesUpTheCacheAndUnleashes() {
        ServerPlayer player = Game.player("/curseorfortune dev cache doomvault 1", "hold 1", "sneak", "use");
        assertTrue(held(player).isEmpty());
        String opened = Game.chat(player).get(Game.chat(player).size() - 1);
        assertTrue(opened.matches("Cache opened: [1-9]\\d* rewards at risk 1\\."), opened);
        // Opening at risk 1 unleashes two curses, risk plus one.
        assertEquals(2, curses(player));
    }

    @Test
    void purificationTableOpensOnlyCachesWithoutCurse() {
        ServerPlayer player = Game.player("/curseorfortune dev arena", "useon 0 65 11", "/curseorfortune dev cache hexbound 3", "hold 1", "useon 0 65 11");
        assertTrue(held(player).isEmpty());
        assertTrue(Game.chat(player).get(1).matches("Cache purified: [1-9]\\d* rewards, no curse\\."), Game.chat(player).get(1));
        assertEquals(0, curses(player));
        assertEquals(1, Game.count(player, ModItems.ASTOR_GUIDEBOOK));
    }

    @Test
    void creativeKeepsOpenedAndPurifiedCaches() {
        ServerPlayer player = Game.player("gamemode creative", "/curseorfortune dev arena", "/curseorfortune dev cache weathered 0", "hold 1",
                "useon 0 65 11", "sneak", "use");
        assertEquals(1, held(player).getCount());
    }

    @Test
    void rewardTableRiskIsCappedAtThreeButCursesKeepTheRisk() {
        ServerPlayer player = Game.player();
        // Risk 5 is above the cap of 3 that applies to rewards, yet six curses come out, risk plus
        // one.
        assertTrue(CacheRewards.openCursed(player, CacheTier.WEATHERED, 5) > 0);
        assertEquals(6, curses(player));
    }

    @Test
    void tooltipShowsRiskAndBarAndFedCachesGlint() {
        ItemStack stack = Game.player("/curseorfortune dev cache doomvault 2").getInventory().getNonEquipmentItems().get(1);
        List<Component> lines = stack.getTooltipLines();
        assertEquals("Risk 2/3", lines.get(0).getString());
        // A bar of ten marks; risk 2 of 3 shows seven of them filled.
        assertEquals("◆◆◆◆◆◆◆◇◇◇", lines.get(1).getString());
        assertEquals("DARK_PURPLE", lines.get(0).getStyle().color().name());
        assertTrue(stack.hasFoil());
        // A fresh cache that was never fed has no glint.
        assertFalse(new ItemStack(ModItems.CACHES.get(CacheTier.DOOMVAULT).get()).hasFoil());
    }
}
