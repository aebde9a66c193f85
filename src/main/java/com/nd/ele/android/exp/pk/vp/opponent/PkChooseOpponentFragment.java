/*
 * Shows the player and a proposed rival side by side with PK points, win rate and accuracy, plus
 * the rule text for the match. The PK id and rival id restored from the arguments go into a
 * presenter that loads both users and calls back through the contract methods to show loading,
 * errors, rules, users, toasts or a forbid dialog. Clicks route to the presenter or back
 * navigation. afterCreate binds views, then listeners, then the presenter, and onStop drops its
 * subscriptions.
 */
package com.nd.ele.android.exp.pk.vp.opponent;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.pk.common.utlis.PkUserUtils;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.Hack;

public class PkChooseOpponentFragment extends PkBaseFragment implements PkChooseOpponentContract.View,
        View.OnClickListener {

    private static final String PK_RECORD_ID = "pk_record_id";
    private static final String PK_RIVAL_ID = "rival_id";

    @Restore(PK_RECORD_ID)
    private String mPkId;
    @Restore(PK_RIVAL_ID)
    private String mRivalId;

    private ExpComSimpleHeader mShHeader;
    private TextView mTvOpponentScore;
    private TextView mTvOpponentWinRate;
    private TextView mTvOpponentAccuracyRate;
    private TextView mTvMyScore;
    private TextView mTvMyWinRate;
    private TextView mTvMyAccuracyRate;
    private TextView mTvOpponentName;
    private TextView mTvCancle;
    private TextView mTvResponse;
    private ImageView mIvOpponentAvatar;
    private ImageView mIvMyAvatar;
    private LoadingAndTipView mViewLoadingAndTip;
    private TextView mTvMyOrg;
    private TextView mTvOpponentOrg;
    private TextView mTvPkRule;
    private PkChooseOpponentPresenter mPresenter;

    public PkChooseOpponentFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Both ids travel as string arguments, are read back into the restored fields, and
     * initPresenter passes them on.
     */
    public static PkChooseOpponentFragment newInstance(String pkId, String rivalId) {
        return (PkChooseOpponentFragment) FragmentBuilder.create(new PkChooseOpponentFragment())
                .putString(PK_RECORD_ID, pkId)
                .putString(PK_RIVAL_ID, rivalId)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_choose_opponent;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: the click listeners need the views found in initView, and the presenter
        // is started last because its callbacks write to those views.
        super.afterCreate(savedInstanceState);
        initView();
        initClickEvent();
        initPresenter();
    }

    private void initClickEvent() {
        // The header's back action is bound to the hosting activity, while cancel and respond both
        // go through onClick below.
        mShHeader.bindBackAction(getActivity());
        mTvCancle.setOnClickListener(this);
        mTvResponse.setOnClickListener(this);
    }

    private void initView() {
        mShHeader = (ExpComSimpleHeader) findView(R.id.sh_header);
        mTvOpponentScore = (TextView) findView(R.id.tv_opponent_pk_score);
        mTvOpponentWinRate = (TextView) findView(R.id.tv_opponent_pk_win_rate);
        mTvOpponentAccuracyRate = (TextView) findView(R.id.tv_opponent_pk_accuracy_rate);
        mTvMyScore = (TextView) findView(R.id.tv_my_pk_score);
        mTvMyWinRate = (TextView) findView(R.id.tv_my_pk_win_rate);
        mTvMyAccuracyRate = (TextView) findView(R.id.tv_my_pk_accuracy_rate);
        mTvOpponentName = (TextView) findView(R.id.tv_opponent_name);
        mTvMyOrg = (TextView) findView(R.id.tv_my_org);
        mTvOpponentOrg = (TextView) findView(R.id.tv_opponent_org);
        mTvCancle = (TextView) findView(R.id.tv_cancle);
        mTvResponse = (TextView) findView(R.id.tv_response);
        mIvOpponentAvatar = (ImageView) findView(R.id.iv_pk_opponent_avatar);
        mIvMyAvatar = (ImageView) findView(R.id.iv_pk_my_avatar);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mTvPkRule = (TextView) findView(R.id.tv_pk_rule);

        mShHeader.setCenterText(R.string.ele_exp_pk_random_match_opponent);

        // Gives screen readers a spoken label for the player's score title, built from two string
        // resources.
        findView(R.id.tv_my_score_title).setContentDescription(
                getString(R.string.ele_exp_pk_me) + getString(R.string.ele_exp_pk_scoreed));
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check keeps onStop from failing if no presenter was created.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void initPresenter() {
        // The presenter gets the data layer and the shared scheduler provider along with both ids.
        mPresenter = new PkChooseOpponentPresenter(getDataLayer(), this, SchedulerProvider.getInstance(), mPkId, mRivalId);
        mPresenter.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel behaves like the back key, response starts the challenge, and the header-right id
        // requests a new random opponent.
        if (id == R.id.tv_cancle) {
            getActivity().onBackPressed();
        } else if (id == R.id.tv_response) {
            mPresenter.goChallenge();
        } else if (id == R.id.tv_header_right) {
            mPresenter.randomMatch();
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable e, boolean needRefresh) {
        // With needRefresh the failure view offers retry, which simply restarts the presenter;
        // otherwise the error is shown with no retry listener.
        if (needRefresh) {
            mViewLoadingAndTip.showFail(e, new LoadingAndTipView.ClickRetryListener() {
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
        } else {
            mViewLoadingAndTip.showFail(e, null);
        }
    }

    @Override
    public void setPkRule(int answerLimitTime, String victoryScore,
                          String defeatScore, String sameScore) {
        // A chance limit is shown only for values other than -1 and below 1000: 3 selects the rule
        // text with 3 chances, while -1 or 1000 select the text without a limit; the three score
        // strings appear in both.
        if (answerLimitTime != -1 && answerLimitTime < 1000) {
            // 答题机会限制
            mTvPkRule.setText(getString(R.string.ele_exp_pk_rule, answerLimitTime, victoryScore, defeatScore, sameScore));
        } else {
            // 无答题机会限制
            mTvPkRule.setText(getString(R.string.ele_exp_pk_rule_no_restrictions_chance,
                    victoryScore, defeatScore, sameScore));
        }
    }

    @Override
    public void showToast(String content) {
        showMessage(content);
    }

    @Override
    public boolean isAddedFragment() {
        // Exposes Fragment.isAdded() through the view contract so attachment can be checked before
        // views or resources are used.
        return isAdded();
    }

    @Override
    public void refreshView(PkUser my, PkUser opponent) {

        // The opponent block is nested inside this check, so a null my leaves both sides
        // unchanged; each side's avatar and organisation are also skipped when its user display is
        // null.
        if (my != null) {
            mTvMyScore.setText(NumberUtil.decimalFormatScore(my.getPkPoint(), 1));
            mTvMyAccuracyRate.setText(NumberUtil.formatPercent(my.getPrecisionRate()));
            mTvMyWinRate.setText(NumberUtil.formatPercent(my.getWinRate()));
            if (my.getUcUserDisplay() != null) {

                // Unlike the title bar, avatars here are center-cropped bitmaps loaded straight
                // into the ImageView, with no circular wrapping.
                Glide.with(getContext())
                        .load(my.getUcUserDisplay().getIcon())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.ele_exp_core_avatar_empty)
                        .into(mIvMyAvatar);

                // The organisation line is set only when org info exists; otherwise the view keeps
                // its current text.
                if (my.getUcUserDisplay().getOrgExinfo() != null) {
                    mTvMyOrg.setText(getString(R.string.ele_exp_pk_org, my.getUcUserDisplay().getOrgExinfo().getNodeName()));
                }
            }

            if (opponent != null) {
                mTvOpponentScore.setText(NumberUtil.decimalFormatScore(opponent.getPkPoint(), 1));
                mTvOpponentAccuracyRate.setText(NumberUtil.formatPercent(opponent.getPrecisionRate()));
                mTvOpponentWinRate.setText(NumberUtil.formatPercent(opponent.getWinRate()));
                if (opponent.getUcUserDisplay() != null) {

                    // The name comes from PkUserUtils and is reused for the accessibility label of
                    // the rival's score title.
                    String name = PkUserUtils.getUserName(opponent.getUcUserDisplay());
                    mTvOpponentName.setText(name);
                    findView(R.id.tv_opponent_score_title).setContentDescription(
                            name + getString(R.string.ele_exp_pk_scoreed));

                    Glide.with(getContext())
                            .load(PkUserUtils.getIcon(opponent.getUcUserDisplay()))
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.drawable.ele_exp_core_avatar_empty)
                            .into(mIvOpponentAvatar);

                    if (opponent.getUcUserDisplay().getOrgExinfo() != null) {
                        mTvOpponentOrg.setText(getString(R.string.ele_exp_pk_org,
                                opponent.getUcUserDisplay().getOrgExinfo().getNodeName()));
                    }
                }
            }
        }
    }

    @Override
    public void showPkForbidDialog(final String pkId, final String rivalId) {

        // Shown through DialogUtils under the tag PkForbidDialogFragment; the builder creates the
        // dialog from the same PK and rival ids.
        DialogUtils.safeShowDialogFragment(getFragmentManager(), new DialogUtils.IDialogBuilder<DialogFragment>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public DialogFragment build() {
                return PkForbidDialogFragment.newInstance(pkId, rivalId);
            }
        }, "PkForbidDialogFragment");
    }
}
