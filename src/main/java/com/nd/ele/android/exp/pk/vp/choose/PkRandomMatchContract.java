package com.nd.ele.android.exp.pk.vp.choose;

import com.nd.ele.android.exp.data.model.pk.PkRandomUser;
import com.nd.ele.android.exp.data.model.pk.PkUser;

import java.util.List;

/**
 * The random match page: the user's own PK figures and a batch of matched rivals.
 */
public interface PkRandomMatchContract {

    interface View {
        void setPkUser(PkUser pkUser);

        void addHistoryList(List<PkRandomUser> pkRandomUserList);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable e);
    }

    interface Presenter {
        void start();

        void unSubscribe();

        /** Another batch of rivals. */
        void onRefreshing();
    }
}
