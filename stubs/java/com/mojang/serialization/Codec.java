// Stand-in for DataFixerUpper.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    Codec<Dynamic<?>> PASSTHROUGH = new Codec<>() {
        @Override
        public <T> Dynamic<?> parse(DynamicOps<T> ops, T input) { return new Dynamic<>(ops, input); }
    };

    <T> A parse(DynamicOps<T> ops, T input);

    /**
     * parse here gives the value itself, where DataFixerUpper wraps it in a DataResult.
     */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> B parse(DynamicOps<T> ops, T input) { return to.apply(self.parse(ops, input)); }
        };
    }
}
