/*
 * Registers the table adapters of "CourseDatabase" against one DatabaseDefinition built from the
 * application context. init is synchronized and guarded by sInitialized, so repeated calls do the
 * work once per process. It needs AppContextUtil to already return a context.
 */
package com.nd.hy.android.elearning.course.data;

import com.nd.hy.android.elearning.course.data.model.CourseActionRule_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseInfo_Adapter;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The open course's local database "CourseDatabase": tables course_info, course_catalog and
 * course_action_rule, cached per course and user. init() registers their adapters once.
 */
public final class CourseDatabase {
    public static final String NAME = "CourseDatabase";
    public static final int VERSION = 1;

    /**
     * Read and written only inside the synchronized init, so the class lock makes the flag visible
     * across threads.
     */
    private static boolean sInitialized;

    private CourseDatabase() {
    }

    public static synchronized void init() {
        if (!sInitialized) {
            DatabaseHolder holder = new DatabaseHolder();
            DatabaseDefinition definition = new DatabaseDefinition(AppContextUtil.getContext(), NAME, VERSION);
            // All three adapters receive the same holder and definition, so their tables share one
            // database name and version.
            new CourseInfo_Adapter(holder, definition);
            new CourseCatalog_Adapter(holder, definition);
            new CourseActionRule_Adapter(holder, definition);
            sInitialized = true;
        }
    }
}
