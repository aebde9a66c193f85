/*
 * Defines the calls between the my-notebooks tab and its presenter: the view supplies the page
 * position and size, and it receives the user info, the note count and each page of notebooks.
 */
package com.nd.ele.android.note.pages.myAndAll.my;

import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UcUserDisplayFacade;

/**
 * 某学习对象下我的笔记本：视图与 Presenter 之间的约定。
 */
public interface MyNoteContract {

    interface View {

        int getPageIndex();

        int getPageSize();

        void showNetError(Throwable t);

        void showMyNotesNum(int num);

        void showUserInfo(UcUserDisplayFacade info);

        void showMyNoteBooks(PageResult<NoteBookVo> data, boolean replaceOrAdd);

        void setViewStatusCompleted();
    }

    interface Presenter {

        void start();

        void fetchMyNoteBooks();
    }
}
