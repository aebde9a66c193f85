/*
 * Retrofit 1 declaration of the read-only gateway endpoints; every method is a GET that returns an
 * Observable. Paged lists send the page index as the page query parameter and the size as size.
 * searchNotes alone takes the API version as a path segment instead of a fixed /v1.
 */
package com.nd.ele.android.note.service.impl;

import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UcUserDisplayFacade;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * 笔记网关的 REST 接口（ele_note_gate_way_host）。
 */
public interface NoteGatewayApi {

    @GET("/v1/notes/{note_id}")
    Observable<NoteVo> getNoteDetail(@Path("note_id") String noteId);

    /**
     * Retrofit 1 leaves a null keyword out of the query string, which is how an unfiltered search
     * is sent; order_by, page and size are always sent.
     */
    @GET("/{api_version}/targets/{target_id}/notes")
    Observable<PageResult<NoteVo>> searchNotes(@Path("api_version") String apiVersion, @Path("target_id") String targetId,
                                               @Query("keyword") String keyword, @Query("order_by") int orderBy,
                                               @Query("page") int pageIndex, @Query("size") int pageSize);

    @GET("/v1/targets/{target_id}/notes/mine")
    Observable<PageResult<NoteVo>> getMyNotes(@Path("target_id") String targetId, @Query("page") int pageIndex, @Query("size") int pageSize);

    @GET("/v1/notes/mine")
    Observable<PageResult<NoteVo>> getMyAllNotes(@Query("page") int pageIndex, @Query("size") int pageSize);

    /**
     * Returns one list object limited by count, not a paged result.
     */
    @GET("/v1/targets/{target_id}/note_users")
    Observable<NoteUserListVo> getNoteUserListVo(@Path("target_id") String targetId, @Query("course_type") int courseType, @Query("count") int count);

    @GET("/v1/note_books/{note_book_id}/notes")
    Observable<PageResult<NoteVo>> getNotesByNoteBookId(@Path("note_book_id") String noteBookId, @Query("page") int pageIndex, @Query("size") int pageSize);

    @GET("/v1/note_books/mine")
    Observable<PageResult<NoteBookVo>> getMyNoteBooks(@Query("page") int pageIndex, @Query("size") int pageSize);

    @GET("/v1/units/{unit_id}/note_books")
    Observable<PageResult<NoteBookVo>> getNoteBooks(@Path("unit_id") String unitId, @Query("page") int pageIndex, @Query("size") int pageSize);

    /**
     * The only method keyed by a numeric user id; NoteServiceManager passes the signed-in user's
     * id here for getCurrentUserInfo.
     */
    @GET("/v1/users/{user_id}/display")
    Observable<UcUserDisplayFacade> getUserInfo(@Path("user_id") long userId);
}
