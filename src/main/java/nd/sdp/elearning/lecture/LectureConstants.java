/*
 * Holds the lecture module's shared strings: component URL prefixes, intent extra keys, event bus
 * keys and the names of host configuration keys. The URL prefixes end in "=" so callers append an
 * id, for example TRAIN_CMP followed by "42".
 */
package nd.sdp.elearning.lecture;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 常量定义
 */

public class LectureConstants {

    //培训认证；trainId:培训id
    public static final String TRAIN_CMP = "cmp://com.nd.elearning.train/etraincert?trainId=";

    //共享模块；讲师主页
    public static final String SHARE_CMP = "cmp://com.nd.sdp.component.lecture-management2/lectureHomepageV2?lectureId=";

    //课程信息模块 用于讲师主页相关课程
    public static final String COURSE_CMP = "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=";

    //传递参数
    public static final String INTENT_LECTURERS = "lecturers";
    public static final String INTENT_LECTURE_ID = "lectureId";
    public static final String INTENT_USER_ID = "user_id";
    public static final String INTENT_COURSE_NAME = "course_name";

    //EventBus
    public static final String EVENTBUS_LECTURE_DETAIL = "eventbus_lecture_detail";
    public static final String EVENTBUS_LECTURE_CUSTOM_FIELD = "eventbus_lecture_custom_field";
    public static final String EVENTBUS_LECTURE_COURSE_COUNT = "eventbus_lecture_course_count";

    //host key 端上动态读取
    public static String HOST_KEY = "lectureV2_url";
    /**
     * Unlike the other constants, HOST_KEY and this key are not final and can be reassigned at
     * runtime.
     */
    public static String SONAR_HOST_KEY = "sonarV2_url";

    /**
     * All members are static, so instances carry no state.
     */
    public LectureConstants() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
