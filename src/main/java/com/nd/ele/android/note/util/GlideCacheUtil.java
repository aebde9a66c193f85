/*
 * Empties Glide's in-memory image cache through the application context, so a changed avatar is
 * loaded again.
 */
package com.nd.ele.android.note.util;

import com.bumptech.glide.Glide;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * 头像换过后清掉图片的内存缓存。
 */
public final class GlideCacheUtil {

    private GlideCacheUtil() {
    }

    public static void clearCache() {
        Glide.get(AppContextUtil.getContext()).clearMemory();
    }
}
