// Stand-in for Minecraft.
package net.minecraft.gametest.framework;

import net.minecraft.server.level.ServerLevel;

public class GameTestHelper {
    private final ServerLevel level;
    private boolean succeeded;

    public GameTestHelper(ServerLevel level) { this.level = level; }
    public ServerLevel getLevel() { return level; }
    public void assertTrue(boolean condition, String message) { if (!condition) fail(message); }
    /**
     * Throws IllegalStateException, while the game throws its own GameTestAssertException.
     */
    public void fail(String message) { throw new IllegalStateException(message); }
    public void succeed() { succeeded = true; }

    boolean succeeded() { return succeeded; }
}
