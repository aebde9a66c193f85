/*
 * Loads one task by id for a TaskLoadView. The task is always read from the local database. When
 * the network is available, that read waits until a client switch to the current user's uid
 * completes, and an error in the switch ends the load with showError. Work runs on the IO
 * scheduler and results arrive on the main thread; a null task is shown as an error.
 */
package com.nd.sdp.android.todoui.presenter;

import android.content.Context;

import com.nd.sdp.android.todosdk.TDLManager;
import com.nd.sdp.android.todosdk.data.TDLTask;
import com.nd.sdp.android.todoui.common.utils.NetworkUtils;
import com.nd.sdp.android.todoui.contract.TaskLoadContract;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskLoadPresenter implements TaskLoadContract {
  private TaskLoadView view;
  private Subscription subscription;

  public TaskLoadPresenter(TaskLoadView view) {
    this.view = view;
    // Never executes; only keeps a reference to Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void loadTask(final Context context, final long dvsR) {
    view.showLoading();
    // A new load cancels any earlier one, so only the latest request can reach the view.
    if (subscription != null) {
      subscription.unsubscribe();
    }

    // Wraps the database lookup so it runs only when subscribed, on the IO scheduler. It emits one
    // item, which may be null, and then completes.
    Observable<TDLTask> observable = Observable.create(new Observable.OnSubscribe<TDLTask>() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void call(Subscriber<? super TDLTask> subscriber) {
        loadFromDb(subscriber);
      }

      private void loadFromDb(Subscriber<? super TDLTask> subscriber) {
        subscriber.onNext(TDLManager.getInstance().getTaskByDb(dvsR));
        subscriber.onCompleted();
      }
    });
    if (NetworkUtils.isNetworkAvailable(context)) {
      // toCompletable drops the switch observable's items, and andThen subscribes to the database
      // read only after the switch completes. Without a network, the switch is skipped and the
      // stored row is read directly.
      observable = TDLManager.getInstance().getSwitchClientObservable(
          TDLManager.getInstance().getCurrentUser().getUid()).toCompletable().andThen(observable);
    }
    subscription = observable.subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(new Subscriber<TDLTask>() {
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
                                            e.printStackTrace();
                                            view.hideLoading();
                                            view.showError(e);
                                          }

                                          @Override
                                          public void onNext(TDLTask task) {
                                            onTaskLoaded(task);

                                          }

                                          private void onTaskLoaded(TDLTask task) {
                                            // The database read emits null when no task has id
                                            // dvsR. That case reaches the view as a generic
                                            // Exception instead of a showTask call.
                                            if (task == null) {
                                              view.showError(new Exception("task is null"));
                                              //本地没有该任务时不再请求接口。
                                            } else {
                                              view.showTask(task);
                                            }
                                          }
                                        }
                             );
  }

  @Override
  public void cancel() {
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }
}
