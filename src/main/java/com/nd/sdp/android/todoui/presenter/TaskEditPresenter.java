/*
 * Drives the task edit screen: it reads form values from the TaskEditView, packs them into SDK
 * parameter objects and runs create or modify requests through RxJava, working on the io scheduler
 * and delivering results on the Android main thread. A create is a single request, preceded by a
 * transmit interception when any attachment has the Normal file type. Modifying a task of type
 * TDLMyCreateTask runs as a chain: modify info, then member changes, then attachment changes, each
 * step starting from the task the previous step emitted. The submitting flag is shared by both
 * paths and stays set until a path ends in success or an error, while release() cancels pending
 * requests and drops the view and context.
 */
package com.nd.sdp.android.todoui.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todosdk.TDLManager;
import com.nd.sdp.android.todosdk.data.TDLFile;
import com.nd.sdp.android.todosdk.data.TDLMyCreateTask;
import com.nd.sdp.android.todosdk.data.TDLTask;
import com.nd.sdp.android.todosdk.enumConst.TDLFileType;
import com.nd.sdp.android.todosdk.params.CreateTaskParams;
import com.nd.sdp.android.todosdk.params.ModifyMyTaskParams;
import com.nd.sdp.android.todosdk.params.ModifyTaskParams;
import com.nd.sdp.android.todosdk.utils.TimeUtils;
import com.nd.sdp.android.todoui.support.time.TDLEndTime;
import com.nd.sdp.android.todoui.common.utils.NetworkUtils;
import com.nd.sdp.android.todoui.common.utils.ToastUtils;
import com.nd.sdp.android.todoui.contract.TaskEditContract;
import com.nd.sdp.im.transmit.interceptor.IInterceptorCallback;
import com.nd.sdp.im.transmit.interceptor.InterceptOptionsBuilder;
import com.nd.sdp.im.transmit.interceptor.TransmitInterceptManager;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter half of TaskEditContract; callers invoke submit() or modify() from the UI and must
 * call release() when the screen goes away.
 */
public class TaskEditPresenter implements TaskEditContract {
  /**
   * Used for the network check, the toast and the transmit interceptor; it is null after
   * release().
   */
  private Context context;
  /**
   * Both the source of every form value and the target of loading, success and error calls;
   * release() sets it to null, which is why the callbacks test it before touching the UI.
   */
  private TaskEditView view;
  /**
   * Each request kind keeps its own subscription so that release() can cancel whichever is still
   * running.
   */
  private Subscription createSubscription;
  private Subscription modifySubscription;
  private Subscription attachmentSubscription;
  private Subscription memberSubscription;

  /**
   * One flag guards create and modify together, so while either is in flight a new create or
   * modify is ignored; every path that ends a request resets it to false.
   */
  private boolean submitting = false;

