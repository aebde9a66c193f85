/*
 * Shows the outcome screen of one PK challenge, built for whichever side the signed-in user
 * played. The record id and answer time arrive as fragment arguments and are handed to the
 * presenter, which loads the record and calls back through the contract methods: loading and error
 * states, then refreshView with the PkRecord. refreshView works out whether the user is the
 * challenger, puts each party's avatar, score and time on the "my" or the opponent side, and flips
 * the win/lose status to the viewer's point of view. Clicks on rematch, respond and share are
 * passed back to the presenter.
 */
package com.nd.ele.android.exp.pk.vp.result.challenge;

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
import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.pk.common.utlis.DateUtils;
import com.nd.ele.android.exp.pk.common.utlis.PkUserUtils;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.Hack;

public class PkChallengeResultFragment extends PkBaseFragment implements PkChallengeResultContract.View, View.OnClickListener {

    private static final String PK_RECORD_ID = "pk_record_id";
    private static final String USER_LATEST_ANSWER_TIME = "user_last_answer_time";

    @Restore(PK_RECORD_ID)
    private String mPkRecordId;
    @Restore(USER_LATEST_ANSWER_TIME)
    private String mUserLatestAnswerTime;

    /**
     * Created in initPresenter during afterCreate, so it is null before that point; onStop and the
     * retry listener check for that.
     */
    private PkChallengeResultPresenter mPresenter;

    private ExpComSimpleHeader mShHeader;
    private ImageView mIvPkResult;

    private ImageView mIvMyAvatar;
    private ImageView mIvMyWin;
    private TextView mTvMyName;
    private TextView mTvMyCostTime;
    private TextView mTvMyScore;
    private TextView mTvMyPkScore;
    private LinearLayout mLlMyPkScore;
    private ImageView mIvChallengerAvatar;
    private ImageView mIvChallengerWin;
    private TextView mTvChallengerName;
    private TextView mTvChallengerCostTime;
    private TextView mTvChallengerScore;
    private TextView mTvChallengerScoreTitle;
    private TextView mTvChangeOpponent;
    private TextView mTvResponse;

    private LoadingAndTipView mViewLoadingAndTip;

    public PkChallengeResultFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only way the arguments are set. Both values are passed on to the presenter unchanged.
     */
    public static PkChallengeResultFragment newInstance(String pkRecordId, String userLatestAnswerTime) {
        return (PkChallengeResultFragment) FragmentBuilder
                .create(new PkChallengeResultFragment())
                .putString(PK_RECORD_ID, pkRecordId)
                .putString(USER_LATEST_ANSWER_TIME, userLatestAnswerTime)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_challenge_result;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters here. Views are looked up first, then listeners are bound to them. The
        // presenter comes last, so any view callback its start() triggers finds the fields already
        // set.
        super.afterCreate(savedInstanceState);
        initView();
        initClickEvent();
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the presenter's work when the fragment leaves the screen. The null check covers
        // onStop arriving before afterCreate created the presenter.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void initPresenter() {
        mPresenter = new PkChallengeResultPresenter(getDataLayer(), this, SchedulerProvider.getInstance(), mPkRecordId, mUserLatestAnswerTime);
        mPresenter.start();
    }

    private void initClickEvent() {
        mShHeader.bindBackAction(getActivity());
        mTvChangeOpponent.setOnClickListener(this);
        mTvResponse.setOnClickListener(this);
    }

