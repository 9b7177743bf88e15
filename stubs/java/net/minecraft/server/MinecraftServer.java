// Stand-in for Minecraft: a server with one level; loads the mods, data and commands, logs players in and ticks.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.ModLoader;

import org.slf4j.*;

public class MinecraftServer {
    private static final Logger LOGGER = LoggerFactory.getLogger("server");
    private final ServerLevel level = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipeManager = new RecipeManager();
    private final ReloadableServerRegistries registries = new ReloadableServerRegistries();
    private final Commands commands = new Commands();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(Dist dist) {
        ModLoader.load(dist);
        reloadResources();
        // Commands are registered only once here and reloadResources does not post this event
        // again, unlike Forge, which fires it on each data reload.
        BusGroup.DEFAULT.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    /** Asks for reload listeners anew, then runs them and reloads loot tables and recipes, as /reload does. */
    public void reloadResources() {
        // The reload runs synchronously here, unlike Minecraft, which reloads in the background.
        ResourceManager manager = new ResourceManager();
        BusGroup.DEFAULT.post(new AddReloadListenerEvent()).getListeners().forEach(listener -> listener.reload(manager));
        registries.reload(manager);
        recipeManager.reload(manager);
        LOGGER.info("Loaded {} loot tables and {} recipes", registries.size(), recipeManager.getRecipeIds().size());
    }

    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(this, level, name);
        player.teleportTo(0.5, Level.SURFACE, 0.5);
        join(player);
        return player;
    }

    /** Logs the player out and in again; what the player carries and its persistent data stay. */
    public void relog(ServerPlayer player) {
        level.removeEntity(player);
        playerList.getPlayers().remove(player);
        join(player);
    }

    private void join(ServerPlayer player) {
        level.addFreshEntity(player);
        playerList.getPlayers().add(player);
        LOGGER.info("{} joined the game", player.getName().getString());
        BusGroup.DEFAULT.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public ServerLevel overworld() { return level; }
    public PlayerList getPlayerList() { return playerList; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public ReloadableServerRegistries reloadableRegistries() { return registries; }
    public Commands getCommands() { return commands; }
    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        level.tick();
    }
}
