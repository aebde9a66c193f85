package com.nd.sdp.android.todoui.contract;

import android.content.Context;

import com.nd.sdp.android.todosdk.data.TDLTask;

/**
 * Accepting a task that was sent to the user, found in the local database by its id.
 */
public interface TaskAcceptContract {

    void acceptTask(Context context, long dvsR);

    interface TaskAcceptView {
        void showLoading(Context context);

        void hideLoading();

        void showError(Context context, Throwable e);

        void onAccepted(Context context, TDLTask task);
    }
}
