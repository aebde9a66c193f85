// Stand-in for the e-learning common widgets' toast helper, on the app context.
package com.nd.hy.ele.common.widget.util;

import android.widget.Toast;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showShort(String message) {
        Toast.makeText(AppContextUtil.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(CharSequence message) {
        Toast.makeText(AppContextUtil.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int messageResId) {
        Toast.makeText(AppContextUtil.getContext(), messageResId, Toast.LENGTH_SHORT).show();
    }
}
