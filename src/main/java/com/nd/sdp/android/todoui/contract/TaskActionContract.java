/*
 * Declares deleting a task by id with cancellation, and the view callbacks that receive its
 * result.
 */
package com.nd.sdp.android.todoui.contract;

import com.nd.sdp.android.todosdk.data.TDLTask;

public interface TaskActionContract {

  void deleteTask(long dvsR);

  void cancel();

  interface TaskActionView {

    void onDeleted(TDLTask task);

    void onDeleteError(Throwable e);
  }
}
