/*
 * Shows the paper player for a wrong-question session in answering mode with next buttons, using
 * the session id from the config.
 */
package com.nd.ele.android.exp.wq.response;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Answers a wrong-question session's paper (the paper of exam "wrong_questions") a quiz a page
 * with next buttons; the player shows while it loads the paper.
 */
public class WqResponseContainerPresenter implements WqResponseContainerContract.Presenter {
    /**
     * The fixed exam id under which every wrong-question session's paper is loaded.
     */
    public static final String WRONG_QUESTION_EXAM_ID = "wrong_questions";

    private final WqResponseContainerContract.View mView;
    private final WqResponseContainerConfig mConfig;

    public WqResponseContainerPresenter(WqResponseContainerContract.View view, DataLayer dataLayer,
                                        WqResponseContainerConfig config, BaseSchedulerProvider schedulerProvider) {
        mView = view;
        mConfig = config;
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        // The player is shown only when the view's fragment is attached; otherwise only the
        // loading indicator is set.
        if (mView.isAddedFragment()) {
            mView.showPaperPlayerFragment(new ExpCoreConfig.Builder()
                    .setExamId(WRONG_QUESTION_EXAM_ID)
                    .setSessionId(mConfig.getSessionId())
                    .setProblemType(ProblemContext.TYPE_RESPONSE)
                    .setShowNextBtn(true)
                    .build());
        }
    }

    /**
     * Nothing is subscribed here, so there is nothing to release.
     */
    @Override
    public void unSubscribe() {
    }
}
