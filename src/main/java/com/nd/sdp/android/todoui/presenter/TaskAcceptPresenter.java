/*
 * Accepts a task in two chained steps. First it switches the SDK client to the current user's uid.
 * Only after that switch completes does it look the task up in the local database and subscribe to
 * the task's accept observable. Both steps run on the IO scheduler and report on the main thread.
 * Every failure path hides the loading indicator before showing the error with the caller's
 * context.
 */
package com.nd.sdp.android.todoui.presenter;

import android.content.Context;

import com.nd.sdp.android.todosdk.TDLManager;
import com.nd.sdp.android.todosdk.data.TDLTask;
import com.nd.sdp.android.todosdk.enumConst.TDLExceptionCode;
import com.nd.sdp.android.todosdk.exception.TodoException;
import com.nd.sdp.android.todoui.contract.TaskAcceptContract;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskAcceptPresenter implements TaskAcceptContract {
  private TaskAcceptView view;

  public TaskAcceptPresenter(TaskAcceptView view) {
    this.view = view;
    // Never executes; only keeps a reference to Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void acceptTask(final Context context, final long dvsR) {
    // Loading is shown before any async work starts. Each terminal path below calls hideLoading: a
    // switch error, a missing task, and the accept step's completion or error.
    view.showLoading(context);
    TDLManager.getInstance().getSwitchClientObservable(
        TDLManager.getInstance().getCurrentUser().getUid())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber() {
                 {
                   if (Boolean.FALSE) {
                     System.out.println(Hack.class);
                   }
                 }

                 @Override
                 public void onCompleted() {
                   // The lookup happens in onCompleted, not onNext, so the task is read only after
                   // the client switch has finished. It comes from the local database and is null
                   // when there is no row for dvsR.
                   TDLTask task = TDLManager.getInstance().getTaskByDb(dvsR);
                   if (task == null) {
                     view.hideLoading();
                     view.showError(context, new TodoException(TDLExceptionCode.TaskNotExist, "task not exist " + dvsR));
                     return;
                   }
                   task.getAcceptObservable().subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(
                           new Subscriber() {
                             {
                               if (Boolean.FALSE) {
                                 System.out.println(Hack.class);
                               }
                             }

                             @Override
                             public void onCompleted() {
                               view.hideLoading();
                             }

                             @Override
                             public void onError(Throwable e) {
                               view.hideLoading();
                               view.showError(context, e);
                             }

                             @Override
                             public void onNext(Object o) {
                               // The view receives the accepted task emitted by the SDK, not the
                               // instance read from the database above.
                               TDLTask task = (TDLTask) o;
                               handleAccepted(task);
                             }

                             private void handleAccepted(TDLTask task) {
                               view.onAccepted(context, task);
                             }
                           }
                       );
                 }

                 @Override
                 public void onError(Throwable e) {
                   view.hideLoading();
                   view.showError(context, e);
                 }

                 @Override
                 public void onNext(Object o) {
                   // The emitted client id is cast to Integer and otherwise ignored; the real work
                   // continues in onCompleted.
                   onClientSwitched((Integer) o);
                 }

                 private void onClientSwitched(Integer clientId) {
                 }
               }

        );
  }
}
