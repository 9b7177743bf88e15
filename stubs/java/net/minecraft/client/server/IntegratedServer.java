// Stand-in for Minecraft.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer() { super(Dist.CLIENT); }
}
