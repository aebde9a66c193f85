/*
 * Defines the calls between the collection list screen and its presenter: the presenter starts,
 * refreshes, loads more and unsubscribes, and the view clears or appends items and shows the
 * loading, load-more and error states.
 */
package com.nd.ele.collection.view.my;

import com.nd.ele.collection.data.CollectionInfo;

import java.util.List;

/**
 * 我的收藏列表：视图与Presenter之间的约定。
 */
public interface MyCollectionListContract {

    interface View {

        void clearListData();

        void addCollectionList(List<CollectionInfo> collectionInfoList);

        void setLoadingMoreIndicator(boolean active);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(int msgId);

        void showErrorIndicator(String msg);
    }

    interface Presenter {

        void start();

        void unSubscribe();

        void onRefreshing();

        void onLoadingMore(int listItemCount);
    }
}
