/*
 * Drives the note detail screen: each public method starts one request on NoteService or
 * GateWayService, composes it with the injected transformer and hands the result to the view.
 * Every subscriber calls setViewStatusCompleted on completion or error, so the view can end its
 * loading state whatever the outcome. Fetching the detail fills missing fields from the note
 * already held in the view model, and a failed save reports the server's message. Delete, report
 * and praise share one subscriber that turns the outcome into a success flag.
 */
package com.nd.ele.android.note.pages.detail;

import android.widget.TextView;

import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteForCreate;
import com.nd.ele.android.note.model.NoteForUpdate;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NotePraise;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.service.NoteDataLayer;

import retrofit.RetrofitError;
import retrofit.client.Response;
import rx.Observable;
import rx.Subscriber;

/**
 * 笔记详情的 Presenter：取详情，新增、修改、删除、举报，点赞与摘录，结果交给视图。
 */
public class NoteDetailPresenter implements NoteDetailContract.Presenter {

    /**
     * Holds the note being shown: start loads its id, and its data fills gaps in the fetched
     * details.
     */
    private final NoteItemViewModel mViewModel;
    private final NoteDataLayer.NoteService mNoteService;
    private final NoteDataLayer.GateWayService mGateWayService;
    /**
     * Applied with compose to every request; what it does is decided by whoever builds this
     * presenter.
     */
    private final Observable.Transformer mTransformer;
    private final NoteDetailContract.View mView;

    public NoteDetailPresenter(NoteItemViewModel viewModel, NoteDataLayer.NoteService noteService,
                               NoteDataLayer.GateWayService gateWayService, Observable.Transformer transformer,
                               NoteDetailContract.View view) {
        mViewModel = viewModel;
        mNoteService = noteService;
        mGateWayService = gateWayService;
        mTransformer = transformer;
        mView = view;
    }

    @Override
    public void start() {
        // On the first load, a failure reaches the view with its cause, unlike a reload after
        // saving.
        fetchDetail(mViewModel.getNoteId(), false, false);
    }

    @Override
    public void getNoteByNoteId(String noteId, boolean addOrUpdate) {
        fetchDetail(noteId, addOrUpdate, true);
    }

