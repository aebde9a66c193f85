package com.nd.ele.android.exp.pk.vp.opponent;

import android.content.Context;

import com.nd.ele.android.exp.data.model.pk.PkUser;

/**
 * The opponent page: the user's and the rival's PK figures side by side, the PK's rules, and
 * challenging the rival.
 */
public interface PkChooseOpponentContract {

    interface View {
        void setLoadingIndicator(boolean active);

        /** needRefresh: the page has nothing to show, so a tap loads it again. */
        void showErrorIndicator(Throwable e, boolean needRefresh);

        void setPkRule(int answerLimitTime, String victoryScore, String defeatScore, String sameScore);

        void showToast(String content);

        boolean isAddedFragment();

        void refreshView(PkUser my, PkUser opponent);

        void showPkForbidDialog(String pkId, String rivalId);

        Context getContext();
    }

    interface Presenter {
        void start();

        void unSubscribe();

        void goChallenge();

        void randomMatch();
    }
}
