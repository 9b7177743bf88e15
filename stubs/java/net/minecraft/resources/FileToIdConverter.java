// Stand-in for Minecraft.
package net.minecraft.resources;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;

public class FileToIdConverter {
    private final String prefix;
    private final String extension;

    public FileToIdConverter(String prefix, String extension) {
        this.prefix = prefix;
        this.extension = extension;
    }

    /**
     * Keys here are ids with the folder and extension already removed, unlike Minecraft, whose
     * keys are full file paths.
     */
    public Map<Identifier, Path> listMatchingResources(ResourceManager manager) { return manager.listResources(prefix, extension); }
}
