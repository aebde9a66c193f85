package com.nd.hy.android.lesson.core.inject;

import com.nd.hy.android.lesson.core.views.CourseStudyActivity;

/**
 * Gives the study page its policies (catalog and resources, whose records). The component is set
 * up once when the business course component starts.
 */
public interface CourseStudyComponent {
    void inject(CourseStudyActivity activity);

    final class Instance {
        private static CourseStudyComponent sComponent;

        private Instance() {
        }

        public static Object get() {
            return sComponent;
        }

        public static void init(CourseStudyComponent component) {
            sComponent = component;
        }
    }
}
