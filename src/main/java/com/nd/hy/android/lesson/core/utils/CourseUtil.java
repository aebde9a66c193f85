package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.data.model.BizParam;

import java.util.HashMap;
import java.util.Map;

/**
 * The course's address, a file's suffix, and the values handed to the Q&A component.
 */
public class CourseUtil {
    public static final String COURSE_CMP = "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=";

    public static String getCourseComponentUrl(String courseId) {
        return COURSE_CMP + courseId;
    }

    /** The text after the last dot of the path's last segment, "" when there is none. */
    public static String getSuffix(String path) {
        if (path == null) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The Q&A values of a course, for a resource of it (or none) at a place (-1: none). */
    public static Map<String, String> generateQaParams(PlatformCourseInfo courseInfo, String resourceId, long location) {
        Map<String, String> params = new HashMap<>();
        if (courseInfo != null) {
            params.put("custom_type", "business_course_new");
            params.put("custom_id", courseInfo.getCourseId());
            params.put("target_id", resourceId == null ? courseInfo.getCourseId() : resourceId);
            params.put("course_name", courseInfo.getTitle());
            params.put("context_id", NoteUtil.getContextId(courseInfo));
        }
        if (location >= 0) {
            params.put("location", String.valueOf(location));
        }
        return params;
    }

    public static Map<String, String> generateQaParams(String customType, String customId, String contextId, String bizUrl,
                                                       String bizView, String courseName, String targetId, BizParam bizParam) {
        Map<String, String> params = new HashMap<>();
        params.put("custom_type", customType);
        params.put("custom_id", customId);
        params.put("context_id", contextId);
        params.put("biz_url", bizUrl);
        params.put("biz_view", bizView);
        params.put("course_name", courseName);
        params.put("target_id", targetId);
        if (bizParam != null) {
            params.put("biz_param", ObjectMapperWrapperUtils.writeValueAsString(bizParam));
        }
        return params;
    }
}
