/*
 * Starts the client twice through its main entry. It checks that the asset screenshot is taken
 * only while the prirofen.qa.assets property is set. It also checks that the capture run stops the
 * client by itself, leaving nine item frames and a fixed camera pose.
 */
package dev.milavia.curseorfortune;

import static org.junit.jupiter.api.Assertions.*;

import dev.milavia.curseorfortune.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

class ClientCaptureTest {
    @Test
    void captureRunsOnlyWithThePropertyAndFollowsItsSchedule() {
        Path shot = Path.of("run/screenshots/curse-or-fortune-assets-production-f2.png");
        // Deleting an earlier screenshot first makes the first run's absence check meaningful.
        shot.toFile().delete();
        Main.main(new String[]{"200"});
        assertTrue(Minecraft.getInstance().isRunning());
        assertFalse(Files.exists(shot));
        System.setProperty("prirofen.qa.assets", "true");
        try {
            // Clearing the property in finally keeps it from leaking into later tests in the same
            // JVM, even when the run throws.
            Main.main(new String[]{"400"});
        } finally {
            System.clearProperty("prirofen.qa.assets");
        }
        Minecraft minecraft = Minecraft.getInstance();
        assertFalse(minecraft.isRunning());
        assertTrue(Files.exists(shot));
        var server = minecraft.getSingleplayerServer();
        assertEquals(165, server.getPlayerList().getPlayers().get(0).tickCount);
        List<Item> framed = server.overworld().getAllEntities().stream().filter(ItemFrame.class::isInstance).map(frame -> frame.heldItem().getItem()).toList();
        assertEquals(9, framed.size());
        assertSame(ModItems.PURIFYING_SALT.get(), framed.get(0));
        assertEquals(154.7, minecraft.player.getY(), 1e-6);
        assertEquals(-180.0, minecraft.player.getYRot(), 0.01);
        assertEquals(11.88, minecraft.player.getXRot(), 0.01);
    }
}
