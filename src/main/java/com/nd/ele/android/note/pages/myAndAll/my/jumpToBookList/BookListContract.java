package com.nd.ele.android.note.pages.myAndAll.my.jumpToBookList;

// SKELETON
public interface BookListContract {
}
