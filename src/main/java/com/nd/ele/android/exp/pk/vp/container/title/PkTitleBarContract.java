package com.nd.ele.android.exp.pk.vp.container.title;

import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;

/**
 * The PK answering title bar and its presenter: the user's and the rival's scores and pass rates.
 */
public interface PkTitleBarContract {
    interface View {
        void setChallengeScore(float score);

        void setDefenderScore(float score);

        /** The pass rate in percent. */
        void setChallengeProgress(int passRate);

        void setDefenderProgress(int passRate);
    }

    interface Presenter {
        void start();

        void unSubscribe();

        void updateChallengeScoreAndPassRate(QuestionMarkInfo questionMarkInfo);

        void updateDefenderScoreAndPassRate(int position);
    }
}
