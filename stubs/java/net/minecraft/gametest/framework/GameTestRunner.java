// Stand-in for Minecraft: runs every @GameTest method of the loader's @GameTestHolder classes.
package net.minecraft.gametest.framework;

import java.lang.reflect.*;
import java.util.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.gametest.GameTestHolder;

public final class GameTestRunner {
    /** Prints each result ("PASS name" or "FAIL name: message"), then "N passed, N failed"; returns the results. */
    public static List<String> runAll(ServerLevel level) {
        List<String> results = new ArrayList<>();
        int failed = 0;
        for (Class<?> holder : ModLoader.getClasses()) {
            if (!holder.isAnnotationPresent(GameTestHolder.class)) continue;
            for (Method method : holder.getDeclaredMethods()) {
                GameTest test = method.getAnnotation(GameTest.class);
                if (test == null) continue;
                String name = holder.getSimpleName() + "." + method.getName();
                String failure = run(method, test, new GameTestHelper(level));
                if (failure != null) failed++;
                results.add((failure == null ? "PASS " : "FAIL ") + name + (failure == null ? "" : ": " + failure));
                System.out.println(results.get(results.size() - 1));
            }
        }
        System.out.println((results.size() - failed) + " passed, " + failed + " failed");
        return results;
    }

    private static String run(Method method, GameTest test, GameTestHelper helper) {
        try {
            method.invoke(null, helper);
        } catch (InvocationTargetException exception) {
            return String.valueOf(exception.getCause().getMessage());
        } catch (IllegalAccessException exception) {
            return exception.toString();
        }
        // Success is checked right after the call, while the game keeps ticking until the timeout
        // for succeed to be called.
        return helper.succeeded() ? null : "did not succeed within " + test.timeoutTicks() + " ticks";
    }
}
