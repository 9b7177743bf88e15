/*
 * Exercises the operator-only dev command branches kit, cache, unleash and arena, reading results
 * from chat, inventory and the level.
 */
package dev.milavia.curseorfortune;

import static org.junit.jupiter.api.Assertions.*;

import dev.milavia.curseorfortune.item.CacheTier;
import dev.milavia.curseorfortune.item.RelicPower;
import dev.milavia.curseorfortune.item.SealedCacheItem;
import dev.milavia.curseorfortune.registry.ModBlocks;
import dev.milavia.curseorfortune.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.decoration.ArmorStand;

import org.junit.jupiter.api.Test;

class CommandTest {
    @Test
    void kitIsForOperatorsAndFillsTheInventory() {
        // Without operator level the dev node is hidden, so parsing fails as an incorrect argument
        // rather than as a permission error.
        ServerPlayer player = Game.player("deop", "/curseorfortune dev kit");
        assertEquals("Incorrect argument for command", Game.chat(player).get(0));
        assertEquals(0, Game.count(player, ModItems.PURIFYING_SALT));
        Game.run(player, "op", "/curseorfortune dev kit");
        assertEquals("Dev kit given.", Game.chat(player).get(Game.chat(player).size() - 1));
        assertEquals(1, Game.count(player, ModItems.PURIFICATION_TABLE));
        assertEquals(16, Game.count(player, ModItems.MALEDICTION_SHARD));
        for (CacheTier tier : CacheTier.values()) assertEquals(3, Game.count(player, ModItems.CACHES.get(tier)));
        for (RelicPower power : RelicPower.values()) assertEquals(1, Game.count(player, ModItems.CURSED_RELICS.get(power)));
    }

    @Test
    void cacheTakesAnyTierCaseAndRiskUpToThree() {
        // The tier name matches regardless of case. An unknown tier is reported in red. Risk 4
        // fails argument parsing before the command runs, so no weathered cache is given.
        ServerPlayer player = Game.player("/curseorfortune dev cache HexBound 2", "/curseorfortune dev cache gold 1",
                "/curseorfortune dev cache weathered 4");
        var hexbound = ModItems.CACHES.get(CacheTier.HEXBOUND);
        assertEquals(2, SealedCacheItem.risk(player.getInventory().getNonEquipmentItems().get(Game.slot(player, hexbound))));
        assertEquals("Unknown cache tier: gold", Game.chat(player).get(0));
        // player.chat keeps whole components, so the style can be checked here, while Game.chat
        // gives only their text.
        assertEquals("RED", player.chat.get(0).getStyle().color().name());
        assertEquals("Integer must not be more than 3, found 4", Game.chat(player).get(1));
        assertEquals(-1, Game.slot(player, ModItems.CACHES.get(CacheTier.WEATHERED)));
    }

    @Test
    void unleashAnnouncesUpToRiskPlusOneDistinctCurses() {
        ServerPlayer player = Game.player("/curseorfortune dev unleash 3");
        // Risk 3 yields four distinct curse lines; the test name allows up to risk plus one.
        assertEquals(4, Game.chat(player).stream().filter(line -> line.startsWith("Curse unleashed")).distinct().count());
    }

    @Test
    void arenaPlacesTableAndStandsAndReplacesItsStands() {
        ServerPlayer player = Game.player("/curseorfortune dev arena", "/curseorfortune dev arena");
        assertSame(ModBlocks.PURIFICATION_TABLE.get(), player.level().getBlockState(new BlockPos(0, 65, 11)).getBlock());
        // Running arena twice still leaves 15 stands, so the second run replaces the stands it
        // placed before instead of adding more.
        assertEquals(15, player.level().getAllEntities().stream().filter(ArmorStand.class::isInstance).count());
    }
}
