/*
 * Decides whether answers must be uploaded before exiting and reports the outcome to the view.
 * start asks QtiAnswerRestoreManager how many user answers still need submitting, and a count of
 * zero or less signals success at once. Otherwise saveAnswer shows the loading state, runs the
 * save on the io scheduler and delivers the result on the ui scheduler. A true result, a false
 * result and an error map to the success or failure callback. Every save subscription is kept in
 * one composite, which unSubscribe clears.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.exit;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.base.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiAnswerRestoreManager;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 退出考试的Presenter
 */

public class ExitPresenter implements ExitContract.Presenter {
    private final ExitContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final ProblemContext mProblemContext;
    private final MeasureProblemConfig config;
    /**
     * Holds the running save subscriptions. clear() unsubscribes them but keeps the composite
     * usable, so start can run again later.
     */
    private CompositeSubscription mSubscriptions;

    public ExitPresenter(ExitContract.View view, BaseSchedulerProvider schedulerProvider, ProblemContext problemContext, MeasureProblemConfig measureProblemConfig) {
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mProblemContext = problemContext;
        config = measureProblemConfig;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // Uses the same false flag as the saveAnswerToRemote call below, so the count and the save
        // agree on which answers they cover.
        int needSubmittedUserAnswerSize = QtiAnswerRestoreManager.getNeedSubmittedUserAnswerSize(mProblemContext,
                false);
        if (needSubmittedUserAnswerSize <= 0) {
            mView.onSaveSuccess();
        } else {
            saveAnswer();
        }
    }

    private void saveAnswer() {
        // The loading UI is switched on before subscribing, so the view changes before any result
        // can come back.
        mView.setLoadingIndicator(true);
        mView.setLoadingContent(R.string.hyee_loading_save_answer);
        Subscription subscribe = QtiAnswerRestoreManager.saveAnswerToRemote(mProblemContext, config, false)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSaveSuccess) {
                        if (isSaveSuccess) {
                            mView.onSaveSuccess();
                        } else {
                            mView.onSaveFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error in the save stream is reported as a plain failure, and the view
                        // exits in that case too.
                        mView.onSaveFail();
                    }
                });
        // Stored so that unSubscribe, called from the fragment's onDetach, can cancel a save still
        // in flight.
        mSubscriptions.add(subscribe);
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

}
