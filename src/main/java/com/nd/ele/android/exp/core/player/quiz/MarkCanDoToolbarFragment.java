/*
 * Shows, for one quiz position, either a "can do / cannot do" self-assessment radio group with a
 * small next or submit button beside it, or a full-width next or submit button at the bottom.
 * newInstance stores the config in the shared ExpConfigManager and passes the session id and
 * position as arguments. afterCreate reads the shared ProblemContext and looks the config up by
 * that session id, and builds views only when both exist. A radio choice is written into the user
 * answer, saved to the database and announced on the event bus, while two incoming bus events hide
 * the toolbar or pre-select "can do".
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.base.BaseExpCoreFragment;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.utils.ExpBizUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 题目操作Toolbar的Fragment
 */
public class MarkCanDoToolbarFragment extends BaseExpCoreFragment {

    /**
     * Argument key for the session id, which afterCreate uses to find the config stored by
     * newInstance.
     */
    private static final String SESSION_ID = "SESSION_ID";

    /**
     * Not assigned anywhere in this class; it gets its value through this key, which must match
     * the "quiz_position" argument written in newInstance.
     */
    @Restore("quiz_position")
    private int mQuizPosition;

    private RelativeLayout mRlCanDoContainer;
    private RadioGroup mRgCanDo;
    private RadioButton mRbCanDo;
    private RadioButton mRbCannotDo;
    private FrameLayout mFlCandoBtn;
    private ProblemContext mProblemContext;

    private ExpCoreConfig mExpCoreConfig;

    private FrameLayout mFlBottomContainer;

    public MarkCanDoToolbarFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 创建一个toolbar
     *
     * @param quizPosition 题目在试卷中的位置
     * @return 实例
     */
    public static MarkCanDoToolbarFragment newInstance(ExpCoreConfig expCoreConfig, int quizPosition) {
        // The config goes into the shared manager before the fragment exists, so afterCreate can
        // fetch it by session id; a null config stores null and sends an empty session id.
        ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);
        return (MarkCanDoToolbarFragment) FragmentBuilder.create(new MarkCanDoToolbarFragment())
                .putString(SESSION_ID, expCoreConfig != null ? expCoreConfig.getSessionId() : "")
                .putInt("quiz_position", quizPosition)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_mark_can_do_toolbar;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();

