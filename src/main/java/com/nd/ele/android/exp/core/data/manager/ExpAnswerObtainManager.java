package com.nd.ele.android.exp.core.data.manager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.ele.android.exp.core.data.model.UserAnswerAttachment;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Takes what the user does on a quiz into its answer.
 */
public final class ExpAnswerObtainManager {
    private static final String KEY_ATTACHMENTS = "attachments";

    private ExpAnswerObtainManager() {
    }

    /** The user's own "can do" (true) or "can't do" (false) mark; null clears it. */
    public static void updateUserAnswerCando(ProblemContext problemContext, int position, Boolean isCando) {
        Answer answer = problemContext.getUserAnswerIfNullCreate(position);
        answer.putSerialExpand("isCando", isCando);
    }

    /** The photos attached to the answer, or null when none were ever attached. */
    @SuppressWarnings("unchecked")
    public static ArrayList<UserAnswerAttachment> getUserAnswerAttachmentList(Answer answer) {
        return answer == null ? null : (ArrayList<UserAnswerAttachment>) answer.getSerialExpand(KEY_ATTACHMENTS);
    }

    /**
     * Takes the QTI answer (the answer's JSON as a map) and the attachments into the quiz's answer: a map
     * that holds something becomes its text, and it is done when its text, the map or the attachments hold
     * something.
     */
    public static void updateQtiUserAnswerResult(ProblemContext problemContext, Answer answer,
                                                 Map userAnswerMap, int position) {
        Answer quizAnswer = answer != null ? answer : problemContext.getUserAnswerIfNullCreate(position);
        if (userAnswerMap != null && !userAnswerMap.isEmpty()) {
            try {
                quizAnswer.setContent(ObjectMapperUtils.getMapperInstance().writeValueAsString(userAnswerMap));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        List<UserAnswerAttachment> attachments = getUserAnswerAttachmentList(quizAnswer);
        String content = quizAnswer.getContent();
        quizAnswer.setDone((content != null && !content.isEmpty()) || (userAnswerMap != null && !userAnswerMap.isEmpty())
                || (attachments != null && !attachments.isEmpty()));
    }
}
