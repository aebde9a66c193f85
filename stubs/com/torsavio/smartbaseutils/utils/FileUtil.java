// Stand-in for the base utilities' file helpers: create, write, append, read and delete files.
package com.torsavio.smartbaseutils.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class FileUtil {
    private FileUtil() {
    }

    /** A new empty file name+format in a folder (an old one is replaced). */
    public static File createNewFile(Context context, String folder, String name, String format) throws IOException {
        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name + format);
        if (file.exists()) {
            file.delete();
        }
        if (!file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    public static void write2File(File file, String content) throws IOException {
        write(file, content, false);
    }

    public static void write2Append(String path, String content) throws IOException {
        write(new File(path), content, true);
    }

    private static void write(File file, String content, boolean append) throws IOException {
        OutputStream out = new FileOutputStream(file, append);
        try {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    /** A file's text, or null when it cannot be read. */
    public static String read2File(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Deletes a file or a folder with its content; whether it is gone. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
