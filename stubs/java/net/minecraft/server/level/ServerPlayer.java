// Stand-in for Minecraft: the server's player; chat and opened books print on the console.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final List<Component> chat = new ArrayList<>();
    public int permissionLevel;
    private final MinecraftServer server;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }
    public MinecraftServer getServer() { return server; }
    public GameType gameMode() { return gameMode; }

    public boolean setGameMode(GameType gameMode) {
        // Gives true here even for the current mode, unlike Minecraft, which gives false then.
        this.gameMode = gameMode;
        getAbilities().instabuild = gameMode == GameType.CREATIVE;
        return true;
    }

    /**
     * Permission comes from the public field here, not from the server's operator list as in
     * Minecraft.
     */
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, permissionLevel); }

    @Override
    public void sendSystemMessage(Component message) {
        chat.add(message);
        var color = message.getStyle().color();
        System.out.println("[Chat" + (color == null ? "" : " " + color.name().toLowerCase()) + "] " + message.getString());
    }

    @Override
    public void openItemGui(ItemStack stack, InteractionHand hand) {
        WrittenBookContent book = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
        if (book == null) return;
        System.out.println("[Book] " + book.title().raw() + " by " + book.author());
        for (int page = 0; page < book.pages().size(); page++) {
            Component text = book.pages().get(page).raw();
            System.out.println("[Page " + (page + 1) + "] " + (text instanceof MutableComponent m ? m.render(true) : text.getString()));
        }
    }
}
