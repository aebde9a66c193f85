package com.nd.ele.android.note.pages.course;

// SKELETON
public interface CourseNoteContract {
}
