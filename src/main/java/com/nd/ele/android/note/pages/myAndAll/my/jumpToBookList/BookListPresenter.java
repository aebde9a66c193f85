/*
 * Loads the note books of one unit, page by page, through the gateway service and hands each page
 * to the view. The view is asked for the page position at the moment of each request. The injected
 * transformer is applied to the observable before subscribing. Both the completion and the error
 * path mark the view completed, so it leaves its loading state either way.
 */
package com.nd.ele.android.note.pages.myAndAll.my.jumpToBookList;

import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.service.NoteDataLayer;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 某单元下笔记本列表的 Presenter。
 */
public class BookListPresenter implements BookListContract.Presenter {

    private final BookListContract.View mView;
    private final Observable.Transformer mTransformer;
    private final NoteDataLayer.GateWayService mGateWayService;
    private final String mNoteBookId;
    private final String mUnitId;

    public BookListPresenter(BookListContract.View view, Observable.Transformer transformer,
                             NoteDataLayer.GateWayService gateWayService, String noteBookId, String unitId) {
        mView = view;
        mTransformer = transformer;
        mGateWayService = gateWayService;
        mNoteBookId = noteBookId;
        mUnitId = unitId;
    }

    @Override
    public void start() {
        fetchNoteBooks();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void fetchNoteBooks() {
        // The index is captured before the request so that the replace-or-append decision in
        // onNext uses the page that was asked for, even if the view's index moves while the
        // request runs.
        final int pageIndex = mView.getPageIndex();
        mGateWayService.getNoteBooks(mUnitId, pageIndex, mView.getPageSize()).compose(mTransformer).subscribe(new Subscriber<PageResult<NoteBookVo>>() {
            @Override
            public void onCompleted() {
                mView.setViewStatusCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Completion is signalled before the error is shown so the view stops loading even
                // on failure; RxJava never calls onCompleted after onError, so this is the only
                // place it happens on that path.
                mView.setViewStatusCompleted();
                mView.showNetError(e);
            }

            @Override
            public void onNext(PageResult<NoteBookVo> data) {
                // A null page or a null item list becomes an empty list, so the view never
                // receives null books.
                List<NoteBookVo> books = data == null || data.getItems() == null ? new ArrayList<NoteBookVo>() : data.getItems();
                // replaceOrAdd is true only for page index 0; for example, index 2 passes false.
                mView.showMyNoteBooks(books, pageIndex == 0);
            }
        });
    }
}
