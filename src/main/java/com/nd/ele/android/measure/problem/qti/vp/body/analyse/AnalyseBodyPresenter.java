/*
 * Presenter for analysis-mode quiz bodies. It never reports a quiz as done, ignores submit clicks,
 * and implements adding the current quiz to the wrong-question book. The network call runs through
 * RxJava. Its subscription joins mSubscriptions inherited from BaseBodyPresenter, and the
 * fragments release it from onStop through unSubscribe.
 */
package com.nd.ele.android.measure.problem.qti.vp.body.analyse;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.inject.ExamDataLayerHelper;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiPaperManager;
import com.nd.ele.android.measure.problem.qti.vp.body.base.BaseBodyPresenter;
import com.nd.ele.android.measure.problem.qti.vp.body.base.BodyContract;
import com.nd.hy.android.ele.exam.data.model.body.WrongQuestionBody;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AnalyseBodyPresenter extends BaseBodyPresenter {

    public AnalyseBodyPresenter(ProblemContext problemContext, int position,
                                BodyContract.View view, MeasureProblemConfig measureProblemConfig) {
        super(problemContext, position, view, measureProblemConfig);
    }

    @Override
    public boolean isDone() {
        // Always false, whatever answer the user gave.
        return false;
    }

    @Override
    public void handleSubmitClick() {

    }

    @Override
    public void addWrongQuiz() {
        // The request carries the session id and source from the config, plus the quiz id found at
        // this body's position index.
        WrongQuestionBody body = new WrongQuestionBody(mMeasureProblemConfig.getSessionId(), QtiPaperManager.getQuizIdByIndex(mPosition), mMeasureProblemConfig.getSource());
        Subscription subscription = ExamDataLayerHelper.INSTANCE.getWrongQuizService().postWrongQuestions(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object o) {
                                   mView.showToast(AppContextUtil.getString(R.string.hyee_add_success));
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.showToast(throwable.getMessage());
                            }
                        });
        // The subscription is tracked so that unSubscribe, called from the fragment's onStop,
        // cancels an unfinished request together with its toast.
        mSubscriptions.add(subscription);
    }
}
