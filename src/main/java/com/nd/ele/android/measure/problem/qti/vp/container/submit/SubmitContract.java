package com.nd.ele.android.measure.problem.qti.vp.container.submit;

import com.nd.hy.android.ele.exam.data.model.UserExam;

/**
 * The submit dialogs of the answering page and their presenter, which saves the answers and
 * submits the paper.
 */
public interface SubmitContract {

    interface View {
        void setLoadingIndicator(boolean active);

        void setLoadingContent(int res);

        void disableBack(boolean disable);

        boolean isViewAdd();

        void onSubmitSuccess(UserExam userExam);

        void onSubmitError(String msg);

        /** The paper was already submitted, marked or timed out. */
        void handleRepeatSubmit();
    }

    interface Presenter {
        void start();

        void unSubscribe();

        void submitAnswerAndPaper(boolean isAutoSubmit);
    }
}
