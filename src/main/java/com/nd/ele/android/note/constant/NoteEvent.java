package com.nd.ele.android.note.constant;

// SKELETON
public class NoteEvent {
}
