package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A resource of a business course's catalog: its id, the lesson it belongs to, its type code (0
 * video, 1 document, 3 web page, 5 SCORM, 9 exercise, 10 quiz, 17 live...), title and extra values
 * (for example "live_status"). Two are equal when their ids are.
 */
public class PlatformResourceVo implements Serializable {
    private final String resourceId;
    private final String lessonId;
    private final int type;
    private final String title;
    private final HashMap<String, Object> exData = new HashMap<>();

    public PlatformResourceVo(String resourceId, String lessonId, int type, String title) {
        this.resourceId = resourceId;
        this.lessonId = lessonId;
        this.type = type;
        this.title = title;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, Object> getExData() {
        return exData;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlatformResourceVo && resourceId != null
                && resourceId.equals(((PlatformResourceVo) o).resourceId);
    }

    @Override
    public int hashCode() {
        return resourceId == null ? 0 : resourceId.hashCode();
    }
}
