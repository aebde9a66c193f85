package com.nd.ele.android.note.pages.search;

// SKELETON
public class NoteSearchActivity {
}
