package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Sends the user's answers of a session to the answer service.
 */
public final class ExpAnswerSubmitManager {
    private ExpAnswerSubmitManager() {
    }

    /** Sends the answer at a position; once saved the answer counts as submitted. */
    public static Observable<UserAnswerInfo> submitAnswerInPosition(ProblemContext problemContext,
                                                                    ExpCoreConfig expCoreConfig, int position) {
        final Answer answer = problemContext.getUserAnswerIfNullCreate(position);
        String questionId = ExpPaperManager.findQuizIdByIndex(problemContext.getQuizIndexByPosition(position));
        UserAnswerInfo userAnswer = new UserAnswerInfo(expCoreConfig.getSessionId(), questionId, answer.getContent(),
                answer.getCostSecond(), ExpCacheManager.getInstance().getUserPaperAnswerId());
        return ExpDataLayerHelper.INSTANCE.getAnswerService()
                .submitUserAnswer(expCoreConfig.getSessionId(), userAnswer)
                .doOnNext(new Action1<UserAnswerInfo>() {
                    @Override
                    public void call(UserAnswerInfo userAnswerInfo) {
                        answer.setSuccessSubmit(true);
                    }
                });
    }

    /** The answer text of a saved answer from its sub answers: one sub's text, or the texts a line each. */
    public static String restoreUserAnswerJson(List<UserAnswerInfo.Sub> subUserAnswers) {
        StringBuilder answer = new StringBuilder();
        for (UserAnswerInfo.Sub sub : subUserAnswers) {
            if (sub != null && sub.getAnswer() != null) {
                if (answer.length() > 0) {
                    answer.append('\n');
                }
                answer.append(sub.getAnswer());
            }
        }
        return answer.toString();
    }
}
