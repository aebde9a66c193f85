/*
 * Drives one wrong-question detail page. start fetches the question for the user and id, keeps it
 * in mWrongQuestion and pushes each part of it to the view; until that load succeeds, every click
 * handler and refresh does nothing. Mastered and key clicks flip the flag on the held question
 * first, save the whole question, and undo the flip if the save fails. Notes and wrong reasons
 * chosen elsewhere come back through refreshNote and refreshWrongReasons, which accept only data
 * carrying this question's id. All loads and saves go into one CompositeSubscription that
 * unSubscribe clears.
 */
package com.nd.ele.android.exp.wq.detail.fragment;

import android.text.Html;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.WqReasonProperty;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.wq.model.NoteReturn;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads a wrong question of the user's book and shows the question with his answer and its mark,
 * his note, wrong reasons, source and counts; marks it mastered or key (or takes that back),
 * chooses its wrong reasons and opens its note.
 */
public class WqDetailPresenter implements WqDetailContract.Presenter {
    private final DataLayer mDataLayer;
    private final WqDetailContract.View mView;
    private final String mWrongQuestionId;
    private final String mUserId;
    /**
     * Shown with the question; setTotal changes it without redrawing.
     */
    private int mTotal;
    private WrongQuestion mWrongQuestion;
    /**
     * clear() cancels the pending load and saves but leaves the composite usable, so start can add
     * to it again.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public WqDetailPresenter(DataLayer dataLayer, WqDetailContract.View view, String wrongQuestionId,
                             String component, int total, String userId) {
        mDataLayer = dataLayer;
        mView = view;
        mWrongQuestionId = wrongQuestionId;
        mTotal = total;
        // A null or empty userId falls back to UcManagerUtil.getUserId().
        mUserId = TextUtils.isEmpty(userId) ? UcManagerUtil.getUserId() : userId;
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        // Fetched on the io scheduler and delivered on the ui scheduler, so the view is only
        // touched from the latter.
        mSubscriptions.add(mDataLayer.getWqService().getWrongQuestion(mUserId, mWrongQuestionId)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<WrongQuestion>() {
                    @Override
                    public void call(WrongQuestion wrongQuestion) {
                        mWrongQuestion = wrongQuestion;
                        mView.setLoadingIndicator(false);
                        // The field is set first because refreshQuestion and
                        // refreshWrongReasonsView read it instead of the argument.
                        refreshQuestion();
                        mView.showNote(wrongQuestion.getNote());
                        refreshWrongReasonsView();
                        mView.showSource(wrongQuestion.getSource());
                        mView.showWrongCount(wrongQuestion.getAnswerTimes(), wrongQuestion.getWrongTimes());
                        mView.showIsMastered(wrongQuestion.isMastered());
                        mView.showIsMarkKey(wrongQuestion.isMarkKey());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setLoadingIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                }));
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void refreshQuestion() {
        if (mWrongQuestion != null && mWrongQuestion.getQuestion() != null) {
            // With no user answer, null goes to the view instead of the sub-answers.
            mView.showQuestionAndAnswer(mWrongQuestion.getQuestion(),
                    mWrongQuestion.getUserAnswer() == null ? null : mWrongQuestion.getUserAnswer().getSubs(),
                    mWrongQuestion.getUserQuestionMark(), mTotal);
        }
    }

    @Override
    public void refreshWrongReasonsView() {
        if (mWrongQuestion == null) {
            return;
        }
        List<String> reasons = new ArrayList<>();
        // Null reasons give an empty list, so the view always receives a list, never null.
        if (mWrongQuestion.getWrongReasons() != null) {
            for (UserTag reason : mWrongQuestion.getWrongReasons()) {
                reasons.add(reason.getValue());
            }
        }
        mView.showWrongReason(reasons);
    }

    /** Writes a note on the wrong question in the note component. */
    @Override
    public void handleNoteClick() {
        if (mWrongQuestion == null) {
            return;
        }
        // The target name is the question content as plain text: Html.fromHtml drops the tags, so
        // "<b>1+1</b>" becomes "1+1", which is then URI-encoded for the query. No question or no
        // content gives an empty name.
        String name = mWrongQuestion.getQuestion() == null || mWrongQuestion.getQuestion().getContent() == null ? ""
                : Html.fromHtml(mWrongQuestion.getQuestion().getContent()).toString();
        ExpGoPageHelper.goPage(AppContextUtil.getContext(), "cmp://com.nd.sdp.component.ele-note/add_note?target_id="
                + mWrongQuestionId + "&target_name=" + ProtocolUtils.UriEncode(name));
    }

