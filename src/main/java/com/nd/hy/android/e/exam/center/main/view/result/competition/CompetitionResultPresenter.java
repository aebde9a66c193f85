/*
 * Fills in the competition-specific parts of the result screen once the base presenter reports
 * that the exam detail has loaded. It asks the exam service for the user's rank and, in some
 * cases, for a reward tip. Both requests run on the io scheduler and deliver on the Android main
 * thread, where they call back into the view. Each Subscription is added to the base class's
 * mSubscriptions. It also supplies the competition's text strings and builds the share link.
 */
package com.nd.hy.android.e.exam.center.main.view.result.competition;

import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.e.exam.center.data.model.UserRanking;
import com.nd.hy.android.e.exam.center.data.model.UserRewardInfo;
import com.nd.hy.android.e.exam.center.data.service.DataLayer;
import com.nd.hy.android.e.exam.center.main.common.config.ResultConfig;
import com.nd.hy.android.e.exam.center.main.utils.CmpUtils;
import com.nd.hy.android.e.exam.center.main.view.base.schedulers.BaseSchedulerProvider;
import com.nd.hy.android.e.exam.center.main.view.inject.DataLayerHelper;
import com.nd.hy.android.e.exam.center.main.view.result.base.BaseResultPresenter;
import com.nd.hy.android.e.exam.center.main.view.result.base.ResultContract;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CompetitionResultPresenter extends BaseResultPresenter {
    public CompetitionResultPresenter(DataLayer.ExamCenterService examCenterService, ResultContract.View view, BaseSchedulerProvider schedulerProvider, ResultConfig resultConfig) {
        super(examCenterService, view, schedulerProvider, resultConfig);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String currentJoinFinishContent() {
        return AppContextUtil.getString(R.string.hyeec_current_join_finished);
    }

    @Override
    protected String JoinContinueContent() {
        return AppContextUtil.getString(R.string.hyeec_competition_continue);
    }

    /**
     * The two cases work as follows. When hasAnswer is true, only the session's challenge ranking
     * is fetched. When it is false, the user's max-score ranking is fetched, and the reward is
     * also requested unless the result was opened from history.
     */
    @Override
    protected void getExamDetailSuccess(boolean hasAnswer) {
        getUserScoreRanking(hasAnswer);
        if (!hasAnswer) {
            if (!mResultConfig.isFromHistory()) {
                getUserReward();
            }
        }
    }

    private void getUserScoreRanking(boolean hasAnswer) {
        Observable<UserRanking> observable;
        // A session id together with hasAnswer selects the challenge ranking; otherwise the
        // ranking is looked up by exam id and the current user's id.
        if (hasAnswer) {
            observable = mExamCenterService.getChallengeUserRanking(mResultConfig.getExamId(), mResultConfig.getSessionId());
        } else {
            observable = mExamCenterService.getUserMaxScoreRanking(mResultConfig.getExamId(), UCManagerUtil.getUserId());
        }
        // If the service returns no observable, the method logs it and returns without
        // subscribing, so no rank is ever shown.
        if (observable == null) {
            Ln.e("observable is null!");
            return;
        }
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserRanking>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(UserRanking userRanking) {
                        if (userRanking != null) {
                            // The numeric rank becomes plain text, so a ranking of 3 is shown as
                            // "3". A null result leaves the view unchanged.
                            mView.setRanking(String.valueOf(userRanking.getRanking()));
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
                        // Failures are only printed, and the view keeps whatever rank it had, if
                        // any.
                        throwable.printStackTrace();
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void getUserReward() {
        // The reward request goes through DataLayerHelper.INSTANCE rather than the injected
        // mExamCenterService.
        Subscription subscription = DataLayerHelper.INSTANCE
                .getExamCenterService().getUserReward(mResultConfig.getExamId(), mResultConfig.getSessionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserRewardInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(UserRewardInfo userRewardInfo) {
                        // The dialog is opened only for a non-null result with a non-empty tip.
                        if (userRewardInfo != null && !TextUtils.isEmpty(userRewardInfo.getTip())) {
                            mView.showRewardDialogFragment(userRewardInfo);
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

    @Override
    protected String generateSharePrepareCmp(String sdpShareId) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("exam_id", sdpShareId);
        paramMap.put("custom_data", mResultConfig.getCustomData());
        String url = "cmp://com.nd.elearning.exam-center/competition_prepare";
        return CmpUtils.montageCmpParam(url, paramMap);
    }
}
