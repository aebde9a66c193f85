/*
 * Bundles the two service facades the note screens use. NoteService covers actions that change a
 * note: create, update, delete, praise, excerpt and report. GateWayService covers reads that
 * return note details, note pages, note books and user info. Both are supplied through the
 * constructor and handed back unchanged by the getters, and every method of both returns an RxJava
 * Observable.
 */
package com.nd.ele.android.note.service;

import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.NoteForCreate;
import com.nd.ele.android.note.model.NoteForUpdate;
import com.nd.ele.android.note.model.NotePraise;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UcUserDisplayFacade;

import retrofit.client.Response;
import rx.Observable;

/**
 * 笔记的数据层：笔记服务（新增、修改、删除、点赞、摘录、举报）与网关（详情、列表、笔记本、用户信息）。
 */
public class NoteDataLayer {

    private final NoteService mNoteService;
    private final GateWayService mGateWayService;

    public NoteDataLayer(NoteService noteService, GateWayService gateWayService) {
        mNoteService = noteService;
        mGateWayService = gateWayService;
    }

    public NoteService getNoteService() {
        return mNoteService;
    }

    public GateWayService getGateWayService() {
        return mGateWayService;
    }

    /**
     * Callers pass only note ids and, for create and update, the note body; none of these methods
     * takes a user id.
     */
    public interface NoteService {

        Observable<Note> addNote(NoteForCreate note);

        Observable<Note> updateNote(String noteId, NoteForUpdate note);

        Observable<Response> deleteNote(String noteId);

        Observable<NotePraise> doPraise(String noteId);

        Observable<NotePraise> cancelPraise(String noteId);

        Observable<Note> doNoteExcerpt(String noteId);

        Observable<Response> report(String noteId);
    }

    /**
     * Read calls; the paged methods take a page index and page size and emit a PageResult, and
     * BookListPresenter treats index 0 as the first page.
     */
    public interface GateWayService {

        Observable<NoteVo> getNoteDetail(String noteId);

        /**
         * 某学习对象的笔记
         * @param apiVersion 课程接口版本 v1、v2
         * @param keyword 搜索词，null 为不限
         * @param orderBy 0 最新，1 最热
         */
        Observable<PageResult<NoteVo>> searchNotes(String apiVersion, String targetId, String keyword, int orderBy, int pageIndex, int pageSize);

        Observable<PageResult<NoteVo>> getMyNotes(String targetId, int pageIndex, int pageSize);

        /**
         * No target parameter, unlike getMyNotes, which is limited to one target id.
         */
        Observable<PageResult<NoteVo>> getMyAllNotes(int pageIndex, int pageSize);

        /**
         * Sized by count rather than paged, and it emits a single NoteUserListVo, not a
         * PageResult.
         */
        Observable<NoteUserListVo> getNoteUserListVo(String targetId, int courseType, int count);

        Observable<PageResult<NoteVo>> getNotesByNoteBookId(String noteBookId, int pageIndex, int pageSize);

        Observable<PageResult<NoteBookVo>> getMyNoteBooks(int pageIndex, int pageSize);

        /**
         * The source of BookListPresenter's pages; getMyNoteBooks takes no unit id.
         */
        Observable<PageResult<NoteBookVo>> getNoteBooks(String unitId, int pageIndex, int pageSize);

        /**
         * Takes no user id, so the implementation must resolve which user to look up.
         */
        Observable<UcUserDisplayFacade> getCurrentUserInfo();
    }
}
