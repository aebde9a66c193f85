/*
 * Runs the answering-mode logic behind one quiz body. It decides what a submit tap does and tells
 * whether the quiz is answered. It also sends the single answer to the server, then loads that
 * quiz's question and answer. Results reach the view on the main thread, and the view shows a
 * loading indicator, a toast, the result or the next quiz. Each request is kept in the inherited
 * mSubscriptions.
 */
package com.nd.ele.android.measure.problem.qti.vp.body.response;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiAnswerAnalyseManager;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiAnswerRestoreManager;
import com.nd.ele.android.measure.problem.qti.vp.body.base.BaseBodyPresenter;
import com.nd.ele.android.measure.problem.qti.vp.body.base.BodyContract;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.ele.exam.data.exception.InternalServerException;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ResponseBodyPresenter extends BaseBodyPresenter {

    public ResponseBodyPresenter(ProblemContext problemContext, int quizPosition, BodyContract.View quizBaseView, MeasureProblemConfig measureProblemConfig) {
        super(problemContext, quizPosition, quizBaseView, measureProblemConfig);
    }

    /**
     * 答题模式，点击提交按钮之后的操作
     */
    @Override
    public void handleSubmitClick() {
        // Three outcomes in order. Unsupported quiz types move straight to the next quiz without
        // any request. Supported but unanswered quizzes open the undo dialog. Only answered
        // quizzes are submitted.
        if (!isSupportQuizType()) {
            mView.nextQuiz();
        } else if (!isDone()) {
            mView.showUndoDialog();
        } else {
            submitUserAnswer();
        }
    }

    @Override
    public boolean isDone() {
        // A position with no answer yet counts as not done.
        Answer userAnswer = mProblemContext.getUserAnswer(mPosition);
        return userAnswer != null && userAnswer.isDone();
    }

    @Override
    public void addWrongQuiz() {

    }

    /**
     * 先提交答案到远程服务器，再获取该题的题目和答案
     */
    private void submitUserAnswer() {

        // The indicator is cleared on a null result and on every error. On success it is left on,
        // and the view goes on to the result and the next quiz.
        mView.setSubmitAnswerLoadingIndicator(true);

        // flatMap starts the question-and-answer fetch only after the save emits, and ignores the
        // Boolean it emits. Both calls run on the io scheduler, and the callbacks run on the main
        // thread because they touch views.
        Subscription subscription = QtiAnswerRestoreManager.saveSingleAnswerToRemote(mProblemContext, mMeasureProblemConfig, mPosition)
                .flatMap(new Func1<Boolean, Observable<Answer>>() {
                    @Override
                    public Observable<Answer> call(Boolean aBoolean) {
                        return QtiAnswerAnalyseManager.getSingleQuestionAndAnswer(mProblemContext, mMeasureProblemConfig, mPosition);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Answer>() {
                    @Override
                    public void call(Answer userAnswer) {
                        // A null fetch result counts as a failed submit and shows the fail toast
                        // instead of the result.
                        if (userAnswer == null) {
                            mView.setSubmitAnswerLoadingIndicator(false);
                            mView.showToast(AppContextUtil.getString(R.string.hyee_sumit_user_answer_fail));
                        } else {
                            // The result is shown before moving on, so the view can display it for
                            // the quiz just answered.
                            mView.showResponseResult();
                            mView.nextQuiz();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setSubmitAnswerLoadingIndicator(false);
                        if (throwable instanceof InternalServerException) {
                            InternalServerException serverException = ((InternalServerException) throwable);
                            String code = serverException.getCode();
                            // The early return keeps a null code out of the switch, since a Java
                            // switch on a null String throws NullPointerException.
                            if (code == null) {
                                mView.showToast(throwable.getMessage());
                                return;
                            }
                            switch (code) {
                                // This one code becomes the exam time-out event on the EventBus
                                // with no toast. Every other code, and any other exception type,
                                // shows the exception message.
                                case "WAF/AUXO_EXAM_NEEDJOINING_TIMEOUT":
                                    EventBus.postEvent("ele.measure.problem.EXAM_TIME_OUT");
                                    break;
                                default:
                                    mView.showToast(throwable.getMessage());
                                    break;
                            }
                        } else {
                            mView.showToast(throwable.getMessage());
                        }
                    }
                });
        // The subscription is tracked with the presenter's others in the inherited collection.
        mSubscriptions.add(subscription);
    }

}
