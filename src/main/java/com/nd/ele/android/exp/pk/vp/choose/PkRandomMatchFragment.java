/*
 * Shows the opponent-choice screen for one PK: the player's own rank, points and win rate at the
 * top, and a list of randomly matched opponents below. After the views are built, a presenter is
 * created with the PK id from the restored config and started, and its results arrive through the
 * contract's view methods setLoadingIndicator, setPkUser, addHistoryList and showErrorIndicator.
 * The header's change button drives a refresh with the swipe spinner. Tapping a row opens the
 * challenge page and finishes the activity. Both actions first send an analytics event built from
 * the player's and the opponents' current data, and a load cut off by onStop is resumed in
 * onStart.
 */
package com.nd.ele.android.exp.pk.vp.choose;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.pk.PkPrediction;
import com.nd.ele.android.exp.data.model.pk.PkRandomUser;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.data.model.pk.PkUserRank;
import com.nd.ele.android.exp.data.model.pk.PkUserVo;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.ele.android.exp.pk.common.utlis.PkUserUtils;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class PkRandomMatchFragment extends PkBaseFragment implements PkRandomMatchContract.View {

    private static final String PK_RANDOM_MATCH_CONFIG = "pk_random_match_config";
    /**
     * Bound to the argument key that newInstance writes the config under. intiPresenter
     * dereferences it without a null check, so the fragment must be created through newInstance.
     */
    @Restore(PK_RANDOM_MATCH_CONFIG)
    private PkRandomMatchConfig mRandomMatchConfig;

    private PkRandomMatchContract.Presenter mPresenter;
    /**
     * True only after onStop has unsubscribed an existing presenter. onStart uses it to tell a
     * return to the screen apart from the first start, which afterCreate already handles.
     */
    private boolean mStopped;

    private ExpComSkinHeader mSimpleHeader;
    private LoadingAndTipView mLoadingAndTipView;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;

    private PkRandomMatchIntermediary mIntermediary;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;

    //我的数据
    private PkUser mMyself;

    /**
     * Views of the player's own summary, filled by setPkUser.
     */
    private ImageView mIvAvatar;
    private TextView mTvRankValue;
    private TextView mTvIntegral;
    private TextView mTvWinRate;

    public PkRandomMatchFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Puts the config into the fragment arguments as a serializable value so it can be restored
     * into mRandomMatchConfig.
     */
    public static PkRandomMatchFragment newInstance(PkRandomMatchConfig config) {
        return (PkRandomMatchFragment) FragmentBuilder.create(new PkRandomMatchFragment())
                .putSerializable(PK_RANDOM_MATCH_CONFIG, config).build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_random_match;
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // Views must exist before the presenter starts, because start can deliver results into
        // them.
        initView();
        intiPresenter();

    }

    /**
     * Unsubscribing in onStop keeps pending results from reaching views after the screen is no
     * longer visible. onStart and retry call start again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
            mStopped = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts loading only when the last request may have been cut off: the list is still
        // empty, or a refresh spinner was showing. For example, stopping mid-refresh leaves
        // isRefreshing true, so returning reloads; stopping with a filled list and no spinner
        // keeps the shown opponents.
        if (mStopped && mPresenter != null && (mIntermediary.getItemCount() == 0
                || mSwipeRefreshLayout.isRefreshing())) {
            // Cleared before starting, so a later onStart without another onStop in between does
            // not start a second time.
            mStopped = false;
            mPresenter.start();
        }
    }

    /**
     * Creates the presenter with the gateway service, this view, the shared scheduler provider and
     * the PK id, then starts the first load; mRandomMatchConfig must already be set.
     */
    private void intiPresenter() {

        mPresenter = new PkRandomMatchPresenter(getDataLayer().getPkGatewayService(),
                this, SchedulerProvider.getInstance(), mRandomMatchConfig.getPkId());
        mPresenter.start();
    }

    private void initView() {

        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_list);
        mRecyclerView = (RecyclerView) findView(R.id.rv_list);

        mIvAvatar = (ImageView) findView(R.id.iv_avatar);
        mTvRankValue = (TextView) findView(R.id.tv_rank_value);
        mTvIntegral = (TextView) findView(R.id.tv_integral);
        mTvWinRate = (TextView) findView(R.id.tv_win_rate);

        mSimpleHeader.bindBackAction(getActivity());
        mSimpleHeader.setCenterText(R.string.ele_exp_pk_choose_opponent);
        // The right-hand header button asks for a new set of opponents.
        mSimpleHeader.bindRightView(0, getString(R.string.ele_exp_pk_change),
                new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        // Analytics is recorded before refreshing, so it describes the opponents
                        // being replaced and not the new ones.
                        collectDataChange();
                        // The spinner set here also marks a refresh as pending for onStart;
                        // addHistoryList or showErrorIndicator turn it off.
                        mSwipeRefreshLayout.setRefreshing(true);
                        mPresenter.onRefreshing();
                    }
                });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mIntermediary = new PkRandomMatchIntermediary(getContext(),
                new PkRandomMatchIntermediary.OnItemClick() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(PkRandomUser pkRandomUser) {

                        // A row without a user or without display data gives no user id, so a tap
                        // on it does nothing.
                        if (pkRandomUser == null) {
                            return;
                        }

                        UcUserDisplay ucUserDisplay = pkRandomUser.getUcUserDisplay();

                        if (ucUserDisplay == null) {
                            return;
                        }

                        collectDataStartPk(pkRandomUser);

                        String userId = String.valueOf(ucUserDisplay.getUserId());

                        PkGoPageHelper.goPagePkChallenge(getContext(),
                                mRandomMatchConfig.getPkId(),
                                userId);

                        // Posted sticky, so a subscriber that registers after this post still
                        // receives the refresh request.
                        EventBus.postEventSticky("REFRESH_PREPARE_FRAGMENT");

                        // Finishes the hosting activity as soon as the challenge page has been
                        // requested.
                        getActivity().finish();
                    }
                });

        // The adapter delegates item count, view types and binding to the intermediary.
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mIntermediary);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // The pull gesture is off; the spinner appears only when the change button sets it.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
    }

    /**
     * Reports a change click with the player's win rate and rank plus one entry per listed
     * opponent, spread over five parallel lists so that index i of every list describes the same
     * opponent. Missing data falls back to -1 for ids and rank, 0 for rates and points, and an
     * empty PK id; an empty or null list sends five empty lists.
     */
    private void collectDataChange() {
        String pkId = "";
        if (mRandomMatchConfig != null) {
            pkId = mRandomMatchConfig.getPkId();
        }

        double mineWinRate = 0;
        int mineRank = -1;
        if (mMyself != null) {
            mineWinRate = mMyself.getWinRate();
            PkUserRank pkUserRank = mMyself.getUserRank();
            if (pkUserRank != null) {
                mineRank = pkUserRank.getRank();
            }
        }

        List<Long> opponentIdList = new ArrayList<>();
        List<Double> opponentWinRateList = new ArrayList<>();
        List<Integer> opponentWinPkPointList = new ArrayList<>();
        List<Integer> opponentDrawnPkPointList = new ArrayList<>();
        List<Integer> opponentLosePkPointList = new ArrayList<>();
        List<PkRandomUser> randomUserList = mIntermediary.getData();

        if (randomUserList != null && !randomUserList.isEmpty()) {

            for (PkRandomUser pkRandomUser : randomUserList) {

                long opponentId = -1;
                double opponentWinRate = 0.0;
                int opponentWinPkPoint = 0;
                int opponentDrawnPkPoint = 0;
                int opponentLosePkPoint = 0;

                UcUserDisplay ucUserDisplay = pkRandomUser.getUcUserDisplay();
                if (ucUserDisplay != null) {
                    opponentId = ucUserDisplay.getUserId();
                }

                PkUserVo pkUserVo = pkRandomUser.getPkUserVo();
                // Win rate is wins over wins plus draws plus losses, computed only when the
                // opponent has played: 3 wins, 1 draw and 1 loss give 3 / 5 = 0.6, while zero PK
                // times leaves 0.0.
                if (pkUserVo != null && pkUserVo.getPkTimes() > 0) {
                    int total = pkUserVo.getWinTimes() + pkUserVo.getDrawTimes() + pkUserVo.getLoseTimes();
                    opponentWinRate = (double) pkUserVo.getWinTimes() / total;
                }

                PkPrediction pkPrediction = pkRandomUser.getPkPrediction();
                if (pkPrediction != null) {
                    opponentWinPkPoint = pkPrediction.getWinPkPoint();
                    opponentDrawnPkPoint = pkPrediction.getDrawnPkPoint();
                    opponentLosePkPoint = pkPrediction.getLosePkPoint();
                }

                // Each opponent adds exactly one value to every list, defaults included, which
                // keeps the lists aligned.
                opponentIdList.add(opponentId);
                opponentWinRateList.add(opponentWinRate);
                opponentWinPkPointList.add(opponentWinPkPoint);
                opponentDrawnPkPointList.add(opponentDrawnPkPoint);
                opponentLosePkPointList.add(opponentLosePkPoint);

            }
        }

        ExamPlayerAnalyticsUtil.changeClick(pkId, mineWinRate, mineRank,
                opponentIdList, opponentWinRateList, opponentWinPkPointList,
                opponentDrawnPkPointList, opponentLosePkPointList);
    }

    /**
     * Builds the same values as collectDataChange, but for the single chosen opponent.
     */
    private void collectDataStartPk(PkRandomUser pkRandomUser) {
        String pkId = "";
        if (mRandomMatchConfig != null) {
            pkId = mRandomMatchConfig.getPkId();
        }

        double mineWinRate = 0;
        int mineRank = -1;
        if (mMyself != null) {
            mineWinRate = mMyself.getWinRate();
            PkUserRank pkUserRank = mMyself.getUserRank();
            if (pkUserRank != null) {
                mineRank = pkUserRank.getRank();
            }
        }

        long opponentId = -1;
        double opponentWinRate = 0.0;
        int opponentWinPkPoint = 0;
        int opponentDrawnPkPoint = 0;
        int opponentLosePkPoint = 0;

        if (pkRandomUser != null) {

            UcUserDisplay ucUserDisplay = pkRandomUser.getUcUserDisplay();
            if (ucUserDisplay != null) {
                opponentId = ucUserDisplay.getUserId();
            }

            PkUserVo pkUserVo = pkRandomUser.getPkUserVo();
            if (pkUserVo != null && pkUserVo.getPkTimes() > 0) {
                int total = pkUserVo.getWinTimes() + pkUserVo.getDrawTimes() + pkUserVo.getLoseTimes();
                opponentWinRate = (double) pkUserVo.getWinTimes() / total;
            }

            PkPrediction pkPrediction = pkRandomUser.getPkPrediction();
            if (pkPrediction != null) {
                opponentWinPkPoint = pkPrediction.getWinPkPoint();
                opponentDrawnPkPoint = pkPrediction.getDrawnPkPoint();
                opponentLosePkPoint = pkPrediction.getLosePkPoint();
            }
        }

        // Unlike the change event, the start event is sent only once the player's own data has
        // arrived.
        if (mMyself != null) {

            ExamPlayerAnalyticsUtil.startPkClick(pkId, mineWinRate, mineRank,
                    opponentId, opponentWinRate, opponentWinPkPoint,
                    opponentDrawnPkPoint, opponentLosePkPoint);
        }

    }


    @Override
    public void setPkUser(PkUser pkUser) {

        // Stored even when null, so the analytics methods fall back to their defaults.
        mMyself = pkUser;

        if (pkUser != null) {
            showAvatar(mIvAvatar, PkUserUtils.getIcon(pkUser.getUcUserDisplay()));

            PkUserRank pkUserRank = pkUser.getUserRank();
            if (pkUserRank != null) {
                int rankValue = pkUserRank.getRank();
                // A negative rank means unranked and shows the none-rank text. 0 and above are
                // shown as the number, so rank 12 displays "12".
                if (rankValue < 0) {
                    mTvRankValue.setText(R.string.ele_exp_pk_none_rank);
                    mTvRankValue.setContentDescription(getString(R.string.ele_exp_pk_none_rank));
                } else {
                    mTvRankValue.setText(String.valueOf(rankValue));
                    mTvRankValue.setContentDescription(String.valueOf(rankValue));
                }


                // Points are set only when a rank object is present; otherwise the view keeps its
                // previous text.
                mTvIntegral.setText(String.valueOf(pkUserRank.getPkPoint()));
                mTvIntegral.setContentDescription(String.valueOf(pkUserRank.getPkPoint()));
            }

            mTvWinRate.setText(NumberUtil.formatPercent(pkUser.getWinRate()));

        }

    }

    @Override
    public void addHistoryList(List<PkRandomUser> pkRandomUserList) {

        // Ends any refresh spinner, so a later stop and start no longer counts this load as
        // pending.
        mSwipeRefreshLayout.setRefreshing(false);

        // Replaces rather than appends: each delivery is a complete new set of opponents.
        mIntermediary.clearData();
        mIntermediary.addData(pkRandomUserList);
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the URL as a center-cropped bitmap with the empty-avatar placeholder meanwhile, then
     * shows the result as a circular drawable instead of the square bitmap.
     */
    private void showAvatar(final ImageView ivAvatar, String url) {
        Glide.with(getContext())
                .load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.ele_exp_core_avatar_empty)
                .into(new BitmapImageViewTarget(ivAvatar) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ivAvatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void setLoadingIndicator(boolean active) {

        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable e) {

        // With opponents already shown, an error only shows a toast and the list stays usable.
        // With none shown, the full fail view appears, and its retry starts the presenter again.
        mSwipeRefreshLayout.setRefreshing(false);
        if (mIntermediary != null && mIntermediary.getItemCount() > 0) {
            ErrorHandlerUtil.showErrorToast(e);
        } else {
            mLoadingAndTipView.showFail(e, new LoadingAndTipView.ClickRetryListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onRetry() {
                    if (mPresenter != null) {
                        mPresenter.start();
                    }
                }
            });
        }
    }
}
