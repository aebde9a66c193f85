/*
 * Presenter for the "my notes" screen. It loads the current user's profile and a page of their
 * notes through the gateway service, and handles praise, cancel-praise and excerpt on a note item
 * through the note service. Every request is passed through the injected transformer before
 * subscribing, and results are handed back to the view. Praise and excerpt change the item model
 * before the server answers and post a note-change event on the event bus; if the request fails,
 * the model is set back and the event is posted again. start() issues both fetches one after the
 * other without waiting for either.
 */
package com.nd.ele.android.note.pages.myAndAll.my;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NotePraise;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UcUserDisplayFacade;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.hy.android.commons.bus.EventBus;

import rx.Observable;
import rx.Subscriber;

/**
 * 优笔记App-我的-Presenter
 */

public class NewMyNotePresenter implements NewMyNoteContract.Presenter {
    /**
     * Applied with compose() to every request before subscribing, so the threads that callbacks
     * run on are decided by whoever builds this presenter.
     */
    private Observable.Transformer mTransformer;
    private Context mContext;
    private NewMyNoteContract.View mView;
    private NoteDataLayer.GateWayService mGateWayService;
    private NoteDataLayer.NoteService mNoteService;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param view 优笔记App-我的-View
     * @param transformer Schedulers 转换
     * @param gateWayService 网关服务
     */
    public NewMyNotePresenter(Context context, NewMyNoteContract.View view,
                              Observable.Transformer transformer
            , NoteDataLayer.GateWayService gateWayService
            , NoteDataLayer.NoteService noteService) {
        this.mContext = context;
        this.mView = view;
        this.mTransformer = transformer;
        this.mGateWayService = gateWayService;
        this.mNoteService = noteService;
    }


    @Override
    public void fetchUserInfo() {
        mGateWayService.getCurrentUserInfo().compose(mTransformer).subscribe(new Subscriber<UcUserDisplayFacade>() {
            @Override
            public void onCompleted() {
                mView.setViewStatusCompleted();
            }

            @Override
            public void onError(Throwable e) {
                mView.setViewStatusCompleted();
                mView.showNetError(e);
            }

            @Override
            public void onNext(UcUserDisplayFacade info) {
                mView.showUserInfo(info);
            }
        });
    }

    @Override
    public void fetchMyAllNotes() {
        // Read from the view when the call is made and captured as finals, so onNext decides
        // first-page handling from this request's index even if the view's index changes
        // meanwhile.
        final int pageIndex = mView.getPageIndex();
        final int pageSize = mView.getPageSize();

        // defaultIfEmpty(null) makes an empty response still emit once, so onNext runs with null,
        // the view gets null data, and the shown count falls back to 0; pageIndex == 0 tells the
        // view whether this is the first page.
        mGateWayService.getMyAllNotes(pageIndex, pageSize).defaultIfEmpty(null).compose(mTransformer).subscribe(new Subscriber<PageResult<NoteVo>>() {
            @Override
            public void onCompleted() {
                mView.setViewStatusCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // onNext does not run on error, so the note count shown by the view is left as it
                // was.
                mView.showNetError(e);
                mView.setViewStatusCompleted();
            }

            @Override
            public void onNext(PageResult<NoteVo> data) {
                mView.showMyAllNotes(data, pageIndex == 0);
                int count = 0;
                if (data != null) {
                    count = data.getCount();
                }
                mView.showMyNotesNum(count);
            }
        });
    }

    @Override
    public void start() {
        fetchUserInfo();
        fetchMyAllNotes();
    }

