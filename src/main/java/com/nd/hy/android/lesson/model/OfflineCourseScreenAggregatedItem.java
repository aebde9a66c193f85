/*
 * Pairs one session with the enroll component's per-user map for it. The session is fixed when the
 * object is built, while the map may be null and can be replaced later through the setter.
 */
package com.nd.hy.android.lesson.model;

import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;

import java.util.Map;

/**
 * A session with the enroll component's information about the user's enrollment in it (null when
 * none was given).
 */
public class OfflineCourseScreenAggregatedItem {
    private final OfflineCourseScreenItem offlineCourseScreenItem;
    /**
     * Not final, so setEnrollStatusMap can swap it after construction; readers must allow for
     * null.
     */
    private Map<String, Object> enrollStatusMap;

    public OfflineCourseScreenAggregatedItem(OfflineCourseScreenItem offlineCourseScreenItem, Map<String, Object> enrollStatusMap) {
        this.offlineCourseScreenItem = offlineCourseScreenItem;
        this.enrollStatusMap = enrollStatusMap;
    }

    public OfflineCourseScreenItem getOfflineCourseScreenItem() {
        return offlineCourseScreenItem;
    }

    public Map<String, Object> getEnrollStatusMap() {
        return enrollStatusMap;
    }

    public void setEnrollStatusMap(Map<String, Object> enrollStatusMap) {
        this.enrollStatusMap = enrollStatusMap;
    }
}
