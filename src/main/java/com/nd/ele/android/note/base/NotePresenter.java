package com.nd.ele.android.note.base;

// SKELETON
public class NotePresenter {
}
