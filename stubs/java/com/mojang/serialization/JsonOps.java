// Stand-in for DataFixerUpper.
package com.mojang.serialization;

import com.google.gson.JsonElement;

/**
 * An empty marker here, while the library's JsonOps reads and builds JSON.
 */
public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();
}
