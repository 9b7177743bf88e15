// Stand-in for Minecraft: the client start. Runs an integrated server, logs the player in and posts client
// ticks until the client stops or the tick limit (first argument, default 400) is reached; then prints what a
// screenshot would show.
package net.minecraft.client.main;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class Main {
    public static void main(String[] args) {
        int limit = args.length > 0 ? Integer.parseInt(args[0]) : 400;
        IntegratedServer server = new IntegratedServer();
        ServerPlayer serverPlayer = server.login("Dev");
        Minecraft minecraft = new Minecraft(new File("run"), server);
        minecraft.level = server.overworld();
        minecraft.player = new LocalPlayer(minecraft.level, serverPlayer.getUUID(), "Dev");
        int ticks = 0;
        for (; minecraft.isRunning() && ticks < limit; ticks++) {
            BusGroup.DEFAULT.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            server.tick();
            // The server moves the player; the client turns it.
            minecraft.player.teleportTo(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
            BusGroup.DEFAULT.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            serverPlayer.setYRot(minecraft.player.getYRot());
            serverPlayer.setXRot(minecraft.player.getXRot());
        }
        System.out.printf("Client stopped after %d ticks. Player at %s, yaw %.1f, pitch %.1f%n", ticks, minecraft.player.position(),
                minecraft.player.getYRot(), minecraft.player.getXRot());
        server.overworld().getAllEntities().stream().filter(ItemFrame.class::isInstance)
                .forEach(frame -> System.out.println("Item frame at " + frame.position() + ": " + frame.heldItem().getHoverName().getString()));
    }
}
