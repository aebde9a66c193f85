/*
 * Title bar for the standard answering screen, with a back button, a centre label for the current
 * quiz or the answer card, and a right-hand text view handed to the base class as the timer. The
 * show-title-bar bus event loads the problem context and enables updates. Position-change events
 * then rewrite the label. Timer ticks may fire a configured end-time warning event once, and the
 * back button posts a back press.
 */
package com.nd.ele.android.exp.core.extra.titlebar;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerHelper;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * <pre>
 * 作答界面
 * 头部说明：
 * 1. 返回按钮
 * 2. 题目定位
 * 3. 计时器
 * </pre>
 */
public class ResponseTitleBarFragment extends BaseResponseTitleBarFragment {

    private Button mBtnTitleLeft;
    private TextView mTvTitleCenter;
    private TextView mTvTitleRight;
    /**
     * Set by showTitleBar; position-change events arriving before it are ignored, since
     * mProblemContext is still unset then.
     */
    private boolean mIsShowTitleBar;
    private static final String TAG = "ResponseTitleBarFragment";

    private static final String RESPONSE_TITLE_BAR_CONFIG = "response_title_bar_config";
    private ProblemContext mProblemContext;
    private int mCurrentPosition;
    /**
     * Latches true once the warning event fires, so later ticks skip it.
     */
    private boolean mIsShowAiTip;

    @Restore(RESPONSE_TITLE_BAR_CONFIG)
    private ResponseTitleBarConfig mTitleBarConfig;

    public ResponseTitleBarFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static ResponseTitleBarFragment newInstance(ResponseTitleBarConfig config) {
        return (ResponseTitleBarFragment) FragmentBuilder.create(new ResponseTitleBarFragment())
                .putSerializable(RESPONSE_TITLE_BAR_CONFIG, config)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_response_title;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
    }

    @Override
    protected StartAnswerInfo getStartAnswerInfo() {
        return null;
    }

    /**
     * Fires the end-time warning when these all hold: a config exists, the event name is
     * non-empty, a time rule exists, the remaining time is under getRestTimeLessThanMillis, and
     * the total answer time is over getExamTimeMoreThanMillis. Example: with limits of 120000 and
     * 300000 and an answer time of 900000, a tick at 119000 fires, while a tick at 120000 does
     * not, because the comparison is >=.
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

        // Raised through AppFactory with no payload; the flag set next prevents a second trigger.
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), endTimeWarnEvent, null);
        mIsShowAiTip = true;
    }

    @Override
    protected void initView() {
        mBtnTitleLeft = (Button) findView(R.id.btn_header_left);
        mTvTitleCenter = (TextView) findView(R.id.tv_header_center);
        mTvTitleRight = (TextView) findView(R.id.tv_header_right);

        super.initView();

        mBtnTitleLeft.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Rapid repeat clicks reported by FastClickUtil are dropped so one double tap
                // posts a single back press.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                ExpExtraEventProvider.postBackPress();
            }
        });

        // Non-empty back text strips the button's drawables and shows the text alone; otherwise
        // the layout default stays.
        if (!TextUtils.isEmpty(mTitleBarConfig.getBackBtnText())) {
            mBtnTitleLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mBtnTitleLeft.setText(mTitleBarConfig.getBackBtnText());
        }
    }

    @Override
    protected TextView getTimerView() {
        // The right-hand header text view doubles as the timer label.
        return mTvTitleRight;
    }

    /**
     * The flag and problem context are set before delegating, because onCurrentPositionChange
     * needs both. The first position shown comes from the start info.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR")
    private void showTitleBar(StartAnswerInfo startAnswerInfo) {
        mIsShowTitleBar = true;
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        onCurrentPositionChange(startAnswerInfo.getFirstResponsePosition());
    }

    @ReceiveEvents(name = "ele.exp.core.ON_CURRENT_POSITION_CHANGE")
    private void onCurrentPositionChange(int position) {
        // Answer-card pages show the answer-card string; quiz pages show the one-based index over
        // the total.
        if (mIsShowTitleBar) {
            mCurrentPosition = position;
            if (PaperPlayerHelper.isAnswerCardPager(mProblemContext, position)) { // 答案卡
                mTvTitleCenter.setText(R.string.ele_exp_core_answer_card);
            } else { // 习题
                updateTitleQuizPosition(position);
            }
        }
    }

    /**
     * Example: position 0 gives curIndex 1, so the 14dp span covers everything from offset 1 to
     * the end and only the first character keeps the view's own size. The quiz count comes from
     * mProblemContext, which showTitleBar must have loaded.
     */
    protected void updateTitleQuizPosition(int currentPosition) {
        int curIndex = currentPosition + 1;
        int totalCount = mProblemContext.getCurrentQuizCount();
        SpannableString content = new SpannableString(
                getString(R.string.ele_exp_core_quiz_current_position, curIndex, totalCount));
        content.setSpan(new AbsoluteSizeSpan(14, true), String.valueOf(curIndex).length(), content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitleCenter.setText(content);

        // A separate accessibility description is built from the same two numbers, without the
        // size styling.
        mTvTitleCenter.setContentDescription(getString(R.string.ele_exp_core_title_question_index,
                String.valueOf(curIndex), String.valueOf(totalCount)));
    }
}
