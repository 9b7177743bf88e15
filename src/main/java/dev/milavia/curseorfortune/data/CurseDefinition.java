/*
 * Builds one immutable curse entry from a JSON object: "action" is required, and the numeric
 * fields fall back to defaults and are forced into fixed ranges.
 */
package dev.milavia.curseorfortune.data;

import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;
import net.minecraft.util.GsonHelper;

public record CurseDefinition(Identifier id, String action, int weight, int minimumRisk, int severity) {
    public static CurseDefinition parse(Identifier id, JsonObject json) {
        final String action = GsonHelper.getAsString(json, "action");
        final int weight = Math.max(1, GsonHelper.getAsInt(json, "weight", 10));
        // Clamped to 0..3, so 7 becomes 3 and -2 becomes 0, while weight only has a floor of 1.
        final int minimumRisk = Math.max(0, Math.min(3, GsonHelper.getAsInt(json, "minimum_risk", 0)));
        final int severity = Math.max(1, Math.min(5, GsonHelper.getAsInt(json, "severity", 1)));
        return new CurseDefinition(id, action, weight, minimumRisk, severity);
    }
}
