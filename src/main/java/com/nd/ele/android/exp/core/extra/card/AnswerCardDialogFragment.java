/*
 * Shows the answer card as a full-screen dialog that hosts an AnswerCardFragment in its container
 * and closes when that fragment reports a chosen question. The static showDialog methods put the
 * position and display flags into arguments under the same keys the @Restore fields read back, so
 * those key strings must stay in step. afterCreate takes the shared ProblemContext from
 * ExpCacheManager, titles the header from the problem type, then adds the child fragment. It
 * passes the child every flag except the animation one, which only picks the window animation
 * style.
 */
package com.nd.ele.android.exp.core.extra.card;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.utils.ExamPlayerViewUtil;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

/**
 * 答题卡对话框
 *
 */
public class AnswerCardDialogFragment extends BaseCoreDialogFragment {

    private static final String SHOW_ANIM = "show_anim";
    private static final String DISMISS_SUBMIT_PAPER_BTN = "dismiss_submit_paper_btn";
    private static final String PAGING_ENABLED = "paging_enabled";
    private static final String TAG = "AnswerCardDialogFragment";
    /**
     * Restored from the "quiz_current_position" argument written in showDialog; the same literal
     * appears there and in AnswerCardFragment, so all three must match.
     */
    @Restore("quiz_current_position")
    private int mCurrentPosition;
    @Restore(SHOW_ANIM)
    private boolean mShowAnim;
    @Restore(DISMISS_SUBMIT_PAPER_BTN)
    private boolean mDismissSubmitPaperBtn;
    @Restore(PAGING_ENABLED)
    private boolean mPagingEnabled;
    private ExpComSkinHeader mShHeader;
    private ProblemContext mProblemContext;

    /**
     * 显示答题卡对话框（带动画）
     * @param fm fm
     * @param currentPosition 当前题目位置
     * @param showSubmitPaperBtn 是否显示交卷按钮
     * @param pagingEnabled 是否可翻页
     */
    public static void showDialog(FragmentManager fm,
                                  int currentPosition,
                                  boolean showSubmitPaperBtn,
                                  boolean pagingEnabled) {
        // The third argument here is the animation flag, always true; showing the submit button
        // means not dismissing it.
        showDialog(fm, currentPosition, true, !showSubmitPaperBtn, pagingEnabled);
    }

    /**
     * 显示答题卡对话框
     * @param fm fm
     * @param currentPosition 当前题目位置
     * @param showAnim 是否显示动画
     * @param dismissSubmitPaperBtn 是否隐藏交卷按钮
     * @param pagingEnabled 是否可翻页
     */
    public static void showDialog(FragmentManager fm,
                                  final int currentPosition,
                                  final boolean showAnim,
                                  final boolean dismissSubmitPaperBtn,
                                  final boolean pagingEnabled) {
        // The builder is handed to DialogUtils.safeShowDialogFragment together with TAG; the
        // anonymous class captures the final parameters so build() can write them into the
        // arguments.
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return (DialogFragment) FragmentBuilder.create(new AnswerCardDialogFragment())
                        .putInt("quiz_current_position", currentPosition)
                        .putBoolean(SHOW_ANIM, showAnim)
                        .putBoolean(DISMISS_SUBMIT_PAPER_BTN, dismissSubmitPaperBtn)
                        .putBoolean(PAGING_ENABLED, pagingEnabled)
                        .build();
            }
        }, TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_answer_card;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The dialog depends on the cached context; without one it dismisses itself and returns
        // before initView, which dereferences mProblemContext.
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        if (mProblemContext == null) {
            dismiss();
            return;
        }
        initView();
        setupFragment();
        ExamPlayerAnalyticsUtil.viewScantronView(ExpCacheManager.getInstance().getUserPaperAnswerId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the frameless full-screen style is in place before the dialog window
        // is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.EleExpComFullDialog);
    }

    @Override
    protected int getAnimStyle() {
        // The four-argument showDialog always passes true, so the no-animation style is reached
        // only through the five-argument call with showAnim false.
        return mShowAnim ? R.style.EleExpComRight : R.style.EleExpComNoAnim;
    }

    private void initView() {
        mShHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mShHeader.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // These branches mirror initTabData in AnswerCardFragment: types 17 to 20 get the "all"
        // tab title and type 16 the error tab title, matching the single tab the fragment then
        // shows. Changing the type set here means changing it there too.
        if (mProblemContext.getProblemType() == 17 ||
                mProblemContext.getProblemType() == 18
                || mProblemContext.getProblemType() == 19
                || mProblemContext.getProblemType() == 20) {

            mShHeader.setCenterText(R.string.ele_exp_core_card_tab_all);


        } else if (mProblemContext.getProblemType() == 16) {
            mShHeader.setCenterText(R.string.ele_exp_core_card_tab_error);

        } else {
            mShHeader.setCenterText(getString(R.string.ele_exp_core_answer_card));
        }

    }

    private void setupFragment() {
        // mShowAnim is not forwarded; the child receives only the position, the submit-button flag
        // and the paging flag.
        Fragment fragment = AnswerCardFragment.newInstance(mCurrentPosition, mDismissSubmitPaperBtn, mPagingEnabled);
        ExamPlayerViewUtil.addFragment(getChildFragmentManager(), fragment, R.id.fl_container);
    }

    /**
     * Posted by AnswerCardFragment.handleItemClick right after it posts the chosen position, so
     * picking a question also closes this dialog.
     */
    @ReceiveEvents(name = "ele.exp.core.CLOSE_ANSWER_CARD_DIALOG")
    private void close() {
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        AIManager.getInstance().postEvent(1);
    }

}