  /**
   * Builds a full set of create params only to look up the "attach_body" argument, cast unchecked
   * to a list of TDLFile; a missing list or a list with no Normal-type file gives false.
   */
  private boolean hasNormalAttachment() {
    List<TDLFile> attachment = (List<TDLFile>) buildCreateParams().getArguments().get("attach_body");
    if (attachment != null) {
      for (TDLFile file : attachment) {
        if (TDLFileType.Normal == file.getFileType()) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public void submit() {
    // Attachments of Normal type first go through the transmit interceptor, which decides whether
    // createTask runs; without such attachments the task is created directly.
    if (hasNormalAttachment()) {
      TransmitInterceptManager.getInstance().intercept(context, new InterceptOptionsBuilder()
          .type(0)
          .callback(new IInterceptorCallback() {
            {
              if (Boolean.FALSE) {
                System.out.println(Hack.class);
              }
            }

            @Override
            public void onContinue() {
              createTask();
            }

            // Cancelling sends no request and leaves the submitting flag and the view untouched.
            @Override
            public void onCancel() {

            }
          })
          .build());
    } else {
      createTask();
    }
  }

  private void createTask() {
    // A repeated call while a request is pending does nothing.
    if (!isSubmitting()) {
      // With no network a toast is shown and the method returns before showLoading and before the
      // flag is set, so the user can simply try again.
      if (!NetworkUtils.isNetworkAvailable(context)) {
        ToastUtils.showToast(context, R.string.tdl_network_not_available);
        return;
      } else {
        view.showLoading();
        // Set before subscribing, so a second call made before the result arrives is ignored.
        submitting = true;
        // The params are built again from the view at this moment, so they reflect the form as it
        // is when the request starts.
        createSubscription = TDLManager.getInstance()
                                       .getCreateTaskObservable(buildCreateParams())
                                       .subscribeOn(Schedulers.io())
                                       .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                                                                                              {
                                                                                                if (Boolean.FALSE) {
                                                                                                  System.out.println(Hack.class);
                                                                                                }
                                                                                              }

                                                                                              // Nothing to do on completion; the UI is finished in
                                                                                              // onNext when the created task arrives.
                                                                                              @Override
                                                                                              public void onCompleted() {
                                                                                              }

                                                                                              @Override
                                                                                              public void onError(
                                                                                                  Throwable e) {
                                                                                                // The failure is printed, the flag is cleared and
                                                                                                // the error goes to the view.
                                                                                                e.printStackTrace();
                                                                                                submitting = false;
                                                                                                if (view != null) {
                                                                                                  view.hideLoading();
                                                                                                  view.showError(e);
                                                                                                }
                                                                                              }

                                                                                              @Override
                                                                                              public void onNext(
                                                                                                  Object o) {
                                                                                                // Each emitted item is treated as a TDLTask; an item
                                                                                                // of another type would throw a ClassCastException
                                                                                                // here.
                                                                                                TDLTask task =
                                                                                                    (TDLTask) o;
                                                                                                onCreated(task);
                                                                                              }

                                                                                              // The created task itself is not used; only the flag
                                                                                              // and the view state change.
                                                                                              private void onCreated(
                                                                                                  TDLTask task) {
                                                                                                submitting = false;
                                                                                                if (view != null) {
                                                                                                  view.hideLoading();
                                                                                                  view.showSuccess();
                                                                                                }
                                                                                              }
                                                                                            }
        );
      }

    }
  }

  @Override
  public void modify(@NonNull TDLTask task) {
    // A repeated tap while a create or modify is in flight does nothing.
    if (!isSubmitting()) {
      view.showLoading();
      submitting = true;
      // A TDLMyCreateTask gets the full ModifyMyTaskParams, while any other task gets
      // ModifyTaskParams carrying only the remind times.
      modifySubscription = task.getModifyInfoObservable(
                                   task instanceof TDLMyCreateTask ? buildModifyParams() : buildModifyTaskParams())
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                                                                                      {
                                                                                        if (Boolean.FALSE) {
                                                                                          System.out.println(Hack.class);
                                                                                        }
                                                                                      }

                                                                                      @Override
                                                                                      public void onCompleted() {
                                                                                      }

                                                                                      // Unlike createTask's error path, this one does not
                                                                                      // print the stack trace.
                                                                                      @Override
                                                                                      public void onError(
                                                                                          Throwable e) {
                                                                                        submitting = false;
                                                                                        if (view != null) {
                                                                                          view.hideLoading();
                                                                                          view.showError(e);
                                                                                        }
                                                                                      }

                                                                                      // The task emitted by the modify call, not the one
                                                                                      // passed in, decides whether the chain continues.
                                                                                      @Override
                                                                                      public void onNext(Object o) {
                                                                                        TDLTask task = (TDLTask) o;
                                                                                        onModifyInfoUpdated(task);
                                                                                      }

                                                                                      private void onModifyInfoUpdated(
                                                                                          TDLTask task) {
                                                                                        // For a task the user created, the flag stays true
                                                                                        // and the view keeps loading while members and then
                                                                                        // attachments are updated.
                                                                                        if (task instanceof TDLMyCreateTask) {
                                                                                          updateMembers(task);
                                                                                        } else {
                                                                                          // Any other task type ends the modify here.
                                                                                          submitting = false;
                                                                                          if (view != null) {
                                                                                            view.hideLoading();
                                                                                            view.showSuccess();
                                                                                          }
                                                                                        }
                                                                                      }
                                                                                    }
        );
    }
  }

  /**
   * Last step of the modify chain, reached only from updateMembers; a null task or one that is not
   * a TDLMyCreateTask returns without touching the flag or the view.
   */
  private void updateAttachments(TDLTask task) {
    if (task != null && task instanceof TDLMyCreateTask) {
      // With no attachments added or removed, success is shown right away.
      if (NetworkUtils.isEmpty(view.getAttachments()) && NetworkUtils.isEmpty(view.getRemovedAttachments())) {
        submitting = false;
        view.hideLoading();
        view.showSuccess();
        return;
      }
      // Sends the current attachment list and the removed list together; for example, one new file
      // and an empty removed list still make a request, because only both lists being empty skips
      // it.
      attachmentSubscription = ((TDLMyCreateTask) task).getUpdateAttachmentObservable(
          view.getAttachments(),
          view.getRemovedAttachments()
      ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
        {
          if (Boolean.FALSE) {
            System.out.println(Hack.class);
          }
        }

        // Success is signalled once, when the stream completes, rather than for each emitted item.
        @Override
        public void onCompleted() {
          submitting = false;
          if (view != null) {
            view.hideLoading();
            view.showSuccess();
          }
        }

        // A failure here shows the attachment-specific error, even though the task info and
        // members were already updated by earlier steps.
        @Override
        public void onError(Throwable e) {
          submitting = false;
          if (view != null) {
            view.hideLoading();
            view.showAttachmentError();
          }
        }

        @Override
        public void onNext(Object o) {
          TDLMyCreateTask task = (TDLMyCreateTask) o;
          onAttachmentsUpdated(task);
        }

        // Intermediate attachment results have no effect on the UI.
        private void onAttachmentsUpdated(TDLMyCreateTask task) {
        }
      });
    }
  }

  /**
   * Middle step of the modify chain; it sends receivers added and removed in the view and then
   * hands over to updateAttachments.
   */
  private void updateMembers(TDLTask task) {
    if (task != null && task instanceof TDLMyCreateTask) {
      // When both receiver lists are empty by NetworkUtils.isEmpty, no member request is made and
      // the chain moves straight on to attachments, with the flag still set.
      if (NetworkUtils.isEmpty(view.getReceivers()) && NetworkUtils.isEmpty(view.getRemovedReceivers())) {
        updateAttachments(task);
        return;
      }
      memberSubscription = ((TDLMyCreateTask) task).getUpdateMemberObservable(
          view.getReceivers(),
          view.getRemovedReceivers()
      ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
        {
          if (Boolean.FALSE) {
            System.out.println(Hack.class);
          }
        }

        // Nothing happens on completion; the chain continues from onNext.
        @Override
        public void onCompleted() {
        }

        // The member error ends the chain here, so attachment changes are not sent.
        @Override
        public void onError(Throwable e) {
          submitting = false;
          if (view != null) {
            view.hideLoading();
            view.showMemberError();
          }
        }

        @Override
        public void onNext(Object o) {
          TDLTask task = (TDLTask) o;
          // A successful member update continues with the attachment changes.
          onMembersUpdated(task);
        }

        // After release() the view is null and the attachment step is skipped.
        private void onMembersUpdated(TDLTask task) {
          if (view != null) {
            updateAttachments(task);
          }
        }
      });
    }
  }

  /**
   * Exposes the shared in-flight flag to callers, for example to block leaving the screen
   * mid-request.
   */
  public boolean isSubmitting() {
    return submitting;
  }

  /**
   * Stores the collaborators; nothing is loaded or subscribed until submit() or modify() is
   * called.
   */
  public TaskEditPresenter(Context context, @NonNull TaskEditView view) {
    this.context = context;
    this.view = view;
    // Never executes; only keeps a reference to Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Collects every form field into a new CreateTaskParams on each call, so hasNormalAttachment and
   * createTask each build their own copy.
   */
  private CreateTaskParams buildCreateParams() {
    CreateTaskParams params = new CreateTaskParams();
    params.setTitle(view.getTitle());
    params.setReceivers(view.getReceivers());
    params.setAttachment(view.getAttachments());
    TDLEndTime endTime = view.getDeadline();
    // Example: a deadline of TODAY or CUSTOMTIME sends getFinalTime() as it is, while any other
    // TDLEndTime value is first passed through TimeUtils.adjustLocalTimeToServerTime.
    if (endTime == TDLEndTime.CUSTOMTIME || endTime == TDLEndTime.TODAY) {
      params.setEndTime(endTime.getFinalTime());
    } else {
      params.setEndTime(TimeUtils.adjustLocalTimeToServerTime(endTime.getFinalTime()));
    }
    params.setReminds(view.getRemindTimes());
    params.setPriority(view.getPriority());
    params.setIsStar(view.isStar());
    params.setIfReceiveRemind(view.isReceiveRemind());
    params.setRemindUser(view.getRemindUser());
    params.setRemindType(view.getRemindType());
    return params;
  }

  /**
   * Same fields as the create params except receivers and attachments, which the modify chain
   * sends later through its own member and attachment requests.
   */
  private ModifyMyTaskParams buildModifyParams() {
    ModifyMyTaskParams params = new ModifyMyTaskParams();
    params.setTitle(view.getTitle());
    TDLEndTime endTime = view.getDeadline();
    // As on create, custom and today deadlines skip the server time adjustment.
    if (endTime == TDLEndTime.CUSTOMTIME || endTime == TDLEndTime.TODAY) {
      params.setEndTime(endTime.getFinalTime());
    } else {
      params.setEndTime(TimeUtils.adjustLocalTimeToServerTime(endTime.getFinalTime()));
    }
    // The remind times go through setRemindTime here, while the create params use setReminds.
    params.setRemindTime(view.getRemindTimes());
    params.setPriority(view.getPriority());
    params.setIsStar(view.isStar());
    params.setIfReceiveRemind(view.isReceiveRemind());
    params.setRemindUser(view.getRemindUser());
    params.setRemindType(view.getRemindType());

    return params;
  }

  /**
   * Only the remind times are sent for a task the user did not create; title, deadline, priority
   * and the other fields are not included.
   */
  private ModifyTaskParams buildModifyTaskParams() {
    ModifyTaskParams params = new ModifyTaskParams();

    params.setRemindTime(view.getRemindTimes());
    return params;
  }

  /**
   * Cancels any of the four requests still running, then drops the view and the context; after
   * this, submit() or createTask() would fail when reading form values from the null view.
   */
  @Override
  public void release() {
    if (createSubscription != null && !createSubscription.isUnsubscribed()) {
      createSubscription.unsubscribe();
    }
    if (attachmentSubscription != null && !attachmentSubscription.isUnsubscribed()) {
      attachmentSubscription.unsubscribe();
    }
    if (memberSubscription != null && !memberSubscription.isUnsubscribed()) {
      memberSubscription.unsubscribe();
    }
    if (modifySubscription != null && !modifySubscription.isUnsubscribed()) {
      modifySubscription.unsubscribe();
    }

    // Cleared after the unsubscribes so that any callback already on its way finds a null view and
    // skips the UI calls.
    view = null;
    context = null;
  }
}
