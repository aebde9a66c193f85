/*
 * Rebuilds the recent-chat list from the SDK's conversations and pushes a DiffUtil result, the
 * unread total and a hidden progress bar to the view. The SDK observer reposts connection,
 * force-offline and conversation-change events onto the main thread; a conversation change
 * triggers getConversations. While hold is set, getConversations only marks pendingUpdate, and
 * releasing the hold replays one refresh. After onDestroy nulls the view, every entry point
 * returns without work. The caller pairs registerImObserver with unregisterImObserver.
 */
package com.nd.module_im.im.presenter.impl;

import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;
import android.view.SubMenu;

import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.im.presenter.IRecentContactPresenter;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversation;
import com.nd.module_im.viewInterface.recentConversation.menu.RecentMenuItem;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;
import nd.sdp.android.im.sdk.im.observer.IMObserverAdapter;
import rx.functions.Action0;

/**
 * Keeps the recent-chat list in step with the SDK's conversations: newest first, with the total
 * of unread messages in the title.
 */
public class RecentContactPresenter implements IRecentContactPresenter {
    private IView view;
    /**
     * Set while the list is held. Any number of refreshes skipped during that time collapse into
     * the single pendingUpdate flag.
     */
    private boolean hold;
    private boolean pendingUpdate;

    /**
     * Each callback hops onto the main thread before touching view, so the view is only used from
     * there.
     */
    private final IIMObserver observer = new IMObserverAdapter() {
        @Override
        public void onIMConnectionStatusChanged(final IMConnectionStatus status) {
            RxUtils.startActionOnMainThread(new Action0() {
                @Override
                public void call() {
                    // view is checked again inside the posted action because onDestroy may run
                    // between posting and running.
                    if (view != null) {
                        view.onIMConnectionStatusChanged(status);
                    }
                }
            });
        }

        @Override
        public void onForceOffLine() {
            RxUtils.startActionOnMainThread(new Action0() {
                @Override
                public void call() {
                    if (view != null) {
                        view.onForceOffLine();
                    }
                }
            });
        }

        @Override
        public void onConversationChanged(String conversationId) {
            RxUtils.startActionOnMainThread(new Action0() {
                @Override
                public void call() {
                    getConversations();
                }
            });
        }
    };

    public RecentContactPresenter(IView view) {
        this.view = view;
    }

    @Override
    public void getConversations() {
        if (view == null) {
            return;
        }
        if (hold) {
            pendingUpdate = true;
            return;
        }
        // Copies the view's current list so the diff callbacks read a fixed snapshot, even if the
        // view replaces its list when applying the update.
        final List<IRecentConversation> oldList = new ArrayList<>(view.getSortedList());
        final List<IRecentConversation> newList = new ArrayList<>();
        int unread = 0;
        // newList keeps the SDK's order; nothing is sorted here. The unread total sums each
        // conversation's count, for example 2 + 0 + 5 gives 7.
        for (IConversation conversation : _IMManager.instance.getAllConversations()) {
            newList.add(new RecentConversation(conversation));
            unread += conversation.getUnreadMessageAmount();
        }
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                // Rows are matched by conversation id, so a conversation that changes place is
                // reported as a move rather than a removal plus an insertion.
                return oldList.get(oldPosition).getConversationId().equals(newList.get(newPosition).getConversationId());
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                // Same id but different content leads to a change notification. isContentSame
                // decides what counts as different.
                return oldList.get(oldPosition).isContentSame(newList.get(newPosition));
            }
        });
        // The list is updated first, then the unread count, then the progress bar is hidden.
        view.updateList(Pair.create(diff, newList));
        view.setUnReadCount(unread);
        view.setProgressVisible(false);
    }

    @Override
    public void registerImObserver() {
        _IMManager.instance.addIMObserver(observer);
    }

    @Override
    public void unregisterImObserver() {
        _IMManager.instance.removeIMObserver(observer);
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void getDynAddSubMenu(SubMenu subMenu) {
        if (view != null) {
            view.onGetDynAddSubMenu(new ArrayList<RecentMenuItem>(), subMenu);
        }
    }

    @Override
    public void holdRectContactUpdate(boolean hold) {
        this.hold = hold;
        // A refresh runs only when the hold is released and at least one refresh was skipped.
        // Releasing with nothing pending does nothing.
        if (!hold && pendingUpdate) {
            pendingUpdate = false;
            getConversations();
        }
    }

    @Override
    public void scrollToNextUnreadMsg(int headerCount, int firstVisibleItemPosition, int lastVisibleItemPosition) {
        if (view == null) {
            return;
        }
        List<IRecentConversation> list = view.getSortedList();
        int size = list.size();
        // Checks each row at most once, starting just after firstVisibleItemPosition and wrapping.
        // With 5 rows and first = 3, it tries indexes 4, 0, 1, 2, 3. headerCount is added to turn
        // the list index into an adapter position. lastVisibleItemPosition is not read, and an
        // empty list skips the loop.
        for (int step = 1; step <= size; step++) {
            int index = (firstVisibleItemPosition + step) % size;
            if (list.get(index).getUnreadAmount() > 0) {
                view.scrollToPosition(index + headerCount);
                return;
            }
        }
    }
}
