package com.nd.hy.android.lesson.fragment;

/**
 * The intro's unlock note: a page that can send the user on to the course to study first.
 */
public class CourseUnlockInfo {

    public interface GoCourseListener {
        void goCourse();
    }
}
