package com.nd.ele.android.note;

// SKELETON
public class NoteHelper {
}
