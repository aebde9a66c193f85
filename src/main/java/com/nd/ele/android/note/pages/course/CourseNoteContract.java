/*
 * Contract between the course note view and its presenter: the view supplies page index and size
 * and shows notes, totals, user info, avatars and errors; the presenter loads data and also
 * inherits the praise and excerpt actions from NotePresenter.
 */
package com.nd.ele.android.note.pages.course;

import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UcUserDisplayFacade;

/**
 * 课程笔记页：视图与 Presenter 之间的约定。
 */
public interface CourseNoteContract {

    interface View {

        void setViewStatusCompleted();

        void showNetError(Throwable t);

        /**
         * Read by the presenter when a request starts, so the view must update it before asking
         * for the next page.
         */
        int getPageIndex();

        int getPageSize();

        /**
         * The presenter passes true only for the first page.
         */
        void showNotes(PageResult<NoteVo> data, boolean replaceOrAdd);

        void showUserInfo(UcUserDisplayFacade info);

        void showTotalNum(int num);

        void showUsersAvatar(NoteUserListVo avatarList);
    }

    /**
     * Inherits doOrCancelPraise and doNoteExcerpt from NotePresenter.
     */
    interface Presenter extends NotePresenter {

        void start();

        void detachView();

        void setHasStudyYet(boolean hasStudyYet);

        void setUserNoteLimit(boolean userNoteLimit);

        void getMyNotes();

        void fetchAllNotes();
    }
}
