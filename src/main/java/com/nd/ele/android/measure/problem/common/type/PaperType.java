package com.nd.ele.android.measure.problem.common.type;

/**
 * Where a paper's quizzes come from: the e-learning exam paper or a QTI paper.
 */
public enum PaperType {
    E_LEARNING,
    QTI
}
