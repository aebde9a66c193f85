package com.nd.ele.android.note.pages.config;

// SKELETON
public class ViableNoteActivity {
}
