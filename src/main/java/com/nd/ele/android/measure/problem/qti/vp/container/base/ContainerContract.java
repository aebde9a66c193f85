package com.nd.ele.android.measure.problem.qti.vp.container.base;

import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * The paper container (the pager of quiz bodies with its title bar) and its presenter.
 */
public interface ContainerContract {

    interface View {
        ProblemContext getProblemContext();

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(String msg);

        /** The paper is in the problem context: the quizzes can be shown. */
        void showProblem();

        int getCurrentPosition();

        void setTimerVisible(boolean visible);

        void setTimerValue(long second, String timeStr);

        void showAutoSubmitDialog();

        void showAnswerConflictDialog();
    }

    interface Presenter {
        void start();

        void unSubscribe();

        void handleMarkClick(boolean isMark);

        /** useRemote: the service's answers win over those kept on the device. */
        void onHandleAnswerConflict(boolean useRemote);

        void postEvent(String name, int position);
    }
}
