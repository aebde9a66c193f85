package com.nd.module_im.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.nd.smartcan.content.obj.CSClient;

/**
 * Text helpers of the IM screens.
 */
public final class IMStringUtils {
    private IMStringUtils() {
    }

    /**
     * The content with `length` characters from `start` in the given colour resource.
     */
    public static CharSequence getSpannedContent(Context context, String content, int length, int colorResId, int start) {
        SpannableString spanned = new SpannableString(content);
        int end = Math.min(content.length(), start + length);
        if (start >= 0 && start < end) {
            spanned.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorResId)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanned;
    }

    /** The part done of a transfer, in percent (0 while the total is not known). */
    public static int getProgress(long transferredBytes, long totalBytes) {
        return totalBytes > 0 ? (int) (transferredBytes * 100 / totalBytes) : 0;
    }

    /** The download link of a picture (by its dentry id) of a content-server service, at a size. */
    public static String getFullImageUrl(String serviceName, String dentryId, int size) {
        return CSClient.getDownloadUrlByDentryId(serviceName, dentryId) + "?size=" + size;
    }

    /** A file size as "12 B", "3.4 KB", "5.6 MB" or "1.2 GB". */
    public static String getFileSizeString(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.getDefault(), "%.1f %s", size, units[unit]);
    }
}
