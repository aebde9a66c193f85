/*
 * Pairs the records page's view with its presenter. The presenter loads the user's figures and
 * both the newest and further pages of records, and opens a record's detail. The view shows each
 * result and switches the loading, refresh, empty and list-bottom states.
 */
package com.nd.ele.android.exp.pk.vp.records;

import android.content.Context;

import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.model.pk.PkUser;

import java.util.List;

/**
 * The user's PK records: the user's PK figures and a paged list of records, newest first.
 */
public interface PkRecordsContract {

    interface View {
        void setLoadingIndicator(boolean active);

        void setRefreshing(boolean active);

        void showErrorIndicator(Throwable e);

        void setEmptyViewVisible(boolean visible);

        void showNewestPkRecords(List<PkRecord> newestPkRecords);

        void showMorePkRecords(List<PkRecord> morePkRecords);

        int getItemCount();

        void setRecyclerViewBottomState(int state);

        void showPersonInfo(PkUser pkUser);
    }

    interface Presenter {
        void start();

        void unSubscribe();

        void loadUserData();

        void loadNewestData();

        void loadMoreData();

        void viewPkItemDetail(Context context, ClickedItemInfo info);
    }
}
