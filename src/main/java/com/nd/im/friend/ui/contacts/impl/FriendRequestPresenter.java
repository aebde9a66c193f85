/*
 * Runs friend-request operations for a UI: loading a page of requests, accepting, deleting, and
 * sending a friend request. Each operation runs on a background scheduler from ImComExecutor and
 * reports back on the Android main thread through the FriendRequestListener. Each operation kind
 * has its own Subscription field that acts as an in-flight guard: while it is non-null, new calls
 * of that kind do nothing. The field is cleared when the operation completes or fails, or when
 * cancelRequests unsubscribes everything.
 */
package com.nd.im.friend.ui.contacts.impl;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.RequestStatus;
import com.nd.im.friend.ui.contacts.FriendRequestContract;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class FriendRequestPresenter implements FriendRequestContract {
    private FriendRequestListener listener;
    /**
     * A non-null value means an operation of that kind is running, so further calls of that kind
     * are dropped rather than queued.
     */
    private Subscription loadSubscription;
    private Subscription acceptSubscription;
    private Subscription pendingSubscription;
    private Subscription deleteSubscription;
    private Subscription addSubscription;

    /**
     * The listener receives every result and error, always on the main thread because of the
     * observeOn calls below.
     */
    public FriendRequestPresenter(FriendRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadPage(final int page, final int size) {
        // A second loadPage while one is pending is ignored even if page or size differ, so the
        // caller never gets overlapping pages.
        if (loadSubscription == null) {
            loadSubscription = Observable.create(new Observable.OnSubscribe<List<FriendRequest>>() {
                @Override
                public void call(Subscriber<? super List<FriendRequest>> subscriber) {
                    emitPage(subscriber);
                }

                private void emitPage(Subscriber<? super List<FriendRequest>> subscriber) {
                    // Runs on the IO scheduler. page and size go to the SDK unchanged and are
                    // echoed to showRequests, so the listener knows which page the list belongs
                    // to.
                    List<FriendRequest> ret = MyFriendsImpl.getInstance().getFriendRequestsByPage(page, size);
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<List<FriendRequest>>() {
                  @Override
                  public void onNext(List<FriendRequest> r) {
                      showPage(r);
                  }

                  void showPage(List<FriendRequest> r) {
                      // onNext arrives before onCompleted, so loadSubscription is still set here.
                      // A loadPage started from inside showRequests is therefore dropped.
                      listener.showRequests(r, page, size);
                  }

                  @Override
                  public void onCompleted() {
                      loadSubscription = null;
                  }

                  @Override
                  public void onError(Throwable throwable) {
                      // The guard is cleared before notifying, so the listener may retry from
                      // showLoadError and the retry will run.
                      loadSubscription = null;
                      throwable.printStackTrace();
                      // The listener gets a new Exception whose cause is the original throwable,
                      // not the throwable itself.
                      listener.showLoadError(new Exception(throwable));
                  }
              });
        }
    }

    @Override
    public void cancelRequests() {
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }

        if (acceptSubscription != null) {
            acceptSubscription.unsubscribe();
            acceptSubscription = null;
        }

        if (deleteSubscription != null) {
            deleteSubscription.unsubscribe();
            deleteSubscription = null;
        }

        if (pendingSubscription != null) {
            pendingSubscription.unsubscribe();
            pendingSubscription = null;
        }

        if (addSubscription != null) {
            addSubscription.unsubscribe();
            addSubscription = null;
        }
    }

    @Override
    public void deleteRequest(final FriendRequest request) {
        if (deleteSubscription == null) {
            deleteSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    emitDelete(subscriber);
                }

                private void emitDelete(Subscriber<? super Boolean> subscriber) {
                    try {
                        // Runs on the network scheduler. A ProxyException from the SDK becomes
                        // onError; otherwise the boolean result is passed on as is.
                        final boolean r = MyFriendsImpl.getInstance().deleteFriendRequest(request.getUri());
                        subscriber.onNext(r);
                        subscriber.onCompleted();
                    } catch (ProxyException e) {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<Boolean>() {
                  @Override
                  public void onNext(Boolean deleted) {
                      onDeleted(deleted);
                  }

                  void onDeleted(Boolean deleted) {
                      // A false result is not an exception, so it is reported here as a delete
                      // error carrying an empty-message Exception, separate from the onError path.
                      if (deleted) {
                          request.setState(RequestStatus.ACCEPTED.getValue());
                          if (listener != null){
                              listener.onRequestDeleted(request);
                          }
                      } else {
                          listener.showDeleteError(new Exception(""));
                      }

                  }

                  @Override
                  public void onCompleted() {
                      deleteSubscription = null;
                  }

                  @Override
                  public void onError(Throwable throwable) {
                      throwable.printStackTrace();
                      deleteSubscription = null;
                      listener.showDeleteError(throwable);
                  }
              });
        }
    }

    @Override
    public void acceptRequest(final FriendRequest request) {
        if (acceptSubscription == null) {
            acceptSubscription = Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    emitAccept(subscriber);
                }

                private void emitAccept(Subscriber<? super Void> subscriber) {
                    try {
                        // Only ProxyException is caught and routed to onError.
                        MyFriendsImpl.getInstance().acceptFriend(request.getUri(), 0);
                        // The stream is typed Void, so null is emitted; this onNext is the only
                        // success signal the subscriber sees.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } catch (ProxyException e) {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<Void>() {
                  @Override
                  public void onNext(Void aVoid) {
                      onAccepted(aVoid);
                  }

                  void onAccepted(Void aVoid) {
                      // The state is set on the same FriendRequest object the caller passed in, so
                      // any list holding that object sees the new state.
                      request.setState(RequestStatus.ACCEPTED.getValue());
                      listener.onRequestAccepted(request);
                  }

                  @Override
                  public void onCompleted() {
                      acceptSubscription = null;
                  }

                  @Override
                  public void onError(Throwable e) {
                      e.printStackTrace();
                      acceptSubscription = null;
                      listener.showAcceptError(e);
                      // After reporting the error, a failure whose cause is a ResourceException
                      // with code IMF/FRIEND_ALREADY is also treated as an accept. In that case
                      // the listener gets showAcceptError and then onRequestAccepted, in that
                      // order.
                      if (e.getCause() instanceof ResourceException
                              && ((ResourceException) e.getCause())
                              .getExtraErrorInfo().getCode().equals("IMF/FRIEND_ALREADY")) {
                          request.setState(RequestStatus.ACCEPTED.getValue());
                          listener.onRequestAccepted(request);
                      }
                  }
              });
        }
    }

    @Override
    public void addFriend2(final String uri) {
        if (addSubscription == null) {
            addSubscription = Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    emitAdd(subscriber);
                }

                private void emitAdd(Subscriber<? super Void> subscriber) {
                    try {
                        // The request is built on the network thread from the uri alone, with
                        // state and friend group id both set to 0 before it is passed to
                        // addFriend.
                        FriendRequest request = new FriendRequest();
                        request.setUri(uri);
                        request.setState(0);
                        request.setFriendGroupId(0);
                        MyFriendsImpl.getInstance().addFriend(request);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } catch (ProxyException e) {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<Void>() {
                  @Override
                  public void onNext(Void aVoid) {
                      onAdded(aVoid);
                  }

                  @Override
                  public void onCompleted() {
                      addSubscription = null;
                  }

                  @Override
                  public void onError(Throwable e) {
                      // The guard is cleared before the listener is called, so a retry from
                      // showAddFriendError is not dropped.
                      addSubscription = null;
                      e.printStackTrace();
                      listener.showAddFriendError(e);
                      if (e.getCause() instanceof ResourceException &&
                              ((ResourceException)e.getCause()).getExtraErrorInfo().getCode().equals("IMF/FRIEND_ALREADY")){
                          // 对方已经是自己的好友了
                          listener.onFriendAdded(uri);
                      }
                  }

                  void onAdded(Void aVoid) {
                      // The listener gets back the same uri string that was passed to addFriend2,
                      // both here and in the already-a-friend branch of onError.
                      listener.onFriendAdded(uri);
                  }
              });
        }
    }
}
