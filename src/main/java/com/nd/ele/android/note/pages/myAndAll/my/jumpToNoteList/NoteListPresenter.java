/*
 * Loads one page of a notebook's notes from the gateway service and hands it to the view, and
 * handles praising, un-praising and excerpting list items. Every request goes through the injected
 * transformer before subscribing, and failures are passed to the view's showNetError. Praise and
 * excerpt changes update the item's local state first and broadcast an EVENT_NOTE_CHANGE event
 * carrying the item's note. A failed request restores that state and broadcasts again. The view
 * supplies the page index and size on each fetch, so this presenter keeps no paging state of its
 * own.
 */
package com.nd.ele.android.note.pages.myAndAll.my.jumpToNoteList;

import android.content.Context;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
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
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.Subscriber;

public class NoteListPresenter implements NoteListContract.Presenter {

    /**
     * Notebook whose notes fetchNotes requests; it is set only in the constructor.
     */
    private String mNoteBookId;
    private NoteListContract.View mView;
    /**
     * Applied with compose to each service call before subscribing.
     */
    private Observable.Transformer mTransformer;
    private NoteDataLayer.NoteService mNoteService;
    private NoteDataLayer.GateWayService mGateWayService;
    /**
     * Used for the login check, for loading the praise animation and for the analytics calls.
     */
    private Context mContext;

    public NoteListPresenter(Context context, NoteListContract.View view, Observable.Transformer transformer, NoteDataLayer.NoteService noteService, NoteDataLayer.GateWayService gateWayService, String noteBookId){
        this.mContext = context;
        this.mView = view;
        this.mTransformer = transformer;
        this.mNoteService = noteService;
        this.mGateWayService = gateWayService;
        this.mNoteBookId = noteBookId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void start() {
        // for NetWork
        this.fetchNotes();
    }

    @Override
    public void fetchNotes() {
        // Index and size are read from the view on every call, so the view decides which page
        // comes next. They are final so the subscriber below can read pageIndex.
        final int pageIndex = this.mView.getPageIndex();
        final int pageSize = this.mView.getPageSize();
        this.mGateWayService.getNotesByNoteBookId(mNoteBookId, pageIndex, pageSize)
                .defaultIfEmpty(null)// 当为空时，返回一个Null
                .compose(mTransformer) // 切换线程
                .subscribe(new Subscriber<PageResult<NoteVo>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Clears the loading state on success; onError does the same, since only
                        // one of the two terminal callbacks runs.
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.setViewStatusCompleted();
                        mView.showNetError(e);
                    }

                    @Override
                    public void onNext(PageResult<NoteVo> result) {
                        // result is null when the service emitted nothing. The flag is true only
                        // for page 0: index 0 gives true, while index 2 gives false.
                        mView.showNotes(result, (pageIndex == 0));
                    }
                });
    }

    // 为列表项切换赞
    @Override
    public void doOrCancelPraise(final NoteItemViewModel data, TextView textView){
        // Does nothing for a null item, or when CommonUtil.needLogin reports that a login is
        // required.
        if (data != null && !CommonUtil.needLogin(mContext)) {
            // Branches on the state before the flip below: a praised item is un-praised, and any
            // other item is animated and praised.
            if (data.isIPraised()) {
                cancelPraise(data);
            } else {
                startAnimation(textView);
                doPraise(data);
            }
            // The local state flips right away, without waiting for the server reply; a failed
            // request flips it back.
            data.switchIPraisedAndUpdateNum();

            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, such as the main thread. The change event is posted 500 ms
            // later and carries the already flipped note.
            new Handler().postDelayed(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                            .setNote(data.getData())
                            .setType("ele_note_cmp.edit_note")
                    );
                }
            }, 500);
        }
    }

    private void startAnimation(TextView textView) {
        if(textView != null){
            // Loads the praise animation from resources and plays it on the given label; a null
            // label skips the animation.
            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.ele_note_praise_anim);
            textView.startAnimation(anim);
        }
    }

    /**
     * Only success is recorded in analytics; errors are shown and completion is ignored.
     */
    @Override
    public void doPraise(final NoteItemViewModel note) {
        mNoteService.doPraise(note.getNoteId())
                .compose(mTransformer)
                .subscribe(new Subscriber<NotePraise>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Sets praised to false instead of toggling it, so the undo always lands
                        // on the unpraised state. It then rebroadcasts the change so listeners see
                        // the rollback.
                        note.setIPraisedAndUpdateNum(false);
                        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                                .setNote(note.getData())
                                .setType("ele_note_cmp.edit_note")
                        );
                        mView.showNetError(e);
                    }

                    @Override
                    public void onNext(NotePraise data) {
                        // Analytics are sent only after the server confirms the praise.
                        BuryPointUtils.praiseSuccess(mContext);
                        CloudAltasManager.homepageLikeClick();
                    }
                });
    }

    @Override
    public void cancelPraise(final NoteItemViewModel note) {
        mNoteService.cancelPraise(note.getNoteId())
                .compose(mTransformer)
                .subscribe(new Subscriber<NotePraise>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Restores praised to true, which was the state before the cancel was
                        // requested, and rebroadcasts the note.
                        note.setIPraisedAndUpdateNum(true);
                        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                                .setNote(note.getData())
                                .setType("ele_note_cmp.edit_note")
                        );
                        mView.showNetError(e);
                    }

                    @Override
                    public void onNext(NotePraise data) {
                        // Records the un-praise in analytics only on a confirmed reply.
                        BuryPointUtils.cancelPraiseSuccess(mContext);
                        CloudAltasManager.homepageCancellikeClick();
                    }
                });
    }

    // 为列表项修改摘抄
    @Override
    public void doNoteExcerpt(final NoteItemViewModel note) {
        // Excerpting happens only once per note; only a failed request undoes it here.
        if (note != null && !note.getData().getiExcerpted() && !CommonUtil.needLogin(mContext)) {
            // 赞的处理
            if (!note.getData().getiPraised()) {
                // Excerpting an unpraised note also sends a praise request, which runs
                // independently of the excerpt request below.
                doPraise(note);
            }

            // 摘抄的处理
            note.switchIExceptedAndUpdateUI();

            // The event is posted before the server call; a failed request reverts the excerpt and
            // posts the event again.
            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                    .setNote(note.getData())
                    .setType("ele_note_cmp.edit_note")
            );

            // Sent after the local update and the event; onNext ignores the returned note.
            mNoteService.doNoteExcerpt(note.getNoteId())
                    .compose(mTransformer)
                    .subscribe(new Subscriber<Note>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Sets the excerpt flag back to false, undoing the switch made above,
                            // before rebroadcasting and reporting the error.
                            note.setIExceptedNum(false);
                            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                                    .setNote(note.getData())
                                    .setType("ele_note_cmp.edit_note")
                            );
                            mView.showNetError(e);
                        }

                        @Override
                        public void onNext(Note data) {
                        }
                    });
        }
    }

}
