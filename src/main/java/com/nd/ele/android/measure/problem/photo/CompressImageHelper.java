package com.nd.ele.android.measure.problem.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a small JPEG copy of a picked photo for upload.
 */
public final class CompressImageHelper {
    private static final int MAX_SIDE = 1280;

    private CompressImageHelper() {
    }

    /**
     * Scales the image down to at most 1280 pixels a side and lowers the JPEG quality until it fits in
     * maxSize bytes (or the lowest quality is reached); answers the copy's path in the cache folder, or
     * null when the image can't be read or written.
     */
    public static String CompressImage(Context context, String srcPath, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSize && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(context.getCacheDir(), "exam_photo");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String name = new File(srcPath).getName();
        int dot = name.lastIndexOf('.');
        File target = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fileOut = new FileOutputStream(target)) {
            out.writeTo(fileOut);
        } catch (IOException e) {
            return null;
        }
        return target.getAbsolutePath();
    }
}
