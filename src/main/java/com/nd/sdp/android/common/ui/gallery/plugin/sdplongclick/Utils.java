package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the gallery's long-click items.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The file name suffix that the image's first bytes call for (".jpg", ".png", ".gif", ".bmp",
     * ".webp"), or "" where the file is none of these or can't be read.
     */
    public static String getFileSuffix(File file) {
        byte[] head = new byte[12];
        int read;
        try (InputStream in = new FileInputStream(file)) {
            read = in.read(head);
        } catch (IOException e) {
            return "";
        }
        if (read >= 3 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8 && (head[2] & 0xff) == 0xff) {
            return ".jpg";
        }
        if (read >= 4 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return ".png";
        }
        if (read >= 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return ".gif";
        }
        if (read >= 2 && head[0] == 'B' && head[1] == 'M') {
            return ".bmp";
        }
        if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return ".webp";
        }
        return "";
    }

    /**
     * Copies a file, making the target's folder; an existing target is only replaced when rewrite
     * is true. Returns whether the copy was made.
     */
    public static boolean copyfile(File fromFile, File toFile, Boolean rewrite) {
        if (!fromFile.exists() || !fromFile.isFile() || !fromFile.canRead()) {
            return false;
        }
        if (!toFile.getParentFile().exists() && !toFile.getParentFile().mkdirs()) {
            return false;
        }
        if (toFile.exists()) {
            if (!rewrite) {
                return false;
            }
            toFile.delete();
        }
        try (InputStream in = new FileInputStream(fromFile); OutputStream out = new FileOutputStream(toFile)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
