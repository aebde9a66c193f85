package com.nd.module_im.im.presenter;

import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;
import android.view.SubMenu;

import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.viewInterface.recentConversation.menu.RecentMenuItem;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;

/**
 * Presenter of the recent-chat list.
 */
public interface IRecentContactPresenter {
    /** Loads the conversations and shows them. */
    void getConversations();

    void registerImObserver();

    void unregisterImObserver();

    void onDestroy();

    /** Adds the menu items other components offer to the "more" menu. */
    void getDynAddSubMenu(SubMenu subMenu);

    /** While held (the list scrolls), updates wait and are shown when released. */
    void holdRectContactUpdate(boolean hold);

    /** Scrolls to the next conversation with unread messages below the visible ones, wrapping. */
    void scrollToNextUnreadMsg(int headerCount, int firstVisibleItemPosition, int lastVisibleItemPosition);

    interface IView {
        void onGetDynAddSubMenu(List<RecentMenuItem> menuItems, SubMenu subMenu);

        List<RecentMenuItem> getTitleMenus();

        void onIMConnectionStatusChanged(IMConnectionStatus status);

        void onForceOffLine();

        List<IRecentConversation> getSortedList();

        void setProgressVisible(boolean visible);

        void setUnReadCount(Integer count);

        void smoothScrollToPosition(int position);

        void scrollToPosition(int position);

        void updateList(Pair<DiffUtil.DiffResult, List<IRecentConversation>> recentContactDiffResult);

        void updateAllList();
    }
}
