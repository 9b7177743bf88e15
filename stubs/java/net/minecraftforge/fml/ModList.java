// Stand-in for Forge.
package net.minecraftforge.fml;

import java.util.List;

public final class ModList {
    private static ModList instance;
    private final List<String> modIds;

    private ModList(List<String> modIds) { this.modIds = List.copyOf(modIds); }
    public static ModList get() { return instance; }
    static void set(List<String> modIds) { instance = new ModList(modIds); }
    public boolean isLoaded(String modId) { return modIds.contains(modId); }
}
