/*
 * Sends analytics events for the evaluation screens through CloudAtlas.onEvent. Each static method
 * builds a fresh map of string extras keyed by the private KEY_ constants and sends it under one
 * of the public event names.
 */
package com.nd.sdp.android.appraise.cloudaltas;

import com.nd.cloudatlas.CloudAtlas;

import java.util.HashMap;
import java.util.Map;

public class CloudAltasManager {

    public static final String EVALUATE_SUBMIT = "edu_mobileevaluate_evaluate_submit_submit";

    public static final String VIEWEVAL_AGREE_CLICK = "edu_mobileevaluate_vieweval_agree_click";
    public static final String VIEWEVAL_REPLAY_CLICK = "edu_mobileevaluate_vieweval_replay_click";
    public static final String VIEWEVAL_REPORT_CLICK = "edu_mobileevaluate_vieweval_report_click";
    public static final String VIEWEVAL_DELETE_CLICK = "edu_mobileevaluate_vieweval_delete_click";


    public static final String VIEWEVAL_SCREEN_CLICK = "edu_mobileevaluate_vieweval_screen_click";

    //提交页面
    private static final String KEY_APPRAISE_ID = "appraise_id";
    private static final String KEY_OBJECT_ID = "object_id";

    private static final String KEY_STATE = "state";
    /**
     * The state key is private while these two values are public, so callers choose the value and
     * this class adds the key.
     */
    public static final String KEY_STATE_AGREE = "agree";
    public static final String KEY_STATE_DISAGREE = "disagree";
    private static final String KEY_TAB = "tab";

    /**
     * 提交评论
     * @param id appraiseId / objectId
     * @param edit 编辑状态时为 objectId
     */
    public static void evaluateSubmit(String id, boolean edit) {
        Map<String, String> extra = new HashMap<>();
        // Exactly one id key is sent: evaluateSubmit("42", true) sends {object_id=42}, while
        // evaluateSubmit("42", false) sends {appraise_id=42}.
        if(edit) {
            extra.put(KEY_OBJECT_ID, id);
        } else {
            extra.put(KEY_APPRAISE_ID, id);
        }
        CloudAtlas.onEvent(EVALUATE_SUBMIT, extra);
    }

    /**
     * vieweval 赞成 / 不赞成评论
     * @param state     agree / disagree
     * @param appraiseId 评论ID
     */
    public static void vieweValAgreeClick(String state, String appraiseId) {
        Map<String, String> extra = new HashMap<>();
        // The state is passed through unchecked; nothing limits it to KEY_STATE_AGREE or
        // KEY_STATE_DISAGREE.
        extra.put(KEY_STATE, state);
        extra.put(KEY_APPRAISE_ID, appraiseId);
        CloudAtlas.onEvent(VIEWEVAL_AGREE_CLICK, extra);
    }

    /**
     * vieweval 评论回复
     * @param appraiseId 评论ID
     */
    public static void vieweValReplayClick(String appraiseId) {
        // Reply, report and delete each send only the appraise_id key and differ only in event
        // name.
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_APPRAISE_ID, appraiseId);
        CloudAtlas.onEvent(VIEWEVAL_REPLAY_CLICK, extra);
    }

    /**
     * vieweval 评论举报
     * @param appraiseId 评论ID
     */
    public static void vieweValReportClick(String appraiseId) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_APPRAISE_ID, appraiseId);
        CloudAtlas.onEvent(VIEWEVAL_REPORT_CLICK, extra);
    }

    /**
     * vieweval 筛选按钮点击
     * @param tab 筛选的tab
     */
    public static void vieweValScreenClick(String tab) {
        Map<String, String> extra = new HashMap<>();
        // The tab value goes under the key "tab" with no other extras.
        extra.put(KEY_TAB, tab);
        CloudAtlas.onEvent(VIEWEVAL_SCREEN_CLICK, extra);
    }

    /**
     * vieweval 评论删除
     * @param appraiseId 评论ID
     */
    public static void vieweValDeleteClick(String appraiseId) {
        Map<String, String> extra = new HashMap<>();
        // HashMap accepts a null appraiseId, so no null check happens before the event is sent.
        extra.put(KEY_APPRAISE_ID, appraiseId);
        CloudAtlas.onEvent(VIEWEVAL_DELETE_CLICK, extra);
    }

}
