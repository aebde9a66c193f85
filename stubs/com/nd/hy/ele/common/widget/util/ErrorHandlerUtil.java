// Stand-in for the e-learning common widgets' error helper: shows a failed request as the
// load-failed state, with the error's message, or as a toast.
package com.nd.hy.ele.common.widget.util;

import android.content.Context;
import android.widget.Toast;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;

public final class ErrorHandlerUtil {
    private ErrorHandlerUtil() {
    }

    public static void handlerErrorView(Throwable throwable, StateViewManager manager) {
        if (manager == null) {
            return;
        }
        String message = throwable == null ? null : throwable.getMessage();
        if (message == null) {
            manager.showLoadFail();
        } else {
            manager.showLoadFail(null, null, message, null);
        }
    }

    /** The error's message as a short toast; none without a message or an app context. */
    public static void showErrorToast(Throwable throwable) {
        Context context = AppContextUtil.getContext();
        String message = throwable == null ? null : throwable.getMessage();
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
