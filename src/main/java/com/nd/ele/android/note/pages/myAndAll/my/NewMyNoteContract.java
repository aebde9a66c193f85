/*
 * Declares the contract for the page of all the user's notes. The view shows the user's info, the
 * note count and paged notes, reports its page index and size, and ends its loading state. The
 * presenter starts the page, fetches user info and notes, and praises or cancels praise for a note
 * model.
 */
package com.nd.ele.android.note.pages.myAndAll.my;

import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UcUserDisplayFacade;

/**
 * 我的全部笔记：视图与 Presenter 之间的约定。
 */
public interface NewMyNoteContract {

    interface View {

        void showNetError(Throwable throwable);

        void showMyNotesNum(int num);

        void showUserInfo(UcUserDisplayFacade info);

        void showMyAllNotes(PageResult<NoteVo> data, boolean replace);

        int getPageIndex();

        int getPageSize();

        void setViewStatusCompleted();
    }

    interface Presenter extends NotePresenter {

        void start();

        void fetchUserInfo();

        void fetchMyAllNotes();

        void doPraise(NoteItemViewModel note);

        void cancelPraise(NoteItemViewModel note);
    }
}
