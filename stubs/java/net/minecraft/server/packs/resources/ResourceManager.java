// Stand-in for Minecraft: finds the files of data packs and resource packs on the class path.
package net.minecraft.server.packs.resources;

import com.google.gson.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public class ResourceManager {
    /**
     * Lists only data folders on the class path and maps stripped ids to file paths, unlike
     * Minecraft, which maps full paths to pack resources.
     */
    public Map<Identifier, Path> listResources(String dir, String suffix) { return list("data", dir, suffix); }

    public static JsonElement readJson(Path file) {
        try {
            return JsonParser.parseString(Files.readString(file));
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public static Map<Identifier, Path> list(String type, String dir, String suffix) {
        Map<Identifier, Path> found = new TreeMap<>(Comparator.comparing(Identifier::toString));
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(type))) {
                try (Stream<Path> namespaces = Files.list(Path.of(url.toURI()))) {
                    for (Path namespace : namespaces.toList()) {
                        Path base = namespace.resolve(dir);
                        if (!Files.isDirectory(base)) continue;
                        try (Stream<Path> files = Files.walk(base)) {
                            files.filter(file -> file.toString().endsWith(suffix)).forEach(file -> {
                                String path = base.relativize(file).toString().replace('\\', '/');
                                found.put(Identifier.fromNamespaceAndPath(namespace.getFileName().toString(),
                                        path.substring(0, path.length() - suffix.length())), file);
                            });
                        }
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        } catch (URISyntaxException exception) {
            throw new IllegalStateException(exception);
        }
        return found;
    }
}
