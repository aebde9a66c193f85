package com.nd.sdp.android.common.ui.mediacompress.image;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The device's memory.
 */
class MemUtils {

    private MemUtils() {
    }

    /** Total memory in bytes, from the MemTotal line of /proc/meminfo; 0 where it can't be read. */
    static long getTotalMem() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("MemTotal:")) {
                    return Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024L;
                }
            }
        } catch (IOException | NumberFormatException e) {
            return 0L;
        }
        return 0L;
    }
}
