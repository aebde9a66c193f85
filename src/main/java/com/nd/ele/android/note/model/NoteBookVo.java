package com.nd.ele.android.note.model;

// SKELETON
public class NoteBookVo {
}
