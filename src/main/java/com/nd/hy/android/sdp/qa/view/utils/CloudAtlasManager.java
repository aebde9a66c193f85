/*
 * Sends each user action on the Q&A screens to the CloudAtlas analytics as an event named
 * "ele_qa_" plus the action name, with a map of string attributes. Each public method fixes the
 * action name and either builds the attributes from its arguments (from, position, content, page)
 * or passes on a map from the caller. All of them go through report, which copies the map and adds
 * the configured context value when there is one.
 */
package com.nd.hy.android.sdp.qa.view.utils;

import com.nd.cloudatlas.CloudAtlas;
import com.nd.hy.android.sdp.qa.config.EleQaConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the user's Q&A actions to the user-action analytics, each as an event named after the
 * action, with the page it came from and the Q&A context (custom type and target) when there is one.
 */
public final class CloudAtlasManager {

    private CloudAtlasManager() {
    }

    /**
     * Copies the caller's map, so adding "context" never changes it. A null map gives an event
     * carrying only the context, or no attributes at all when no context is configured. For
     * example, "followQuestionClick" is sent as "ele_qa_followQuestionClick".
     */
    private static void report(String action, Map<String, String> params) {
        Map<String, String> extra = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        // The context is read from the config on every call, so a value set or cleared later
        // applies to the events that follow.
        if (EleQaConfig.getInstance().cloudAtlasContext != null) {
            extra.put("context", EleQaConfig.getInstance().cloudAtlasContext);
        }
        CloudAtlas.onEvent("ele_qa_" + action, extra);
    }

    public static void ansReplyReplyCancelClick() {
        report("ansReplyReplyCancelClick", null);
    }

    /**
     * The reply text itself is sent as the "content" attribute.
     */
    public static void ansReplyReplyPostClick(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        report("ansReplyReplyPostClick", params);
    }

    /**
     * from and position go in exactly as given, and a null argument becomes a null value under its
     * key.
     */
    public static void cancelFollowQuestionClick(String from, String position) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        params.put("position", position);
        report("cancelFollowQuestionClick", params);
    }

    /**
     * The caller chooses the keys. report sends a copy, so the caller's map is left as it was.
     */
    public static void changeSortClick(Map<String, String> params) {
        report("changeSortClick", params);
    }

    public static void changeStateClick(Map<String, String> params) {
        report("changeStateClick", params);
    }

    public static void cutBackAnyway() {
        report("cutBackAnyway", null);
    }

    public static void deleteQueCancelClick() {
        report("deleteQueCancelClick", null);
    }

    public static void deleteQueConfirmClick() {
        report("deleteQueConfirmClick", null);
    }

    public static void followQuestionClick(String from, String position) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        params.put("position", position);
        report("followQuestionClick", params);
    }

    public static void miniMizeAnyway() {
        report("miniMizeAnyway", null);
    }

    public static void opeMyAnsReplyCancelClick() {
        report("opeMyAnsReplyCancelClick", null);
    }

    public static void opeMyAnsReplyDeleteClick() {
        report("opeMyAnsReplyDeleteClick", null);
    }

    public static void opeMyAnswerCancelClick() {
        report("opeMyAnswerCancelClick", null);
    }

    public static void opeMyAnswerDeleteClick() {
        report("opeMyAnswerDeleteClick", null);
    }

    public static void opeMyQuestionLongPress() {
        report("opeMyQuestionLongPress", null);
    }

    public static void outPageAnyway() {
        report("outPageAnyway", null);
    }

    /**
     * Only the source page is recorded, with no position.
     */
    public static void queDetailsAcceptAnswerClick(String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        report("queDetailsAcceptAnswerClick", params);
    }

    public static void queDetailsCancelAcceptAnswerClick(String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        report("queDetailsCancelAcceptAnswerClick", params);
    }

    public static void queDetailsCancelLikeAnswerClick(String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        report("queDetailsCancelLikeAnswerClick", params);
    }

    public static void queDetailsLikeAnswerClick(String from, String position) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        params.put("position", position);
        report("queDetailsLikeAnswerClick", params);
    }

    public static void queDetailsOpeMyAnswerLongpress() {
        report("queDetailsOpeMyAnswerLongpress", null);
    }

    public static void queDetailsReturnClick() {
        report("queDetailsReturnClick", null);
    }

    public static void queDetailsTryAnswerClick(String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        report("queDetailsTryAnswerClick", params);
    }

    public static void queDetailsTryDeleteClick(String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        report("queDetailsTryDeleteClick", params);
    }

    public static void queDetailsTryViewPictureClick() {
        report("queDetailsTryViewPictureClick", null);
    }

    public static void queDetailsViewAnsReplyClick() {
        report("queDetailsViewAnsReplyClick", null);
    }

    public static void queansEntranceClick(String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        report("queansEntranceClick", params);
    }

    /**
     * The source screen goes under the key "page" here, not "from".
     */
    public static void questionCancelClick(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        report("questionCancelClick", params);
    }

    public static void questionEnteringLoad() {
        report("questionEnteringLoad", null);
    }

    public static void questionMoreSimilarQuestionsClick() {
        report("questionMoreSimilarQuestionsClick", null);
    }

    /**
     * The post details are whatever the caller put in the map.
     */
    public static void questionPostClick(Map<String, String> params) {
        report("questionPostClick", params);
    }

    public static void tryQuestionClick(String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        report("tryQuestionClick", params);
    }

    /**
     * Records both the source page and the position of the question that was opened.
     */
    public static void viewQueDetailsClick(String from, String position) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        params.put("position", position);
        report("viewQueDetailsClick", params);
    }
}
