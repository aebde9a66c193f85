package com.nd.hy.android.sdp.qa.view.callback;

import android.content.Context;

/**
 * A host app's rule on who may answer.
 */
public interface ConditionalFilterInterface {
    boolean isUserCanReply(Context context);
}
