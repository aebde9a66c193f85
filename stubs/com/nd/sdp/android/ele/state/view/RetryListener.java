// Stand-in for the state-view library's retry callback.
package com.nd.sdp.android.ele.state.view;

public interface RetryListener {
    void onRetry();
}
