// Stand-in for Forge: a mod's config spec and its file, config/<modid>-<type>.toml.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId) {
    public String getFileName() { return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"; }
    public void load(Path configDir) { spec.load(configDir.resolve(getFileName())); }

    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
