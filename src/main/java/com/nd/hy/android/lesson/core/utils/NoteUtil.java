package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;

/**
 * What the note component is told about a course: the note target ("<course id>" for all of its
 * notes, "<course id>:<target id>" for one resource), the course's business address and its
 * library (context) id.
 */
public class NoteUtil {
    public enum TargetType {
        ALL, RESOURCE
    }

    public static class Target {
        private final TargetType type;
        private final String id;

        public Target(TargetType type, String id) {
            this.type = type;
            this.id = id;
        }
    }

    public static String formatTagetId(Target target, String courseId) {
        if (target.type == TargetType.ALL || target.id == null) {
            return courseId;
        }
        return courseId + ":" + target.id;
    }

    /** The business course gateway, where the note component reads the course. */
    public static String getBizUrl() {
        return EleConfigPropertyUtils.getServerHost("com.nd.sdp.component.elearning-businesscourse",
                "business_course", "gateway_host");
    }

    public static String getContextId(PlatformCourseInfo courseInfo) {
        Object contextId = courseInfo == null ? null : courseInfo.getExData().get("courseinfo_context_id");
        return contextId == null ? "" : contextId.toString();
    }
}
