// Stand-in for Minecraft: reads every JSON file of a data folder through a codec and hands them to apply.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import com.mojang.serialization.*;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.*;

public abstract class SimpleJsonResourceReloadListener<T> implements PreparableReloadListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleJsonResourceReloadListener.class);
    private final Codec<T> codec;
    private final FileToIdConverter lister;

    protected SimpleJsonResourceReloadListener(Codec<T> codec, FileToIdConverter lister) {
        this.codec = codec;
        this.lister = lister;
    }

    /** A file that cannot be read or decoded is logged and left out. */
    @Override
    public void reload(ResourceManager manager) {
        Map<Identifier, T> values = new HashMap<>();
        lister.listMatchingResources(manager).forEach((id, file) -> {
            try {
                values.put(id, codec.parse(JsonOps.INSTANCE, ResourceManager.readJson(file)));
            } catch (Exception exception) {
                LOGGER.error("Couldn't parse data file '{}' from '{}'", id, file, exception);
            }
        });
        apply(values, manager, ProfilerFiller.EMPTY);
    }

    protected abstract void apply(Map<Identifier, T> objects, ResourceManager manager, ProfilerFiller profiler);
}
