/*
 * Pairs a presenter that loads one task by id, and can be cancelled, with a view that shows
 * loading, the task or an error.
 */
package com.nd.sdp.android.todoui.contract;

import android.content.Context;

import com.nd.sdp.android.todosdk.data.TDLTask;

public interface TaskLoadContract {

  void loadTask(Context context, long dvsR);

  void cancel();

  interface TaskLoadView {

    void showLoading();

    void hideLoading();

    void showTask(TDLTask task);

    void showError(Throwable e);
  }
}
