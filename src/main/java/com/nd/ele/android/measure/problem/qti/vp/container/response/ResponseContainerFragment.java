/*
 * Runs the answering screen of a measurement paper. It builds a title bar with a timer, a submit
 * button and either a mark button or a "more" popup menu, and places one body fragment per
 * question, picked by question kind. onCreate decides once whether notes are enabled, from the
 * config's note business component, and that flag decides which mark control is shown and kept in
 * sync. A mark click flips the control's selection and passes the new state to the presenter, and
 * each question change reads the mark back from the stored user answer. Submit dialogs open from
 * the submit button or from bus events, and the manual one is held back while the auto-submit
 * dialog is showing.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.response;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.base.BasePbmFragment;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.type.MeasureModuleType;
import com.nd.ele.android.measure.problem.common.type.MeasureResponseType;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiPaperManager;
import com.nd.ele.android.measure.problem.qti.vp.body.response.ResponseBodyBrushFragment;
import com.nd.ele.android.measure.problem.qti.vp.body.response.ResponseBodyInteractionFragment;
import com.nd.ele.android.measure.problem.qti.vp.body.response.ResponseBodyNormalFragment;
import com.nd.ele.android.measure.problem.qti.vp.container.base.BaseContainerFragment;
import com.nd.ele.android.measure.problem.qti.vp.container.exit.ExitDialogFragment;
import com.nd.ele.android.measure.problem.qti.vp.container.submit.AutoSubmitDialogFragment;
import com.nd.ele.android.measure.problem.qti.vp.container.submit.ManualSubmitDialogFragment;
import com.nd.ele.android.measure.problem.utils.ComponentUtil;
import com.nd.ele.android.measure.problem.utils.DataAnalysisUtil;
import com.nd.ele.android.measure.problem.utils.FragmentUtils;
import com.nd.ele.android.measure.problem.view.widget.ppw.EleHeaderMenuItem;
import com.nd.ele.android.measure.problem.view.widget.ppw.EleHeaderMenuPopWindows;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.extras.view.dialog.OnConfirmClickListener;
import com.nd.hy.android.problem.extras.view.dialog.ProblemConfirmDialog;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题容器
 *
 */
public class ResponseContainerFragment extends BaseContainerFragment implements AdapterView.OnItemClickListener {


    /**
     * Shows the time string passed to setTimerValue; setTimerVisible hides or shows it.
     */
    private TextView   mTvTimer;
    private TextView   mTvSubmit;

    /**
     * Used as the mark control only when notes are disabled; its selected state is the current
     * question's mark flag.
     */
    private TextView   mTvMark;

    /**
     * Replaces the mark button when notes are enabled and opens mMenuSpinner over the title bar.
     */
    private TextView   mTvMore;

    private RelativeLayout mRlTitle;
    /**
     * Index 0 of this menu is always the mark item, so setSelectStatu(0)/getSelectStatu(0) read
     * and write the mark state; an optional note item follows.
     */
    private EleHeaderMenuPopWindows mMenuSpinner;

    /**
     * 笔记组件是否可用
     */
    private boolean mNoteEnabled = false;

