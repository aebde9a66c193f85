/*
 * Sends Q&A business events to CloudAtlas under fixed "ele_qa_" event names, and attaches the
 * question and answer ids when they are given. Every public method goes through event with its own
 * event name.
 */
package com.nd.hy.android.sdp.qa.view.utils;

import android.content.Context;

import com.nd.cloudatlas.CloudAtlas;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the Q&A business events (ask, save, edit, cancel, view, follow, like, reply) to the
 * user-action analytics, with the question and answer they concern.
 */
public final class CloudAtlasUtil {

    private CloudAtlasUtil() {
    }

    /**
     * Leaves out any id that is null, so list, ask, save and cancel events are sent with an empty
     * attribute map.
     */
    private static void event(String name, String questionId, String answerId) {
        Map<String, String> extra = new HashMap<>();
        if (questionId != null) {
            extra.put("question_id", questionId);
        }
        if (answerId != null) {
            extra.put("answer_id", answerId);
        }
        CloudAtlas.onEvent(name, extra);
    }

    public static void eventQuestionList(Context context) {
        event("ele_qa_question_list", null, null);
    }

    public static void eventAskQuestion(Context context) {
        event("ele_qa_ask_question", null, null);
    }

    public static void eventSaveQuestion(Context context) {
        event("ele_qa_save_question", null, null);
    }

    public static void eventCancelQuestion(Context context) {
        event("ele_qa_cancel_question", null, null);
    }

    public static void eventEditQuestion(Context context, String questionId) {
        event("ele_qa_edit_question", questionId, null);
    }

    public static void eventViewQuestion(Context context, String questionId) {
        event("ele_qa_view_question", questionId, null);
    }

    public static void eventFollowQuestion(Context context, String questionId) {
        event("ele_qa_follow_question", questionId, null);
    }

    /**
     * Carries both ids, so the reply can be tied to its answer and its question.
     */
    public static void eventQuestionAnswerReply(Context context, String questionId, String answerId) {
        event("ele_qa_answer_reply", questionId, answerId);
    }

    /**
     * true sends "ele_qa_like" and false sends "ele_qa_cancel_like", both with the same ids.
     */
    public static void eventLike(Context context, String questionId, String answerId, boolean like) {
        event(like ? "ele_qa_like" : "ele_qa_cancel_like", questionId, answerId);
    }
}
