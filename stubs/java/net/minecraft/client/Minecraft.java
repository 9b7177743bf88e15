// Stand-in for Minecraft: the client, holding its player, level, options, screen and integrated server.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.io.File;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final File gameDirectory;
    public LocalPlayer player;
    public Level level;
    public Object screen;
    private final IntegratedServer server;
    /**
     * Fixed at 854 by 480, while the game's target follows the window size.
     */
    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
    private boolean running = true;

    public Minecraft(File gameDirectory, IntegratedServer server) {
        this.gameDirectory = gameDirectory;
        this.server = server;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }
    public IntegratedServer getSingleplayerServer() { return server; }
    public void setScreen(Object screen) { this.screen = screen; }
    public RenderTarget getMainRenderTarget() { return mainRenderTarget; }
    public void stop() { running = false; }
    public boolean isRunning() { return running; }
}
