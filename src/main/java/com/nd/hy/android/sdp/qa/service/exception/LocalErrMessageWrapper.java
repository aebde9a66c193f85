package com.nd.hy.android.sdp.qa.service.exception;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * Finds the app's own text for a server error code: the string resource named
 * {@code ele_qa_err_} followed by the code in lower case, with every character other than a letter
 * or digit written as an underscore.
 */
public class LocalErrMessageWrapper {

    private static final String PREFIX = "ele_qa_err_";

    private LocalErrMessageWrapper() {
    }

    /**
     * @return the local text, or null when the code is empty or has no text of its own
     */
    public static String findLocalErrMessage(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        Context context = AppContextUtil.getContext();
        String name = PREFIX + code.toLowerCase().replaceAll("[^a-z0-9]", "_");
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
