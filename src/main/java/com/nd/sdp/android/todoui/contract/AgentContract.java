/*
 * Presenter and view pair for the user's agents: the presenter loads, adds and removes agents by
 * uid and is released when done, while the view receives the lists, loading state and errors.
 */
package com.nd.sdp.android.todoui.contract;

import android.content.Context;
import android.support.annotation.StringRes;

import com.nd.sdp.android.todosdk.role.TDLBaseAgent;

import java.util.List;

/**
 * Managing the user's agents: show them, add and remove by uid.
 */
public interface AgentContract {

    void loadAgents();

    void addAgents(Context context, List<Long> userIds);

    void removeAgents(Context context, List<Long> userIds);

    void release();

    interface AgentView {
        void showAgents(List<TDLBaseAgent> agents);

        void showLoading(@StringRes int message);

        void hideLoading();

        /**
         * Add and remove results carry the full agent list together with the uids that changed.
         */
        void onAgentsAdded(List<TDLBaseAgent> agents, List<Long> addedIds);

        void onAgentsRemoved(List<TDLBaseAgent> agents, List<Long> removedIds);

        void showAddError(Throwable e);

        void showRemoveError(Throwable e);
    }
}