    private void initView() {
        mShHeader = (ExpComSimpleHeader) findView(R.id.sh_header);

        mIvPkResult = (ImageView) findView(R.id.iv_result);

        mIvMyAvatar = (ImageView) findView(R.id.iv_result_my_avatar);
        mIvMyWin = (ImageView) findView(R.id.iv_result_my_win);
        mTvMyName = (TextView) findView(R.id.tv_my_name);
        mIvChallengerAvatar = (ImageView) findView(R.id.iv_result_challenger_avatar);
        mIvChallengerWin = (ImageView) findView(R.id.iv_result_challenger_win);

        mTvMyScore = (TextView) findView(R.id.tv_my_score);
        mLlMyPkScore = (LinearLayout) findView(R.id.ll_my_pk_score);
        mTvMyPkScore = (TextView) findView(R.id.tv_my_pk_score);
        mTvMyCostTime = (TextView) findView(R.id.tv_my_cost_time);
        mTvChallengerScoreTitle = (TextView) findView(R.id.tv_challenger_score_title);
        mTvChallengerScore = (TextView) findView(R.id.tv_challenger_score);
        mTvChallengerCostTime = (TextView) findView(R.id.tv_challenger_cost_time);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mTvChangeOpponent = (TextView) findView(R.id.tv_change_opponent);
        mTvResponse = (TextView) findView(R.id.tv_response);
        mTvChallengerName = (TextView) findView(R.id.tv_challenger_name);

        // Accessibility is turned off for the opponent name view. Its text is read out instead
        // through the score title's content description, which refreshView and refreshPkResult
        // set.
        AccessibilityUtils.setNoAccessibility(mTvChallengerName);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id within the fast-click window are dropped, so one tap
        // cannot start two challenges.
        if (FastClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.tv_change_opponent) {//再来一场、换一个对手
            // The true and false arguments tell the presenter which action was picked: rematch or
            // change opponent here, answering the challenge below.
            mPresenter.goChallenge(true);

        } else if (vId == R.id.tv_response) {//响应挑战

            mPresenter.goChallenge(false);
        }
    }

    @Override
    public void setLoadingIndicator(boolean showLoading) {
        if (showLoading) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // On failure the tip view shows the error with a retry action. Retry runs the presenter's
        // start() again, reloading the whole record.
        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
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
        // Lets the presenter check whether the fragment is still attached before it touches the
        // UI.
        return isAdded();
    }

    @Override
    public void refreshView(PkRecord pkRecord) {
        mShHeader.setCenterText(pkRecord.getName());

        // The user is taken as the defender unless the challenger's id matches the signed-in user
        // id. This flag decides which side every later value is drawn on.
        boolean isMeChallenger = false;
        UcUserDisplay challenger = pkRecord.getChallenger();
        if (challenger != null) {
            if (String.valueOf(challenger.getUserId()).equals(UcManagerUtil.getUserId())) {
                isMeChallenger = true;
            }
            Glide.with(getContext())
                 .load(challenger.getIcon())
                 .asBitmap()
                 .centerCrop()
                 .placeholder(R.drawable.ele_exp_core_avatar_empty)
                 .into(isMeChallenger ? mIvMyAvatar : mIvChallengerAvatar);

        }

        UcUserDisplay defender = pkRecord.getDefender();
        if (defender != null) {
            // The defender's avatar goes to the opposite slot from the challenger's, so each
            // avatar lands in exactly one of the two slots.
            Glide.with(getContext())
                 .load(defender.getIcon())
                 .asBitmap()
                 .centerCrop()
                 .placeholder(R.drawable.ele_exp_core_avatar_empty)
                 .into(!isMeChallenger ? mIvMyAvatar : mIvChallengerAvatar);

            // The name field shows the opponent. When the user is the defender, the opponent is
            // the challenger, so the variable is pointed at the challenger before the name is
            // read.
            if (!isMeChallenger) {
                defender = challenger;
            }
            String name = PkUserUtils.getUserName(defender);
            mTvChallengerName.setText(name);
            mTvChallengerScoreTitle.setContentDescription(name + getString(R.string.ele_exp_pk_score_unit));
        }

        //defender
        if (pkRecord.getDefenderPkAnswer() != null && pkRecord.getDefenderPkAnswer().getUserExamSession() != null) {
            UserExamSession defenderSession = pkRecord.getDefenderPkAnswer().getUserExamSession();
            if (isMeChallenger) {
                mTvChallengerScore.setText(NumberUtil.decimalFormatScore(defenderSession.getScore(), 1));
                mTvChallengerCostTime.setText(DateUtils.formatCostTime(defenderSession.getFixCostTime()));
            } else {
                mTvMyScore.setText(NumberUtil.decimalFormatScore(defenderSession.getScore(), 1));
                mTvMyCostTime.setText(DateUtils.formatCostTime(defenderSession.getFixCostTime()));
            }
        }

        //challenger
        if (pkRecord.getChallengerPkAnswer() != null && pkRecord.getChallengerPkAnswer().getUserExamSession() != null) {
            UserExamSession challengerSession = pkRecord.getChallengerPkAnswer().getUserExamSession();
            if (isMeChallenger) {
                mTvMyScore.setText(NumberUtil.decimalFormatScore(challengerSession.getScore(), 1));
                mTvMyCostTime.setText(DateUtils.formatCostTime(challengerSession.getFixCostTime()));
            } else {
                mTvChallengerScore.setText(NumberUtil.decimalFormatScore(challengerSession.getScore(), 1));
                mTvChallengerCostTime.setText(DateUtils.formatCostTime(challengerSession.getFixCostTime()));
            }
        }

        // The status is read from the challenger's point of view. For a defender, 2 and 3 are
        // swapped in place on pkRecord. Example: the record says 2 and the viewer is the defender,
        // so it becomes 3 and the screen shows a loss. Other values, such as 4, stay as they are.
        if (!isMeChallenger) {//需要更改状态，因为双方的赢输是对立的
            switch (pkRecord.getStatus()) {
                case 2:
                    pkRecord.setStatus(3);
                    break;
                case 3:
                    pkRecord.setStatus(2);
                    break;
            }
        }

        int status = pkRecord.getStatus();

        refreshPkResult(status);

        // Only the finished outcomes (win, loss, draw) show the point change. Any other status
        // leaves the points row as it is in the layout.
        if (status == 2 ||
                status == 3 ||
                status == 4) {
            setPkScore(isMeChallenger, pkRecord);
        }
    }

