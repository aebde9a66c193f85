package com.nd.ele.android.exp.core.player.quiz.adapter.base;

/**
 * The players that show a quiz: the QTI player, or a type no player of the app shows.
 */
public enum QuizPlayerType {
    QTI, UNKNOWN
}
