package com.nd.ele.android.note.view;

// SKELETON
public class NoteSimpleHeader {
}
