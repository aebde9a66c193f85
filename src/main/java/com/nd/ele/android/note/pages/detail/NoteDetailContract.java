/*
 * Defines the calls between the note detail screen and its presenter. The presenter issues note
 * requests and reports each outcome through one View method, and it calls setViewStatusCompleted
 * when a request ends, whether it succeeded or failed.
 */
package com.nd.ele.android.note.pages.detail;

import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteForCreate;
import com.nd.ele.android.note.model.NoteForUpdate;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NoteVo;

/**
 * 笔记详情（新增、编辑、查看）：视图与 Presenter 之间的约定。
 */
public interface NoteDetailContract {

    interface View {

        void showNetError();

        void showReportResult(boolean success);

        void showDeleteResult(boolean success);

        /** @param t 取详情失败的原因，成功时为 null */
        void showFetchDetailResult(NoteVo noteVo, boolean isAdd, Throwable t);

        /**
         * The flag is true after an add and false after an update.
         */
        void showAddOrUpdateResult(Note note, boolean addOrUpdate);

        /**
         * NoteDetailPresenter passes a null errMsg when the server body carries no message, and
         * always sets restoreEditorText to true.
         */
        void showAddOrUpdateResultFailure(String errMsg, boolean restoreEditorText);

        void showExcerptResult(Note data);

        void showPraiseResult(boolean success);

        void showCancelPraiseResult(boolean success);

        void setViewStatusCompleted();
    }

    interface Presenter extends NotePresenter {

        void start();

        /** 保存后再取一次详情；addOrUpdate 为 true 表示刚新增 */
        void getNoteByNoteId(String noteId, boolean addOrUpdate);

        void addNote(NoteForCreate note);

        void updateNote(String noteId, NoteForUpdate note);

        void deleteNote(String noteId);

        void report(String noteId);

        void doOrCancelPraise(NoteItemViewModel data);
    }
}
