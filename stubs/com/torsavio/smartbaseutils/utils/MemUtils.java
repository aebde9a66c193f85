// Stand-in for the base utilities' memory figures: the free memory of the process's heap, in bytes.
package com.torsavio.smartbaseutils.utils;

public final class MemUtils {
    private MemUtils() {
    }

    public static long getFreeMem() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}
