/*
 * Test harness around one shared server. player logs a new operator in and runs its lines, and run
 * feeds more lines. chat flattens received messages to text, count and slot search the main
 * inventory for an item, and config rewrites the common config file and reloads the spec.
 */
package dev.milavia.curseorfortune;

import dev.milavia.curseorfortune.config.COFConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.RegistryObject;

/** One server for all tests, started as the server start does; each test logs in its own operator. */
public final class Game {
    public static final MinecraftServer SERVER = new MinecraftServer(Dist.DEDICATED_SERVER);

    public static ServerPlayer player(String... lines) {
        ServerPlayer player = SERVER.login("Dev");
        // Level 4 is the top operator level, which the dev commands need; tests wanting a
        // non-operator send "deop".
        player.permissionLevel = 4;
        run(player, lines);
        return player;
    }

    public static void run(ServerPlayer player, String... lines) {
        // Lines are handled in order, so commands, "hold", "use" and "tick" lines act on the state
        // the previous lines left.
        for (String line : lines) Main.handle(SERVER, player, line);
    }

    public static List<String> chat(ServerPlayer player) {
        return player.chat.stream().map(c -> c.getString()).toList();
    }

    static int count(ServerPlayer player, RegistryObject<Item> item) {
        // Sums the counts of every matching non-empty stack, so an item split across slots counts
        // in full.
        return player.getInventory().getNonEquipmentItems().stream().filter(s -> !s.isEmpty() && s.getItem() == item.get())
                .mapToInt(ItemStack::getCount).sum();
    }

    static int slot(ServerPlayer player, RegistryObject<Item> item) {
        List<ItemStack> items = player.getInventory().getNonEquipmentItems();
        // Returns the first matching slot index, or -1 when the item is absent.
        for (int i = 0; i < items.size(); i++) if (!items.get(i).isEmpty() && items.get(i).getItem() == item.get()) return i;
        return -1;
    }

    /** Writes the common config file and reads it as the loader does; empty text restores the defaults. */
    public static void config(String toml) throws IOException {
        Path file = Path.of("run/config/curseorfortune-common.toml");
        Files.writeString(file, toml);
        COFConfig.SPEC.load(file);
    }

    private Game() {
    }
}
