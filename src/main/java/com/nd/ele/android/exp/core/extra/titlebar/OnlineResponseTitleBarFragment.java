/*
 * Title bar for the online answering screen: a back button, a centre label showing either the
 * answer-card title or the current quiz out of the total, refresh, previous and next buttons, and
 * a time label handed to the base class. It stays inert until the show-title-bar bus event
 * delivers the start info, which loads the problem context from ExpCacheManager. After that,
 * position-change events update the label and the button visibility. Button clicks post bus events
 * carrying the last recorded position. On timer ticks it may fire a configured end-time warning
 * event, at most once while this instance lives.
 */
package com.nd.ele.android.exp.core.extra.titlebar;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerHelper;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * <pre>
 * 在线版答题界面
 * 头部说明：
 * 1. 返回按钮
 * 2. 题目定位
 * 3. 换一题
 * 4. 上一题
 * 5. 下一题
 * 6. 计时器
 * </pre>
 */
public class OnlineResponseTitleBarFragment extends BaseResponseTitleBarFragment {

    private Button mBtnTitleLeft;
    private TextView mTvTitleCenter;
    private ImageView mIvRefresh;
    private TextView mTvTime;
    private ImageView mIvPrevious;
    private ImageView mIvNext;
    /**
     * Set by showTitleBar. Until then position-change events are ignored, because mProblemContext
     * is still unset.
     */
    private boolean mIsShowTitleBar;
    private static final String TAG = "OnlineResponseTitleBarFragment";

    private static final String RESPONSE_TITLE_BAR_CONFIG = "response_title_bar_config";
    /**
     * Loaded from ExpCacheManager in showTitleBar and used both for answer-card detection and for
     * the quiz count in the label.
     */
    private ProblemContext mProblemContext;
    /**
     * Zero-based position last received from a position-change event; the refresh, previous and
     * next clicks send it as their event payload.
     */
    private int mCurrentPosition;
    /**
     * Latches true after the end-time warning event fires, so onTimeTick raises it no more than
     * once.
     */
    private boolean mIsShowAiTip;

    /**
     * Filled from the argument key that newInstance writes.
     */
    @Restore(RESPONSE_TITLE_BAR_CONFIG)
    private ResponseTitleBarConfig mTitleBarConfig;

    public OnlineResponseTitleBarFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static OnlineResponseTitleBarFragment newInstance(ResponseTitleBarConfig config) {
        return (OnlineResponseTitleBarFragment) FragmentBuilder.create(new OnlineResponseTitleBarFragment())
                .putSerializable(RESPONSE_TITLE_BAR_CONFIG, config)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_online_response_title;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
    }

    /**
     * Supplies no start info from this fragment; onTimeTick reads the inherited mStartAnswerInfo
     * field instead.
     */
    @Override
    protected StartAnswerInfo getStartAnswerInfo() {
        return null;
    }

