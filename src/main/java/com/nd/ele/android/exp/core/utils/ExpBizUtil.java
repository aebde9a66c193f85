package com.nd.ele.android.exp.core.utils;

import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.hy.android.problem.core.model.quiz.Quiz;

import java.io.Serializable;

/**
 * Rules on a quiz's question type.
 */
public final class ExpBizUtil {
    private ExpBizUtil() {
    }

    public static boolean isSingleChoice(Quiz quiz) {
        QuestionTypeInfo qtInfo = quiz == null ? null : (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
        return qtInfo != null && "SINGLE_CHOICE".equals(qtInfo.getCode());
    }

    /** A quiz of a type the player answers can be marked "can do" or "can't do". */
    public static boolean supportCandoMark(Quiz quiz) {
        Serializable support = quiz == null ? null : quiz.getSerialExpand("IS_SUPPORT_QUIZ_TYPE");
        return Boolean.TRUE.equals(support);
    }
}
