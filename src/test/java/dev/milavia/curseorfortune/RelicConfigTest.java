/*
 * Checks relic passives and the config file. A main-hand relic gives its boon on a forty-tick
 * beat, plus its price if cursed, and relics held elsewhere give nothing. Settings read from the
 * file change cache and relic behaviour, and an out-of-range value falls back to its default.
 * After each test an empty config restores the defaults.
 */
package dev.milavia.curseorfortune;

import static org.junit.jupiter.api.Assertions.*;

import dev.milavia.curseorfortune.config.COFConfig;
import dev.milavia.curseorfortune.item.RelicPower;
import dev.milavia.curseorfortune.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RelicConfigTest {
    @AfterEach
    void restore() throws Exception {
        Game.config("");
    }

    @Test
    void mainHandRelicGrantsBoonAndCursedPriceEveryFortyTicks() {
        ServerPlayer player = Game.player("/curseorfortune dev kit");
        Game.run(player, "hold " + Game.slot(player, ModItems.CURSED_RELICS.get(RelicPower.CROWN)), "tick 39");
        assertNull(player.getEffect(MobEffects.LUCK));
        Game.run(player, "tick");
        assertEquals(1, player.getEffect(MobEffects.LUCK).getAmplifier());
        assertEquals(0, player.getEffect(MobEffects.UNLUCK).getAmplifier());
        Game.run(player, "hold " + Game.slot(player, ModItems.PURIFIED_RELICS.get(RelicPower.BOOTS)), "tick 40");
        assertEquals(0, player.getEffect(MobEffects.SPEED).getAmplifier());
        assertNull(player.getEffect(MobEffects.HUNGER));
        var crown = player.getInventory().getNonEquipmentItems().get(Game.slot(player, ModItems.CURSED_RELICS.get(RelicPower.CROWN)));
        assertEquals("Price: Bad Luck", crown.getTooltipLines().get(2).getString());
        assertTrue(crown.hasFoil());
    }

    @Test
    void relicsOutsideTheMainHandGrantNothing() {
        ServerPlayer player = Game.player("/curseorfortune dev kit");
        player.setItemSlot(EquipmentSlot.OFFHAND, player.getInventory().getNonEquipmentItems().get(Game.slot(player, ModItems.CURSED_RELICS.get(RelicPower.BLADE))));
        Game.run(player, "tick 80");
        assertFalse(player.getActiveEffects().iterator().hasNext());
    }

    @Test
    void configFileChangesTheJobsAndOutOfRangeValuesFallBack() throws Exception {
        // A baseCurseDuration of 5 is out of range, so the spec uses and writes back the default
        // 240. A maxCurseFeeds of 1 and a relicPassives of false are taken as given.
        Game.config("[sealedCaches]\nmaxCurseFeeds = 1\nbaseCurseDuration = 5\n[relics]\nrelicPassives = false\n");
        assertEquals(240, COFConfig.BASE_CURSE_DURATION.get());
        assertTrue(Files.readString(Path.of("run/config/curseorfortune-common.toml")).contains("baseCurseDuration = 240"));
        ServerPlayer player = Game.player("/curseorfortune dev kit", "hold 4", "use", "tick 8", "use");
        // With a limit of one, the second use after the cooldown already meets the limit.
        assertEquals("Risk 1 is the limit. Sneak-use to open.", Game.chat(player).get(Game.chat(player).size() - 1));
        Game.run(player, "hold " + Game.slot(player, ModItems.CURSED_RELICS.get(RelicPower.CROWN)), "tick 40");
        assertFalse(player.getActiveEffects().iterator().hasNext());
    }
}
