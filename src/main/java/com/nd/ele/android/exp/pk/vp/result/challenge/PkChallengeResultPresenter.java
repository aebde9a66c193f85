/*
 * start loads one record by its id and the converted answer time, keeps it, shows it and then asks
 * for the share setting of its PK. Each later action reads the kept record: goChallenge either
 * matches at random or challenges the other side of the record, onPkReturn opens the PK's prepare
 * page, and clickShareBtn shares it. Until a load succeeds the record is null, and those three
 * actions do nothing.
 */
package com.nd.ele.android.exp.pk.vp.result.challenge;

import android.content.Context;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchActivity;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchConfig;
import com.nd.ele.android.exp.pk.vp.result.base.PkBaseResultPresenter;

import rx.Subscriber;

/**
 * Loads a PK record from the PK gateway; from it the user matches another rival or answers the
 * rival's challenge.
 */
public class PkChallengeResultPresenter extends PkBaseResultPresenter {
    private final PkChallengeResultContract.View mView;
    private final String mPkRecordId;
    /**
     * The text time is converted once, here, and the same value is sent on every start.
     */
    private final Long mUserLatestAnswerTime;
    /**
     * Set only when a load succeeds; goChallenge, onPkReturn and clickShareBtn return early while
     * it is null.
     */
    private PkRecord mPkRecord;

    public PkChallengeResultPresenter(DataLayer dataLayer, PkChallengeResultContract.View view,
                                      BaseSchedulerProvider schedulerProvider, String pkRecordId,
                                      String userLatestAnswerTime) {
        super(dataLayer, schedulerProvider);
        mView = view;
        mPkRecordId = pkRecordId;
        mUserLatestAnswerTime = formatUserLatestAnswerTimeStr(userLatestAnswerTime);
    }

    public void start() {
        mView.setLoadingIndicator(true);
        mSubscriptions.add(mPkGatewayService.getPkRecord(mPkRecordId, mUserLatestAnswerTime)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Subscriber<PkRecord>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isAddedFragment()) {
                            mView.setLoadingIndicator(false);
                            mView.showErrorIndicator(e);
                        }
                    }

                    @Override
                    public void onNext(PkRecord pkRecord) {
                        if (!mView.isAddedFragment()) {
                            return;
                        }
                        // The record is stored before the view is refreshed, so any action the
                        // refreshed view triggers finds it.
                        mPkRecord = pkRecord;
                        mView.setLoadingIndicator(false);
                        mView.refreshView(pkRecord);
                        // The share setting is looked up by the record's PK id.
                        getShareSetting(pkRecord.getPkId());
                    }
                }));
    }

    /**
     * changeOpponent: match another rival at random; otherwise answer this rival's challenge.
     */
    public void goChallenge(boolean changeOpponent) {
        if (mPkRecord == null) {
            return;
        }
        Context context = mView.getContext();
        if (changeOpponent) {
            PkRandomMatchActivity.launch(context, new PkRandomMatchConfig.Builder().setPkId(mPkRecord.getPkId()).build());
        } else {
            UcUserDisplay challenger = mPkRecord.getChallenger();
            // The rival is the other side of the record: if the current user's id equals the
            // challenger's id, the defender is chosen; otherwise the challenger is, even when the
            // challenger is null.
            UcUserDisplay rival = challenger != null && UcManagerUtil.getUserId().equals(String.valueOf(challenger.getUserId()))
                    ? mPkRecord.getDefender() : challenger;
            // An empty rival id is passed when no rival could be found.
            PkGoPageHelper.goPagePkMatch(context, mPkRecord.getPkId(), rival == null ? "" : String.valueOf(rival.getUserId()));
        }
    }

    /** Back from the result: the PK's prepare page. */
    public void onPkReturn() {
        if (mPkRecord != null) {
            PkGoPageHelper.goPagePkPrepare(mView.getContext(), mPkRecord.getPkId());
        }
    }

    @Override
    protected void showShareBtn() {
        mView.showShareBtn();
    }

    public void clickShareBtn(Context context) {
        if (mPkRecord != null) {
            handleClickShareBtn(context, mPkRecord.getPkId(), mPkRecord.getName());
        }
    }

    public void unSubscribe() {
        mSubscriptions.clear();
    }
}
