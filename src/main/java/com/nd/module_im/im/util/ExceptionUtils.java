package com.nd.module_im.im.util;

import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.exception.GroupExceptionUtil;

/**
 * The text to show for a failed IM operation.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static String getDisplayMessage(Context context, Throwable e) {
        return GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_operation_failed);
    }
}
