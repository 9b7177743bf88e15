// Stand-in for DataFixerUpper.
package com.mojang.serialization;

public interface DynamicOps<T> { }
