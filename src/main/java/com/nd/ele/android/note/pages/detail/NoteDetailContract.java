package com.nd.ele.android.note.pages.detail;

// SKELETON
public interface NoteDetailContract {
}
