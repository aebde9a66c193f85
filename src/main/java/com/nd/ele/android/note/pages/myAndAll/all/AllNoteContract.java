/*
 * Declares the all-notes page contract. The view shows paged notes, a total count and author
 * avatars, marks praise, cancelled praise and excerpts by note id, reports its page index and
 * size, and ends its loading state. The presenter starts the page, loads notes and the author
 * list, reloads with an order code, and praises or cancels praise for a note model.
 */
package com.nd.ele.android.note.pages.myAndAll.all;

import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;

/**
 * 某学习对象的所有笔记：视图与 Presenter 之间的约定。
 */
public interface AllNoteContract {

    interface View {

        void showNetError(Throwable t);

        void showAllNotes(PageResult<NoteVo> data, boolean replaceOrAdd);

        int getPageIndex();

        int getPageSize();

        void showTotalNum(int num);

        void showUsersAvatar(NoteUserListVo avatarList);

        void showPraise(String noteId);

        void showCancelPraise(String noteId);

        void showExcerpt(String noteId);

        void setViewStatusCompleted();
    }

    interface Presenter extends NotePresenter {

        void start();

        void fetchAllNotes();

        void fetchNoteUserListVo();

        void getNewestOrHottestNotes(int orderBy);

        void doPraise(NoteItemViewModel note);

        void cancelPraise(NoteItemViewModel note);
    }
}
