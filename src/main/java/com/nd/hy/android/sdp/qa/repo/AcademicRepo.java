/*
 * Holds one process-wide map from each school to its classes. The map is copied in on set and
 * copied out on get, so callers never share the live map, and every access is synchronized on the
 * instance.
 */
package com.nd.hy.android.sdp.qa.repo;

import com.nd.hy.android.sdp.qa.view.model.QuestionTarget;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's schools and, per school, the classes school questions are asked in.
 */
public final class AcademicRepo {
    private static final AcademicRepo INSTANCE = new AcademicRepo();

    /**
     * LinkedHashMap keeps the schools in the order the given map iterates them.
     */
    private final Map<QuestionTarget, List<QuestionTarget>> schoolClazzMap = new LinkedHashMap<>();

    private AcademicRepo() {
    }

    public static AcademicRepo INSTANCE() {
        return INSTANCE;
    }

    public synchronized void setSchoolClazzMap(Map<QuestionTarget, List<QuestionTarget>> map) {
        schoolClazzMap.clear();
        if (map != null) {
            schoolClazzMap.putAll(map);
        }
    }

    public synchronized Map<QuestionTarget, List<QuestionTarget>> getSchoolClazzMap() {
        // Returns a snapshot: a later set does not change a map already returned.
        return Collections.unmodifiableMap(new LinkedHashMap<>(schoolClazzMap));
    }

    /** Whether the user is in any class. */
    public synchronized boolean hasAnyClass() {
        for (List<QuestionTarget> classes : schoolClazzMap.values()) {
            // A null or empty class list counts as no class.
            if (classes != null && !classes.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
