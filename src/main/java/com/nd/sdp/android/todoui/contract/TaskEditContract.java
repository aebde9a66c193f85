/*
 * Defines the presenter calls for creating, modifying and releasing a task, and the view those
 * calls drive. The view reports loading, success and error states, and it supplies every form
 * value that the presenter copies into request params.
 */
package com.nd.sdp.android.todoui.contract;

import android.support.annotation.NonNull;

import com.nd.sdp.android.todosdk.data.TDLFile;
import com.nd.sdp.android.todosdk.data.TDLTask;
import com.nd.sdp.android.todoui.support.time.TDLEndTime;

import java.util.List;

public interface TaskEditContract {

  void submit();

  void modify(@NonNull TDLTask task);

  void release();

  interface TaskEditView {

    void showError(Throwable e);

    void showLoading();

    void hideLoading();

    void showSuccess();

    void showAttachmentError();

    void showMemberError();

    String getTitle();

    List<TDLFile> getAttachments();

    List<TDLFile> getRemovedAttachments();

    List<Long> getReceivers();

    List<Long> getRemovedReceivers();

    TDLEndTime getDeadline();

    List<Integer> getRemindTimes();

    int getPriority();

    /**
     * The star and receive-remind flags are ints, passed unchanged into the create and modify
     * params.
     */
    int isStar();
    int isReceiveRemind();

    String getRemindUser();
    String getRemindType();
  }
}
