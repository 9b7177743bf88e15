// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot;

import java.util.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public record LootParams(ServerLevel level, Map<ContextKey<?>, Object> values, float luck) {
    public static class Builder {
        private final ServerLevel level;
        private final Map<ContextKey<?>, Object> values = new HashMap<>();
        private float luck;

        public Builder(ServerLevel level) { this.level = level; }

        public <T> Builder withParameter(ContextKey<T> key, T value) {
            values.put(key, value);
            return this;
        }

        public Builder withLuck(float luck) {
            this.luck = luck;
            return this;
        }

        /**
         * The set is not checked here, while Minecraft throws when a parameter it requires is
         * missing.
         */
        public LootParams create(LootContextParamSets set) { return new LootParams(level, values, luck); }
    }
}
