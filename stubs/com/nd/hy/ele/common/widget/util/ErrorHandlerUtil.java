// Stand-in for the e-learning common widgets' error helper: shows a failed request as the
// load-failed state, with the error's message.
package com.nd.hy.ele.common.widget.util;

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
}