    /**
     * 刷新结果
     */
    private void refreshPkResult(int status) {
        // The status also serves as the drawable level, so the result image follows the same
        // numbering as the cases below.
        mIvPkResult.setImageLevel(status);
        switch (status) {
            case 2://自己赢
                mIvMyWin.setVisibility(View.VISIBLE);
                mIvChallengerWin.setVisibility(View.GONE);
                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_win_tip));
                mTvMyName.setContentDescription(getString(R.string.ele_exp_pk_me) + getString(R.string.ele_exp_pk_win));
                break;
            case 3://失败
                mIvMyWin.setVisibility(View.GONE);
                mIvChallengerWin.setVisibility(View.VISIBLE);
                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_lose_tip));
                // On a loss, the opponent's score title reads as the opponent's name plus the win
                // text. This replaces the name-only description set in refreshView.
                mTvChallengerScoreTitle.setContentDescription(mTvChallengerName.getText() + getString(R.string.ele_exp_pk_win) + ","
                        + getString(R.string.ele_exp_pk_score_unit));
                break;
            case 4://平局

                mIvMyWin.setVisibility(View.GONE);
                mIvChallengerWin.setVisibility(View.GONE);
                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_draw_tip));
                break;
            default:
                // Any status other than 2–4 is shown as still waiting. The opponent's score and
                // time are replaced with placeholders, even when refreshView had already filled
                // them.
                mIvMyWin.setVisibility(View.GONE);
                mIvChallengerWin.setVisibility(View.GONE);
                mTvChallengerScore.setText(R.string.ele_exp_pk_void);
                mTvChallengerScore.setContentDescription(getString(R.string.ele_exp_pk_none));
                mTvChallengerCostTime.setText(R.string.ele_exp_pk_null);
                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_wait_tip));
                break;
        }
    }

    /**
     * 设置分数
     */
    private void setPkScore(boolean isMeChallenger, PkRecord pkRecord) {
        mLlMyPkScore.setVisibility(View.VISIBLE);
        // Shows the points earned by the viewer's own role: the challenger's points when the user
        // challenged, otherwise the defender's.
        mTvMyPkScore.setText(NumberUtil.formatPoint(isMeChallenger ? pkRecord.getChallengerPkPoint() : pkRecord.getDefenderPkPoint()));
    }

    public void onPkReturn() {
        // Public entry point so the hosting screen can pass a return event on to the presenter. It
        // needs afterCreate to have run.
        mPresenter.onPkReturn();
    }

    @Override
    public void showShareBtn() {
        // Puts a share icon on the right of the header. Tapping it passes the current context to
        // the presenter to carry out the share.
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
        // Gives the icon-only share button a spoken label.
        mShHeader.getRightView().setContentDescription(getString(R.string.ele_exp_com_share));
    }
}
