package com.nd.ele.android.measure.problem.qti.vp.body.api;

import android.webkit.JavascriptInterface;

import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * What the quiz player page reads (JsDataBridgeApi): the quiz and the user's answer at a position,
 * and whether the paper is answered or reviewed.
 */
public class JsDataBridgeService {
    private final ProblemContext mProblemContext;

    public JsDataBridgeService(ProblemContext problemContext) {
        mProblemContext = problemContext;
    }

    @JavascriptInterface
    public String getQuiz(int position) {
        Quiz quiz = mProblemContext.getQuiz(position);
        return quiz == null ? null : quiz.getContent();
    }

    @JavascriptInterface
    public String getUserAnswer(int position) {
        Answer answer = mProblemContext.getUserAnswer(position);
        return answer == null ? null : answer.getContent();
    }

    @JavascriptInterface
    public boolean isResponseType() {
        return mProblemContext.isResponseType();
    }
}
