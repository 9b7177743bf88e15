// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String key, int value) { values.put(key, value); }
    /**
     * Stores a Boolean, so getIntOr on this key gives the fallback, while the game stores a byte
     * read back as 0 or 1.
     */
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void put(String key, Tag tag) { values.put(key, tag); }
    public int getIntOr(String key, int fallback) { return values.get(key) instanceof Integer value ? value : fallback; }
    public boolean getBooleanOr(String key, boolean fallback) { return values.get(key) instanceof Boolean value ? value : fallback; }
    public Optional<CompoundTag> getCompound(String key) { return values.get(key) instanceof CompoundTag tag ? Optional.of(tag) : Optional.empty(); }
    public CompoundTag getCompoundOrEmpty(String key) { return getCompound(key).orElseGet(CompoundTag::new); }
    public boolean contains(String key) { return values.containsKey(key); }
    public boolean isEmpty() { return values.isEmpty(); }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag tag && values.equals(tag.values); }

    @Override
    public int hashCode() { return values.hashCode(); }
}
