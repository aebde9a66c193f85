/*
 * Drives the answering container from loading to time-out. start loads the paper on an io thread,
 * then the user's saved answers for the paper's quiz ids. Back on the main thread it either asks
 * the view about a conflict or, with no conflict, calls onHandleAnswerConflict directly. That
 * method restores the chosen answers, shows the quiz and starts the countdown. The loaded answers
 * wait in a field between those two steps, and both the load and the timer subscriptions go into
 * the shared mSubscriptions.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.response;

import android.app.Activity;
import android.net.Uri;

import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiAnswerRestoreManager;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiPaperManager;
import com.nd.ele.android.measure.problem.qti.vp.container.base.BaseContainerPresenter;
import com.nd.ele.android.measure.problem.qti.vp.container.base.ContainerContract;
import com.nd.ele.android.measure.problem.utils.ComponentUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.ele.exam.data.model.UserPaper;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter of the answering containers: loads the paper and the user's answers (asking the user
 * when the device and the service disagree), counts the user's time down to the time-out event,
 * and opens a note on the quiz shown.
 */
public class ResponseContainerPresenter extends BaseContainerPresenter {
    /**
     * Set by start's subscriber and read by onHandleAnswerConflict, so that method needs a
     * finished load before it runs.
     */
    private QtiAnswerRestoreManager.RestoreAnswers mRestoreAnswers;
    /**
     * Kept apart from mSubscriptions so the tick callback can stop just the timer when the count
     * reaches zero.
     */
    private Subscription mTimerSubscription;

    public ResponseContainerPresenter(ContainerContract.View view, MeasureProblemConfig config) {
        super(view, config);
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        // Both loads run on an io thread, and results come back on the main thread because the
        // subscriber touches the view; the quiz ids are read inside flatMap, so only after the
        // paper has loaded.
        Subscription subscription = QtiPaperManager.loadPaper(mProblemContext, mMeasureProblemConfig)
                .flatMap(new Func1<UserPaper, Observable<QtiAnswerRestoreManager.RestoreAnswers>>() {
                    @Override
                    public Observable<QtiAnswerRestoreManager.RestoreAnswers> call(UserPaper paper) {
                        return QtiAnswerRestoreManager.loadUserAnswers(mMeasureProblemConfig, QtiPaperManager.getQuizIds());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QtiAnswerRestoreManager.RestoreAnswers>() {
                    @Override
                    public void call(QtiAnswerRestoreManager.RestoreAnswers restoreAnswers) {
                        mRestoreAnswers = restoreAnswers;
                        if (restoreAnswers.isConflict()) {
                            mView.showAnswerConflictDialog();
                        } else {
                            // Without a conflict there is nothing to choose, and the answers go on
                            // with useRemote set to true.
                            onHandleAnswerConflict(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showErrorIndicator(throwable.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void onHandleAnswerConflict(boolean useRemote) {
        // useRemote picks which side of mRestoreAnswers is restored; the quiz is shown and the
        // timer started only after that.
        QtiAnswerRestoreManager.restoreAnswers(mProblemContext, mMeasureProblemConfig, QtiPaperManager.getQuizIds(),
                mRestoreAnswers, useRemote);
        mView.showProblem();
        startTimer();
    }

    /** Without a finish time the paper has no time limit and no timer shows. */
    private void startTimer() {
        final long userFinishTime = mMeasureProblemConfig.getUserFinishTime();
        mView.setTimerVisible(userFinishTime > 0);
        if (userFinishTime <= 0) {
            return;
        }
        // interval(0, 1, SECONDS) ticks at once and then every second, so the first value shows
        // without a one-second gap.
        mTimerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        // The remaining time comes from ServerTimeUtils.getServerTimeMillis on
                        // each tick, not from a tick count, and integer division drops the part
                        // second: a finish of 100000 ms and a now of 97500 ms give 2500 / 1000 =
                        // 2. A finish time already past gives a negative value, which max clamps
                        // to 0.
                        long second = Math.max(0, (userFinishTime - ServerTimeUtils.getServerTimeMillis()) / 1000);
                        mView.setTimerValue(second, formatTime(second));
                        if (second == 0) {
                            // Stopping on the first zero makes the time-out event post once, not
                            // on every later tick.
                            mTimerSubscription.unsubscribe();
                            EventBus.postEvent("ele.measure.problem.EXAM_TIME_OUT");
                        }
                    }
                });
        mSubscriptions.add(mTimerSubscription);
    }

    /** Seconds as hours, minutes and seconds: 3725 gives "01:02:05". */
    static String formatTime(long second) {
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60);
    }

    /** Opens the note editor on the quiz shown, for the note business component of the paper. */
    public void handleNoteClick(Activity activity) {
        // Without the note component the tap does nothing.
        if (!ComponentUtil.isNoteComponentExist()) {
            return;
        }
        // The problem context maps the pager position to a quiz index, which then maps to the quiz
        // id that becomes the note's target.
        String quizId = QtiPaperManager.getQuizIdByIndex(mProblemContext.getQuizIndexByPosition(mView.getCurrentPosition()));
        // Each value goes through Uri.encode so characters such as & or = inside it can't split
        // the query; the host is the same note component id that ComponentUtil checks.
        String url = "cmp://com.nd.sdp.component.ele-note/add_note?target_id=" + Uri.encode(quizId)
                + "&biz_url=" + Uri.encode(mMeasureProblemConfig.getNoteBizCmp())
                + "&biz_param=" + Uri.encode(mMeasureProblemConfig.getNoteBizParam())
                + "&other_data=" + Uri.encode(mMeasureProblemConfig.getNoteBizOtherData());
        AppFactory.instance().goPage(activity, url);
    }
}
