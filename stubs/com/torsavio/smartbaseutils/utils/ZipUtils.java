// Stand-in for the base utilities' zip helper: zips a folder's files (recursively) into a zip file.
package com.torsavio.smartbaseutils.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    private ZipUtils() {
    }

    public static void zipFiles(String srcPath, String zipPath) throws IOException {
        File src = new File(srcPath);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
        try {
            add(out, src, src.isDirectory() ? "" : src.getName());
        } finally {
            out.close();
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(out, child, name.isEmpty() ? child.getName() : name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }
}
