/*
 * Lets the presenter open the paper player and show loading or errors without knowing the
 * fragment.
 */
package com.nd.ele.android.exp.wq.response;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;

/**
 * The screen answering wrong questions again and its presenter.
 */
public interface WqResponseContainerContract {
    interface View {
        void showPaperPlayerFragment(ExpCoreConfig expCoreConfig);

        /**
         * The presenter opens the player only while this is true.
         */
        boolean isAddedFragment();

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable throwable);
    }

    interface Presenter {
        void start();

        void unSubscribe();
    }
}
