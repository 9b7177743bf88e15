// Stand-in for DataFixerUpper: a value together with its format.
package com.mojang.serialization;

public record Dynamic<T>(DynamicOps<T> ops, T value) {
    public T getValue() { return value; }

    /** The stand-in has one format, JSON, so a value converts only to its own format. */
    @SuppressWarnings("unchecked")
    public <U> Dynamic<U> convert(DynamicOps<U> outOps) {
        if (outOps != ops) throw new UnsupportedOperationException("No conversion to " + outOps);
        return (Dynamic<U>) this;
    }
}
