// Stand-in for Minecraft: en_us lang files of every namespace on the class path.
package net.minecraft.locale;

import java.nio.file.*;
import java.util.*;

import net.minecraft.server.packs.resources.ResourceManager;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            ResourceManager.list("assets", "lang", "en_us.json").values().forEach(instance::load);
        }
        return instance;
    }

    private void load(Path file) {
        ResourceManager.readJson(file).getAsJsonObject().entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
