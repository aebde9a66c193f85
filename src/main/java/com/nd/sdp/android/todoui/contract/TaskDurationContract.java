package com.nd.sdp.android.todoui.contract;

import android.content.Context;

import com.nd.sdp.android.todoui.support.time.TDLEndTime;

/**
 * The user's default task duration: shown, and changed on the server.
 */
public interface TaskDurationContract {

    void init();

    void changeDuration(Context context, TDLEndTime duration);

    void cancel();

    interface TaskDurationView {
        void showDuration(TDLEndTime duration);

        void showLoading();

        void hideLoading();

        void showError(Throwable e);
    }
}
