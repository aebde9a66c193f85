package com.nd.ele.android.note.pages.myAndAll.my;

// SKELETON
public class MyNotePresenter {
}
