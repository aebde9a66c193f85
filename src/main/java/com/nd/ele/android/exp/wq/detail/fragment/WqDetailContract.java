/*
 * Splits the wrong-question detail page between a view that only draws and a presenter that loads
 * the question, saves its mastered and key marks and decides what to show.
 */
package com.nd.ele.android.exp.wq.detail.fragment;

import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.model.wq.Source;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.WqReasonProperty;
import com.nd.ele.android.exp.wq.model.NoteReturn;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrong question's detail page and its presenter.
 */
public interface WqDetailContract {
    interface View {
        /**
         * subUserAnswers is null when the wrong question has no user answer.
         */
        void showQuestionAndAnswer(Question question, List<UserAnswerInfo.Sub> subUserAnswers,
                                   UserQuestionMark userQuestionMark, int total);

        void showNote(String note);

        void showToastMessage(String msg);

        void showToastMessage(int resId);

        void showWrongReason(List<String> wrongReasons);

        /**
         * Receives the question id and its current reasons, which may be null.
         */
        void showSelectWrongReason(String wrongQuestionId, ArrayList<UserTag> wrongReasons);

        void showSource(Source source);

        void showWrongCount(int answerTimes, int wrongCount);

        void setLoadingIndicator(boolean showLoading);

        void showErrorIndicator(Throwable throwable);

        void showIsMastered(boolean isMastered);

        void showIsMarkKey(boolean isMarkKey);

        void refreshTotal(int total);
    }

    interface Presenter {
        void start();

        void unSubscribe();

        void refreshWrongReasonsView();

        void handleNoteClick();

        void handleWrongReasonClick();

        void handleMarkKeyClick();

        void handleMarkMasteredClick();

        /**
         * Only stores the new total; it reaches the view with the next refreshQuestion.
         */
        void setTotal(int total);

        void refreshQuestion();

        /**
         * Both return false and change nothing when the data is for another wrong question or the
         * question has not loaded yet.
         */
        boolean refreshWrongReasons(WqReasonProperty wqReasonProperty);

        boolean refreshNote(NoteReturn noteReturn);
    }
}
