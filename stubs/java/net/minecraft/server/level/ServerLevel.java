// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private long dayTime;

    public ServerLevel(MinecraftServer server) { this.server = server; }
    public MinecraftServer getServer() { return server; }
    public RecipeManager recipeAccess() { return server.getRecipeManager(); }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }
    /** The stand-in has no weather: it is always clear. */
    public void setWeatherParameters(int clearTime, int rainTime, boolean raining, boolean thundering) { }

    /**
     * Only advances day time and ticks entities here; Minecraft's level also runs weather, blocks
     * and chunks.
     */
    public void tick() {
        dayTime++;
        getAllEntities().forEach(Entity::tick);
    }
}