    @SuppressWarnings("unchecked")
    private void fetchDetail(String noteId, final boolean isAdd, final boolean afterSave) {
        Observable<NoteVo> detail = mGateWayService.getNoteDetail(noteId);
        detail.compose(mTransformer).subscribe(new Subscriber<NoteVo>() {
            @Override
            public void onCompleted() {
                mView.setViewStatusCompleted();
            }

            @Override
            public void onError(Throwable e) {
                mView.setViewStatusCompleted();
                // 保存已成功，取详情失败时仍按保存后的数据结束
                mView.showFetchDetailResult(null, isAdd, afterSave ? null : e);
            }

            @Override
            public void onNext(NoteVo noteVo) {
                // The fetched detail may lack the author and the business view; these are taken
                // from the note already held, so the page keeps showing them. Business data is
                // copied only when the business view is also missing.
                if (noteVo != null && noteVo.getUserInfoVo() == null && mViewModel.getData() != null) {
                    noteVo.setUserInfoVo(mViewModel.getData().getUserInfoVo());
                }
                if (noteVo != null && noteVo.getBizView() == null && mViewModel.getData() != null) {
                    noteVo.setBizView(mViewModel.getData().getBizView());
                    noteVo.setBizData(mViewModel.getData().getBizData());
                }
                mView.showFetchDetailResult(noteVo, isAdd, null);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addNote(NoteForCreate note) {
        mNoteService.addNote(note).compose(mTransformer).subscribe(saveSubscriber(true));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void updateNote(String noteId, NoteForUpdate note) {
        mNoteService.updateNote(noteId, note).compose(mTransformer).subscribe(saveSubscriber(false));
    }

    /**
     * Shared by add and update; isAdd is passed to showAddOrUpdateResult so the view knows which
     * save finished.
     */
    private Subscriber<Note> saveSubscriber(final boolean isAdd) {
        return new Subscriber<Note>() {
            @Override
            public void onCompleted() {
                mView.setViewStatusCompleted();
            }

            @Override
            public void onError(Throwable e) {
                mView.setViewStatusCompleted();
                mView.showAddOrUpdateResultFailure(errorMessage(e), true);
            }

            @Override
            public void onNext(Note note) {
                mView.showAddOrUpdateResult(note, isAdd);
            }
        };
    }

    /** 服务端的错误说明（message 字段），没有时为 null */
    private static String errorMessage(Throwable e) {
        // Only an error that carries a response has a body to read; other errors give null, and so
        // does any RuntimeException thrown while parsing the body. Example: the body
        // {"message":"too long"} yields "too long", and a non-string message is turned into text
        // with String.valueOf.
        if (e instanceof RetrofitError && ((RetrofitError) e).getResponse() != null) {
            try {
                Object body = ((RetrofitError) e).getBodyAs(java.util.Map.class);
                if (body instanceof java.util.Map && ((java.util.Map) body).get("message") != null) {
                    return String.valueOf(((java.util.Map) body).get("message"));
                }
            } catch (RuntimeException ignored) {
                return null;
            }
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void deleteNote(String noteId) {
        mNoteService.deleteNote(noteId).compose(mTransformer).subscribe(booleanSubscriber(new Result() {
            @Override
            public void on(boolean success) {
                mView.showDeleteResult(success);
            }
        }));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void report(String noteId) {
        mNoteService.report(noteId).compose(mTransformer).subscribe(booleanSubscriber(new Result() {
            @Override
            public void on(boolean success) {
                mView.showReportResult(success);
            }
        }));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void doOrCancelPraise(NoteItemViewModel data) {
        if (data == null) {
            return;
        }
        final boolean praised = data.isIPraised();
        // The current praise flag picks the request: a praised note is un-praised, and any other
        // note is praised. The same captured flag later picks which result method runs, so it is
        // read once before the call.
        Observable<NotePraise> request = praised ? mNoteService.cancelPraise(data.getNoteId()) : mNoteService.doPraise(data.getNoteId());
        request.compose(mTransformer).subscribe(booleanSubscriber(new Result() {
            @Override
            public void on(boolean success) {
                if (praised) {
                    mView.showCancelPraiseResult(success);
                } else {
                    mView.showPraiseResult(success);
                }
            }
        }));
    }

    @Override
    public void doOrCancelPraise(NoteItemViewModel data, TextView textView) {
        // The TextView is not used; this NotePresenter entry point does the same as the
        // one-argument form.
        doOrCancelPraise(data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void doNoteExcerpt(NoteItemViewModel note) {
        if (note == null) {
            return;
        }
        mNoteService.doNoteExcerpt(note.getNoteId()).compose(mTransformer).subscribe(new Subscriber<Note>() {
            @Override
            public void onCompleted() {
                mView.setViewStatusCompleted();
            }

            @Override
            public void onError(Throwable e) {
                mView.setViewStatusCompleted();
                // A null note tells the view the excerpt failed.
                mView.showExcerptResult(null);
            }

            @Override
            public void onNext(Note data) {
                mView.showExcerptResult(data);
            }
        });
    }

    private interface Result {
        void on(boolean success);
    }

    /**
     * Turns any request into a yes/no outcome: each onNext reports true and an error reports
     * false. A stream that completes without items reports nothing beyond setViewStatusCompleted,
     * and several items would report true more than once.
     */
    private <T> Subscriber<T> booleanSubscriber(final Result result) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
                mView.setViewStatusCompleted();
            }

            @Override
            public void onError(Throwable e) {
                mView.setViewStatusCompleted();
                result.on(false);
            }

            @Override
            public void onNext(T t) {
                result.on(true);
            }
        };
    }
}
