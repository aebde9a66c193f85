/*
 * Collects the string keys, integer result codes and configuration identifiers that the
 * question-and-answer code shares, so that writers and readers of bundles and configuration use
 * identical literals. Several names come in two spellings, a snake_case value and a camelCase
 * value whose constant ends in 2, such as CUSTOM_ID and CUSTOM_ID2. EleQaConfig reads its hosts
 * and sensitive-word settings through ENV_KEY_HOST_*, SENSITIVE_* and SEARCH_REQUEST_INTERVAL, and
 * starts its biz view at BIZ_VIEW_COURSE. GLU_PROVIDER nests further names under class paths such
 * as GLU_PROVIDER.Response.Key.RESULT.
 */
package com.nd.hy.android.sdp.qa.constant;

import com.nd.sdp.imapp.fix.Hack;

public class BundleKey {
    public static final String IS_COURSE = "is_course";
    /**
     * This value is the starting biz view held by EleQaConfig.
     */
    public static final String BIZ_VIEW_COURSE = "course_biz_view";
    public static final String BIZ_VIEW_EXAM3 = "exam3_biz_view";
    public static final String BIZ_VIEW_COURSE2 = "course2_biz_view";
    public static final String CUSTOM_TYPE_COURSE = "business_course";
    public static final String CUSTOM_TYPE_COURSE_NEW = "business_course_new";
    public static final String CUSTOM_TYPE_HOMEWORK = "homework";
    public static final String CUSTOM_TYPE_ONLINE_EXAM = "online_exam";
    public static final String IS_FOR_RESULT = "is_for_result";
    public static final String TITLE = "title";
    /**
     * CUSTOM_ID2 and CUSTOM_TYPE2 hold the camelCase spellings of CUSTOM_ID and CUSTOM_TYPE. A
     * value stored under one spelling is not found under the other, so writer and reader must pick
     * the same constant.
     */
    public static final String CUSTOM_ID2 = "customId";
    public static final String CUSTOM_TYPE = "custom_type";
    public static final String CUSTOM_TYPE2 = "customType";
    public static final String ENABLE_ASK_QUESTION = "enable_ask_question";
    public static final String IS_ALTER_QUESTION = "is_alter_question";

    /**
     * The same two-spelling rule applies to TARGET_ID/TARGET_ID2 and TARGET_NAME/TARGET_NAME2.
     */
    public static final String TARGET_ID2 = "targetId";
    public static final String TARGET_NAME2 = "targetName";
    public static final String MODULE_COLLECTION = "module_collection";
    /**
     * The three result codes are all different, so a caller comparing a returned code against one
     * of them can tell these cases apart.
     */
    public static final int RESULT_CODE_COURSE = 8193;
    public static final int RESULT_CODE_EDIT = 4097;
    public static final int RESULT_CODE_DETAIL = 12289;

    public static final String EDIT_QUESTION = "question_edit";
    public static final String HEADER_TITLE = "header_title";
    public static final String TAB_POSITION = "tab_position";
    public static final String FILTER_POSITION = "filter_position";
    public static final String QUESTION_VO = "question_vo";
    public static final String BIZ_PARAM = "biz_param";
    public static final String BIZ_VIEW = "biz_view";
    public static final String CUSTOM_ID = "custom_id";
    public static final String TARGET_ID = "target_id";
    public static final String COURSE_NAME = "course_name";
    public static final String CHAPTER_NAME = "chapter_name";
    public static final String TARGET_NAME = "target_name";
    public static final String QUESTION_TARGET = "question_target";
    public static final String QUESTION_TYPE = "question_type";
    public static final String EDIT_QUESTION_VO = "edit_question_vo";
    public static final String CREATE_QUESTION_VO = "create_question_vo";
    public static final String EDIT_REPLY_VO = "edit_reply_vo";
    public static final String DELETE_REPLY_VO = "delete_reply_vo";
    public static final String QUESTION_ID = "question_id";
    public static final String QUESTION_TITLE = "question_title";
    public static final String QUESTION_INFO = "question_info";
    public static final String IS_SUPPORT_TRANS_IMG = "is_support_trans_img";
    public static final String ATTACH_PICTURES = "attach_pictures";
    public static final String IS_ACCEPTED = "isAccepted";
    public static final String KEYWORD = "keyword";

    public static final String BIZ_URL = "biz_url";
    /**
     * CONTEXT_ID2 is the camelCase spelling of CONTEXT_ID, which is declared further down.
     */
    public static final String CONTEXT_ID2 = "contextId";
    public static final String COURSE_INFO_MAP = "course_info_map";
    public static final String TYPE = "type";

    public static final String PAGE_NAME = "pageName";
    public static final String FROM = "from";
    public static final String IS_MINE = "is_mine";
    public static final String QUESTION_DETAIL = "question_detail";
    /**
     * The value "qacenter" does not follow from the constant's name, so search for the constant
     * rather than the string.
     */
    public static final String MINE_QA_LIST = "qacenter";
    public static final String QA_LIST = "qa_list";
    public static final String QALIST_MODE = "qa_list_mode";
    public static final String QA_LIST_NEW = "qa_list_new";
    public static final String MAIN = "main";
    public static final String QA_ALL_LIST = "qa_all_list";
    public static final String QA_MY_LIST = "qa_my_list";
    public static final String IS_AUTO_REFRESH = "is_auto_refresh";
    public static final String IS_QA_LIST_NEW = "isQaListNew";
    public static final String CREATE_QUESTION = "create_question";
    public static final String IS_QA_VIABLE = "isQaViable";
    public static final String IS_USER_QA_LIMIT = "isUserQaLimit";

