package com.nd.ele.android.measure.problem.qti.vp.container.exit;

/**
 * The exit dialog of the answering page and its presenter, which saves the answers first.
 */
public interface ExitContract {

    interface View {
        void setLoadingIndicator(boolean active);

        void setLoadingContent(int res);

        void onSaveSuccess();

        void onSaveFail();
    }

    interface Presenter {
        void start();

        void unSubscribe();
    }
}
