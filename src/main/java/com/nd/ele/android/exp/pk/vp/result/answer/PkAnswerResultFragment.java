/*
 * Shows the outcome of a PK answer. On a first attempt it shows a panel with reward, score and
 * time. On a repeat attempt it shows a panel that compares the best earlier answer with the
 * current one. newInstance stores the config in the arguments, and the @Restore field reads it
 * back. afterCreate binds views, wires clicks, and only then builds and starts the presenter. The
 * presenter calls back into refreshView, showShareBtn and the loading and error methods. Pending
 * work is cancelled in onStop, and retrying from the error view calls start again.
 */
package com.nd.ele.android.exp.pk.vp.result.answer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.utils.AccessibilityUtils;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.pk.PkAnswer;
import com.nd.ele.android.exp.data.model.pk.PkAnswerResult;
import com.nd.ele.android.exp.pk.common.utlis.DateUtils;
import com.nd.ele.android.exp.pk.common.utlis.PkUserUtils;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.Hack;

public class PkAnswerResultFragment extends PkBaseFragment implements PkAnswerResultContract.View {

    private static final String ANSWER_RESULT_CONFIG = "answer_result_config";

    /**
     * initView and refreshView read this without a null check, so it must already be restored when
     * afterCreate runs, which holds when the fragment is built through newInstance.
     */
    @Restore(ANSWER_RESULT_CONFIG)
    private PkAnswerResultConfig mPkAnswerResultConfig;

    private ExpComSimpleHeader mShHeader;
    private LoadingAndTipView mViewLoadingAndTip;
    private ImageView mIvPkResult;
    private LinearLayout mLlFirstResult;
    private LinearLayout mLlBrushResult;

    private TextView mTvPkReward;
    private TextView mTvFirstScore;
    private TextView mTvFirstCostTime;

    private ImageView mIvBestScoreMyAvatar;
    private ImageView mIvBestScoreWin;
    private TextView mTvBestScore;
    private TextView mTvBestCostTime;

    private ImageView mIvCurrentScoreMyAvatar;
    private ImageView mIvCurrentScoreWin;
    private TextView mTvCurrentScore;
    private TextView mTvCurrentCostTime;

    private TextView mTvChangeOpponent;

    private PkAnswerResultPresenter mPresenter;

    /**
     * Android needs a public no-argument constructor to recreate fragments; callers should still
     * go through newInstance so the config argument is present.
     */
    public PkAnswerResultFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static PkAnswerResultFragment newInstance(PkAnswerResultConfig answerResultConfig) {

        // Stores the config under ANSWER_RESULT_CONFIG so the restored field can find it.
        PkAnswerResultFragment fragment = FragmentBuilder.create(new PkAnswerResultFragment())
                .putSerializable(ANSWER_RESULT_CONFIG, answerResultConfig)
                .build();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_answer_result;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Views are bound before the presenter starts because start can call back into refreshView
        // and the loading methods, which use these fields right away. Click wiring reads
        // mPresenter only when a click happens, so it may come before initPresenter.
        initView();
        initClickEvent();
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // mPresenter is set only in initPresenter, so the guard covers a stop that arrives before
        // it ran.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        // The config tells the presenter which answer result to load.
        mPresenter = new PkAnswerResultPresenter(getDataLayer(), this, SchedulerProvider.getInstance(), mPkAnswerResultConfig);
        mPresenter.start();
    }