    /**
     * BIZ_VIEW2 is the camelCase spelling of BIZ_VIEW ("biz_view"); the two are distinct keys.
     */
    public static final String BIZ_VIEW2 = "bizView";
    // 传入url
    public static final String ELE_QA_HOST = "ele_qa_host";
    public static final String QUESTION_REPLAY_ITEM = "question_reply_item";

    /**
     * EleQaConfig reads these property names from the component's service bean: GATEWAY fills
     * getHostUrl() and API fills getWebHostUrl().
     */
    public static final String ENV_KEY_HOST_EQA_GATEWAY = "HOST_EQA_GATEWAY";
    public static final String ENV_KEY_HOST_EQA_API = "HOST_EQA_API";
    public static final String ENV_PARAM = "gateway_host";
    public static final String ENV_PARAM_WEB = "web_host";
    /**
     * EleQaConfig.getMyStudyHostUrl() passes this to EleConfigPropertyUtils.getServerHost()
     * together with COMPONENT_ID and COMPONENT_FLAG.
     */
    public static final String ENV_PARAM_MY_STUDY = "mystudy_host";

    /**
     * EleQaConfig.initProperty() reads these keys once from the component configuration bean, with
     * the defaults false, "" and 0.
     */
    public static final String SENSITIVE_ENABLE = "sensitive_enable";
    public static final String SENSITIVE_HIGHLIGHT_COLOR = "sensitive_highlight_color";
    public static final String SEARCH_REQUEST_INTERVAL = "search_request_interval";

    public static final String LOG_TAG_CACHE = "学校班级数据缓存";

    public static final String CONTEXT_ID = "context_id";
    public static final String COMPONENT_FLAG = "eqa";
    /**
     * COMPONENT_ID_COLON differs from COMPONENT_ID only in the colon before ele-qa, so the two are
     * not interchangeable as lookup keys.
     */
    public static final String COMPONENT_ID = "com.nd.sdp.component.ele-qa";
    public static final String COMPONENT_ID_COLON = "com.nd.sdp.component:ele-qa";
    public static final String IS_FROM_COURSE = "is_from_course";
    public static final String IS_NEED_REFRESH = "is_need_refresh";
    public static final String IS_HIDE_ASK_ENTRANCE = "1";
    /**
     * IS_HIDE_COMMIT_BTN2 is the camelCase spelling of IS_HIDE_COMMIT_BTN; they are separate keys.
     */
    public static final String IS_HIDE_COMMIT_BTN2 = "isHideCommitBtn";
    public static final String IS_HIDE_COMMIT_BTN = "is_hide_commit_btn";
    public static final String CREATE_REPLY_VO = "create_reply_vo";
    public static final String SHOW_CANCEL = "show_cancel";
    public static final String TOTAL_COUNT = "total_count";

    public static final String QA_SCHOOL="school-qa";
    /**
     * 跳转组件时传递参数所使用到的参数名
     */
    public static final String PAYLOAD_KEY_PAGE_URI = "payload_key_page_uri";
    /**
     * 跳转组件时传递参数所使用到的参数名
     */
    public static final String PAYLOAD_KEY_ACTIVITY = "payload_key_activity";
    /**
     * 跳转组件时传递参数所使用到的参数名
     */
    public static final String PAYLOAD_KEY_REQUEST_CODE = "payload_key_request_code";
    /**
     * 跳转组件时传递参数所使用到的参数名
     */
    public static final String PAYLOAD_KEY_IS_ACTIVITY_FOR_RESULT = "payload_key_is_activity_for_result";
    /**
     * 是否启用问题提问入口
     */
    public static final String SHOW_ASK_ENTRANCE = "show_ask_entrance";

    public static final String IS_SHOW_ASK_QUESTION_BTN = "isShowAskQuestionBtn";

    /**
     * Every field and nested class is static, so callers use the class name and an instance
     * carries no state.
     */
    public BundleKey() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Groups related strings: a query key, two dotted names that extend COMPONENT_ID with "-glue."
     * suffixes, and the nested Response key and value names.
     */
    public static class GLU_PROVIDER {
        //获取提问人信息
        public static final String QUERY_KEY_GET_SCHOOL_QA_USERS = "get_school_qa_users";
        public static final String NAME_QA_ACADEMIC = "com.nd.sdp.component.ele-qa-glue.academic";
        public static final String FLITER = "com.nd.sdp.component.ele-qa-glue.filter";

        public GLU_PROVIDER() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Response holds no fields of its own; it only nests Key and Value.
         */
        public static class Response {

            public Response() {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            /**
             * Key holds the three field names RESULT, DATA and EXCEPTION.
             */
            public static class Key {
                public static final String RESULT = "result";
                public static final String DATA = "data";
                public static final String EXCEPTION = "exception";

                public Key() {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }
            }

            /**
             * Value holds the two strings SUCCESS and ERROR.
             */
            public static class Value {
                public static final String SUCCESS = "success";
                public static final String ERROR = "error";

                public Value() {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }
            }
        }

    }
}
