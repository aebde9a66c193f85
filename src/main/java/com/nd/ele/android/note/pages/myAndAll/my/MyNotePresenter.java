/*
 * Loads the my-notes tab: start fires three independent requests for the current user, the note
 * total and a page of notebooks, and their results arrive in whatever order the requests finish.
 * Only the notebook request reports errors and calls setViewStatusCompleted. Failures of the other
 * two are dropped, so the view keeps its earlier state.
 */
package com.nd.ele.android.note.pages.myAndAll.my;

import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UcUserDisplayFacade;
import com.nd.ele.android.note.service.NoteDataLayer;

import rx.Observable;
import rx.Subscriber;

/**
 * “我的笔记”标签页的 Presenter：当前用户信息、我的笔记数与我的笔记本。
 */
public class MyNotePresenter implements MyNoteContract.Presenter {

    private final MyNoteContract.View mView;
    private final Observable.Transformer mTransformer;
    private final NoteDataLayer.GateWayService mGateWayService;

    public MyNotePresenter(MyNoteContract.View view, Observable.Transformer transformer, NoteDataLayer.GateWayService gateWayService) {
        mView = view;
        mTransformer = transformer;
        mGateWayService = gateWayService;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void start() {
        mGateWayService.getCurrentUserInfo().compose(mTransformer).subscribe(new Subscriber<UcUserDisplayFacade>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(UcUserDisplayFacade info) {
                mView.showUserInfo(info);
            }
        });
        // Asks for a single note at index 0 only to read the total count from the page result; a
        // null page shows 0.
        mGateWayService.getMyAllNotes(0, 1).compose(mTransformer).subscribe(new Subscriber<PageResult<NoteVo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(PageResult<NoteVo> data) {
                mView.showMyNotesNum(data == null ? 0 : data.getCount());
            }
        });
        fetchMyNoteBooks();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void fetchMyNoteBooks() {
        // The index is read once before the request so the flag matches the page requested: index
        // 0 passes true, and any other index passes false.
        final int pageIndex = mView.getPageIndex();
        mGateWayService.getMyNoteBooks(pageIndex, mView.getPageSize()).compose(mTransformer).subscribe(new Subscriber<PageResult<NoteBookVo>>() {
            @Override
            public void onCompleted() {
                mView.setViewStatusCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The loading state is ended before the error is shown, so the view is not left
                // loading.
                mView.setViewStatusCompleted();
                mView.showNetError(e);
            }

            @Override
            public void onNext(PageResult<NoteBookVo> data) {
                mView.showMyNoteBooks(data, pageIndex == 0);
            }
        });
    }
}
