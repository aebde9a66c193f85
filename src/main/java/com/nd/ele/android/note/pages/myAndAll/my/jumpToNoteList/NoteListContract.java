package com.nd.ele.android.note.pages.myAndAll.my.jumpToNoteList;

// SKELETON
public interface NoteListContract {
}
