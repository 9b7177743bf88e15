// Stand-in for Forge: a config of sections and commented values with ranges, kept in a TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;

import org.slf4j.*;

public final class ForgeConfigSpec {
    private static final Logger LOGGER = LoggerFactory.getLogger(ForgeConfigSpec.class);
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /** Reads the file; a missing, mistyped or out-of-range value is set to its default and the file is written back. */
    public void load(Path file) {
        // Forge's ForgeConfigSpec has no such method; there Forge's config tracker opens the file
        // and passes it to the spec.
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            config.load();
            boolean corrected = false;
            for (ConfigValue<?> value : values) {
                Object raw = config.get(value.path);
                if (!value.accept(raw)) {
                    if (raw != null) LOGGER.warn("Incorrect key {} was corrected from {} to its default, {}.", String.join(".", value.path), raw, value.defaultValue);
                    config.set(value.path, value.defaultValue);
                    corrected = true;
                }
                config.setComment(value.path, value.comment);
            }
            if (corrected) config.save();
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String section) {
            path.add(section);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(key(name), defaultValue, value -> value instanceof Integer i && i >= min && i <= max, comment(min, max)));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(key(name), defaultValue, value -> value instanceof Double d && d >= min && d <= max, comment(min, max)));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(key(name), defaultValue, value -> value instanceof Boolean, takeComment()));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }

        private List<String> key(String name) {
            List<String> key = new ArrayList<>(path);
            key.add(name);
            return key;
        }

        private String comment(Object min, Object max) { return takeComment() + "\nRange: " + min + " ~ " + max; }

        private String takeComment() {
            String taken = comment;
            comment = null;
            return taken;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private final String comment;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.comment = comment;
            this.value = defaultValue;
        }

        @SuppressWarnings("unchecked")
        private boolean accept(Object raw) {
            Object candidate = defaultValue instanceof Double && raw instanceof Number number ? (Object) number.doubleValue() : raw;
            boolean valid = validator.test(candidate);
            value = valid ? (T) candidate : defaultValue;
            return valid;
        }

        public T get() { return value; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, Predicate<Object> validator, String comment) {
            super(path, defaultValue, validator, comment);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Double defaultValue, Predicate<Object> validator, String comment) {
            super(path, defaultValue, validator, comment);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, Predicate<Object> validator, String comment) {
            super(path, defaultValue, validator, comment);
        }
    }
}
