/*
 * String event names for question, reply, list-refresh, login and configuration notifications,
 * kept in one place so that senders and receivers match on identical literals.
 */
package com.nd.hy.android.sdp.qa.constant;

import com.nd.sdp.imapp.fix.Hack;

public class Events {

    /**
     * Unlike every other name here, this one is static but not final, so any code can reassign it
     * and later readers see the new value.
     */
    public static String ELE_DATA_COLLECT_EVENT = "ele_data_collect_event";

    public static final String SUBMIT_QUESTION_SUCCESS = "submit_question_success";
    public static final String EDIT_QUESTION_SUCCESS = "edit_question_success";//编辑问题成功
    public static final String DELETE_QUESTION_SUCCESS = "delete_question_success";//删除问题成功
    public static final String SUBMIT_REPLY_SUCCESS = "submit_reply_success";
    public static final String NOTIFY_QUESTION_LIST_UPDATE = "notify_question_list_update";//通知问题列表更新
    public static final String DELETE_REPLY_CONFIRM = "delete_reply_confirm";
    public static final String EDIT_REPLY_SUCCESS = "edit_reply_success";
    public static final String DELETE_REPLY_SUCCESS = "delete_reply_success";
    public static final String OPERATION_DELETE_QUESTION = "operation_delete_question";
    public static final String OPERATION_DELETE_REPLY = "operation_delete_reply";
    public static final String OPERATION_EDIT_REPLY = "operation_edit_reply";
    /**
     * Each _STICKY name is a different string from its plain counterpart (for example
     * delete_reply_success and delete_reply_success_sticky), so code matching on one name does not
     * match the other.
     */
    public static final String DELETE_REPLY_SUCCESS_STICKY = "delete_reply_success_sticky";
    public static final String SUBMIT_ANSWER_REPLY_SUCCESS = "submit_answer_reply_success";
    public static final String SUBMIT_ANSWER_REPLY_SUCCESS_STICKY = "submit_answer_reply_success_sticky";
    public static final String DELETE_ANSWER_REPLY_SUCCESS = "delete_answer_reply_success";
    /**
     * From here the values carry an ele_qa_ prefix that the earlier ones lack, so a value cannot
     * be inferred from its constant name; LOGIN_SUCCESS_AND_REFRESH_DATE, for example, maps to a
     * string ending in refresh_data.
     */
    public static final String EVENT_FETCH_CONFIG_SUCCESS = "ele_qa_fetch_config_success";
    public static final String LOGIN_SUCCESS_AND_REFRESH_DATE = "ele_qa_login_success_and_refresh_data";
    /**
     * 发布问题成功
     */
    public static final String EVENT_PUBLIC_QUESTION_SUCCESS = "ele_qa_publish_question_success";
    /**
     * 点击发布问题按钮
     */
    public static final String EVENT_BUTTON_CLICK_TO_ASK_QUESTION = "ele_qa_button_click_to_ask_questions";
    /**
     * 获取图文问答主界面fragment
     */
    public static final String EVENT_GET_QA_MAIN_FRAGMENT = "ele_qa_get_qa_main_fragment";
    /**
     * 重置问答沟通
     */
    public static final String EVENT_RESTART_TAB_ACTIVITY = "ele_qa_restart_tab_activity";

    /**
     * EVENT_QUESTION_NOTFOUND has no ele_qa_ prefix, unlike the EVENT_ names above it.
     */
    public static final String EVENT_QUESTION_NOTFOUND = "question_not_found";
    public static final String EVENT_REFRESH_QA_LIST = "ele_qa_event_refresh_qa_list";

    public Events() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
