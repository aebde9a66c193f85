/*
 * Backs the course note page. start asks for the current user's display info, then, depending on
 * mHasStudyYet, loads either the user's own notes for the target or the searched list of all notes
 * plus a few note authors, so setHasStudyYet has to be called before start. Page index and size
 * come from the view, and both note loads share one subscriber that replaces the list on page 0
 * and appends otherwise. Praise and excerpt change the note model and post a note-change event
 * first, then call the service and set the model back if the call fails. detachView clears the
 * subscriptions and nulls the view, and every callback checks the view before using it.
 */
package com.nd.ele.android.note.pages.course;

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
import com.nd.ele.android.note.model.UcUserDisplayFacade;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.hy.android.commons.bus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 课程笔记页的 Presenter：学过的课程显示我的笔记，没学过的显示所有人的公开笔记、笔记总数与写过笔记的人。
 */
public class CourseNotePresenter implements CourseNoteContract.Presenter {

    /** 显示写过笔记的用户最多几个 */
    private static final int USER_COUNT = 3;

    private final Context mContext;
    private CourseNoteContract.View mView;
    /**
     * Applied through compose to every service call; it is declared without a type argument, hence
     * the unchecked suppressions.
     */
    private final Observable.Transformer mTransformer;
    private final NoteDataLayer.GateWayService mGateWayService;
    private final NoteDataLayer.NoteService mNoteService;
    private final String mTargetId;
    private final String mApiVersion;
    /**
     * Holds the subscriptions that start and the page loads add, so detachView can cancel them
     * together.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Chooses between the user's own notes and all notes in start; it stays false until
     * setHasStudyYet is called.
     */
    private boolean mHasStudyYet;
    private boolean mUserNoteLimit;

    public CourseNotePresenter(Context context, CourseNoteContract.View view, Observable.Transformer transformer,
                               NoteDataLayer.GateWayService gateWayService, NoteDataLayer.NoteService noteService,
                               String targetId, String apiVersion) {
        mContext = context;
        mView = view;
        mTransformer = transformer;
        mGateWayService = gateWayService;
        mNoteService = noteService;
        mTargetId = targetId;
        mApiVersion = apiVersion;
    }

    @Override
    public void setHasStudyYet(boolean hasStudyYet) {
        mHasStudyYet = hasStudyYet;
    }

    @Override
    public void setUserNoteLimit(boolean userNoteLimit) {
        mUserNoteLimit = userNoteLimit;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void start() {
        // Errors are swallowed, and the user info is simply not shown.
        mSubscriptions.add(mGateWayService.getCurrentUserInfo().compose(mTransformer).subscribe(new Subscriber<UcUserDisplayFacade>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(UcUserDisplayFacade info) {
                if (mView != null) {
                    mView.showUserInfo(info);
                }
            }
        }));
        // Only one branch runs: a user who has studied the course gets their own notes, anyone
        // else gets all notes and the note authors.
        if (mHasStudyYet) {
            getMyNotes();
        } else {
            fetchAllNotes();
            fetchNoteUsers();
        }
    }

