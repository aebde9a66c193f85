/*
 * Declares the note search contract. The view shows paged results and network errors, marks
 * praise, cancelled praise and excerpts by note id, reports its page index and size, and ends its
 * loading state. The presenter takes a keyword, starts the page, loads notes, and praises or
 * cancels praise.
 */
package com.nd.ele.android.note.pages.search;

import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;

/**
 * 搜索所有笔记：视图与 Presenter 之间的约定。
 */
public interface NoteSearchContract {

    interface View {

        void showNetError(Throwable throwable);

        void showAllNotes(PageResult<NoteVo> data, boolean replaceOrAdd);

        void showPraise(String noteId);

        void showCancelPraise(String noteId);

        void showExcerpt(String noteId);

        int getPageIndex();

        int getPageSize();

        void setViewStatusCompleted();
    }

    interface Presenter extends NotePresenter {

        void start();

        void setKeyWord(String keyWord);

        void fetchNotes();

        void doPraise(NoteItemViewModel note);

        void cancelPraise(NoteItemViewModel note);
    }
}