    /**
     * The config travels in the fragment arguments under the key "MEASURE_PROBLEM_CONFIG".
     */
    public static ResponseContainerFragment newInstance(MeasureProblemConfig config) {

        return (ResponseContainerFragment) FragmentBuilder.create(new ResponseContainerFragment())
                .putSerializable("MEASURE_PROBLEM_CONFIG", config)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any non-empty note component enables notes here, without checking that the note
        // component is installed, so the more menu can end up holding only the mark item.
        final String bizCmp = mMeasureProblemConfig.getNoteBizCmp();
        if (TextUtils.isEmpty(bizCmp)) {
            mNoteEnabled = false;
        } else {
            mNoteEnabled = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyee_fragment_response_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // The menu is filled before the presenter starts.
        initMenuSpinner();
        initPresenter();

    }

    @Override
    protected void initView() {
        super.initView();
        mTvTimer = (TextView) findView(R.id.tv_timer);
        mTvSubmit = (TextView) findView(R.id.tv_submit);
        mTvMark = (TextView) findView(R.id.tv_mark);
        mTvMore = (TextView) findView(R.id.tv_more);
        mRlTitle = (RelativeLayout) findView(R.id.rl_title);

        mMenuSpinner = new EleHeaderMenuPopWindows(getActivity());

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the guard without a view id, unlike the mark button's id-keyed check.
                if (!FastClickUtil.isFastDoubleClick())
                    showManualSubmitDialog();
            }
        });

        mTvMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastDoubleClick(v.getId())) {
                    handleMarkClick();
                }

            }
        });

        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuSpinner != null && mRlTitle != null) {
                    // Dims the window to alpha 0.5 while the popup is open; the dismiss listener
                    // below sets it back to 1.0.
                    final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getActivity().getWindow().setAttributes(lp);
                    mMenuSpinner.showPopupWindow(mRlTitle);
                }
            }
        });


        if (mMenuSpinner != null) {
            mMenuSpinner.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full opacity however the popup closes, whether by item click or by
                    // touching outside.
                    final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getActivity().getWindow().setAttributes(lp);
                }
            });
        }
    }

    private void initMenuSpinner() {
        List<EleHeaderMenuItem> menuList = new ArrayList<>();
        // Type 0 is what onItemClick dispatches to mark handling.
        menuList.add(new EleHeaderMenuItem(R.drawable.hyee_ic_mark_selector_gray, getString(R.string.hyee_mark), 0));

        String bizCmp = mMeasureProblemConfig.getNoteBizCmp();
        // The note item (type 1) needs both a non-empty note component in the config and the note
        // component present at runtime.
        if (!TextUtils.isEmpty(bizCmp) && ComponentUtil.isNoteComponentExist()) {
            menuList.add(new EleHeaderMenuItem(R.drawable.hyee_ic_note, getString(R.string.hyee_note), 1));
        }

        if (mMenuSpinner != null) {
            // This fragment receives the menu's item clicks through onItemClick.
            mMenuSpinner.initCompPop(menuList, this, 0);
        }
    }

    @Override
    protected void onBackPressed() {
        // Back does not leave directly; it opens the exit dialog under the tag
        // "ExitDialogFragment".
        DialogUtils.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return ExitDialogFragment.newInstance(mProblemContext, mMeasureProblemConfig);
            }
        }, "ExitDialogFragment");

    }

    @Override
    public void showTitleBar(int position) {
        super.showTitleBar(position);
        // Submit is always visible; exactly one of the more and mark buttons is shown, depending
        // on mNoteEnabled.
        mTvSubmit.setVisibility(View.VISIBLE);

        if (mNoteEnabled) {
            mTvMore.setVisibility(View.VISIBLE);
            mTvMark.setVisibility(View.GONE);
        } else {
            mTvMore.setVisibility(View.GONE);
            mTvMark.setVisibility(View.VISIBLE);
        }

        // Syncs the visible mark control with the answer at this position.
        updateQuizMark(position);

        isShowGuideDialog(position);
    }

    @Override
    public void setTimerVisible(boolean visible) {
        mTvTimer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTimerValue(long second, String timeStr) {
        mTvTimer.setText(timeStr);
    }

    @Override
    protected BasePbmFragment getBodyFragment(int position, MeasureProblemConfig bodyConfig) {
        // Courseware objects get the interaction body with the container's own config; otherwise a
        // BRUSH response type picks the brush body and anything else the normal body, both with
        // bodyConfig.
        return QtiPaperManager.isCourseWareObject(position) ? ResponseBodyInteractionFragment.newInstance(mProblemContext, mMeasureProblemConfig, position) : bodyConfig.getMeasureResponseType() ==
                MeasureResponseType.BRUSH ? ResponseBodyBrushFragment.newInstance(mProblemContext,
                bodyConfig,
                position) : ResponseBodyNormalFragment.newInstance(mProblemContext, bodyConfig, position);
    }

    /**
     * Also runs when the exam-timeout bus event arrives; the isAdded check stops a detached
     * fragment from touching the activity.
     */
    @ReceiveEvents(name = "ele.measure.problem.EXAM_TIME_OUT")
    @Override
    public void showAutoSubmitDialog() {
        if (isAdded()) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            // The manual submit path checks for this dialog by the tag "AutoSubmitDialogFragment".
            AutoSubmitDialogFragment.show(manager, mProblemContext, mMeasureProblemConfig);
        }
    }

    @Override
    protected void onQuizPositionChange(int position) {
        super.onQuizPositionChange(position);
        // Question changes resync the mark, as showTitleBar does.
        updateQuizMark(position);

        isShowGuideDialog(position);
    }

    @Override
    public void showAnswerConflictDialog() {
        DialogUtils.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                ProblemConfirmDialog dialog = ProblemConfirmDialog.newInstance(true, true);
                dialog.setOnConfirmClickListener(new OnConfirmClickListener() {
                    @Override
                    public void onClick(boolean sure) {
                        // The confirm button is labelled as the remote answer, so sure=true keeps
                        // the remote answer and false keeps the local one.
                        mPresenter.onHandleAnswerConflict(sure);
                    }

                    @Override
                    public boolean onBack() {
                        super.onBack();
                        return true;
                    }
                });
                dialog.setTitle(getActivity().getString(R.string.hyee_tip));
                dialog.setContent(getActivity().getString(R.string.hyee_answer_conflict));
                dialog.setSureStr(getActivity().getString(R.string.hyee_answer_remote));
                dialog.setCancelStr(getActivity().getString(R.string.hyee_answer_local));
                return dialog;
            }
        }, "showAnswerConflictDialog");
    }

    private void initPresenter() {
        // mPresenter is used by mark clicks and the conflict dialog, so it must exist before those
        // can run.
        mPresenter = new ResponseContainerPresenter(this, mMeasureProblemConfig);
        mPresenter.start();
    }

    private void updateQuizMark(int position) {
        // The mark is stored in the answer's serial expand under "USER_ANSWER_MARK"; no answer, or
        // a missing value (null), counts as unmarked.
        Answer userAnswer = mProblemContext.getUserAnswer(position);
        Boolean isMark = false;

        if (userAnswer != null) {
            isMark = (Boolean) userAnswer.getSerialExpand("USER_ANSWER_MARK");
        }

        if (mNoteEnabled) {
            // In note mode the flag goes to menu item 0; otherwise it goes to the mark button.
            mMenuSpinner.setSelectStatu(0,
                    isMark == null ? false : isMark);
        } else {
            mTvMark.setSelected(isMark == null ? false : isMark);
        }
    }

    /**
     * 处理标记点击.
     */
    protected void handleMarkClick() {
        // This guard is separate from the id-keyed checks made by callers, so one click passes
        // through both.
        if (!FastClickUtil.isFastDoubleClick()) {
            if (mNoteEnabled) {
                // Toggle: if the item was unselected (false), it becomes selected and the
                // presenter gets true; a marked question goes back to false.
                boolean isSelected = mMenuSpinner.getSelectStatu(0);
                mMenuSpinner.setSelectStatu(0, !isSelected);
                mPresenter.handleMarkClick(isSelected ? false : true);
            } else {

                boolean isSelected = mTvMark.isSelected();
                mTvMark.setSelected(!isSelected);
                mPresenter.handleMarkClick(isSelected ? false : true);
            }
            // The analytics event is sent only for the exam module type, after the toggle.
            if (MeasureModuleType.isExam(mMeasureProblemConfig.getMeasureModuleType())) {
                DataAnalysisUtil.onAnalyticsEvent(getActivity(), "ele2_exam_flag");
            }
        }
    }

    /**
     * 处理笔记点击
     */
    private void handleNoteClick() {
        // mPresenter is declared more generally, so the note call needs the concrete presenter
        // type.
        if (mPresenter instanceof ResponseContainerPresenter) {
            ((ResponseContainerPresenter) mPresenter).handleNoteClick(getActivity());
        }
    }

    private void isShowGuideDialog(int position) {
        mProblemContext.getQuiz(position);
    }

    /**
     * Also reached through the SUBMIT_PAPER bus event, not only the submit button.
     */
    @ReceiveEvents(name = "ele.measure.problem.SUBMIT_PAPER")
    private void showManualSubmitDialog() {
        if (!isAdded()) {
            return;
        }
        FragmentManager manager = getActivity().getSupportFragmentManager();
        // Keeps a manual submit dialog from stacking over a visible auto-submit dialog and logs
        // the case instead.
        if (FragmentUtils.isVisible(manager, "AutoSubmitDialogFragment")) {
            Ln.e("AutoSubmitDialogFragment is visible");
        } else {
            ManualSubmitDialogFragment.show(manager, mProblemContext, mMeasureProblemConfig);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The popup is closed before dispatching, which also triggers the opacity restore.
        if (mMenuSpinner != null)
            mMenuSpinner.dismiss();
        List<EleHeaderMenuItem> menuItems = mMenuSpinner.getDataList();
        if (menuItems != null) {
            // The click position indexes the menu list, and dispatch goes by item type: 0 is mark,
            // 1 is note.
            EleHeaderMenuItem item = menuItems.get(position);
            switch (item.getType()) {
                case 0:
                    // The id-keyed click guard runs here, and handleMarkClick then applies its own
                    // guard.
                    if (!FastClickUtil.isFastDoubleClick(view.getId())) {
                        handleMarkClick();
                    }
                    break;
                case 1:
                    handleNoteClick();
                    break;
                default:
                    break;
            }
        }
    }
}
