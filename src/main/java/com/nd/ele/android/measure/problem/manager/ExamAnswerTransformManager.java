package com.nd.ele.android.measure.problem.manager;

import com.nd.hy.android.ele.exam.data.model.UserAnswerAttachment;
import com.nd.hy.android.problem.core.model.answer.Answer;

import java.util.ArrayList;

/**
 * Reads what a paper's answers carry besides their text.
 */
public final class ExamAnswerTransformManager {
    private ExamAnswerTransformManager() {
    }

    /** The photos attached to the answer, or null when none were ever attached. */
    @SuppressWarnings("unchecked")
    public static ArrayList<UserAnswerAttachment> getUserAnswerAttachmentList(Answer answer) {
        return answer == null ? null : (ArrayList<UserAnswerAttachment>) answer.getSerialExpand("USER_ANSWER_ATTACHMENT");
    }
}