    @Override
    public void doOrCancelPraise(final NoteItemViewModel data, TextView tv) {
        // Does nothing when data is null or when needLogin reports the user must log in first.
        if (data != null && !CommonUtil.needLogin(mContext)) {
            // The branch follows the state before the toggle; the local flag and count are
            // flipped below, and flipped back if the request fails.
            if (data.isIPraised()) {
                cancelPraise(data);
                EventBus.postEvent("event_note_mine_cancel_praise_success");
            } else {
                startAnimation(tv);
                doPraise(data);
                EventBus.postEvent("event_note_mine_praise_success");
                // praiseSuccess is recorded in doPraise's onNext once the request succeeds.
            }
            // Flipping the flag and count right after starting the request gives instant feedback;
            // the failure callbacks then set an explicit value instead of toggling again.
            data.switchIPraisedAndUpdateNum();
            // A Handler built with no arguments binds to the calling thread's Looper, so this
            // method must run on a thread that has one; the change event is posted 500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.postEvent(
                            "ele_note_cmp.EVENT_NOTE_CHANGE",
                            new NoteEvent().setNote(data.getData()).setType("ele_note_cmp.edit_note")
                    );
                }
            }, 500);
        }
    }

    @Override
    public void doPraise(final NoteItemViewModel note) {
        mNoteService.doPraise(note.getNoteId()).compose(mTransformer).subscribe(new Subscriber<NotePraise>() {
            @Override
            public void onCompleted() {
                mView.setViewStatusCompleted();
            }

            // Errors are shown to the user, and a failed praise takes back the optimistic local state.
            @Override
            public void onError(Throwable e) {
                // Sets the flag to false outright, restoring the not-praised state that held
                // before the optimistic toggle.
                note.setIPraisedAndUpdateNum(false);
                EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData()).setType("ele_note_cmp.edit_note"));
                mView.setViewStatusCompleted();
                mView.showNetError(e);
            }

            @Override
            public void onNext(NotePraise data) {
                // Analytics are recorded only when the server returns a non-null praise record.
                if (data != null) {
                    BuryPointUtils.praiseSuccess(mContext);
                    CloudAltasManager.homepageLikeClick();
                }
            }
        });
    }

    @Override
    public void cancelPraise(final NoteItemViewModel note) {
        mNoteService.cancelPraise(note.getNoteId()).compose(mTransformer).subscribe(new Subscriber<NotePraise>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Sets the flag back to praised, the state before the optimistic toggle in
                // doOrCancelPraise.
                note.setIPraisedAndUpdateNum(true);
                EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData()).setType("ele_note_cmp.edit_note"));
                mView.showNetError(e);
            }

            @Override
            public void onNext(NotePraise data) {
                // Analytics are recorded on any emission, with no null check on the response.
                BuryPointUtils.cancelPraiseSuccess(mContext);
                CloudAltasManager.homepageCancellikeClick();
            }
        });
    }

    @Override
    public void doNoteExcerpt(final NoteItemViewModel note) {
        // Stops early when the note is null or already excerpted; getData() must be non-null for
        // this check.
        if (note == null || note.getData().getiExcerpted()) {
            return;
        }

        if (CommonUtil.needLogin(mContext)) {
            return;
        }

        // Excerpting a note not yet praised also sends a praise request; here the local praise
        // flag is not flipped first, but doPraise's onError still sets it to false and posts a
        // change event if that request fails.
        if (!note.getData().getiPraised()) {
            doPraise(note);
        }

        // The UI is updated and the change event posted before the server confirms, and an error
        // in the request reverts them.
        note.switchIExceptedAndUpdateUI();

        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData()).setType("ele_note_cmp.edit_note"));
        mNoteService.doNoteExcerpt(note.getNoteId())
                .compose(mTransformer)
                .subscribe(new Subscriber<Note>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Takes back the excerpt state set by switchIExceptedAndUpdateUI before
                        // the request.
                        note.setIExceptedNum(false);
                        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData()).setType("ele_note_cmp.edit_note"));
                        mView.showNetError(e);
                    }

                    @Override
                    public void onNext(Note data) {
                        // Excerpt analytics are recorded only for a non-null note in the response.
                        if (data != null) {
                            BuryPointUtils.excerptSuccess(mContext);
                            CloudAltasManager.allNotesExcerptClick();
                        }
                    }
                });
    }

    /**
     * Plays the praise animation on the given label; a null label skips it and the praise still
     * goes ahead.
     */
    private void startAnimation(TextView tv) {
        if (tv != null) {
            tv.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.ele_note_praise_anim));
        }
    }
}
