/*
 * Loads every "sealed_curse" JSON file whenever server resources reload, parses each into a
 * CurseDefinition, and publishes the result as a static list. The static eligible and all methods
 * read that list, so they return nothing until the first reload has run apply. Each reload
 * replaces the whole list rather than adding to it.
 */
package dev.milavia.curseorfortune.data;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;

import dev.milavia.curseorfortune.CurseOrFortune;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public final class CurseDefinitionManager extends SimpleJsonResourceReloadListener<JsonElement> {
    /**
     * Swapped as a whole in one assignment, so readers see either the old list or the new one,
     * never a half-built list.
     */
    private static volatile List<CurseDefinition> definitions = List.of();

    public CurseDefinitionManager() {
        // Passes the raw JSON through so each file can be parsed by hand
        super(Codec.PASSTHROUGH.xmap(d -> d.convert(JsonOps.INSTANCE).getValue(),
                e -> new Dynamic<>(JsonOps.INSTANCE, e)),
                new FileToIdConverter("sealed_curse", ".json"));
    }

    @Override
    protected void apply(Map<Identifier, JsonElement> objects, ResourceManager manager, ProfilerFiller profiler) {
        final List<CurseDefinition> loaded = new ArrayList<>();
        // Sorting by the id string gives a stable load order, whatever order the map iterates in.
        objects.entrySet().stream()
                .sorted(Map.Entry.comparingByKey(Comparator.comparing(Identifier::toString)))
                .forEach(entry -> {
                    // getAsJsonObject throws for a file that isn't a JSON object, and parse throws
                    // for a missing "action". Either way, that file is logged and skipped, and the
                    // rest still load.
                    try {
                        loaded.add(CurseDefinition.parse(entry.getKey(), entry.getValue().getAsJsonObject()));
                    } catch (RuntimeException exception) {
                        CurseOrFortune.LOGGER.error("Could not load curse definition {}", entry.getKey(), exception);
                    }
                });
        // The list is frozen before it is published, so callers of all() cannot change the shared
        // list.
        definitions = List.copyOf(loaded);
        CurseOrFortune.LOGGER.info("Loaded {} sealed cache curses", definitions.size());
    }

    public static List<CurseDefinition> eligible(int risk) {
        // Keeps curses whose minimum risk is at or below the given value: risk 1 keeps
        // minimum_risk 0 and 1 and drops 2 and 3.
        return definitions.stream().filter(curse -> curse.minimumRisk() <= risk).toList();
    }

    public static List<CurseDefinition> all() {
        return definitions;
    }
}