        // Stays null when the fragment was built without arguments, and null is then passed to the
        // config lookup.
        String sessionId = null;
        if (getArguments() != null) {
            sessionId = getArguments().getString(SESSION_ID);
        }
        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(sessionId);
        // Returning here leaves every view field null, which is why the event handlers and
        // updateCandoView check for null before touching them.
        if (mProblemContext == null || mExpCoreConfig == null) {
            return;
        }
        initView();
        // Listeners are attached only after initView, so restoring a saved choice below does not
        // fire the listener and does not re-save or re-post the answer.
        initEvent();
    }

    private void initView() {
        mRlCanDoContainer = (RelativeLayout) findView(R.id.rl_cando_container);
        mRgCanDo = (RadioGroup) findView(R.id.rg_cando);
        mRbCanDo = (RadioButton) findView(R.id.rb_can_do);
        mRbCannotDo = (RadioButton) findView(R.id.rb_can_not_do);
        mFlCandoBtn = (FrameLayout) findView(R.id.fl_cando_btn);
        mFlBottomContainer = (FrameLayout) findView(R.id.fl_bottom_container);

        // Self-assessment mode takes the top container and hides the bottom one, so exactly one
        // button area is used.
        if (showCandoView(mQuizPosition)) {
            mRlCanDoContainer.setVisibility(View.VISIBLE);
            mFlBottomContainer.setVisibility(View.GONE);
            Answer answer = mProblemContext.getUserAnswer(mQuizPosition);
            if (answer != null) {
                // A previous choice is restored from the answer's "isCando" extra; a missing or
                // non-Boolean value leaves both buttons unchecked.
                Serializable isCando = answer.getSerialExpand("isCando");
                if (isCando instanceof Boolean) {
                    if ((Boolean) isCando) {
                        mRbCanDo.setChecked(true);
                    } else {
                        mRbCannotDo.setChecked(true);
                    }
                }
            }
            addMiniNextBtn();
        } else {
            mRlCanDoContainer.setVisibility(View.GONE);
            addNextBtn();
        }

    }

    //显示自评布局
    private boolean showCandoView(int index) {
        // All three must hold: for example, with marking enabled but a quiz whose player type is
        // not QTI, the bottom button layout is used instead.
        return mExpCoreConfig.isMarkCando() && supportCando(index) && isQtiType(index);
    }

    //只有qti题型才支持能做和不能做
    private boolean isQtiType(int index) {
        QuizPlayerType quizPlayerType = ExpResourceManager.getQuizPlayerType(mProblemContext, index);
        return QuizPlayerType.QTI == quizPlayerType;
    }

    private boolean supportCando(int index) {
        final Quiz quiz = mProblemContext.getQuiz(index);
        return ExpBizUtil.supportCandoMark(quiz);
    }

    /**
     * The next button takes priority over the submit button; both are created with false and
     * placed in the small slot beside the radio group.
     */
    private void addMiniNextBtn() {
        //下一题按钮配置开启时显示下一题按钮
        if (mExpCoreConfig.isShowNextBtn()) {
            mFlCandoBtn.setVisibility(View.VISIBLE);
            NextBtnFragment miniNextBtnFragment = NextBtnFragment.newInstance(mExpCoreConfig, mQuizPosition, false);
            addFragment(miniNextBtnFragment, R.id.fl_cando_btn);
        } else {
            if (showSubmitAnswerBtn(mQuizPosition)) {
                //配置提交答案按钮显示提交分页按钮
                mFlCandoBtn.setVisibility(View.VISIBLE);
                SubmitBtnFragment submitBtnFragment = SubmitBtnFragment.newInstance(mExpCoreConfig, mQuizPosition, false);
                addFragment(submitBtnFragment, R.id.fl_cando_btn);
            } else {
                mFlCandoBtn.setVisibility(View.GONE);
            }
        }
    }

    // 答题按钮是否显示`提交答案`按钮
    private boolean showSubmitAnswerBtn(int quizIndex) {
        SubmitConfig submitConfig = mExpCoreConfig.getSubmitConfig();
        // Only button types 1 and 2 show the submit button; any other value, or no submit config,
        // hides the slot.
        return submitConfig != null && (submitConfig.getSubmitAnswerBtnType() == 1
                || submitConfig.getSubmitAnswerBtnType() == 2);
    }

    /**
     * Same choice as addMiniNextBtn, but the fragments are created with true and fill the bottom
     * container.
     */
    private void addNextBtn() {
        //下一题按钮配置开启时显示下一题按钮
        if (mExpCoreConfig.isShowNextBtn()) {
            mFlBottomContainer.setVisibility(View.VISIBLE);
            NextBtnFragment nextBtnFragment = NextBtnFragment.newInstance(mExpCoreConfig, mQuizPosition, true);
            addFragment(nextBtnFragment, R.id.fl_bottom_container);
        } else {
            if (showSubmitAnswerBtn(mQuizPosition)) {
                //配置提交答案按钮显示提交分页按钮
                mFlBottomContainer.setVisibility(View.VISIBLE);
                SubmitBtnFragment submitBtnFragment = SubmitBtnFragment.newInstance(mExpCoreConfig, mQuizPosition, true);
                addFragment(submitBtnFragment, R.id.fl_bottom_container);
            } else {
                mFlBottomContainer.setVisibility(View.GONE);
            }
        }
    }

    private void addFragment(Fragment fragment, @IdRes int containerViewId) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replace rather than add, so putting a fragment into a container that already holds one
        // swaps it out instead of stacking a second on top.
        ft.replace(containerViewId, fragment);
        ft.commit();
    }

    private void initEvent() {
        mRgCanDo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stays null when the checked id is neither button, such as -1 after the selection
                // is cleared, and that null is passed on to the answer update.
                Boolean isCando = null;
                if (checkedId == R.id.rb_can_do) {
                    isCando = true;
                } else if (checkedId == R.id.rb_can_not_do) {
                    isCando = false;
                }
                ExpAnswerObtainManager.updateUserAnswerCando(mProblemContext, mQuizPosition, isCando);
                // The database save is keyed by the quiz index mapped from the position, not by
                // the position itself.
                ExpAnswerDbManager.saveAnswerToDb(mProblemContext,
                        mProblemContext.getQuizIndexByPosition(mQuizPosition), mExpCoreConfig.getSessionId());
                EventBus.postEvent("ele.exp.core.REFRESH_ANSWER", mQuizPosition);
            }
        });
    }

    @ReceiveEvents(name = "ele.exp.core.SHOW_RESPONSE_RESULT")
    private void showResponseResult(int position) {
        // Events carry a position, so only the toolbar showing that quiz hides its containers.
        if (mQuizPosition == position) {
            if (mRlCanDoContainer != null) {
                mRlCanDoContainer.setVisibility(View.GONE);
            }
            if (mFlBottomContainer != null) {
                mFlBottomContainer.setVisibility(View.GONE);
            }
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_ANSWER_CHANGE_AFTER")
    private void onAnswerChange(int quizPosition) {
        if (quizPosition == mQuizPosition && mExpCoreConfig != null && mProblemContext != null
                && showCandoView(quizPosition)) {
            // Passing true means answering a quiz pre-selects "can do" when the user has not
            // chosen yet.
            updateCandoView(true);
        }
    }

    //尚未自评时根据参数勾选能做或不能做
    private void updateCandoView(boolean isDone) {
        if (mRlCanDoContainer != null) {
            // An existing choice is never overwritten; automatic selection happens only while both
            // buttons are unchecked.
            if (mRbCanDo.isChecked() || mRbCannotDo.isChecked()) {
                return;
            }
            if (isDone) {
                // RadioGroup.check fires the change listener, so this automatic choice is also
                // saved to the database and posted as a refresh event.
                mRgCanDo.check(R.id.rb_can_do);
            } else {
                mRgCanDo.check(R.id.rb_can_not_do);
            }
        }
    }

}
