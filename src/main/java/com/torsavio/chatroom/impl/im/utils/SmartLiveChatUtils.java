/*
 * Enum singleton that formats viewer counts: plain digits below 10000, and a ten-thousand unit
 * from 10000 up.
 */
package com.torsavio.chatroom.impl.im.utils;

import android.content.Context;

import com.nd.app.preschool.training.R;

/**
 * 聊天室工具
 */
public enum SmartLiveChatUtils {
    INSTANCE;

    private static final int TEN_THOUSAND = 10000;

    /**
     * 人数显示：一万以下原样显示，一万及以上以万为单位保留一位小数
     */
    public String translate(Context context, int count) {
        if (count < TEN_THOUSAND) {
            return String.valueOf(count);
        }
        // The float division keeps the fraction; for example 12345 passes 1.2345 to the string
        // resource, and its format sets the digits shown.
        return context.getString(R.string.live_count_ten_thousand, count / (float) TEN_THOUSAND);
    }
}
