/*
 * Drives the PK answering title bar, which shows the player's avatar, score and progress bar, the
 * defender's details outside answer mode, and a countdown timer inherited from the response title
 * bar base. The PkTitleBarConfig restored from the arguments picks the layout variant in initView
 * and feeds the presenter built in afterCreate. The presenter pushes scores and progress back
 * through the contract setters. Question-mark bus events record analytics and ask the presenter to
 * recompute scores, and the presenter's subscriptions are released in onStop.
 */
package com.nd.ele.android.exp.pk.vp.container.title;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.PkProgressType;
import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.data.model.UserInfo;
import com.nd.ele.android.exp.core.extra.titlebar.BaseResponseTitleBarFragment;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.pk.vp.widget.RollProgressBar;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.Hack;

public class PkTitleBarFragment extends BaseResponseTitleBarFragment implements PkTitleBarContract.View {

    public static final String TAG = "PkTitleBarFragment";

    /**
     * Filled from the fragment arguments under the same key that newInstance writes, so the two
     * strings must stay equal; every mode check in this class reads it.
     */
    @Restore("pk_container_config")
    private PkTitleBarConfig mPkTitleBarConfig;

    private PkTitleBarContract.Presenter mPresenter;

    private ImageView mIvChallengeAvatar;
    private TextView mTvChallengeScore;
    private RelativeLayout mRlDefender;
    private ImageView mIvDefenderAvatar;
    private TextView mTvDefenderName;
    private TextView mTvDefenderScore;
    private RollProgressBar mSbChallenge;
    private RollProgressBar mSbDefender;
    private View mSeekBarDivider;
    /**
     * Last score passed to setChallengeScore, kept so the analytics call can report the player's
     * current score.
     */
    private float mCurrentMineSocre;

    public PkTitleBarFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Stores the config as a Serializable argument, which is what the restored field above is read
     * from.
     */
    public static PkTitleBarFragment newInstance(PkTitleBarConfig pkTitleBarConfig) {
        return (PkTitleBarFragment) FragmentBuilder.create(new PkTitleBarFragment())
                .putSerializable("pk_container_config", pkTitleBarConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_titlebar;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The base setup runs first, then the presenter is created and started at once with the
        // same config this view uses.
        super.afterCreate(savedInstanceState);
        mPresenter = new PkTitleBarPresenter(this, mPkTitleBarConfig);
        mPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check keeps onStop from failing if no presenter was created.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    protected void onTimeTick(long currentSec) {
    }

    @Override
    protected StartAnswerInfo getStartAnswerInfo() {
        // Hands the base class the answer-session info carried in the config.
        return mPkTitleBarConfig.getStartAnswerInfo();
    }

    @Override
    protected void initView() {
        super.initView();
        mIvChallengeAvatar = findView(R.id.iv_my_avatar);
        mTvChallengeScore = findView(R.id.tv_my_score_title);
        mRlDefender = findView(R.id.rl_defender);
        mIvDefenderAvatar = findView(R.id.iv_defender_avatar);
        mTvDefenderName = findView(R.id.tv_defender_name);
        mTvDefenderScore = findView(R.id.tv_defender_score);
        mSbChallenge = findView(R.id.sb_challenger);
        mSbDefender = findView(R.id.sb_defender);
        mSeekBarDivider = findView(R.id.view_divider);

        // Starting both scores at 0 also resets mCurrentMineSocre, so analytics report 0 until the
        // presenter sends a score.
        setChallengeScore(0);
        setDefenderScore(0);
        setAvatar(mIvChallengeAvatar, UCManagerUtil.getUserAvatar());

        // Tapping the countdown posts a manual submit event instead of changing the timer.
        mTvTimer.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                ExpExtraEventProvider.postManualSubmit();
            }
        });

