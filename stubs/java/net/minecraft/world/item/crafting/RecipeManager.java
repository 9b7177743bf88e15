// Stand-in for Minecraft: loads data/*/recipe/*.json by id, skipping files whose Forge conditions fail.
package net.minecraft.world.item.crafting;

import com.google.gson.*;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.fml.ModList;

public class RecipeManager {
    private final Map<Identifier, JsonObject> recipes = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));

    public void reload(ResourceManager manager) {
        recipes.clear();
        manager.listResources("recipe", ".json").forEach((id, file) -> {
            JsonObject json = ResourceManager.readJson(file).getAsJsonObject();
            if (!json.has("forge:conditions") || allHold(json.get("forge:conditions"))) recipes.put(id, json);
        });
    }

    private static boolean allHold(JsonElement conditions) {
        for (JsonElement condition : conditions.getAsJsonArray()) if (!holds(condition.getAsJsonObject())) return false;
        return true;
    }

    private static boolean holds(JsonObject condition) {
        return switch (condition.get("type").getAsString()) {
            case "forge:mod_loaded" -> ModList.get().isLoaded(condition.get("modid").getAsString());
            case "forge:not" -> !holds(condition.getAsJsonObject("value"));
            case "forge:or" -> condition.getAsJsonArray("values").asList().stream().anyMatch(value -> holds(value.getAsJsonObject()));
            // Only these three types are read, so Forge types such as forge:and, forge:true and
            // forge:false throw here.
            default -> throw new IllegalArgumentException("Unknown condition " + condition.get("type"));
        };
    }

    public Optional<JsonObject> byKey(ResourceKey<Recipe<?>> key) { return Optional.ofNullable(recipes.get(key.location())); }
    public Set<Identifier> getRecipeIds() { return recipes.keySet(); }
}
