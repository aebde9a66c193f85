/*
 * Drives the exam result screen by loading the user's exam session and then the exam detail,
 * merging the detail into the session and handing it to the view. start() begins the chain in
 * getExamDetail. On success it may start separate requests for exam center info, which sets the
 * ranking button, and for module settings, which sets the share button. The merged session in
 * mUserExam and the phase in mExamTimeZoneType are shared state that the button rules and the
 * share click read later. Every request joins one CompositeSubscription, which unSubscribe clears;
 * subclasses supply button labels, a post-load hook and the share component URL.
 */
package com.nd.hy.android.e.exam.center.main.view.result.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.data.model.ExamCenterInfo;
import com.nd.hy.android.e.exam.center.data.model.ExamDetail;
import com.nd.hy.android.e.exam.center.data.model.ModuleSettings;
import com.nd.hy.android.e.exam.center.data.model.UserExam;
import com.nd.hy.android.e.exam.center.data.model.UserExamData;
import com.nd.hy.android.e.exam.center.data.service.DataLayer;
import com.nd.hy.android.e.exam.center.main.common.config.ResultConfig;
import com.nd.hy.android.e.exam.center.main.common.type.ExamTimeZoneType;
import com.nd.hy.android.e.exam.center.main.helper.ExamTimeZoneTypeHelper;
import com.nd.hy.android.e.exam.center.main.utils.DateUtil;
import com.nd.hy.android.e.exam.center.main.utils.ExamCenterDependencyUtil;
import com.nd.hy.android.e.exam.center.main.view.base.schedulers.BaseSchedulerProvider;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseResultPresenter implements ResultContract.Presenter {
    protected final ResultContract.View mView;
    protected final DataLayer.ExamCenterService mExamCenterService;
    protected final ResultConfig mResultConfig;
    /**
     * Null until initExamTimeZoneType runs after the detail arrives; setResponseBtn and
     * setResponseBtnState compare against it, so they must run after that step.
     */
    protected ExamTimeZoneType mExamTimeZoneType;
    private final BaseSchedulerProvider mSchedulerProvider;
    /**
     * Collects every request started here so unSubscribe can cancel them together; clear()
     * unsubscribes them but leaves the composite usable for later requests.
     */
    protected CompositeSubscription mSubscriptions;
    /**
     * Assigned from the session response, then overwritten field by field from the exam detail;
     * the share click reads it too, so it is only usable once the session has loaded.
     */
    protected UserExam mUserExam;
    /**
     * Only stores collaborators; no request starts until start() is called.
     */
    public BaseResultPresenter(
            DataLayer.ExamCenterService examCenterService, ResultContract.View view,
            BaseSchedulerProvider schedulerProvider,ResultConfig resultConfig) {
        this.mExamCenterService = examCenterService;
        this.mView = view;
        this.mSchedulerProvider = schedulerProvider;
        this.mResultConfig = resultConfig;
        this.mSubscriptions = new CompositeSubscription();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void start() {
        getExamDetail();
    }

    @Override
    public void unSubscribe() {
        // The field is protected and not final, so a subclass may have replaced or nulled it.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    private void getExamDetail() {
        // On success this is switched off either directly or once the exam center info request
        // ends; the error paths show an error indicator instead.
        mView.setLoadingIndicator(true);
        // mUserExam is set inside flatMap before the detail request is made, so by the time the
        // detail reaches the success handler the session is already stored.
        Subscription subscription =
                mExamCenterService.getExamSession(mResultConfig.getExamId(), mResultConfig.getSessionId())
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .flatMap(new Func1<UserExam, Observable<ExamDetail>>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public Observable<ExamDetail> call(UserExam userExam) {
                                mUserExam = userExam;
                                return mExamCenterService.getExamDetail(mResultConfig.getExamId());
                            }
                        })
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe(new Action1<ExamDetail>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void call(ExamDetail examDetail) {
                                if (examDetail == null) {
                                    mView.showErrorIndicator(AppContextUtil.getString(R.string.hyeec_data_error));
                                } else {
                                    // With reward ranking on, the loading indicator stays visible
                                    // until getExamCenterInfo reports back, on success or failure.
                                    if (examDetail.isRewardRankingAble()) {
                                        getExamCenterInfo();
                                    } else {
                                        mView.setLoadingIndicator(false);
                                    }
                                    // The merge must come first: initExamTimeZoneType reads the
                                    // begin, end and end-answer times just copied in, and
                                    // setResponseBtn needs both the merged status and the phase.
                                    updateUserExamByExamDetail(examDetail);
                                    initExamTimeZoneType(mUserExam);
                                    // Reads the session's own UserExamData; the merge copies only
                                    // the finish time from the detail's data, not this flag.
                                    UserExamData userExamData = mUserExam.getUserExamData();
                                    getExamDetailSuccess(userExamData.isAnswerAfterExamEnd());
                                    if (isShowShare()) {
                                        getShareSetting();
                                    }
                                    mView.setData(mUserExam, mExamTimeZoneType);
                                    mView.refreshView(mUserExam);
                                    if (isShowWalkthrough(mUserExam)) {
                                        mView.showWalkthroughBtn();
                                    }
                                    setResponseBtn(mUserExam);
                                }
                            }
                        }, new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                                // The message may be null, and the view receives it unchanged.
                                mView.showErrorIndicator(throwable.getMessage());
                            }
                        });

        mSubscriptions.add(subscription);
    }

    private void getExamCenterInfo() {
        Subscription subscription =
                mExamCenterService.getExamCenterInfo(mResultConfig.getExamId())
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe(new Action1<ExamCenterInfo>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void call(ExamCenterInfo examCenterInfo) {
                                // A null info and a failed request both pass null to
                                // showPblRankingBtn, so the view handles the no-template case in
                                // one place.
                                String rewardTemplateId = examCenterInfo == null ? null : examCenterInfo.getRewardTemplateId();
                                mView.showPblRankingBtn(rewardTemplateId);
                                mView.setLoadingIndicator(false);
                            }
                        }, new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                                mView.showPblRankingBtn(null);
                                mView.setLoadingIndicator(false);
                                throwable.printStackTrace();
                            }
                        });

        mSubscriptions.add(subscription);
    }

    /**
     * Both custom type and custom id must be non-empty; the type comes from the parameter and the
     * id from mUserExam, which are the same object when called from getExamDetail.
     */
    private boolean isShowWalkthrough(UserExam userExam) {
        return !TextUtils.isEmpty(userExam.getCustomType()) && !TextUtils.isEmpty(mUserExam.getCustomId());
    }

    /**
     * Copies the detail's fields over the session; fields not listed keep their session values.
     * The finish time comes from the detail's UserExamData and becomes null when that data is
     * absent.
     */
    private void updateUserExamByExamDetail(ExamDetail examDetail) {
        UserExamData userExamData = examDetail.getUserExamData();
        mUserExam.setName(examDetail.getName());
        mUserExam.setExamChance(examDetail.getExamChance());
        mUserExam.setAnalysisAllowed(examDetail.isAnalysisAllowed());
        mUserExam.setRankingAble(examDetail.isRankingAble());
        mUserExam.setHistoryAble(examDetail.isHistoryAble());
        mUserExam.setUploadAllowed(examDetail.isUploadAllowed());
        mUserExam.setExamShareInfo(examDetail.getExamShareInfo());
        mUserExam.setDuration(examDetail.getDuration());
        mUserExam.setPassingScore(examDetail.getPassingScore());
        mUserExam.setCurrentStatus(examDetail.getStatus());
        mUserExam.setCurrentFinishTime(userExamData == null ? null : userExamData.getFinishTime());
        mUserExam.setCurrentAnswerAfterExamEnd(examDetail.isAnswerAfterExamEnd());
        mUserExam.setBeginTime(examDetail.getBeginTime());
        mUserExam.setEndTime(examDetail.getEndTime());
        mUserExam.setEndAnswerTime(examDetail.getEndAnswerTime());
        mUserExam.setCustomType(examDetail.getCustomType());
        mUserExam.setCustomId(examDetail.getCustomId());
        mUserExam.setType(examDetail.getType());
        mUserExam.setSubType(examDetail.getSubType());
    }

    /**
     * The phase is derived only from the begin, end and end-answer times, so it reflects the
     * merged detail values.
     */
    private void initExamTimeZoneType(UserExam userExam) {
        mExamTimeZoneType = ExamTimeZoneTypeHelper.getExamTimeZoneType(
                userExam.getBeginTime(),
                userExam.getEndTime(),
                userExam.getEndAnswerTime());
    }

    /**
     * CHALLENGE always shows the button and sets its state, FINISH always hides it, and any other
     * phase shows it only when isShowResponseBtn passes. setResponseBtnState can still hide it
     * again for statuses 64, 80 and 96.
     */
    private void setResponseBtn(UserExam userExam) {
        if (mExamTimeZoneType == ExamTimeZoneType.CHALLENGE) {
            mView.setResponseBtnVisibility(View.VISIBLE);
            setResponseBtnState(userExam);
        } else if (mExamTimeZoneType == ExamTimeZoneType.FINISH) {
            mView.setResponseBtnVisibility(View.GONE);
        } else {
            if (isShowResponseBtn(userExam)) {
                mView.setResponseBtnVisibility(View.VISIBLE);
                setResponseBtnState(userExam);
            } else {
                mView.setResponseBtnVisibility(View.GONE);
            }
        }
    }

    private boolean isShowResponseBtn(UserExam userExam) {
        // A null chance counts as unlimited. Examples: chance 0 with status 8 shows the button,
        // chance 0 with status 16 hides it, and a null chance shows it for any status.
        Integer examChance = userExam.getExamChance();
        return (examChance == null || examChance > 0 || userExam.getCurrentStatus() == 8);
    }


    // Status codes: 0 disabled, 8 in progress, 16 waiting for marking, 32/112 start again,
    // 64/80/96 finished, 101 timed out
    protected void setResponseBtnState(UserExam userExam) {
        // The second argument to setResponseBtnContent marks whether the button is enabled. Only
        // status 8 before its deadline, 32, 112, and 64/80/96 in the CHALLENGE phase leave it
        // enabled.
        switch (userExam.getCurrentStatus()) {
            case 16:
                mView.setResponseBtnContent(AppContextUtil.getString(R.string.hyeec_wait_mark), false);
                break;
            case 101:
                mView.setResponseBtnContent(AppContextUtil.getString(R.string.hyeec_time_out), false);
                break;
            case 8:
                // A finish time of 0 or less fails the first test, so the session is treated as
                // still open. Example: finish 1000 with server time 2000 gives a disabled finished
                // label, while finish 3000 gives an enabled continue label.
                long currentFinishTime = DateUtil.formatLong(userExam.getCurrentFinishTime());
                // Compares against server time rather than the device clock, so a wrong device
                // clock does not change the outcome.
                if (currentFinishTime > 0 && currentFinishTime < ServerTimeUtils.getServerTimeMillis()) {
                    if (userExam.isCurrentAnswerAfterExamEnd()) {
                        mView.setResponseBtnContent(AppContextUtil.getString(R.string.hyeec_current_challenge_finished), false);
                    } else {
                        mView.setResponseBtnContent(currentJoinFinishContent(), false);
                    }
                } else {
                    if (userExam.isCurrentAnswerAfterExamEnd()) {
                        mView.setResponseBtnContent(AppContextUtil.getString(R.string.hyeec_challenge_continue), true);
                    } else {
                        mView.setResponseBtnContent(JoinContinueContent(), true);
                    }
                }
                break;
            case 32:
            case 112:
                mView.setResponseBtnContent(AppContextUtil.getString(R.string.hyeec_start_again), true);
                break;
            case 64:
            case 80:
            case 96:
                // Finished statuses can be restarted only in the CHALLENGE phase; elsewhere the
                // button is hidden even though setResponseBtn had just made it visible.
                if (mExamTimeZoneType == ExamTimeZoneType.CHALLENGE) {
                    mView.setResponseBtnContent(AppContextUtil.getString(R.string.hyeec_start_again), true);
                } else {
                    mView.setResponseBtnVisibility(View.GONE);
                }
                break;
            case 0:
                mView.setResponseBtnContent(AppContextUtil.getString(R.string.hyeec_disabled), false);
                break;
            default:
                mView.setResponseBtnContent(AppContextUtil.getString(R.string.hyeec_statue_error), false);
        }
    }

    /**
     * Label for status 8 when the deadline has not passed and answering after exam end is off; the
     * button stays enabled.
     */
    protected abstract String JoinContinueContent();

    /**
     * Label for status 8 once a positive finish time has passed and answering after exam end is
     * off; the button is disabled.
     */
    protected abstract String currentJoinFinishContent();

    /**
     * Called after the merge and time-zone setup but before setData, with the session's
     * answer-after-exam-end flag.
     */
    protected abstract void getExamDetailSuccess(boolean isAnswerAfterExam);

    private void getShareSetting() {
        // Falls back to 0 when the configured project id is null or not an integer; the settings
        // request is still sent with that value.
        int projectId = 0;
        try {
            projectId = Integer.valueOf(ElearningConfigs.getProjectId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Subscription subscription = mExamCenterService.getModuleSettings(projectId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ModuleSettings>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(ModuleSettings moduleSettings) {
                        // The share button is shown only when the "share" type status is open; a
                        // null result or a failed request never shows it.
                        if (moduleSettings != null && moduleSettings.isTypeStatusOpen("share")) {
                            mView.showShareBtn();
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        mSubscriptions.add(subscription);
    }

    protected boolean isShowShare() {
        // Status 0 means the exam is disabled, so sharing is offered only for other statuses and
        // only when the share dependency is present.
        return mUserExam.getCurrentStatus() != 0 && ExamCenterDependencyUtil.hasEleShareDependency();
    }

    @Override
    public void handleShareBtnClick(Context context) {
        // Builds the payload for the share event; the title formats the exam name into a string
        // resource.
        MapScriptable map = new MapScriptable();
        map.put("shareTitle", context.getString(
                R.string.hyeec_exam_share_info,
                mUserExam.getName()));
        // The image URL is always sent as an empty string.
        map.put("shareImgURL", "");
        // The web URL key is left out entirely when the session carries no share info.
        if (mUserExam.getExamShareInfo() != null) {
            map.put("shareJumpWebURL", mUserExam.getExamShareInfo().getWebUrl());
        }
        // The subclass builds the component URL from the exam id in the result config.
        map.put("shareJumpCmpURL", generateSharePrepareCmp(mResultConfig.getExamId()));
        // Fires the event through AppFactory; this presenter receives no result from it.
        AppFactory.instance().triggerEvent(context, "event_ele_social_share_on_menu", map);
    }

    /**
     * Returns the component URL the share event jumps to for the given exam id.
     */
    protected abstract String generateSharePrepareCmp(String examId);
}
