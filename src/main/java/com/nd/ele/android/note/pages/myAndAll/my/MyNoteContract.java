package com.nd.ele.android.note.pages.myAndAll.my;

// SKELETON
public interface MyNoteContract {
}
