/*
 * Stores the lecture API base URLs and its relative endpoint paths. BASE_URL and SONAR_URL start
 * empty and are mutable, so they must be set before any URL is built from them. Paths containing
 * ${user_id} or ${lecturer_id} need that placeholder replaced. LECTURE_LIST_GET and
 * LECTURE_LIST_GET_COURSE_ID hold the same path.
 */
package nd.sdp.elearning.lecture.api;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 讲师API相关地址配置
 */
public class LectureApiConfig {
    //讲师api请求地址的BaseURl SDK动态配置 lectureV2_url
    public static String BASE_URL = "";
    //数据上报API请求地址的BaseURl SDK动态配置 sonarV2_url
    public static String SONAR_URL = "";

    //讲师列表获取
    public static String LECTURE_LIST_GET = "lecturers/search";
    //根据课程Id获取讲师列表
    public static String LECTURE_LIST_GET_COURSE_ID = "lecturers/search";
    //讲师详情获取-user_id
    public static String LECTURE_DETAIL_GET_UID = "lecturers/users/${user_id}";
    //讲师详情获取-lecturer_id
    public static String LECTURE_DETAIL_GET = "lecturers/${lecturer_id}";
    //讲师-课程资源（讲师参与课程）获取
    public static String LECTURE_COURSE_LIST_GET = "lecturer_resources/search";
    //讲师-自定义标签树列表
    public static String LECTURE_LABEL_TREE_GET = "label/tree";
    //获取课程(资源)平均评分
    public static String LECTURE_AVGSCORE_GET = "lecturer_resources/avgscore/${lecturer_id}";
    //获取讲师自定义字段
    public static String LECTURE_CUSTOM_GET = "lecturers/custom/${lecturer_id}";

    public LectureApiConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
