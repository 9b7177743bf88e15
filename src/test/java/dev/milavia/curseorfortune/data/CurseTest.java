/*
 * Tests the curse engine with definitions handed straight to the definition manager. It checks
 * that each player action changes the player and that world actions act only while world events
 * are on. It also checks how severity lengthens effects, that the draw is weighted, unrepeated and
 * limited to eligible curses, and that a reload rereads data files. Each test ends by resetting
 * the config and reloading resources.
 */
package dev.milavia.curseorfortune.data;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import dev.milavia.curseorfortune.Game;
import dev.milavia.curseorfortune.curse.CurseEngine;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CurseTest {
    /** Hands the manager only these curses ("action weight minimum_risk severity", the action as id). */
    private static void load(String... curses) {
        Map<Identifier, JsonElement> files = new HashMap<>();
        for (String curse : curses) {
            // An Object array lets the four words go straight into String.format as its varargs.
            // For example, "fire 10 0 1" becomes
            // {"action":"fire","weight":10,"minimum_risk":0,"severity":1} under the id
            // curseorfortune:fire.
            Object[] f = curse.split(" ");
            files.put(Identifier.fromNamespaceAndPath("curseorfortune", (String) f[0]), JsonParser.parseString(
                    String.format("{\"action\":\"%s\",\"weight\":%s,\"minimum_risk\":%s,\"severity\":%s}", f)));
        }
        // Calling apply directly skips the data files, so only these definitions exist until the
        // next reload.
        new CurseDefinitionManager().apply(files, null, null);
    }

    @AfterEach
    void restore() throws Exception {
        Game.config("");
        // Reloading resources brings back the curses from the data files after load replaced them.
        Game.SERVER.reloadResources();
    }

    @Test
    void everyPlayerActionChangesThePlayer() {
        Map<String, Predicate<ServerPlayer>> checks = new HashMap<>();
        for (var effect : Map.of("weakness", MobEffects.WEAKNESS, "hunger", MobEffects.HUNGER, "slowness", MobEffects.SLOWNESS,
                "mining_fatigue", MobEffects.MINING_FATIGUE, "poison", MobEffects.POISON, "wither", MobEffects.WITHER, "blindness",
                MobEffects.BLINDNESS, "darkness", MobEffects.DARKNESS, "ominous", MobEffects.BAD_OMEN, "gravity", MobEffects.LEVITATION).entrySet()) {
            checks.put(effect.getKey(), player -> player.getEffect(effect.getValue()) != null);
        }
        checks.put("fire", player -> player.getRemainingFireTicks() > 0);
        checks.put("freeze", player -> player.getTicksFrozen() > player.getTicksRequiredToFreeze());
        checks.put("equipment_damage", player -> player.getItemBySlot(EquipmentSlot.HEAD).get(DataComponents.DAMAGE) > 0);
        checks.put("xp_drain", player -> player.totalExperience < 100);
        // The check counts any change of x or z away from 0.5 as a teleport.
        checks.put("teleport", player -> player.getX() != 0.5 || player.getZ() != 0.5);
        checks.put("fragile", player -> player.getHealth() < 20 && player.getEffect(MobEffects.MINING_FATIGUE).getAmplifier() == 1);
        checks.forEach((action, check) -> {
            // Each action in turn is the only curse, with minimum risk 0, so unleash at risk 0
            // must pick exactly it.
            load(action + " 10 0 1");
            ServerPlayer player = Game.player();
            player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace("iron_helmet"))));
            player.totalExperience = 100;
            assertEquals(1, CurseEngine.unleash(player, 0, 0).size());
            assertTrue(check.test(player), action);
        });
    }

    @Test
    void worldActionsSpawnOrExplodeOnlyWhileWorldEventsAreOn() throws Exception {
        for (boolean worldEvents : new boolean[]{true, false}) {
            Game.config("[sealedCaches]\nworldEvents = " + worldEvents + "\n");
            load("lightning 10 0 1", "phantoms 10 0 1", "silverfish 10 0 1", "explosion 10 0 1");
            ServerPlayer player = Game.player();
            List<Entity> before = player.level().getAllEntities();
            int events = player.level().events.size();
            // Risk 3 allows four curses, so all four are drawn under either setting; only their
            // effects depend on worldEvents.
            assertEquals(4, CurseEngine.unleash(player, 3, 0).size());
            List<Entity> spawned = player.level().getAllEntities().stream().filter(e -> !before.contains(e)).toList();
            assertEquals(worldEvents ? 1 : 0, spawned.stream().filter(LightningBolt.class::isInstance).count());
            // The phantoms must target the player and require persistence, which keeps them from
            // despawning.
            assertEquals(worldEvents ? 2 : 0, spawned.stream().filter(e -> e instanceof Phantom p && p.getTarget() == player && p.isPersistenceRequired()).count());
            assertEquals(worldEvents ? 4 : 0, spawned.stream().filter(e -> e instanceof Silverfish s && s.getTarget() == player).count());
            // An explosion shows only as a level event string, so only events added after the
            // snapshot count.
            assertEquals(worldEvents, player.level().events.subList(events, player.level().events.size()).stream().anyMatch(e -> e.startsWith("explosion")));
        }
    }

    @Test
    void severityAddsHalfTheRiskAndTierUpToFive() {
        load("weakness 10 0 1");
        ServerPlayer player = Game.player();
        CurseEngine.unleash(player, 3, 2);
        // 720 is three times the default base of 240: severity 1 plus 2 from half of risk 3 and
        // tier 2.
        assertEquals(720, player.getEffect(MobEffects.WEAKNESS).getDuration());
        assertEquals(1, player.getEffect(MobEffects.WEAKNESS).getAmplifier());
        load("weakness 10 0 5");
        player = Game.player();
        CurseEngine.unleash(player, 3, 2);
        // Severity 5 plus those 2 would be 7, but it caps at five, giving 5 times 240, which is
        // 1200.
        assertEquals(1200, player.getEffect(MobEffects.WEAKNESS).getDuration());
    }

    @Test
    void drawsByWeightWithoutRepeatsFromEligibleCursesOnly() {
        load("hunger 1 0 1", "slowness 100000 0 1", "wither 10 2 1");
        // At risk 0 one curse is drawn; slowness outweighs hunger 100000 to 1, and wither needs
        // minimum risk 2.
        assertEquals(List.of("slowness"), CurseEngine.unleash(Game.player(), 0, 0).stream().map(CurseDefinition::action).toList());
        // Risk 1 draws two curses without repeats from the two eligible ones, so both appear;
        // sorting removes draw order.
        assertEquals(List.of("hunger", "slowness"), CurseEngine.unleash(Game.player(), 1, 0).stream().map(CurseDefinition::action).sorted().toList());
    }

    @Test
    void reloadRereadsCurseFilesAndSkipsABrokenOne() throws Exception {
        // The folder is found from fire.json on the test classpath, so the new files sit beside
        // the shipped curses.
        Path folder = Path.of(getClass().getResource("/data/curseorfortune/sealed_curse/fire.json").toURI()).getParent();
        Files.writeString(folder.resolve("broken.json"), "{\"weight\": 5}");
        Files.writeString(folder.resolve("extra.json"), "{\"action\": \"fire\"}");
        try {
            Game.run(Game.player(), "reload");
            // 21 is the 20 shipped curses plus extra; broken has no action and is skipped.
            assertEquals(21, CurseDefinitionManager.all().size());
            assertTrue(CurseDefinitionManager.all().stream().noneMatch(curse -> curse.id().getPath().equals("broken")));
        } finally {
            // Deleting in finally keeps these files out of later reloads even when an assertion
            // fails.
            Files.delete(folder.resolve("broken.json"));
            Files.delete(folder.resolve("extra.json"));
        }
    }
}
