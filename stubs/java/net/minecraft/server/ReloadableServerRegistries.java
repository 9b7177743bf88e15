// Stand-in for Minecraft.
package net.minecraft.server;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries {
    private final Map<Identifier, LootTable> lootTables = new HashMap<>();

    public void reload(ResourceManager manager) {
        lootTables.clear();
        // A bad file throws here and stops the whole reload, unlike Minecraft, which logs it and
        // skips it.
        manager.listResources("loot_table", ".json").forEach((id, file) -> lootTables.put(id, LootTable.parse(ResourceManager.readJson(file).getAsJsonObject())));
    }

    public int size() { return lootTables.size(); }

    public LootTable getLootTable(ResourceKey<LootTable> key) { return lootTables.getOrDefault(key.location(), LootTable.EMPTY); }
}
