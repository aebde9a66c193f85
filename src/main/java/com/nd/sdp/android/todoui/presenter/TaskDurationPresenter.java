/*
 * Changes the current user's task end-time setting on the server and shows the outcome on a
 * TaskDurationView. changeDuration turns the chosen TDLEndTime into a day count and sends it
 * through ModifyConfigParams to the user's config update observable. On success, it maps the end
 * time returned by the server back to a TDLEndTime for display. A single subscription field both
 * tracks the pending request and blocks overlapping ones, and cancel unsubscribes it.
 */
package com.nd.sdp.android.todoui.presenter;

import android.content.Context;

import com.nd.sdp.android.todosdk.TDLManager;
import com.nd.sdp.android.todosdk.params.ModifyConfigParams;
import com.nd.sdp.android.todosdk.role.TDLUser;
import com.nd.sdp.android.todoui.support.time.TDLEndTime;
import com.nd.sdp.android.todoui.contract.TaskDurationContract;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskDurationPresenter implements TaskDurationContract {

  private TaskDurationView view;
  /**
   * Non-null only while an update is in flight; both terminal callbacks reset it to null.
   */
  private Subscription subscription;

  public TaskDurationPresenter(TaskDurationView view) {
    this.view = view;
    // Never executes; only keeps a reference to Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void init() {

  }

  @Override
  public void cancel() {
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  @Override
  public void changeDuration(Context context, TDLEndTime duration) {
    // Skips the request when the chosen day count already equals the client's current end time, or
    // when a request is pending. Example: with the client at 7 and a choice of 7 days, nothing
    // happens; choosing 3 shows loading and sends endTime 3.
    if (duration.getDays() == TDLManager.getInstance().getCurrentClient().getEndTime() || subscription != null) {
      return;
    }

    view.showLoading();
    ModifyConfigParams params = new ModifyConfigParams();
    // getDays is narrowed to int before it goes into the params.
    params.setEndTime((int) duration.getDays());
    subscription = TDLManager.getInstance()
                             .getCurrentUser()
                             .getUpdateUserConfigObservable(params.getArguments())
                             .subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(new Subscriber<TDLUser>() {
                                          {
                                            if (Boolean.FALSE) {
                                              System.out.println(Hack.class);
                                            }
                                          }

                                          @Override
                                          public void onCompleted() {
                                            view.hideLoading();
                                            subscription = null;
                                          }

                                          @Override
                                          public void onError(Throwable e) {
                                            view.hideLoading();
                                            subscription = null;
                                            view.showError(e);
                                          }

                                          @Override
                                          public void onNext(TDLUser user) {
                                            onUserUpdated(user);
                                          }

                                          private void onUserUpdated(TDLUser user) {
                                            if (user != null) {
                                              // The view is driven by the end time the server
                                              // returned, not the one requested, converted through
                                              // TDLEndTime.getEndEnumFromDays.
                                              view.showDuration(TDLEndTime.getEndEnumFromDays(user.getEndTime()));
                                            }
                                          }
                                        }
                             );
  }
}
