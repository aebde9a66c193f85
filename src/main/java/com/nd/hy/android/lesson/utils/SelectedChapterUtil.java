package com.nd.hy.android.lesson.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The chapter last chosen in a course's PK menu, kept for this run.
 */
public class SelectedChapterUtil {
    private static final Map<String, String> SELECTED_PK = new HashMap<>();

    public static synchronized void selectPk(String chapterId, String courseId) {
        SELECTED_PK.put(courseId, chapterId);
    }

    public static synchronized String getSelectedPk(String courseId) {
        return SELECTED_PK.get(courseId);
    }
}
