/*
 * Runs the exam submit flow: it uploads the locally held answers, submits the exam, deletes the
 * cached answers and clears the local mark, and tells the view about progress and the result. The
 * paper type picks which manager supplies the upload and the question ids. The steps are chained
 * with flatMap, so an error at any step skips the rest and reaches one error handler. doOnNext and
 * that handler share the success flag and the last UserExam, so a failure after the server
 * accepted the paper can still be shown as success. Each chain is held in a composite that
 * unSubscribe clears.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.submit;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.base.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.type.PaperType;
import com.nd.ele.android.measure.problem.manager.ExamAnswerRestoreManager;
import com.nd.ele.android.measure.problem.manager.ExamPaperManager;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiAnswerRestoreManager;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiPaperManager;
import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.ele.exam.data.exception.InternalServerException;
import com.nd.hy.android.ele.exam.data.model.UserExam;
import com.nd.hy.android.ele.exam.data.service.DataLayer;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.exception.ProblemException;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

class SubmitPresenter implements SubmitContract.Presenter {
    private final SubmitContract.View mView;
    private final DataLayer.ProblemService mProblemService;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final ProblemContext mProblemContext;
    private final MeasureProblemConfig mMeasureProblemConfig;
    private final CompositeSubscription mSubscriptions;

    /**
     * Set when the submit call emits, before cleanup runs, so the error handler can tell a failed
     * submit from a failed cleanup.
     */
    private boolean mIsSubmitSuccess;
    private UserExam mUserExam;

    SubmitPresenter(SubmitContract.View view,
                    DataLayer.ProblemService problemService,
                    BaseSchedulerProvider schedulerProvider,
                    ProblemContext problemContext,
                    MeasureProblemConfig config) {
        mView = view;
        mProblemService = problemService;
        mSchedulerProvider = schedulerProvider;
        mProblemContext = problemContext;
        mMeasureProblemConfig = config;

        // Holds each submit chain so that unSubscribe can cancel work that is still running.
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        if (null != mSubscriptions) {
            // In RxJava 1, clear() unsubscribes the held chains but keeps the composite open, so a
            // later submit can still be added to it.
            mSubscriptions.clear();
        }
    }

    @Override
    public void submitAnswerAndPaper(final boolean isAutoSubmit) {
        mView.setLoadingIndicator(true);
        mView.setLoadingContent(R.string.hyee_loading_save_answer);

        Observable<Boolean> saveFlag;
        // E_LEARNING papers upload through the exam answer manager, and every other type uses the
        // QTI manager.
        if (mMeasureProblemConfig.getPaperType() == PaperType.E_LEARNING) {
            saveFlag = ExamAnswerRestoreManager.saveAnswerToRemote(mProblemContext, mMeasureProblemConfig, true);
        } else {
            saveFlag = QtiAnswerRestoreManager.saveAnswerToRemote(mProblemContext, mMeasureProblemConfig, true);
        }

        // The observeOn(ui) before each flatMap keeps the view calls inside these steps on the
        // main thread.
        Subscription subscribe = saveFlag.subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .flatMap(new Func1<Boolean, Observable<UserExam>>() {
                    @Override
                    public Observable<UserExam> call(Boolean flag) {
                        // The Boolean from the answer upload is ignored, so submission goes ahead
                        // whatever value it has. Only an error from the upload stops the chain.
                        mView.setLoadingContent(R.string.hyee_loading_submit);
                        // Back navigation is blocked once the actual submit request starts.
                        mView.disableBack(true);
                        return mProblemService.submitExam(mMeasureProblemConfig.getExamId(), mMeasureProblemConfig.getSessionId(), isAutoSubmit);
                    }

                })
                .doOnNext(new Action1<UserExam>() {
                    @Override
                    public void call(UserExam userExam) {
                        // This is recorded before cleanup. If deleting cached answers later fails,
                        // the error handler still reports success with this exam.
                        mIsSubmitSuccess = userExam != null;
                        mUserExam = userExam;
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .flatMap(new Func1<UserExam, Observable<UserExam>>() {

                    @Override
                    public Observable<UserExam> call(final UserExam userExam) {
                        // A null result counts as failure, and mIsSubmitSuccess stays false,
                        // so the error handler below reports it as a submit error.
                        if (userExam == null) {
                            throw new ProblemException(AppContextUtil.getString(R.string.hyee_submit_fail));
                        }

                        // 删除本地缓存的答案
                        final List<String> questionIds;
                        if (mMeasureProblemConfig.getPaperType() == PaperType.E_LEARNING) {
                            // The question ids come from the same paper manager that matches the
                            // paper type, so the cached answers for exactly those questions are
                            // deleted.
                            questionIds = ExamPaperManager.getQuizIds();
                        } else {
                            questionIds = QtiPaperManager.getQuizIds();
                        }

                        return mProblemService.deleteDbAnswerInfo(mMeasureProblemConfig.getExamId(), mMeasureProblemConfig.getSessionId(), questionIds)
                                .map(new Func1<Boolean, UserExam>() {
                                    @Override
                                    public UserExam call(Boolean flag) {
                                        // The result of the deletion is dropped, and the submitted
                                        // UserExam passes on to the next step.
                                        return userExam;
                                    }
                                });
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .flatMap(new Func1<UserExam, Observable<UserExam>>() {

                    @Override
                    public Observable<UserExam> call(final UserExam userExam) {
                        // The local mark for this exam is cleared, and again only the UserExam is
                        // passed on to the subscriber.
                        return mProblemService.clearLocalUserMark(mMeasureProblemConfig.getExamId())
                                .map(new Func1<Boolean, UserExam>() {
                                    @Override
                                    public UserExam call(Boolean aBoolean) {
                                        return userExam;
                                    }
                                });
                    }
                })
                .subscribe(new Action1<UserExam>() {
                    @Override
                    public void call(UserExam userExam) {
                        // Results are delivered only while the view is still attached, and are
                        // dropped otherwise.
                        if (mView.isViewAdd()) {
                            mView.onSubmitSuccess(userExam);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!mView.isViewAdd()) {
                            return;
                        }

                        // These server codes mean the exam must be joined again. They call
                        // handleRepeatSubmit and return before the success flag is checked.
                        if (throwable instanceof InternalServerException) {
                            InternalServerException serverException = (InternalServerException) throwable;
                            String code = serverException.getCode();
                            if (code != null) {
                                switch (code) {
                                // 需要加入考试
                                case "WAF/AUXO_EXAM_NEEDJOINING_SUBMIT":
                                case "WAF/AUXO_EXAM_NEEDJOINING_MARKED":
                                case "WAF/AUXO_EXAM_NEEDJOINING_TIMEOUT":
                                    mView.handleRepeatSubmit();
                                    return;
                                default:
                                    break;
                                }
                            }
                        }

                        // For example, if the submit returns an exam but clearLocalUserMark
                        // errors, the flag is true and the stored exam is shown as a success. If
                        // the answer upload fails, the flag stays false. The message is then
                        // "submit failed" when the network is up and "network error" when it is
                        // down.
                        if (mIsSubmitSuccess) {
                            mView.onSubmitSuccess(mUserExam);
                        } else {
                            mView.onSubmitError(AppContextUtil.getString(NetStateManager.onNet() ? R.string.hyee_submit_fail : R.string.hyee_network_error));
                        }
                    }
                });
        // The chain is registered so that unSubscribe can cancel it partway through.
        mSubscriptions.add(subscribe);
    }
}
