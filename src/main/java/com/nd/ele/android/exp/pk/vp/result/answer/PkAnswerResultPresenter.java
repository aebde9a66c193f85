/*
 * start asks the gateway for the result, using the config's PK id and session id and the answer
 * time as converted by the base class. Once the result is shown, it asks for the PK's share
 * setting, and the base presenter reports back through showShareBtn. goChallenge and clickShareBtn
 * act on the same config. unSubscribe clears pending loads.
 */
package com.nd.ele.android.exp.pk.vp.result.answer;

import android.content.Context;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.pk.PkAnswerResult;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchActivity;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchConfig;
import com.nd.ele.android.exp.pk.vp.result.base.PkBaseResultPresenter;

import rx.Subscriber;

/**
 * Loads what the user's answering of a PK gave from the PK gateway.
 */
public class PkAnswerResultPresenter extends PkBaseResultPresenter {
    private final PkAnswerResultContract.View mView;
    private final PkAnswerResultConfig mConfig;

    public PkAnswerResultPresenter(DataLayer dataLayer, PkAnswerResultContract.View view,
                                   BaseSchedulerProvider schedulerProvider, PkAnswerResultConfig config) {
        super(dataLayer, schedulerProvider);
        mView = view;
        mConfig = config;
    }

    public void start() {
        mView.setLoadingIndicator(true);
        // The latest answer time goes through the base class's formatUserLatestAnswerTimeStr
        // before it is sent, so the config can carry it as text.
        mSubscriptions.add(mPkGatewayService.getPkAnswerResult(mConfig.getPkId(), mConfig.getSessionId(),
                formatUserLatestAnswerTimeStr(mConfig.getUserLatestAnswerTime()))
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Subscriber<PkAnswerResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Callbacks after the fragment is detached are ignored, loading indicator
                        // included.
                        if (mView.isAddedFragment()) {
                            mView.setLoadingIndicator(false);
                            mView.showErrorIndicator(e);
                        }
                    }

                    @Override
                    public void onNext(PkAnswerResult pkAnswerResult) {
                        if (!mView.isAddedFragment()) {
                            return;
                        }
                        mView.setLoadingIndicator(false);
                        mView.refreshView(pkAnswerResult);
                        // The share setting is requested only after the result is on screen, and
                        // only on a successful load.
                        getShareSetting(mConfig.getPkId());
                    }
                }));
    }

    /** Another PK: a rival matched at random. */
    public void goChallenge() {
        PkRandomMatchActivity.launch(mView.getContext(), new PkRandomMatchConfig.Builder().setPkId(mConfig.getPkId()).build());
    }

    @Override
    protected void showShareBtn() {
        mView.showShareBtn();
    }

    public void clickShareBtn(Context context) {
        // Sharing uses the name from the config, not one from the loaded result.
        handleClickShareBtn(context, mConfig.getPkId(), mConfig.getName());
    }

    public void unSubscribe() {
        mSubscriptions.clear();
    }
}
