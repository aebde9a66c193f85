/*
 * Compresses a bitmap to a JPEG in a cache subfolder, deletes files by path, and reads an on/off
 * switch from a content provider. The switch method also writes the provider's values into a JSON
 * file in the cache dir, and later reads that file back whenever the provider query returns a null
 * cursor. The two file methods are static synchronized, so they share the class lock; the switch
 * method takes no lock.
 */
package com.nd.cloudatlas.vtrack.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.utils.FileUtil;
import com.nd.cloudatlas.utils.TimeUtil;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.Hack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class VTrackFileUtil {
    public VTrackFileUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Quality starts at 100 and drops by 10 per pass, so at most ten recompressions follow the
     * first. The output is named after the current millisecond. Directory or write failures
     * surface as IllegalStateException, not IOException.
     */
    @NonNull
    public static synchronized File saveImageToCache(@NonNull Context context, @NonNull Bitmap bitmap) {
        LogProxy.d("saveImageToCache start");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Lower the JPEG quality step by step until the image is at most 500 KB
        while (baos.toByteArray().length / 1024 > 500) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        File imageDir = new File(context.getCacheDir(), "ca_image");
        if (!imageDir.exists()) {
            boolean mkDirRet = imageDir.mkdirs();
            if (!mkDirRet) {
                throw new IllegalStateException("saveImageToCache failed for create dir failed");
            }
        }
        File file = new File(imageDir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        int imageSize;
        try {
            fos = new FileOutputStream(file);
            byte[] imageData = baos.toByteArray();
            // Assigned only inside try; the catch always throws, so imageSize is definitely set
            // when it is logged below.
            imageSize = imageData.length;
            fos.write(imageData);
        } catch (IOException e) {
            throw new IllegalStateException("saveImageToCache failed", e);
        } finally {
            // Flush and close sit in separate try blocks so that a failed flush still lets close
            // run.
            if (fos != null) {
                try {
                    fos.flush();
                } catch (IOException e) {
                    LogProxy.e(e.getMessage(), e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogProxy.e(e.getMessage(), e);
                }
            }
        }
        LogProxy.d("saveImageToCache success, imageSize:" + imageSize + ", filePath:" + file.getAbsolutePath());
        return file;
    }

    /**
     * Null or empty paths are ignored, and an IOException is logged rather than thrown, so callers
     * never see a failure.
     */
    public static synchronized void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                FileUtil.deleteFile(new File(path));
                LogProxy.d("deleteFile " + path + " success");
            } catch (IOException e) {
                LogProxy.e("deleteFile " + path + " failed, " + e.getMessage());
            }
        }
    }

    /**
     * Written after a successful provider read and read back only when the provider returns a null
     * cursor.
     */
    private static final String FILE_NAME_VTRACK_CONFIG_SWITCH = "ca_vtrack_config_switch.txt";
    /**
     * Returns true only when config_status is 1 and config_expire_time is later than now. Any
     * exception, including bad cached JSON, is caught and leaves the result false.
     */
    public static boolean getVTrackConfigSwitch(@NonNull Context context) {
        boolean isVTrackConfigOpen = false;
        Cursor cursor = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = Uri.parse("content://com.nd.ca.vtracktool.VTrackConfigProvider/config");

            cursor = contentResolver.query(uri, null, null, null, null);
            // One timestamp is taken so both branches compare the expiry against the same instant.
            final long currentTime = System.currentTimeMillis();
            if (cursor == null) {
                LogProxy.e("通过内容解析者获取可埋点配置开关失败, cursor is null");
                // The cache is consulted only for a null cursor; a non-null cursor with no rows
                // skips it and returns false.
                File file = new File(context.getCacheDir(), FILE_NAME_VTRACK_CONFIG_SWITCH);
                if (file.exists()) {
                    LogProxy.d("从缓存文件中获取的可埋点配置开关");
                    byte[] content = FileUtil.readFile(file);
                    String cacheContent = new String(content);
                    LogProxy.d("缓存的可埋点配置开关:" + cacheContent);
                    JSONObject jo = new JSONObject(cacheContent);
                    int configStatus = jo.getInt("config_status");
                    long expireTime = jo.getLong("config_expire_time");
                    if (configStatus == 1 && expireTime > currentTime) {
                        isVTrackConfigOpen = true;
                    }
                }
            } else {
                // Only the first row is used; any further rows are ignored.
                if (cursor.moveToFirst()) {
                    int configStatus = cursor.getInt(cursor.getColumnIndex("config_status"));
                    long expireTime = cursor.getLong(cursor.getColumnIndex("config_expire_time"));
                    // The cursor is closed in the finally block below, whether or not it has rows.
                    LogProxy.d("通过内容解析者获取可埋点配置开关成功,configStatus=" + configStatus + ",expireTime=" + TimeUtil.format(expireTime));
                    if (configStatus == 1 && expireTime > currentTime) {
                        isVTrackConfigOpen = true;
                    }
                    // Cache the switch so it can be read when the provider is unavailable
                    File file = new File(context.getCacheDir(), FILE_NAME_VTRACK_CONFIG_SWITCH);
                    // The expiry is stored rather than the computed result, so a cached "open"
                    // switch reads as closed once its expire time passes.
                    FileUtil.deleteFile(file);
                    JSONObject jo = new JSONObject();
                    jo.put("config_status", configStatus);
                    jo.put("config_expire_time", expireTime);
                    FileUtil.writeToFile(file, jo.toString().getBytes());
                } else {
                    LogProxy.e("通过内容解析者获取可埋点配置开关失败, cursor is empty");
                }
            }

        } catch (Exception e) {
            LogProxy.e(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return isVTrackConfigOpen;
    }
}
