package com.nd.android.weiboui.utils.weibo;

import android.content.Context;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import utils.EventAspect;

/**
 * Post state checks, count formatting, file reading and action statistics of the weibo module.
 */
public class MicroblogUtils {
    public static final int STATUS_DELETED = 1;
    public static final int STATUS_BLOCKED = 2;

    /** A count as the footer shows it: up to 9999, then "9999+". */
    public static String formatCount(long count) {
        return count > 9999 ? "9999+" : String.valueOf(count);
    }

    public static boolean isDeleted(MicroblogInfoExt microblog) {
        return microblog != null && microblog.getStatus() == STATUS_DELETED;
    }

    /** A missing, deleted or blocked post takes no action. */
    public static boolean isMicroblogDisabled(MicroblogInfoExt microblog) {
        return microblog == null || microblog.getStatus() == STATUS_DELETED || microblog.getStatus() == STATUS_BLOCKED;
    }

    /** Praise and tread are forbidden on disabled posts and on posts not yet sent (mid 0). */
    public static boolean isActionForbidden(MicroblogInfoExt microblog) {
        return isMicroblogDisabled(microblog) || microblog.getMid() <= 0;
    }

    /** The text of an asset file, or "" when it cannot be read. */
    public static String readAssetFile(String path) {
        try {
            return read(AppFactory.instance().getApplicationContext().getAssets().open(path));
        } catch (IOException e) {
            LogUtils.d("MicroblogUtils", "readAssetFile err:" + e.getMessage());
            return "";
        }
    }

    /** The text of a file, or "" when it cannot be read. */
    public static String readFile(String path) {
        if (path == null || !new File(path).isFile()) {
            return "";
        }
        try {
            return read(new FileInputStream(path));
        } catch (IOException e) {
            LogUtils.d("MicroblogUtils", "readFile err:" + e.getMessage());
            return "";
        }
    }

    private static String read(InputStream in) throws IOException {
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
    }

    public static void statisticsActionEvent(Context context, String eventId, String microblogId, long uid) {
        Map<String, Object> params = new MapScriptable<>();
        params.put("id", microblogId);
        params.put("uid", uid);
        EventAspect.statisticsEvent(context, eventId, params);
    }
}
