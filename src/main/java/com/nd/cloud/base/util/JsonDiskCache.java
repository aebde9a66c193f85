/*
 * A process-wide disk cache that stores objects as UTF-8 JSON, one file per key, in a json_cache
 * folder under the app cache directory. Keys become file names through their MD5 hex, so any
 * string works as a key. Writing and reading both go through JsonUtil, so stored objects parse
 * back with the same settings as network data.
 */
package com.nd.cloud.base.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

/**
 * JSON 磁盘缓存：按键把对象以 JSON 存到缓存目录，网络失败时读回
 */
public class JsonDiskCache {

    private static JsonDiskCache sInstance;
    private final File dir;

    private JsonDiskCache(Context context) {
        dir = new File(context.getCacheDir(), "json_cache");
        dir.mkdirs();
    }

    /**
     * The first caller's context fixes the directory and later contexts are ignored; only the File
     * is kept, not the Context.
     */
    public static synchronized JsonDiskCache getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new JsonDiskCache(context);
        }
        return sInstance;
    }

    public void put(String key, Object obj) throws IOException {
        // FileOutputStream truncates, so a second put under the same key replaces the earlier
        // value.
        OutputStream out = new FileOutputStream(file(key));
        try {
            out.write(JsonUtil.serialize(obj).getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    /**
     * 缓存的对象，没有时为 null
     */
    public <T> T get(String key, Class<T> type) throws IOException {
        String json = read(key);
        // Null comes back only when no file exists for the key; otherwise the text is parsed into
        // the requested type.
        return json == null ? null : JsonUtil.deserialize(type, json);
    }

    public <T> List<T> getArray(String key, Class<T> type) throws IOException {
        String json = read(key);
        return json == null ? null : JsonUtil.deserializeArray(type, json);
    }

    private String read(String key) throws IOException {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = new FileInputStream(file);
        try {
            // Sizes the buffer to the file length seen at open and loops because read may return
            // fewer bytes; a file that shrank decodes only the bytes actually read.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private File file(String key) {
        try {
            // Every key maps to a 32-char lowercase hex name; a failure here surfaces as
            // IllegalStateException rather than a checked exception.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return new File(dir, sb.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
