// Stand-in for Minecraft: a loot table as its JSON; rolls pools of weighted item entries with quality, luck and set_count.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(new JsonArray());
    private final JsonArray pools;

    public LootTable(JsonArray pools) { this.pools = pools; }
    public static LootTable parse(JsonObject json) { return new LootTable(json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray()); }

    /** Each roll picks an entry with weight floor(weight + quality * luck), at least 0. */
    public List<ItemStack> getRandomItems(LootParams params) {
        Random random = params.level().getRandom();
        List<ItemStack> rewards = new ArrayList<>();
        for (JsonElement element : pools) {
            JsonObject pool = element.getAsJsonObject();
            // Entry conditions are not read here, and every entry is taken as an item, while
            // Minecraft tests conditions and has other entry types.
            List<JsonObject> entries = pool.getAsJsonArray("entries").asList().stream().map(JsonElement::getAsJsonObject).toList();
            int[] weights = entries.stream().mapToInt(entry -> Math.max(0, (int) Math.floor(
                    number(entry.get("weight"), 1, random) + number(entry.get("quality"), 0, random) * params.luck()))).toArray();
            int total = Arrays.stream(weights).sum();
            // bonus_rolls is ignored here, while Minecraft adds it, times luck, to the rolls.
            for (int roll = number(pool.get("rolls"), 1, random); roll > 0 && total > 0; roll--) {
                int pick = random.nextInt(total);
                int index = 0;
                while (pick >= weights[index]) pick -= weights[index++];
                rewards.add(create(entries.get(index), random));
            }
        }
        return rewards;
    }

    private static ItemStack create(JsonObject entry, Random random) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString()));
        if (item == null) throw new IllegalArgumentException("Unknown item " + entry.get("name"));
        ItemStack stack = new ItemStack(item);
        if (entry.has("functions")) for (JsonElement function : entry.getAsJsonArray("functions")) {
            // Other functions are skipped here, unlike Minecraft, which applies each.
            if ("minecraft:set_count".equals(function.getAsJsonObject().get("function").getAsString())) {
                stack.setCount(number(function.getAsJsonObject().get("count"), 1, random));
            }
        }
        return stack;
    }

    private static int number(JsonElement json, int fallback, Random random) {
        if (json == null) return fallback;
        if (json.isJsonPrimitive()) return json.getAsInt();
        int min = json.getAsJsonObject().get("min").getAsInt();
        return min + random.nextInt(json.getAsJsonObject().get("max").getAsInt() - min + 1);
    }
}