        // In answer mode only the player's side is used: the timer gets new params pinning it to
        // the right (and end) edge, vertically centred, with a 6dp margin, and the defender block
        // is not made visible here.
        if (mPkTitleBarConfig.getPkProgressType() == PkProgressType.ANSWER) {
            // 答题界面隐藏右边布局
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.rightMargin = ResourceUtils.dpToPx(getContext(), 6);
            // setMarginEnd exists only from API 17, so older devices rely on rightMargin alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.setMarginEnd(params.rightMargin);
            }
            mTvTimer.setLayoutParams(params);

        } else {
            mRlDefender.setVisibility(View.VISIBLE);

            // Stays null when the config has no defender, and that null is still handed to
            // setAvatar.
            String icon = null;
            UserInfo defenderUserInfo = mPkTitleBarConfig.getDefenderUserInfo();
            if (defenderUserInfo != null) {
                icon = defenderUserInfo.getIcon();
                mTvDefenderName.setText(defenderUserInfo.getName());
                mTvDefenderName.setContentDescription(defenderUserInfo.getName() + getString(R.string.ele_exp_pk_current_score));
            }
            setAvatar(mIvDefenderAvatar, icon);

            // WAIT mode shows a waiting text at 10sp in place of the defender score and no extra
            // bars; any other non-answer mode, such as CHALLENGE, shows the divider, the defender
            // bar and the animated challenger thumb.
            if (mPkTitleBarConfig.getPkProgressType() == PkProgressType.WAIT) {
                mTvDefenderScore.setText(R.string.ele_exp_pk_wait_response);
                mTvDefenderScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            } else {
                mSeekBarDivider.setVisibility(View.VISIBLE);
                mSbDefender.setVisibility(View.VISIBLE);
                mSbChallenge.setThumb(getResources().getDrawable(R.drawable.ele_exp_pk_challenge_seekbar_thumb_anim));
            }
        }
    }


    @Override
    protected TextView getTimerView() {
        // Supplies the base class with the view it uses as the countdown timer.
        return findView(R.id.btn_timer);
    }

    @Override
    public void setChallengeScore(float score) {
        mCurrentMineSocre = score;
        setScore(mTvChallengeScore, score);
    }

    @Override
    public void setDefenderScore(float score) {
        setScore(mTvDefenderScore, score);
    }

    private void setScore(TextView tvScore, float score) {
        // Both sides share this formatting: the score goes through NumberUtil with a precision
        // argument of 1 and is inserted into the score-unit string resource.
        tvScore.setText(getString(R.string.ele_exp_core_score_unit, NumberUtil.decimalFormatScore(score, 1)));
    }

    @Override
    public void setChallengeProgress(int position) {
        // Both progress setters pass the same value 500 along with the position, so the two bars
        // animate alike.
        mSbChallenge.setProgressAnim(position, 500);
    }

    @Override
    public void setDefenderProgress(int position) {
        mSbDefender.setProgressAnim(position, 500);
    }

    /**
     * Loads the image as a bitmap, center-crops it and shows the placeholder while loading;
     * ivAvatar is final because the anonymous target below captures it.
     */
    private void setAvatar(final ImageView ivAvatar, String avatar) {

        Glide.with(getContext())
                .load(avatar)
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
                        // Replacing the default bitmap handling with a circular
                        // RoundedBitmapDrawable makes every avatar set by this method round.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ivAvatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    private boolean isPkChallenge() {
        // Only CHALLENGE mode updates the defender live; in WAIT mode the defender score keeps the
        // waiting text.
        return mPkTitleBarConfig.getPkProgressType() == PkProgressType.CHALLENGE;
    }

    /**
     * Called for the bus event named in the annotation each time a question is marked; a null
     * payload is logged and nothing else happens.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_QUESTION_MARK")
    private void updateScoreAndPassRate(QuestionMarkInfo questionMarkInfo) {
        if (questionMarkInfo == null) {
            ExpLog.e("PkTitleBarFragment#updateScoreAndPassRate()", "questionMarkInfo is null");
            return;
        }

        // Analytics run before the presenter update, so they report the score held before this
        // mark, and they run even for the last question.
        collectDataNextSubjectClick();
        int position = questionMarkInfo.getPosition();
        int currentQuizCount = ExpCacheManager.getInstance().getProblemContext().getCurrentQuizCount();
        // Scores are updated only before the last question: with 5 questions, positions 0 to 3
        // pass because they are below 4, while position 4 is skipped.
        if (position < currentQuizCount - 1) {
            mPresenter.updateChallengeScoreAndPassRate(questionMarkInfo);

            if (isPkChallenge()) {
                mPresenter.updateDefenderScoreAndPassRate(questionMarkInfo.getPosition());
            }
        }
    }

    private void collectDataNextSubjectClick() {
        // Reports the PK id, the last stored player score and the countdown seconds kept by the
        // base class.
        ExamPlayerAnalyticsUtil.nextSubjectClick(mPkTitleBarConfig.getPkId(), mCurrentMineSocre, mCountDownTimeSec);
    }

}
