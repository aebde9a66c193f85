/*
 * Sets the shared problem context to the all-analyse type, then loads the paper and, once it
 * arrives, the judged answers, one after the other on an IO thread. The view's loading indicator
 * is switched on before the chain starts. On the main thread the problem is shown after the
 * answers load, or the error message is shown if either load fails. The subscription is kept in
 * the inherited mSubscriptions.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.analyse;

import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiAnswerAnalyseManager;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiPaperManager;
import com.nd.ele.android.measure.problem.qti.vp.container.base.BaseContainerPresenter;
import com.nd.ele.android.measure.problem.qti.vp.container.base.ContainerContract;
import com.nd.hy.android.ele.exam.data.model.UserPaper;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter of the review container: loads the paper and the judged answers of the finished
 * session, and starts with all quizzes (problem type 17).
 */
public class AnalyseContainerPresenter extends BaseContainerPresenter {

    public AnalyseContainerPresenter(ContainerContract.View view, MeasureProblemConfig config) {
        super(view, config);
    }

    @Override
    public void start() {
        // Set before the loads start, so the context that both managers receive already carries
        // the analyse type.
        mProblemContext.setProblemType(ProblemContext.TYPE_ALL_ANALYSE);
        mView.setLoadingIndicator(true);
        // flatMap runs the answer load only after loadPaper emits a paper, and only the context is
        // passed on, not the paper. If loadPaper fails, the answers are never requested and the
        // error goes to the error action.
        Subscription subscription = QtiPaperManager.loadPaper(mProblemContext, mMeasureProblemConfig)
                .flatMap(new Func1<UserPaper, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(UserPaper paper) {
                        return QtiAnswerAnalyseManager.loadAnalyseAnswers(mProblemContext, mMeasureProblemConfig);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean loaded) {
                        // Shows the problem on each emission, whatever the Boolean's value.
                        mView.showProblem();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // getMessage can be null for an exception built without a message.
                        mView.showErrorIndicator(throwable.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }
}
