/*
 * Holds what every container presenter shares: the view, its problem context, the config and a set
 * of subscriptions. It records a mark on the quiz shown, both in that quiz's answer extras and
 * through the problem service. It also forwards bus events and clears subscriptions. The
 * answer-conflict handler does nothing here.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.base;

import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiAnswerRestoreManager;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiPaperManager;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.ele.exam.data.service.DataLayer;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.subscriptions.CompositeSubscription;

/**
 * What both containers' presenters share: the marks, the bus events and the subscriptions.
 */
public abstract class BaseContainerPresenter implements ContainerContract.Presenter {
    protected final ContainerContract.View mView;
    protected final MeasureProblemConfig mMeasureProblemConfig;
    protected final ProblemContext mProblemContext;
    protected final CompositeSubscription mSubscriptions = new CompositeSubscription();

    protected BaseContainerPresenter(ContainerContract.View view, MeasureProblemConfig config) {
        mView = view;
        // The context is taken from the view at construction, so the view must be able to return
        // it by then.
        mProblemContext = view.getProblemContext();
        mMeasureProblemConfig = config;
    }

    /** The mark of the quiz shown is kept with its answer and on the device. */
    @Override
    public void handleMarkClick(boolean isMark) {
        int position = mView.getCurrentPosition();
        // Creates an empty answer when none exists, so a quiz can be marked before it is answered.
        Answer answer = mProblemContext.getUserAnswerIfNullCreate(position);
        answer.putSerialExpand(QtiAnswerRestoreManager.KEY_MARK, isMark);
        // The pager position is first turned into a paper index; an index out of range gives a
        // null quiz id.
        String quizId = QtiPaperManager.getQuizIdByIndex(mProblemContext.getQuizIndexByPosition(position));
        DataLayer.getProblemService().saveUserMark(mMeasureProblemConfig.getExamId(), quizId, isMark);
    }

    @Override
    public void onHandleAnswerConflict(boolean useRemote) {
    }

    @Override
    public void postEvent(String name, int position) {
        EventBus.postEvent(name, position);
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }
}
