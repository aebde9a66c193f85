/*
 * Contract between the list of note books in one unit and its presenter. The view supplies the
 * page index and size and receives each page of books, network errors and a signal that loading
 * has finished.
 */
package com.nd.ele.android.note.pages.myAndAll.my.jumpToBookList;

import com.nd.ele.android.note.model.NoteBookVo;
import java.util.List;

/**
 * 某单元下的笔记本：视图与 Presenter 之间的约定。
 */
public interface BookListContract {

    interface View {

        int getPageIndex();

        int getPageSize();

        void showNetError(Throwable t);

        void showMyNoteBooks(List<NoteBookVo> data, boolean replaceOrAdd);

        void setViewStatusCompleted();
    }

    interface Presenter {

        void start();

        void fetchNoteBooks();
    }
}
