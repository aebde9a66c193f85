/*
 * Adds and removes agents of the current user through the to-do SDK and reports the results to an
 * AgentView. Both operations call getUpdateMyAgentsObservable with an add list and a remove list,
 * one of which is always empty. The work runs on the IO scheduler and the callbacks arrive on the
 * Android main thread. Each operation has its own subscription field, which also acts as an
 * in-flight guard: while it is non-null, a second call of the same kind is ignored. release
 * unsubscribes whichever request is still pending.
 */
package com.nd.sdp.android.todoui.presenter;

import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todosdk.TDLManager;
import com.nd.sdp.android.todosdk.role.TDLUser;
import com.nd.sdp.android.todoui.contract.AgentContract;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgentPresenter implements AgentContract {
    /**
     * Non-null while an add request is pending. onCompleted and onError reset it to null so the
     * next addAgents call can start a new request.
     */
    private Subscription addSubscription;
    /**
     * Same role as addSubscription, for remove requests.
     */
    private Subscription removeSubscription;
    private AgentView view;

    public AgentPresenter(AgentView agentView) {
        view = agentView;
        // Never executes; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void release() {
        if (addSubscription != null) {
            addSubscription.unsubscribe();
        }
        if (removeSubscription != null) {
            removeSubscription.unsubscribe();
        }
    }

    @Override
    public void loadAgents() {
        // Reads the agent list cached on the current client. The view is updated only when that
        // list has at least one entry, so an empty list leaves whatever the view already shows.
        if (TDLManager.getInstance().getCurrentClient().getMyAgents().size() != 0) {
            view.showAgents(TDLManager.getInstance().getCurrentClient().getMyAgents());
        }
    }

    @Override
    public void addAgents(Context context, final List<Long> userIds) {
        // Ignored while an earlier add is still pending, so a double tap issues one request.
        if (addSubscription == null) {
            view.showLoading(R.string.tdl_adding_agent);
            // Passes the ids to add and an empty remove list. For example, userIds [5, 9] asks the
            // server to add agents 5 and 9 and remove none.
            addSubscription = TDLManager.getInstance().getCurrentUser().getUpdateMyAgentsObservable(userIds, new ArrayList<Long>())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            view.hideLoading();
                            addSubscription = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.hideLoading();
                            addSubscription = null;
                            view.showAddError(e);

                        }

                        @Override
                        public void onNext(Object o) {
                            // The raw Subscriber delivers Object, so the item is cast to the
                            // TDLUser that the update observable emits.
                            TDLUser result = (TDLUser) o;
                            onAdded(result);
                        }

                        private void onAdded(TDLUser result) {
                            // A null user produces no view call. Otherwise the view gets the
                            // refreshed agent list from the current client together with the ids
                            // that were requested.
                            if (result != null) {
                                view.onAgentsAdded(TDLManager.getInstance().getCurrentClient().getMyAgents(), userIds);
                            }
                        }
                    });
        }
    }

    @Override
    public void removeAgents(Context context, final List<Long> userIds) {
        if (removeSubscription == null) {
            view.showLoading(R.string.tdl_removing_agent);
            // Mirror of addAgents: an empty add list, with the given ids as the remove list.
            removeSubscription = TDLManager.getInstance().getCurrentUser().getUpdateMyAgentsObservable(new ArrayList<Long>(), userIds)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            view.hideLoading();
                            removeSubscription = null;

                        }

                        @Override
                        public void onError(Throwable e) {
                            view.hideLoading();
                            removeSubscription = null;
                            view.showRemoveError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            TDLUser result = (TDLUser) o;
                            onRemoved(result);
                        }

                        private void onRemoved(TDLUser result) {
                            if (result != null) {
                                view.onAgentsRemoved(TDLManager.getInstance().getCurrentClient().getMyAgents(), userIds);
                            }
                        }
                    });
        }
    }
}
