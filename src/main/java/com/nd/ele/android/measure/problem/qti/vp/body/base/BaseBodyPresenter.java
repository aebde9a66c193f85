package com.nd.ele.android.measure.problem.qti.vp.body.base;

import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiPaperManager;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of one quiz body: once the quiz is in the problem context, the body at its position is
 * told to draw it (the sticky event ON_PREPARE_QUIZ_READY with the position).
 */
public abstract class BaseBodyPresenter implements BodyContract.Presenter {
    protected final ProblemContext mProblemContext;
    protected final int mPosition;
    protected final BodyContract.View mView;
    protected final MeasureProblemConfig mMeasureProblemConfig;
    protected final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public BaseBodyPresenter(ProblemContext problemContext, int position, BodyContract.View view,
                             MeasureProblemConfig measureProblemConfig) {
        mProblemContext = problemContext;
        mPosition = position;
        mView = view;
        mMeasureProblemConfig = measureProblemConfig;
    }

    @Override
    public void start() {
        mView.showBottomView();
        if (mProblemContext.getQuiz(mPosition) == null) {
            mView.showErrorIndicator(null);
            return;
        }
        mView.setLoadingIndicator(true);
        EventBus.postEventSticky("ele.measure.problem.ON_PREPARE_QUIZ_READY", mPosition);
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public boolean isLastQuiz() {
        return mPosition == mProblemContext.getCurrentQuizCount() - 1;
    }

    /** QTI quizzes are answered here; a courseware item is not. */
    protected boolean isSupportQuizType() {
        return mProblemContext.getQuiz(mPosition) != null
                && !QtiPaperManager.isCourseWareObject(mProblemContext.getQuizIndexByPosition(mPosition));
    }
}
