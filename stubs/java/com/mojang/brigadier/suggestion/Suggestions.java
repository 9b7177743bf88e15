// Stand-in for Brigadier.
package com.mojang.brigadier.suggestion;

import java.util.List;

/**
 * Holds plain strings, unlike Brigadier, whose list has Suggestion objects with ranges.
 */
public record Suggestions(List<String> list) {
    public List<String> getList() { return list; }
}
