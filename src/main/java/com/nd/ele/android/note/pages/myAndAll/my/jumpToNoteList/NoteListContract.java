/*
 * Declares the contract for a notebook's note list. The view reports its page index and size,
 * shows paged notes, marks praise, cancelled praise and excerpts by id, shows network errors and
 * ends its loading state. The presenter starts the page, loads notes, and praises or cancels
 * praise.
 */
package com.nd.ele.android.note.pages.myAndAll.my.jumpToNoteList;

import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;

/**
 * 某笔记本中的笔记：视图与 Presenter 之间的约定。
 */
public interface NoteListContract {

    interface View {

        int getPageIndex();

        int getPageSize();

        void showPraise(String id);

        void showCancelPraise(String id);

        void showExcerpt(String id);

        void showNetError(Throwable e);

        void showNotes(PageResult<NoteVo> pageResult, boolean replaceOrAdd);

        void setViewStatusCompleted();
    }

    interface Presenter extends NotePresenter {

        void start();

        void fetchNotes();

        void doPraise(NoteItemViewModel note);

        void cancelPraise(NoteItemViewModel note);
    }
}
