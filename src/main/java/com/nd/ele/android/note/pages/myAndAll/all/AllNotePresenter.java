/*
 * Drives the all-notes list of one target: it loads pages of notes (by search, or ordered by an
 * orderBy value), loads a short list of user avatars, and toggles praise and excerpt on a single
 * note. Each request is passed through the injected transformer and reports to the view. Praise
 * and excerpt change the item's local state before the server answers, restore it in onError, and
 * post a note-change event through EventBus so other listeners see each state. start() fires the
 * first page load and the avatar fetch.
 */
package com.nd.ele.android.note.pages.myAndAll.all;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.NoteHelper;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NotePraise;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.hy.android.commons.bus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class AllNotePresenter implements AllNoteContract.Presenter {

    private Context mContext;
    private AllNoteContract.View mView;
    private NoteDataLayer.GateWayService mGateWayService;
    /**
     * Applied with compose to each request this presenter makes, before it is subscribed.
     */
    private Observable.Transformer mTransformer;
    private NoteDataLayer.NoteService mNoteService;
    private static final int USER_COUNT = 3;//所有笔记展示最多用户数量
    /**
     * Passed to the NoteHelper calls and mapped to a course type in fetchNoteUserListVo.
     */
    private String mApiVersion;
    private String mTargetId;

    public AllNotePresenter(Context context, AllNoteContract.View view, Observable.Transformer transformer
            , NoteDataLayer.GateWayService gateWayService, NoteDataLayer.NoteService noteService, String targetId, String apiVersion) {
        mContext = context;
        mView = view;
        mGateWayService = gateWayService;
        mNoteService = noteService;
        mTransformer = transformer;
        mTargetId = targetId;
        mApiVersion = apiVersion;

    }


    @Override
    public void fetchAllNotes() {
        // No keyword comes from the view, so this call passes null for the keyword and a fixed 0
        // for the next argument.
        String keyword = null;
        final int pageIndex = mView.getPageIndex();
        final int pageSize = mView.getPageSize();
        // defaultIfEmpty(null) makes a stream that completes without a value still reach onNext
        // with null, so the view is refreshed and the total becomes 0 instead of being left
        // unchanged.
        NoteHelper.getObservableSearchNotes(mGateWayService, mApiVersion, mTargetId, keyword, 0, pageIndex, pageSize)
                .defaultIfEmpty(null)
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
                        // The flag is true only for page 0, which lets the view tell a first page
                        // from a later one.
                        mView.showAllNotes(data, pageIndex == 0);
                        mView.showTotalNum(data != null ? data.getCount() : 0);
                    }
                });
    }

    @Override
    public void fetchNoteUserListVo() {
        // Any version other than "v1" or "v2", including null, keeps 1. The match ignores case:
        // "V2" gives 2, "v3" gives 1.
        int courseType = 1;
        if ("v1".equalsIgnoreCase(mApiVersion)) {
            courseType = 1;
        } else if ("v2".equalsIgnoreCase(mApiVersion)) {
            courseType = 2;
        }
        mGateWayService.getNoteUserListVo(mTargetId, courseType, USER_COUNT)
                .compose(mTransformer)
                .subscribe(new Subscriber<NoteUserListVo>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed avatar load shows no error and leaves the view unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NoteUserListVo noteUserListVos) {
                        mView.showUsersAvatar(noteUserListVos);
                    }
                });
    }

    @Override
    public void getNewestOrHottestNotes(int orderBy) {
        final int pageIndex = mView.getPageIndex();
        final int pageSize = mView.getPageSize();
        NoteHelper.getNewestOrHottestNotes(mGateWayService, mApiVersion, mTargetId, orderBy, pageIndex, pageSize)
                .defaultIfEmpty(null)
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
                        mView.showAllNotes(data, pageIndex == 0);
                        mView.showTotalNum(data != null ? data.getCount() : 0);
                    }
                });
    }

    @Override
    public void doOrCancelPraise(final NoteItemViewModel data, TextView textView) {
        // A null item does nothing, and when CommonUtil.needLogin reports true nothing is sent or
        // changed locally.
        if (data == null) {
            return;
        }
        if (CommonUtil.needLogin(mContext)) {
            return;
        }
        // The local state is switched right after the request is sent, not after the server
        // replies; a failed request switches it back.
        if (data.isIPraised()) {
            cancelPraise(data);
        } else {
            // The animation plays only when praising, not when cancelling.
            startAnimation(textView);
            doPraise(data);
        }
        // The rollbacks in doPraise and cancelPraise set an explicit value rather than toggling,
        // so a failure restores the value from before the click. Example: not praised → doPraise,
        // flag flips to true, onError sets false.
        data.switchIPraisedAndUpdateNum();

        //延时发送笔记变更事件
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(data.getData()).setType("ele_note_cmp.edit_note"));
            }
        }, 500L);
    }

    /**
     * A null TextView simply skips the animation.
     */
    private void startAnimation(TextView textView) {
        if (textView != null) {
            textView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.ele_note_praise_anim));
        }
    }

    @Override
    public void doPraise(final NoteItemViewModel note) {
        mNoteService.doPraise(note.getNoteId()).compose(mTransformer)
                .subscribe(new Subscriber<NotePraise>() {
                    @Override
                    public void onCompleted() {
                        // In this class only this praise-success path clears the view status.
                        // cancelPraise and doNoteExcerpt leave it untouched.
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        note.setIPraisedAndUpdateNum(false);
                        // The change event is posted again so listeners that got the optimistic
                        // state receive the restored one.
                        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData()).setType("ele_note_cmp.edit_note"));
                        mView.showNetError(e);
                    }

                    @Override
                    public void onNext(NotePraise data) {
                        // Praise analytics are recorded only on a successful reply.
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

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Restores the praised state that was in place before cancelPraise was
                        // sent.
                        note.setIPraisedAndUpdateNum(true);
                        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData()).setType("ele_note_cmp.edit_note"));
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
        // Does nothing when the note is already excerpted. note.getData() must be non-null here,
        // because it is dereferenced right after the null check.
        if (note == null || note.getData().getiExcerpted()) {
            return;
        }
        if (CommonUtil.needLogin(mContext)) {
            return;
        }
        if (!note.getData().getiPraised()) {//未喜欢此笔记，默认喜欢
            // The praise request is sent alongside the excerpt, and the two results are handled
            // independently.
            doPraise(note);
        }
        // The UI and the edit event are updated optimistically before the excerpt request and
        // reverted if it fails; a second event of type edit_excerpt follows only when the server
        // returns a non-null note.
        note.switchIExceptedAndUpdateUI();
        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData()).setType("ele_note_cmp.edit_note"));
        mNoteService.doNoteExcerpt(note.getNoteId()).compose(mTransformer)
                .subscribe(new Subscriber<Note>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes switchIExceptedAndUpdateUI; the following event reports the
                        // restored state.
                        note.setIExceptedNum(false);
                        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData()).setType("ele_note_cmp.edit_note"));
                        mView.showNetError(e);
                    }

                    @Override
                    public void onNext(Note data) {
                        // A null reply counts as neither success nor failure: no analytics and no
                        // edit_excerpt event, and the optimistic excerpt state stays.
                        if (data != null) {
                            BuryPointUtils.excerptSuccess(mContext);
                            CloudAltasManager.allNotesExcerptClick();
                            // Builds the event's NoteVo from the returned Note plus the item's
                            // existing biz data, biz view and user info.
                            NoteVo noteVo = CommonUtil.jointNoteVoByNote(data, note.getData().getBizData(), note.getData().getBizView(), note.getData().getUserInfoVo());
                            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(noteVo).setType("ele_note_cmp.edit_excerpt"));
                        }
                    }
                });
    }

    @Override
    public void start() {
        // Both requests start without waiting for each other, so the avatars and the list may
        // arrive in either order.
        getNewestOrHottestNotes(0);
        fetchNoteUserListVo();
    }
}