    @SuppressWarnings("unchecked")
    private void fetchNoteUsers() {
        // "v2" in any letter case gives course type 2; any other value, including null, gives 1.
        int courseType = "v2".equalsIgnoreCase(mApiVersion) ? 2 : 1;
        // Asks for at most USER_COUNT users; on an error the avatars stay unshown.
        mSubscriptions.add(mGateWayService.getNoteUserListVo(mTargetId, courseType, USER_COUNT).compose(mTransformer)
                .subscribe(new Subscriber<NoteUserListVo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(NoteUserListVo users) {
                        if (mView != null) {
                            mView.showUsersAvatar(users);
                        }
                    }
                }));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getMyNotes() {
        // Captured once, so the subscriber still knows whether this request was for the first page
        // even if the view's index changes before the reply arrives.
        final int pageIndex = mView.getPageIndex();
        mSubscriptions.add(mGateWayService.getMyNotes(mTargetId, pageIndex, mView.getPageSize()).compose(mTransformer)
                .subscribe(notesSubscriber(pageIndex)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void fetchAllNotes() {
        final int pageIndex = mView.getPageIndex();
        // Searches the target's notes with the API version, using the same paging and result
        // handling as getMyNotes.
        mSubscriptions.add(NoteHelper.getObservableSearchNotes(mGateWayService, mApiVersion, mTargetId, null, 0, pageIndex, mView.getPageSize())
                .compose(mTransformer)
                .subscribe(notesSubscriber(pageIndex)));
    }

    /**
     * Handles results for both note loads: page index 0 replaces the list, any other index appends
     * (pageIndex 2 calls showNotes(data, false)). The total shown is data.getCount(), or 0 for a
     * null page.
     */
    private Subscriber<PageResult<NoteVo>> notesSubscriber(final int pageIndex) {
        return new Subscriber<PageResult<NoteVo>>() {
            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.setViewStatusCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // The loading state ends before the error is shown, just as it does on normal
                    // completion.
                    mView.setViewStatusCompleted();
                    mView.showNetError(e);
                }
            }

            @Override
            public void onNext(PageResult<NoteVo> data) {
                if (mView != null) {
                    mView.showNotes(data, pageIndex == 0);
                    mView.showTotalNum(data != null ? data.getCount() : 0);
                }
            }
        };
    }

    @Override
    public void detachView() {
        // clear unsubscribes everything but leaves the composite usable, so start can add new
        // loads later.
        mSubscriptions.clear();
        // Replies that still arrive see a null view and do nothing.
        mView = null;
    }

    @Override
    public void doOrCancelPraise(final NoteItemViewModel data, TextView textView) {
        // A null note, or needLogin returning true, ends the call with no change.
        if (data == null || CommonUtil.needLogin(mContext)) {
            return;
        }
        // The choice uses the state before it is switched below, so a praised note gets a cancel
        // request.
        if (data.isIPraised()) {
            cancelPraise(data);
        } else {
            if (textView != null) {
                // The animation plays only when praising, and only if a text view was given.
                textView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.ele_note_praise_anim));
            }
            doPraise(data);
        }
        // Flips the praise state and count at once, before the service answers; praiseFailed sets
        // it back on error.
        data.switchIPraisedAndUpdateNum();
        // The change event is posted 500 ms later through a Handler on the calling thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(data.getData()).setType("ele_note_cmp.edit_note"));
            }
        }, 500L);
    }

    @SuppressWarnings("unchecked")
    private void doPraise(final NoteItemViewModel note) {
        mNoteService.doPraise(note.getNoteId()).compose(mTransformer).subscribe(new Subscriber<NotePraise>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // false: a failed praise puts the note back to not praised.
                praiseFailed(note, false, e);
            }

            @Override
            public void onNext(NotePraise praise) {
                BuryPointUtils.praiseSuccess(mContext);
                CloudAltasManager.homepageLikeClick();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void cancelPraise(final NoteItemViewModel note) {
        mNoteService.cancelPraise(note.getNoteId()).compose(mTransformer).subscribe(new Subscriber<NotePraise>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // true: a failed cancel puts the note back to praised.
                praiseFailed(note, true, e);
            }

            @Override
            public void onNext(NotePraise praise) {
                BuryPointUtils.cancelPraiseSuccess(mContext);
                CloudAltasManager.homepageCancellikeClick();
            }
        });
    }

    /** A failed praise or cancel switches the note back and says so. */
    private void praiseFailed(NoteItemViewModel note, boolean praised, Throwable e) {
        // Sets the state explicitly instead of toggling it, then announces the change again.
        note.setIPraisedAndUpdateNum(praised);
        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData()).setType("ele_note_cmp.edit_note"));
        if (mView != null) {
            mView.showNetError(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void doNoteExcerpt(final NoteItemViewModel note) {
        // An already excerpted note is skipped, as is a null note or a user who still needs to log
        // in.
        if (note == null || note.getData().getiExcerpted() || CommonUtil.needLogin(mContext)) {
            return;
        }
        // Excerpting also sends a praise for a note the user has not praised yet.
        if (!note.getData().getiPraised()) {
            doPraise(note);
        }
        // The excerpt mark is switched and announced before the request is sent.
        note.switchIExceptedAndUpdateUI();
        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData()).setType("ele_note_cmp.edit_note"));
        mNoteService.doNoteExcerpt(note.getNoteId()).compose(mTransformer).subscribe(new Subscriber<Note>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the excerpt mark is set back to false and the change is announced
                // again.
                note.setIExceptedNum(false);
                EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData()).setType("ele_note_cmp.edit_note"));
            }

            @Override
            public void onNext(Note data) {
                // Tracking runs only when the service returns a note.
                if (data != null) {
                    BuryPointUtils.excerptSuccess(mContext);
                    CloudAltasManager.allNotesExcerptClick();
                }
            }
        });
    }
}
