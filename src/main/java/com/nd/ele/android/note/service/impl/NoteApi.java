/*
 * Retrofit 1 declaration of the note service endpoints. Each method maps to one HTTP call under
 * /v1/notes, with the note id in the path where one is needed and any @Body argument serialized by
 * the adapter's converter.
 */
package com.nd.ele.android.note.service.impl;

import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteForCreate;
import com.nd.ele.android.note.model.NoteForUpdate;
import com.nd.ele.android.note.model.NotePraise;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import rx.Observable;

/**
 * 笔记服务的 REST 接口（ele_note_api_host）。
 */
public interface NoteApi {

    @POST("/v1/notes")
    Observable<Note> addNote(@Body NoteForCreate note);

    @PUT("/v1/notes/{note_id}")
    Observable<Note> updateNote(@Path("note_id") String noteId, @Body NoteForUpdate note);

    @DELETE("/v1/notes/{note_id}")
    Observable<Response> deleteNote(@Path("note_id") String noteId);

    /**
     * The praise lives at praises/mine: this PUT sends a NotePraise body, while the matching
     * DELETE below removes it and sends no body.
     */
    @PUT("/v1/notes/{note_id}/praises/mine")
    Observable<NotePraise> doPraise(@Path("note_id") String noteId, @Body NotePraise praise);

    @DELETE("/v1/notes/{note_id}/praises/mine")
    Observable<NotePraise> cancelPraise(@Path("note_id") String noteId);

    @POST("/v1/notes/{note_id}/excerpts")
    Observable<Note> doNoteExcerpt(@Path("note_id") String noteId, @Body Note excerpt);

    /**
     * Reports reuse NotePraise as their body type, carrying the note id and user id.
     */
    @POST("/v1/notes/{note_id}/reports")
    Observable<Response> report(@Path("note_id") String noteId, @Body NotePraise reporter);
}
