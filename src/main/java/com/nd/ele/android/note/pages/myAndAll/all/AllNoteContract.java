package com.nd.ele.android.note.pages.myAndAll.all;

// SKELETON
public interface AllNoteContract {
}
