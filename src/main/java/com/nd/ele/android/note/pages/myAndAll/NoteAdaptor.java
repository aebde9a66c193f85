package com.nd.ele.android.note.pages.myAndAll;

// SKELETON
public class NoteAdaptor {
}