    /**
     * 初始化点击事件
     */
    private void initClickEvent() {
        mShHeader.bindBackAction(getActivity());

        mTvChangeOpponent.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps on this view id. Finishing the activity after
                // goChallenge takes this result screen off the back stack.
                if (!FastClickUtil.isFastDoubleClick(v.getId())) {
                    mPresenter.goChallenge();
                    getActivity().finish();
                }
            }
        });
    }

    private void initView() {
        mShHeader = findView(R.id.sh_header);
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);

        mIvPkResult = findView(R.id.iv_result);
        mLlFirstResult = findView(R.id.ll_first_result);
        mLlBrushResult = findView(R.id.ll_brush_result);

        mTvPkReward = findView(R.id.tv_pk_reward);
        mTvFirstScore = findView(R.id.tv_first_score);
        mTvFirstCostTime = findView(R.id.tv_first_cost_time);

        mIvBestScoreMyAvatar = findView(R.id.iv_best_score_my_avatar);
        mIvBestScoreWin = findView(R.id.iv_best_score_win);
        mTvBestScore = findView(R.id.tv_best_score);
        mTvBestCostTime = findView(R.id.tv_best_cost_time);

        mIvCurrentScoreMyAvatar = findView(R.id.iv_current_score_my_avatar);
        mIvCurrentScoreWin = findView(R.id.iv_current_score_win);
        mTvCurrentScore = findView(R.id.tv_current_score);
        mTvCurrentCostTime = findView(R.id.tv_current_cost_time);

        mTvChangeOpponent = findView(R.id.tv_change_opponent);

        // The header title comes from the config's name.
        mShHeader.setCenterText(mPkAnswerResultConfig.getName());
        AccessibilityUtils.setNoAccessibility(findView(R.id.tv_current_score_title));

    }

    @Override
    public void refreshView(PkAnswerResult pkAnswerResult) {
        // Each branch makes its own panel visible and hides the other, so only one panel shows at
        // a time.
        if (mPkAnswerResultConfig.isFirstAnswer()) {
            //首次挑战
            updateFirstScore(pkAnswerResult);
        } else {
            //刷榜挑战
            updateBrushScore(pkAnswerResult);
        }
    }

    /**
     * 更新首次挑战分数
     *
     * @param pkAnswerResult PK做题结果
     */
    private void updateFirstScore(PkAnswerResult pkAnswerResult) {
        mLlFirstResult.setVisibility(View.VISIBLE);
        mLlBrushResult.setVisibility(View.GONE);

        // A first attempt always gets image level 2 with the win description, the same pairing
        // refreshPkResult uses for status 2.
        mIvPkResult.setImageLevel(2);
        mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_win_tip));

        // The reward is shown as the plain point number. Nested values are checked for null one by
        // one, and a missing answer or session leaves the layout's default score and time text.
        mTvPkReward.setText(String.valueOf(pkAnswerResult.getPkPoint()));
        PkAnswer pkAnswer = pkAnswerResult.getPkAnswer();
        if (pkAnswer != null) {
            UserExamSession userExamSession = pkAnswer.getUserExamSession();
            if (userExamSession != null) {
                mTvFirstScore.setText(NumberUtil.decimalFormatScore(userExamSession.getScore(), 1));
                mTvFirstCostTime.setText(DateUtils.formatCostTime(userExamSession.getFixCostTime()));
            }
        }
    }

    /**
     * 更新刷榜分数
     *
     * @param pkAnswerResult PK做题结果
     */
    private void updateBrushScore(PkAnswerResult pkAnswerResult) {
        mLlBrushResult.setVisibility(View.VISIBLE);
        mLlFirstResult.setVisibility(View.GONE);

        // The status sets both the header image and which column gets the win badge.
        refreshPkResult(pkAnswerResult.getStatus());
        // Each column is null-checked on its own. A missing best-history answer leaves that
        // column's avatar and texts untouched while the current column still fills in. The
        // placeholder shows until Glide has loaded the avatar.
        PkAnswer bestPkAnswer = pkAnswerResult.getBestHistoryPkAnswer();
        if (bestPkAnswer != null) {
            Glide.with(getContext())
                    .load(PkUserUtils.getIcon(bestPkAnswer))
                    .asBitmap().centerCrop()
                    .placeholder(R.drawable.ele_exp_core_avatar_empty)
                    .into(mIvBestScoreMyAvatar);
            UserExamSession userExamSession = bestPkAnswer.getUserExamSession();
            if (userExamSession != null) {
                mTvBestScore.setText(NumberUtil.decimalFormatScore(userExamSession.getScore(), 1));
                mTvBestCostTime.setText(DateUtils.formatCostTime(userExamSession.getFixCostTime()));
            }
        }
        PkAnswer currentPkAnswer = pkAnswerResult.getPkAnswer();
        if (currentPkAnswer != null) {
            Glide.with(getContext())
                    .load(PkUserUtils.getIcon(currentPkAnswer))
                    .asBitmap().centerCrop()
                    .placeholder(R.drawable.ele_exp_core_avatar_empty)
                    .into(mIvCurrentScoreMyAvatar);
            UserExamSession userExamSession = currentPkAnswer.getUserExamSession();
            if (userExamSession != null) {
                mTvCurrentScore.setText(NumberUtil.decimalFormatScore(userExamSession.getScore(), 1));
                mTvCurrentCostTime.setText(DateUtils.formatCostTime(userExamSession.getFixCostTime()));
            }
        }
    }

    private void refreshPkResult(int status) {
        // The drawable level is the raw status, so the image's levels must line up with these
        // status numbers. Status 2 badges the current answer, 3 badges the best earlier one, 4
        // (draw) badges neither, and any other value shows the waiting description.
        mIvPkResult.setImageLevel(status);
        switch (status) {
            case 2:
                mIvCurrentScoreWin.setVisibility(View.VISIBLE);
                mIvBestScoreWin.setVisibility(View.GONE);
                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_win_tip));
                break;
            case 3:
                mIvCurrentScoreWin.setVisibility(View.GONE);
                mIvBestScoreWin.setVisibility(View.VISIBLE);
                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_lose_tip));
                break;
            case 4:
                mIvCurrentScoreWin.setVisibility(View.GONE);
                mIvBestScoreWin.setVisibility(View.GONE);
                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_draw_tip));
                break;
            default:
                mIvCurrentScoreWin.setVisibility(View.GONE);
                mIvBestScoreWin.setVisibility(View.GONE);
                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_wait_tip));
                break;
        }
    }

    @Override
    public void showShareBtn() {
        // The share button appears only after the presenter calls this. A tap hands the context to
        // the presenter, and the content description gives the icon a spoken label.
        mShHeader.bindRightView(R.drawable.ele_exp_com_selector_header_share, null, new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                mPresenter.clickShareBtn(getContext());
            }
        });
        mShHeader.getRightView().setContentDescription(getString(R.string.ele_exp_com_share));
    }

    @Override
    public void setLoadingIndicator(boolean show) {
        if (show) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable e) {
        // Retry calls start again, which repeats the whole load. mPresenter is null-checked
        // because the retry click can come at any time.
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
    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }

    @Override
    public boolean isAddedFragment() {
        // Exposes Fragment.isAdded so callers can check that the fragment is still attached before
        // touching its views.
        return isAdded();
    }
}
