package com.nd.ele.android.note.pages.detail;

// SKELETON
public class NoteDetailPresenter {
}
