package com.nd.hy.android.lesson.model;

import java.util.List;

/**
 * A page of sessions with the user's enroll state of each, and the number of all sessions.
 */
public class OfflineCourseScreenAggregated {
    private final int total;
    private final List<OfflineCourseScreenAggregatedItem> items;

    public OfflineCourseScreenAggregated(int total, List<OfflineCourseScreenAggregatedItem> items) {
        this.total = total;
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public List<OfflineCourseScreenAggregatedItem> getItems() {
        return items;
    }
}
