package com.nd.sdp.android.todoui.common.utils;

import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todosdk.enumConst.TDLExceptionCode;
import com.nd.sdp.android.todosdk.exception.TodoException;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The text to show for a failed to-do request; null where the failure has no text of its own.
 */
public final class ErrorMessageUtils {

    private ErrorMessageUtils() {
    }

    public static String getErrorMessage(Context context, Throwable e) {
        if (e instanceof TodoException && ((TodoException) e).getCode() == TDLExceptionCode.TaskNotExist) {
            return context.getString(R.string.tdl_task_not_exist);
        }
        if (e instanceof DaoException && e.getMessage() != null) {
            return e.getMessage();
        }
        return null;
    }
}
