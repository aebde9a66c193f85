package com.nd.ele.android.note.view.stateview;

// SKELETON
public class NoteStateView {
}
