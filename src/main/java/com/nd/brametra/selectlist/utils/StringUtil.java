/*
 * Display helpers for TextViews: a placeholder for empty text, and alignment chosen by line count.
 */
package com.nd.brametra.selectlist.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 文字辅助
 */
public class StringUtil {

    /**
     * 空内容显示为 "--"
     */
    public static String handleEmptyStr(String text) {
        // Null and empty text both give the placeholder.
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    /**
     * 单行时居右、多行时居左
     */
    public static void setTextAlign(final TextView textView) {
        // Posted so the check runs after layout, when getLineCount reflects the wrapped text;
        // before layout it reports 0.
        textView.post(new Runnable() {
            @Override
            public void run() {
                textView.setGravity(textView.getLineCount() > 1 ? Gravity.START : Gravity.END);
            }
        });
    }
}