    @Override
    public void handleWrongReasonClick() {
        if (mWrongQuestion != null) {
            mView.showSelectWrongReason(mWrongQuestionId, mWrongQuestion.getWrongReasons());
        }
    }

    @Override
    public void handleMarkKeyClick() {
        if (mWrongQuestion == null) {
            return;
        }
        // Flips the flag on the held question before saving, because save sends mWrongQuestion as
        // it stands. Example: isMarkKey false gives markKey true, which is saved; the view and
        // toast change only on success, and on failure the Runnable sets it back to false.
        final boolean markKey = !mWrongQuestion.isMarkKey();
        mWrongQuestion.setMarkKey(markKey);
        save(new Action1<WrongQuestion>() {
            @Override
            public void call(WrongQuestion saved) {
                mView.showIsMarkKey(markKey);
                mView.showToastMessage(markKey ? R.string.ele_exp_wq_marked_key : R.string.ele_exp_wq_unmarked_key);
            }
        }, new Runnable() {
            @Override
            public void run() {
                mWrongQuestion.setMarkKey(!markKey);
            }
        });
    }

    @Override
    public void handleMarkMasteredClick() {
        if (mWrongQuestion == null) {
            return;
        }
        // Same flip, save and undo as handleMarkKeyClick, for the mastered flag.
        final boolean mastered = !mWrongQuestion.isMastered();
        mWrongQuestion.setMastered(mastered);
        save(new Action1<WrongQuestion>() {
            @Override
            public void call(WrongQuestion saved) {
                mView.showIsMastered(mastered);
                mView.showToastMessage(mastered ? R.string.ele_exp_wq_marked_mastered : R.string.ele_exp_wq_marked_not_mastered);
            }
        }, new Runnable() {
            @Override
            public void run() {
                mWrongQuestion.setMastered(!mastered);
            }
        });
    }

    /**
     * Sends the whole held question, not just the changed flag. On error the undo runs before the
     * failure toast; the callers' onSaved actions do not use the returned question.
     */
    private void save(Action1<WrongQuestion> onSaved, final Runnable onFailed) {
        mSubscriptions.add(mDataLayer.getWqService().updateWrongQuestion(mUserId, mWrongQuestionId, mWrongQuestion)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(onSaved, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed.run();
                        mView.showToastMessage(R.string.ele_exp_wq_save_fail);
                    }
                }));
    }

    @Override
    public void setTotal(int total) {
        // Only stores; call refreshQuestion to show the new total.
        mTotal = total;
    }

    /** True when the reasons are this wrong question's. */
    @Override
    public boolean refreshWrongReasons(WqReasonProperty wqReasonProperty) {
        // Also false before the question loads. A matching property with null reasons replaces the
        // held ones, and the view then shows an empty list.
        if (mWrongQuestion == null || wqReasonProperty == null
                || !mWrongQuestionId.equals(wqReasonProperty.getWrongQuestionId())) {
            return false;
        }
        mWrongQuestion.setWrongReasons(wqReasonProperty.getWrongReasons());
        refreshWrongReasonsView();
        return true;
    }

    /** True when the note is this wrong question's. */
    @Override
    public boolean refreshNote(NoteReturn noteReturn) {
        if (mWrongQuestion == null || noteReturn == null || !mWrongQuestionId.equals(noteReturn.getWrongQuestionId())) {
            return false;
        }
        // Kept on the held question as well as shown, so the model and the view agree.
        mWrongQuestion.setNote(noteReturn.getNote());
        mView.showNote(noteReturn.getNote());
        return true;
    }
}
