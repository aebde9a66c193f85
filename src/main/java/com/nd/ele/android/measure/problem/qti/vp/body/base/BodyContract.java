/*
 * Pairs what a quiz body screen offers (indicators, toasts, showing the quiz, its result and the
 * bottom view, moving to the next quiz, an undo dialog) with its presenter's calls: start,
 * unsubscribe, submit, wrong-quiz handling and queries on last and done.
 */
package com.nd.ele.android.measure.problem.qti.vp.body.base;

/**
 * A quiz body of the paper player and its presenter.
 */
public interface BodyContract {

    interface View {
        void showToast(String msg);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(String msg);

        void showQuiz();

        void setSubmitAnswerLoadingIndicator(boolean active);

        void showResponseResult();

        void showBottomView();

        void nextQuiz();

        void showUndoDialog();
    }

    interface Presenter {
        void start();

        void unSubscribe();

        boolean isLastQuiz();

        void handleSubmitClick();

        boolean isDone();

        void addWrongQuiz();
    }
}
