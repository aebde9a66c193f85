/*
 * Sends a request to join a group on the network scheduler and delivers the result on the main
 * thread to a handler chosen by the result's type. Four default handlers are registered at
 * construction, and registerHandler can add or replace them. Around each request the view is shown
 * a pending state, which is cleared when the stream completes or fails. A policy set beforehand
 * through setJoinPolicy fills in results that arrive without one.
 */
package com.nd.module_im.group.join;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.module_im.group.join.policy.JoinAcceptedHandler;
import com.nd.module_im.group.join.policy.JoinPolicyRouter;
import com.nd.module_im.group.join.policy.PendingApproveHandler;
import com.nd.module_im.group.join.policy.RejectedHandler;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 处理joinActivity中的窗口加入群的相关信息
 */
public class GroupJoinManager {

    /**
     * Held so the running join can be tracked; cleared to null when the stream completes or fails,
     * and unsubscribed then replaced if joinGroup2 is called again before then.
     */
    private Subscription subscription;
    /**
     * Keyed by result type, so registering the same type again replaces the earlier handler;
     * result types with no entry are silently ignored in handleResult.
     */
    private Map<GroupJoinResultType, JoinResultHandler> policyHandlers = new HashMap<>();

    /**
     * Fallback policy attached only to results lacking their own; while null, results pass through
     * unchanged.
     */
    private IJoinPolicy joinPolicy;

    public GroupJoinManager() {
        registerHandler(GroupJoinResultType.GroupJoinAccepted, new JoinAcceptedHandler());
        registerHandler(GroupJoinResultType.GroupJoinRejected, new RejectedHandler());
        registerHandler(GroupJoinResultType.GroupJoinPendingApprove, new PendingApproveHandler());
        registerHandler(GroupJoinResultType.NeedNextProcess, new JoinPolicyRouter());
    }

    public void setJoinPolicy(IJoinPolicy policy) {
        joinPolicy = policy;
    }

    /**
     * 加入群的核心操作
     * @param context
     * @param groupId 群id
     * @param pwd 群密码，可为空
     * @param view 目前在该模块产生的操作交由调用方处理
     */
    public void joinGroup2(final @NonNull Context context, final long groupId, final String pwd, @NonNull final JoinView view) {
        // The @NonNull annotations are not enforced at runtime, so this check rejects nulls before
        // any state changes.
        if (context == null || view == null) {
            throw new IllegalArgumentException("contxt or view is null");
        }

        // Cancels an unfinished earlier join so only the latest request's result reaches the view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // Runs synchronously on the caller's thread before the request starts; it is balanced by
        // clearPending in onCompleted or onError.
        view.pending();

        subscription = Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                        doJoin((Subscriber<? super GroupJoinResult>) o);
                    }

                    private void doJoin(Subscriber<? super GroupJoinResult> subscriber) {
                        try {
                            // Blocking SDK call; subscribeOn below keeps it off the main thread.
                            GroupJoinResult result = _IMManager.instance.getMyGroups().joinGroup(groupId, pwd);

                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception goes to onError, which clears the pending state and
                            // reports the error to the view.
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupJoinResult>() {
                    @Override
                    public void onNext(GroupJoinResult result) {
                        // onNext is emitted before onCompleted, so the handler runs while the view
                        // still shows pending.
                        handleResult(result);
                    }

                    @Override
                    public void onCompleted() {
                        subscription = null;
                        view.clearPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscription = null;
                        view.clearPending();
                        view.onError(e);
                    }

                    private void handleResult(GroupJoinResult result) {
                        JoinResultHandler action = policyHandlers.get(result.getType());
                        if (action == null) {
                            return;
                        }

                        // A policy carried by the result takes precedence; for example, a result
                        // with a null policy gets joinPolicy when one is set, and stays null
                        // otherwise.
                        if (result.getPolicy() == null && joinPolicy != null) {
                            result.setPolicy(joinPolicy);
                        }

                        action.handle(context, result, groupId, view);
                    }
                });
    }

    /**
     * Can be called after construction to override one of the default handlers.
     */
    public void registerHandler(GroupJoinResultType type, JoinResultHandler handler) {
        policyHandlers.put(type, handler);
    }

    public interface JoinView {
        void onError(Throwable error);
        void pending();
        void clearPending();
        /**
         * Part of the contract offered to handlers; it is not read in this class.
         */
        boolean isFinishAfterJoinSuccess();
    }
}