    /**
     * Receives the remaining time on each tick. The warning fires only when all of these hold: a
     * config exists, the event name is non-empty, a time rule exists, the remaining time is below
     * getRestTimeLessThanMillis, and the total answer time exceeds getExamTimeMoreThanMillis.
     * Example: with limits of 60000 and 600000 and an answer time of 1800000, a tick at 59000
     * fires the event. A tick at 61000 does not, and neither does an answer time of exactly
     * 600000, because both comparisons use >=.
     */
    @Override
    protected void onTimeTick(long millisUntilFinished) {
        if (mTitleBarConfig == null || mIsShowAiTip) {
            return;
        }

        String endTimeWarnEvent = mTitleBarConfig.getEndTimeWarnEvent();
        if (TextUtils.isEmpty(endTimeWarnEvent)) {
            return;
        }

        PluginConfigExerciseTime time = mTitleBarConfig.getTime();
        if (time == null || millisUntilFinished >= time.getRestTimeLessThanMillis()
                || time.getExamTimeMoreThanMillis() >= mStartAnswerInfo.getAnswerTimeMs()) {
            return;
        }

        // The configured event name is raised through AppFactory with no payload; the flag set
        // next stops repeat triggers on later ticks.
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), endTimeWarnEvent, null);
        mIsShowAiTip = true;
    }

    @Override
    protected void initView() {
        mBtnTitleLeft = (Button) findView(R.id.btn_header_left);
        mTvTitleCenter = (TextView) findView(R.id.tv_header_center);
        mIvRefresh = (ImageView) findView(R.id.iv_refresh);
        mTvTime = (TextView) findView(R.id.tv_time);
        mIvPrevious = (ImageView) findView(R.id.iv_previous);
        mIvNext = (ImageView) findView(R.id.iv_next);

        super.initView();

        mBtnTitleLeft.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Clicks reported as fast double clicks are dropped, so a quick double tap posts
                // the back press only once.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                ExpExtraEventProvider.postBackPress();
            }
        });

        mIvRefresh.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Payload is the zero-based position recorded by onCurrentPositionChange.
                EventBus.postEvent("ele.exp.core.REFRESH_QUIZ", mCurrentPosition);
            }
        });

        mIvPrevious.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // This fragment does not move mCurrentPosition itself; it waits for the next
                // position-change event to learn the new page.
                EventBus.postEvent("ele.exp.core.ON_PREVIOUS_QUIZ", mCurrentPosition);
            }
        });

        mIvNext.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                EventBus.postEvent("ele.exp.core.ON_NEXT_QUIZ", mCurrentPosition);
            }
        });

        // A non-empty back text removes the button's compound drawables, leaving a text-only
        // button; otherwise the layout's default look stays.
        if (!TextUtils.isEmpty(mTitleBarConfig.getBackBtnText())) {
            mBtnTitleLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mBtnTitleLeft.setText(mTitleBarConfig.getBackBtnText());
        }
    }

    /**
     * Returns mTvTime, the label in this layout that serves as the timer.
     */
    @Override
    protected TextView getTimerView() {
        return mTvTime;
    }

    /**
     * Entry point for display. The flag and the problem context must be set before delegating,
     * because onCurrentPositionChange ignores events until the flag is true and then reads
     * mProblemContext. The first shown position comes from the start info.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR")
    private void showTitleBar(StartAnswerInfo startAnswerInfo) {
        mIsShowTitleBar = true;
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        onCurrentPositionChange(startAnswerInfo.getFirstResponsePosition());
    }

    /**
     * On an answer-card page the label shows the answer-card string and the quiz switch buttons
     * hide. On a quiz page the label shows the index and the buttons reappear.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_CURRENT_POSITION_CHANGE")
    private void onCurrentPositionChange(int position) {
        if (mIsShowTitleBar) {
            mCurrentPosition = position;
            if (PaperPlayerHelper.isAnswerCardPager(mProblemContext, position)) { // 答案卡
                mTvTitleCenter.setText(R.string.ele_exp_core_answer_card);
                showQuizSwitchBtn(false);
            } else { // 习题
                updateTitleQuizPosition(position);
                showQuizSwitchBtn(true);
            }
        }
    }

    /**
     * Previous, next and refresh always toggle together; GONE rather than INVISIBLE frees their
     * layout space.
     */
    private void showQuizSwitchBtn(boolean isShow) {
        if (isShow) {
            mIvPrevious.setVisibility(View.VISIBLE);
            mIvNext.setVisibility(View.VISIBLE);
            mIvRefresh.setVisibility(View.VISIBLE);
        } else {
            mIvPrevious.setVisibility(View.GONE);
            mIvNext.setVisibility(View.GONE);
            mIvRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Converts the zero-based position to a one-based index and formats it together with the quiz
     * count from mProblemContext. Example: position 9 gives curIndex 10, so the span starts at
     * offset 2 and runs to the end, leaving the first two characters at the view's own text size.
     */
    protected void updateTitleQuizPosition(int currentPosition) {
        int curIndex = currentPosition + 1;
        int totalCount = mProblemContext.getCurrentQuizCount();
        SpannableString content = new SpannableString(
                getString(R.string.ele_exp_core_quiz_current_position, curIndex, totalCount));
        // The true flag makes 14 a size in density-independent pixels.
        content.setSpan(new AbsoluteSizeSpan(14, true), String.valueOf(curIndex).length(), content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitleCenter.setText(content);

        // Screen readers get a separate description built from the same two numbers, without the
        // styled text.
        mTvTitleCenter.setContentDescription(getString(R.string.ele_exp_core_title_question_index,
                String.valueOf(curIndex), String.valueOf(totalCount)));
    }
}
