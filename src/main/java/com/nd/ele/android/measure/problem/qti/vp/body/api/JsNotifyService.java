package com.nd.ele.android.measure.problem.qti.vp.body.api;

import android.webkit.JavascriptInterface;

import com.nd.ele.android.measure.problem.qti.data.manager.QtiAnswerRestoreManager;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * What the quiz player page tells (JsNotifyApi): the quiz at a position is drawn, the user changed
 * its answer, or it wants the result or the submit button shown. Each becomes a bus event.
 */
public class JsNotifyService {
    private final ProblemContext mProblemContext;

    public JsNotifyService(ProblemContext problemContext) {
        mProblemContext = problemContext;
    }

    @JavascriptInterface
    public void loadQuizFinished(int position) {
        EventBus.postEvent("ele.measure.problem.JS_LOAD_QUIZ_FINISHED", position);
    }

    /** The answer is kept and marked to be sent with the next save. */
    @JavascriptInterface
    public void answerChange(int position, String answerContent) {
        Answer answer = mProblemContext.getUserAnswerIfNullCreate(position);
        answer.setContent(answerContent);
        answer.putSerialExpand(QtiAnswerRestoreManager.KEY_NEED_SUBMIT, true);
        EventBus.postEvent("ele.measure.problem.ON_ANSWER_CHANGE", position);
    }

    @JavascriptInterface
    public void showResultOrSubmitButton(int position) {
        EventBus.postEvent("ele.measure.problem.JS_SHOW_RESULT_OR_SUBMIT_BUTTON", position);
    }

    @JavascriptInterface
    public void showBrushResult(int position) {
        EventBus.postEvent("ele.measure.problem.JS_SHOW_BRUSH_RESULT", position);
    }
}
