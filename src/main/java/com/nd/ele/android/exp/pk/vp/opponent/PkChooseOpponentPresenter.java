/*
 * Drives the opponent page. start parses the rival id and then zips three gateway requests: the PK
 * detail, the user's figures and the rival's figures. The page is filled only when all three
 * succeed. The zip function stores the PK detail, and goChallenge later reads it to check the
 * user's remaining chances before opening the challenge page. randomMatch instead opens the random
 * match page for the same PK.
 */
package com.nd.ele.android.exp.pk.vp.opponent;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.data.model.pk.PkVo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchActivity;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchConfig;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func3;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the PK, the user's and the rival's figures from the PK gateway; a challenge is refused
 * once the user's chances are used up.
 */
public class PkChooseOpponentPresenter implements PkChooseOpponentContract.Presenter {
    private final DataLayer.PkGatewayService mPkGatewayService;
    private final PkChooseOpponentContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final String mPkId;
    private final String mRivalId;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private PkDetailV2 mPkDetail;

    public PkChooseOpponentPresenter(DataLayer dataLayer, PkChooseOpponentContract.View view,
                                     BaseSchedulerProvider schedulerProvider, String pkId, String rivalId) {
        mPkGatewayService = dataLayer.getPkGatewayService();
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mPkId = pkId;
        mRivalId = rivalId;
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        long rivalId;
        // A rival id that is not a number stops loading before any request is made. needRefresh is
        // false because reloading would fail the same way.
        try {
            rivalId = Long.parseLong(mRivalId);
        } catch (NumberFormatException e) {
            mView.setLoadingIndicator(false);
            mView.showErrorIndicator(e, false);
            return;
        }
        // zip emits only once all three requests have delivered, and any single failure ends the
        // whole load in onError.
        mSubscriptions.add(Observable.zip(mPkGatewayService.getPkDetail(mPkId),
                mPkGatewayService.getPkUser(mPkId, UcManagerUtil.getUserIdLong()),
                mPkGatewayService.getPkUser(mPkId, rivalId),
                new Func3<PkDetailV2, PkUser, PkUser, PkUser[]>() {
                    @Override
                    public PkUser[] call(PkDetailV2 pkDetail, PkUser my, PkUser opponent) {
                        // The detail is stored as a side effect on the io scheduler. onNext reads
                        // it on the ui scheduler afterwards, because it runs only after this
                        // function has returned.
                        mPkDetail = pkDetail;
                        return new PkUser[]{my, opponent};
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Subscriber<PkUser[]>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Results that arrive after the fragment is no longer added are dropped
                        // instead of touching its views.
                        if (mView.isAddedFragment()) {
                            mView.setLoadingIndicator(false);
                            // needRefresh is true here because a network failure may succeed on a
                            // retry tap.
                            mView.showErrorIndicator(e, true);
                        }
                    }

                    @Override
                    public void onNext(PkUser[] users) {
                        if (!mView.isAddedFragment()) {
                            return;
                        }
                        mView.setLoadingIndicator(false);
                        PkVo pkVo = mPkDetail == null ? null : mPkDetail.getPkVo();
                        if (pkVo != null) {
                            mView.setPkRule(pkVo.getChance(), String.valueOf(pkVo.getVictoryScore()),
                                    String.valueOf(pkVo.getDefeatScore()), String.valueOf(pkVo.getSameScore()));
                        }
                        // Index 0 is the signed-in user and index 1 is the rival, matching the
                        // order built in the zip function.
                        mView.refreshView(users[0], users[1]);
                    }
                }));
    }

    /** Challenges the rival, unless the user has no chance left. */
    @Override
    public void goChallenge() {
        // Before the load finishes mPkDetail is null, so this check does not apply and the
        // challenge page opens directly.
        PkVo pkVo = mPkDetail == null ? null : mPkDetail.getPkVo();
        // A chance of -1 skips the limit. Otherwise, with chance 3, a user who has already played
        // 3 times gets the forbid dialog, while one who has played 2 times goes on to the
        // challenge.
        if (pkVo != null && pkVo.getChance() != -1 && mPkDetail.getUserPkTimes() >= pkVo.getChance()) {
            mView.showPkForbidDialog(mPkId, mRivalId);
            return;
        }
        PkGoPageHelper.goPagePkChallenge(mView.getContext(), mPkId, mRivalId);
    }

    @Override
    public void randomMatch() {
        // The random match page only needs the PK id; the current rival is not passed on.
        PkRandomMatchActivity.launch(mView.getContext(),
                new PkRandomMatchConfig.Builder().setPkId(mPkId).build());
    }

    @Override
    public void unSubscribe() {
        // Cancels the zipped load if it is still running; a later start can subscribe again.
        mSubscriptions.clear();
    }
}
