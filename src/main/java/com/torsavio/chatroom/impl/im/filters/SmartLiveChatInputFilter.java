/*
 * Caps an input field at max characters by cutting each insertion down to the room that is left.
 */
package com.torsavio.chatroom.impl.im.filters;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 聊天输入字数限制：超过最大字数的部分不再输入
 */
public class SmartLiveChatInputFilter implements InputFilter {
    private final int max;

    public SmartLiveChatInputFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is gone. With max 10, text length 8 and 2 characters
        // selected, keep is 4, so a 6-character paste is cut to its first 4.
        int keep = max - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        if (keep >= end - start) {
            return null;
        }
        return source.subSequence(start, start + keep);
    }
}
