/*
 * Converts Chinese text to toneless upper-case pinyin with no separators, so 中国 becomes ZHONGGUO;
 * null gives an empty string.
 */
package com.nd.cloud.base.util;

import android.content.Context;

import com.github.stuxuhai.jpinyin.PinyinFormat;

/**
 * 汉字转拼音（无声调，大写，字间无分隔）
 */
public class PinyinHelper {

    public static String toPinyin(Context context, String text) {
        if (text == null) {
            return "";
        }
        return com.github.stuxuhai.jpinyin.PinyinHelper.convertToPinyinString(text, "", PinyinFormat.WITHOUT_TONE)
                .toUpperCase();
    }
}
