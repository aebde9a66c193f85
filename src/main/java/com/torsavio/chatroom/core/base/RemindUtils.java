/*
 * Enum singleton that shows short toasts; each overload does nothing on a null context, and the
 * text overload also skips null or empty messages.
 */
package com.torsavio.chatroom.core.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 聊天室提示：短 Toast
 */
public enum RemindUtils {
    instance;

    public void showMessage(Context context, int messageResId) {
        if (context != null) {
            Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showMessage(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
