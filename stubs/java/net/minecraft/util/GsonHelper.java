// Stand-in for Minecraft.
package net.minecraft.util;

import com.google.gson.*;

public final class GsonHelper {
    public static String getAsString(JsonObject json, String member) {
        // Non-primitive members also report Missing, unlike Minecraft's type message.
        if (!json.has(member) || !json.get(member).isJsonPrimitive()) throw new JsonSyntaxException("Missing " + member + ", expected to find a string");
        return json.get(member).getAsString();
    }

    public static int getAsInt(JsonObject json, String member, int fallback) { return json.has(member) ? json.get(member).getAsInt() : fallback; }
}
