/*
 * Presenter for the note search screen. It runs paged keyword searches and praise and excerpt
 * toggles through the note services, composing each request with the transformer the view
 * supplies. `setKeyWord` must come before `fetchNotes`, which takes the page index and size from
 * the view. Praise and excerpt changes are applied to the item model at once and broadcast as
 * `edit_note` bus events. If a request fails, the change is undone and broadcast again.
 */
package com.nd.ele.android.note.pages.search;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.NoteHelper;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NotePraise;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.hy.android.commons.bus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class NoteSearchPresenter implements NoteSearchContract.Presenter {
    private Context mContext;
    private NoteSearchContract.View mView;
    /**
     * Raw transformer composed onto every request before it is subscribed.
     */
    private Observable.Transformer mTransformer;
    private NoteDataLayer.GateWayService mGateWayService;
    private NoteDataLayer.NoteService mNoteService;
    private String mTargetId;
    /**
     * Latest search keyword; responses for any other keyword are discarded in `fetchNotes`.
     */
    private String mKeyWord;
    private String mApiVersion;

    public NoteSearchPresenter(Context ctx, NoteSearchContract.View view, Observable.Transformer transform,
                               NoteDataLayer.GateWayService gateWayService, NoteDataLayer.NoteService noteService, String targetId, String apiVersion) {
        mContext = ctx;
        mView = view;
        mGateWayService = gateWayService;
        mNoteService = noteService;
        mTransformer = transform;
        mTargetId = targetId;
        mApiVersion = apiVersion;
    }

    @Override
    public void start() {


    }

    @Override
    public void doOrCancelPraise(final NoteItemViewModel data, final TextView textView) {
        // Returns without changing anything when there is no item or the user must log in first.
        if (data == null || CommonUtil.needLogin(mContext)) {
            return;
        }
        // The branch is chosen from the praise state before the flip below, so a praised note is
        // un-praised.
        if (data.isIPraised()) {
            cancelPraise(data);
        } else {
            startAnimation(textView);
            doPraise(data);
        }
        // The model is flipped before the server answers. The subscriber's `onError` in `doPraise`
        // or `cancelPraise` sets the old state back.
        data.switchIPraisedAndUpdateNum();
        // `new Handler()` binds to the calling thread's looper, so this must be called on a looper
        // thread such as the one delivering the click. The change is broadcast 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // noteViewModel发生变化，需要发送事件通知activity刷新页面
                EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(data.getData())
                        .setType("ele_note_cmp.edit_note"));
            }
        }, 500);
    }

    private void startAnimation(TextView textView) {
        if (textView != null) {
            textView.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.ele_note_praise_anim));
        }
    }

    @Override
    public void doPraise(final NoteItemViewModel note) {
        mNoteService.doPraise(note.getNoteId()).compose(mTransformer)
                .subscribe(new Subscriber<NotePraise>() {
                    @Override
                    public void onCompleted() {
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back the optimistic praise and broadcasts the restored state so
                        // that the rows redraw.
                        note.setIPraisedAndUpdateNum(false);
                        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData())
                                .setType("ele_note_cmp.edit_note"));
                        mView.setViewStatusCompleted();
                        mView.showNetError(e);
                    }

                    @Override
                    public void onNext(NotePraise data) {
                        BuryPointUtils.praiseSuccess(mContext);
                        CloudAltasManager.homepageLikeClick();
                    }
                });
    }

    @Override
    public void cancelPraise(final NoteItemViewModel note) {
        mNoteService.cancelPraise(note.getNoteId()).compose(mTransformer)
                .subscribe(new Subscriber<NotePraise>() {
                    @Override
                    public void onCompleted() {
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back the optimistic cancel, leaving the note praised again.
                        note.setIPraisedAndUpdateNum(true);
                        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData())
                                .setType("ele_note_cmp.edit_note"));
                        mView.setViewStatusCompleted();
                        mView.showNetError(e);
                    }

                    @Override
                    public void onNext(NotePraise data) {
                        BuryPointUtils.cancelPraiseSuccess(mContext);
                        CloudAltasManager.homepageCancellikeClick();
                    }
                });
    }

    @Override
    public void doNoteExcerpt(final NoteItemViewModel note) {
        // Returns early when the note is already excerpted, so an excerpt is never requested
        // twice.
        if (note == null || note.getData().getiExcerpted() || CommonUtil.needLogin(mContext)) {
            return;
        }
        // 赞和摘要是连贯的，如果没有点赞需要执行一次点赞操作
        if (!note.isIPraised()) {
            // The praise request runs on its own. If it fails, only the praise is rolled back, not
            // the excerpt.
            doPraise(note);
        }

        note.switchIExceptedAndUpdateUI();
        // noteVo发生变化，需要发送事件通知activity刷新页面
        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData())
                .setType("ele_note_cmp.edit_note"));

        mNoteService.doNoteExcerpt(note.getNoteId()).compose(this.mTransformer)
                .subscribe(new Subscriber<Note>() {
                    @Override
                    public void onCompleted() {
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back the optimistic excerpt flag and broadcasts the reverted note.
                        note.setIExceptedNum(false);
                        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData())
                                .setType("ele_note_cmp.edit_note"));
                        mView.setViewStatusCompleted();
                        mView.showNetError(e);
                    }

                    @Override
                    public void onNext(Note data) {
                        // Builds a `NoteVo` from the server's note plus the existing item's biz
                        // data, biz view and user info. It is posted as `edit_excerpt`, a type the
                        // search fragment's receiver does not act on.
                        NoteVo noteVo = CommonUtil.jointNoteVoByNote(data,
                                note.getData().getBizData(), note.getData().getBizView(),
                                note.getData().getUserInfoVo());
                        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(
                                noteVo).setType("ele_note_cmp.edit_excerpt"));
                    }
                });
    }

    @Override
    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    @Override
    public void fetchNotes() {
        // A null or blank keyword sends no request.
        if (mKeyWord == null || TextUtils.isEmpty(mKeyWord.trim())) {
            return;
        }
        // The page index is captured at request time, so the replace-or-append choice matches the
        // page that was asked for.
        final int pageIndex = mView.getPageIndex();
        int pageSize = mView.getPageSize();
        final String keyWord = mKeyWord;
        Observable<PageResult<NoteVo>> observable =
                NoteHelper.getObservableSearchNotes(
                        mGateWayService, mApiVersion, mTargetId, keyWord, 0, pageIndex,
                        pageSize);
        // `defaultIfEmpty(null)` makes a search that completes without emitting still reach
        // `showAllNotes`, with null data.
        observable.defaultIfEmpty(null)
                .compose(mTransformer)
                .subscribe(new Subscriber<PageResult<NoteVo>>() {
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
                    public void onNext(PageResult<NoteVo> data) {
                        // Drops stale results. If "a" is searched and then "ab", the late reply
                        // for "a" does not equal the current keyword and is ignored.
                        if (keyWord == null || !keyWord.equals(mKeyWord)) {
                            return;
                        }
                        mView.showAllNotes(data, pageIndex == 0);
                    }
                });
    }

}
