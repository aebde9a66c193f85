// Stand-in for the e-learning state view's retry callback, run when the failure view is tapped.
package com.nd.sdp.android.ele.state.view;

public interface RetryListener {
    void onRetry();
}
