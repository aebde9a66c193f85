/*
 * Declares what the quiz page shows: the player of a type, a loading state, or an error. Its
 * presenter starts loading and drops its subscriptions.
 */
package com.nd.ele.android.exp.core.player.quiz;

import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;

/**
 * The quiz page and its presenter.
 */
public interface QuizPlayerContract {
    interface View {
        void loadQuizPlayer(QuizPlayerType quizPlayerType);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable throwable);
    }

    interface Presenter {
        void start();

        void unSubscribe();
    }
}
