/*
 * Shows one wrong-question record: the quiz with the user's earlier answer and marks, wrong-reason
 * tags, a note, the source, the wrong count and, for the current user only, buttons to toggle
 * mastered and key status. The fragment implements WqDetailContract.View and passes itself to a
 * WqDetailPresenter built in afterCreate from the restored arguments, then starts it. Clicks, bus
 * events and cache callbacks are forwarded to that presenter. Updates come from later resumes, the
 * WrongReasonsCacheManager listener held between onCreate and onDestroy, and sticky EventBus
 * events, which are cleared once handled. onDestroyView releases the quiz adapter and unsubscribes
 * the presenter.
 */
package com.nd.ele.android.exp.wq.detail.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.FlowLayout;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.TagAdapter;
import com.nd.ele.android.exp.common.widget.TagFlowLayout;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerSubmitManager;
import com.nd.ele.android.exp.core.data.manager.ExpCodeTableManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.data.manager.WrongReasonsCacheManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapterManager;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.model.wq.Source;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.WqReasonProperty;
import com.nd.ele.android.exp.wq.base.BaseWqFragment;
import com.nd.ele.android.exp.wq.model.Component;
import com.nd.ele.android.exp.wq.model.NoteReturn;
import com.nd.ele.android.exp.wq.model.RefreshWqDetailTotalInfo;
import com.nd.ele.android.exp.wq.selectreason.SelectReasonDialogFragment;
import com.nd.ele.android.exp.wq.utils.MyselfUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.UnknownQuizType;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class WqDetailFragment extends BaseWqFragment implements WqDetailContract.View, WrongReasonsCacheManager.OnWrongReasonRefreshListener {
    public static final String WRONG_QUESTION_ID = "wrong_question_id";      //错题ID
    public static final String COMPONENT = "component";                      //业务组件
    public static final String INDEX = "index";                              //位置
    public static final String TOTAL = "total";                              //总数
    public static final String USER_ID = "user_id";                         //用户ID
    /**
     * Assigned in afterCreate and null before then, which is why showErrorIndicator, onDestroyView
     * and onRefresh check it before use.
     */
    private WqDetailContract.Presenter mPresenter;

    //元素
    private FrameLayout mFlQuestionContent;
    private RelativeLayout mRlWrongReasons;
    private TagFlowLayout mTflWrongReason;
    private RelativeLayout mRlNote;
    private TextView mTvNote;
    private TextView mTvSource;
    private TextView mTvWrongCount;
    private LoadingAndTipView mLoadingAndTipView;
    private TextView mTvNoteHint;

    //参数保存字段
    @Restore(WRONG_QUESTION_ID)
    private String mWrongQuestionId;
    @Restore(COMPONENT)
    private String mComponent;
    @Restore(INDEX)
    private int mIndex;
    @Restore(TOTAL)
    private int mTotal;
    @Restore((USER_ID))
    private String mUserId;
    /**
     * Stays true until the first onReadyResume, so the first display relies only on presenter
     * start and only later resumes refresh the wrong reasons.
     */
    private boolean isFirst = true;
    private TextView mTvReasonHint;
    private TextView mTvIsMastered;
    private TextView mTvIsMarkKey;
    /**
     * Kept so onDestroyView can release it. It is replaced on every showQuestionAndAnswer call and
     * stays null when no adapter matches the quiz type.
     */
    QuizPlayerAdapter mQuizPlayerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_fragment_wq_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // Views are looked up before the presenter is created, because the presenter receives this
        // view and its show methods write into these fields.
        initViews();
        // Listeners are attached only for the current user, so for another user's record the note,
        // reason and mark areas do not respond to taps.
        if (isShowSelf()) {
            initEvents();
        }

        // mIndex is not given to the presenter; this fragment alone uses it as the slot where the
        // quiz and answer are placed in the ProblemContext.
        mPresenter = new WqDetailPresenter(getDataLayer(), this, mWrongQuestionId, mComponent, mTotal, mUserId);
        mPresenter.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so the listener lives across view
        // recreation. onRefresh checks for a null presenter because a callback can arrive before
        // afterCreate.
        WrongReasonsCacheManager.getInstance().addOnWrongReasonRefreshListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WrongReasonsCacheManager.getInstance().removeOnWrongReasonRefreshListener(this);
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // The first resume follows presenter start, which already loads everything, so skipping it
        // avoids a duplicate wrong-reason request.
        if (isFirst) {      //第一次进入不需要刷新
            isFirst = false;
        } else {
            //再次可见时刷新错误原因
            mPresenter.refreshWrongReasonsView();
        }
    }

    private void initViews() {
        mFlQuestionContent = (FrameLayout) findView(R.id.fl_question_content);
        mRlWrongReasons = (RelativeLayout) findView(R.id.rl_wrong_reason);
        mTflWrongReason = (TagFlowLayout) findView(R.id.tfl_wrong_reason);

        mRlNote = (RelativeLayout) findView(R.id.rl_note);
        mTvNote = (TextView) findView(R.id.tv_note);
        mTvSource = (TextView) findView(R.id.tv_source);
        mTvWrongCount = (TextView) findView(R.id.tv_wrong_count);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mTvNoteHint = (TextView) findView(R.id.tv_note_hint);
        mTvReasonHint = (TextView) findView(R.id.tv_reason_hint);

        mTvIsMastered = (TextView) findView(R.id.tv_is_mastered);
        mTvIsMarkKey = (TextView) findView(R.id.tv_is_mark_key);

        // Another user's record hides the mastered and key buttons and the note row, in addition
        // to getting no click listeners.
        if (!isShowSelf()) {    //不是自己
            mTvIsMastered.setVisibility(View.GONE);
            mTvIsMarkKey.setVisibility(View.GONE);
            mRlNote.setVisibility(View.GONE);
        }
    }

    private void initEvents() {
        mRlNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleNoteClick();
            }
        });

        mRlWrongReasons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleWrongReasonClick();
            }
        });

        mTvIsMarkKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleMarkKeyClick();
            }
        });

        mTvIsMastered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleMarkMasteredClick();
            }
        });
    }

    /**
     * 是否显示自己相关的东西，主要是指标记重点和标记熟悉状态
     */
    public boolean isShowSelf() {
        // Depends on the restored mUserId. It is consulted in afterCreate, initViews and both mark
        // renderers, so those stay consistent as long as mUserId does not change.
        return MyselfUtil.isMe(mUserId);
    }

    @Override
    public void showQuestionAndAnswer(Question question, List<UserAnswerInfo.Sub> subUserAnswers, UserQuestionMark userQuestionMark, int total) {
        // Clearing first makes a refresh replace the earlier quiz view instead of stacking a
        // second one under it.
        mFlQuestionContent.removeAllViews();

        // A separate context holds only this quiz, stored at mIndex together with the total count;
        // the player type and quiz view are both read from the same index.
        ProblemContext problemContext = new ProblemContext();
        problemContext.setTotalQuizCount(total);
        problemContext.setProblemType(17);

        //设置试题
        Quiz quiz = ExpResourceManager.transformQuestionToQuiz(question);
        problemContext.updateQuizByIndex(mIndex, quiz);

        //设置答案
        if (subUserAnswers != null) {
            Answer userAnswer = new Answer();
            //用户答案
            String answerJson = ExpAnswerSubmitManager.restoreUserAnswerJson(subUserAnswers);
            userAnswer.setContent(answerJson);

            // The overall status sets the answer result. Each non-null sub mark then sets the
            // result of the sub answer at the same index. When getSubAnswer(i) returns null, a
            // placeholder Answer of UnknownQuizType is added at i first. For example, with three
            // sub marks and no sub answer at index 2, a placeholder is added at 2 and given that
            // mark's result.
            if (userQuestionMark != null) {
                userAnswer.setResult(ExpCodeTableManager.transformAnswerResult(userQuestionMark.getStatus()));
                List<UserQuestionMark.Sub> subUserQuestionMarks = userQuestionMark.getSubs();
                if (subUserQuestionMarks != null) {
                    for (int i = 0; i < subUserQuestionMarks.size(); i++) {
                        UserQuestionMark.Sub subUserQuestionMark = subUserQuestionMarks.get(i);
                        if (subUserQuestionMark != null) {
                            Answer subUserAnswer = userAnswer.getSubAnswer(i);
                            if (subUserAnswer == null) {
                                Quiz subQuiz = quiz.getSubQuestion(i);
                                if (subQuiz != null) {
                                    subUserAnswer = new Answer(new UnknownQuizType());
                                }
                                if (subUserAnswer == null) {
                                    subUserAnswer = new Answer(new UnknownQuizType());
                                }
                                userAnswer.addSubAnswer(i, subUserAnswer);
                            }
                            subUserAnswer.setResult(ExpCodeTableManager.transformAnswerResult(subUserQuestionMark.getStatus()));
                        }
                    }
                }
            }
            // Stored at the same index as the quiz so the player pairs them.
            problemContext.updateAnswerByIndex(mIndex, userAnswer);
        }

        //根据题目获取QuizType
        QuizPlayerType quizPlayerType = ExpResourceManager.getQuizPlayerType(problemContext, mIndex);
        ExpCoreConfig expCoreConfig = new ExpCoreConfig.Builder()
                .setDismissBottomScrollArrowhead(true)
                .setDismissCompositeSeparate(true)
                .setResultMode(-1)
                .setIsMarkCando(false)
                .build();
        mQuizPlayerAdapter = QuizPlayerAdapterManager.getInstance().findQuizPlayerAdapter(quizPlayerType, getContext(),
                problemContext, expCoreConfig);
        // With no adapter only an error is logged: the question area stays empty while the other
        // sections still render.
        if (mQuizPlayerAdapter == null) {
            ExpLog.e("WqDetailFragment", "quizPlayerAdapter is null.");
        } else {
            View quizView = mQuizPlayerAdapter.getQuizView(mIndex);
            mFlQuestionContent.addView(quizView);
        }
    }

    @Override
    public void showNote(String note) {
        mRlNote.setVisibility(View.VISIBLE);
        // A null or empty note shows the hint text in place of the note text.
        if (mTvNote == null || TextUtils.isEmpty(note)) {
            mTvNote.setVisibility(View.GONE);
            mTvNoteHint.setVisibility(View.VISIBLE);
        } else {
            mTvNote.setText(note);
            mTvNote.setVisibility(View.VISIBLE);
            mTvNoteHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToastMessage(String msg) {
        showMessage(msg);
    }

    @Override
    public void showToastMessage(int resId) {
        showMessage(resId);
    }

    @Override
    public void showWrongReason(List<String> wrongReasons) {
        // A null or empty list shows the hint. Otherwise a new adapter is set on every call, so
        // the tags always show exactly the latest list.
        if (wrongReasons == null || wrongReasons.isEmpty()) {
            mTflWrongReason.setVisibility(View.GONE);
            mTvReasonHint.setVisibility(View.VISIBLE);
        } else {
            mTflWrongReason.setVisibility(View.VISIBLE);
            mTvReasonHint.setVisibility(View.GONE);
            TagAdapter<String> wrongReasonAdapter = new TagAdapter<String>(wrongReasons) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    // Each tag is inflated from ele_exp_wq_tag without being attached, since the
                    // flow layout adds it itself.
                    TextView view = (TextView) LayoutInflater.from(WqDetailFragment.this.getContext()).inflate(R.layout.ele_exp_wq_tag, parent, false);
                    view.setText(tag);
                    return view;
                }
            };
            mTflWrongReason.setAdapter(wrongReasonAdapter);
        }
    }

    @Override
    public void showSelectWrongReason(String wrongQuestionId, ArrayList<UserTag> wrongReasons) {
        // With no fragment manager, for example when detached, the dialog is skipped. The reasons
        // are copied into a new list, and null becomes an empty list.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            List<UserTag> userTags = new ArrayList<>();
            if (wrongReasons != null) {
                userTags.addAll(wrongReasons);
            }
            // Passes the requested question id as well as this fragment's own mWrongQuestionId
            // wrapped in Observable.just.
            SelectReasonDialogFragment.showDialog(fm, wrongQuestionId, userTags, Observable.just(mWrongQuestionId));
        }
    }

    @Override
    public void showSource(Source source) {
        if (source == null) {
            mTvSource.setText(R.string.ele_exp_wq_unknow_source);
        } else {
            // Builds "[component]label". The bracket part is captured before the label is appended
            // so the two colour spans split there. For example, a two-character component name
            // gives "[ab]" of length 4: color3 covers 0 to 4 and color1 covers 4 to the end. An
            // unmatched component gives "[]" of length 2.
            StringBuffer stringBuffer = new StringBuffer("[");
            if (Component.COURSE.getName().equals(source.getComponent())) {
                stringBuffer.append(getString(R.string.ele_exp_wq_component_course));
            } else if (Component.HOMEWORK.getName().equals(source.getComponent())) {
                stringBuffer.append(getString(R.string.ele_exp_wq_component_homework));
            } else if (Component.ONLINE_EXAM.getName().equals(source.getComponent())) {
                stringBuffer.append(getString(R.string.ele_exp_wq_component_online_exam));
            }
            stringBuffer.append("]");
            String component = stringBuffer.toString();
            stringBuffer.append(source.getLabel());

            //组件名和来源标签分别着色
            SpannableString content = new SpannableString(stringBuffer.toString());
            content.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color1)),
                    component.length(), stringBuffer.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color3)),
                    0, component.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvSource.setText(content);
        }
    }

    @Override
    public void showWrongCount(int answerTimes, int wrongCount) {
        // The prefix is formatted with answerTimes and wrongCount is appended; firstEnd marks
        // where the number ends. For example, a prefix of length 6 and wrongCount 12 give firstEnd
        // 8: color2 covers 0 to 6, color13 covers 6 to 8, and color2 covers 8 to the end.
        String prefix = getString(R.string.ele_exp_wq_wrong_count_prefix, answerTimes);
        StringBuffer buffer = new StringBuffer(prefix);
        buffer.append(wrongCount);
        int firstEnd = buffer.toString().length();
        buffer.append(getString(R.string.ele_exp_wq_wrong_count_unit));
        String content = buffer.toString();

        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color2)),
                0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color13)),
                prefix.length(), firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color2)),
                firstEnd, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvWrongCount.setText(spannableString);
    }

    @Override
    public void setLoadingIndicator(boolean showLoading) {
        if (showLoading) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // Retry calls start again, reloading the whole page rather than a single section.
        mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void showIsMastered(boolean isMastered) {
        // Both branches set text, colour and background together, so switching state never leaves
        // part of the previous style. For another user the call does nothing because the button is
        // hidden.
        if (isShowSelf()) {
            if (isMastered) {
                mTvIsMastered.setText(getString(R.string.ele_exp_wq_mark_not_master));
                mTvIsMastered.setTextColor(getResources().getColor(R.color.ele_exp_color14));
                mTvIsMastered.setBackgroundDrawable(getResources().getDrawable(R.drawable.ele_exp_wq_bg_white_blue_stroke));
            } else {
                mTvIsMastered.setText(getString(R.string.ele_exp_wq_mark_mastered));
                mTvIsMastered.setTextColor(getResources().getColor(R.color.ele_exp_color7));
                mTvIsMastered.setBackgroundDrawable(getResources().getDrawable(R.drawable.ele_exp_wq_bg_detail_bottom_btn_selecotr_blue));
            }
        }
    }

    @Override
    public void showIsMarkKey(boolean isMarkKey) {
        // Same pattern as the mastered button: text, colour and background change together, and it
        // applies only to the current user.
        if (isShowSelf()) {
            if (isMarkKey) {
                mTvIsMarkKey.setText(getString(R.string.ele_exp_wq_mark_not_key));
                mTvIsMarkKey.setTextColor(getResources().getColor(R.color.ele_exp_color14));
                mTvIsMarkKey.setBackgroundDrawable(getResources().getDrawable(R.drawable.ele_exp_wq_bg_white_blue_stroke));
            } else {
                mTvIsMarkKey.setText(getString(R.string.ele_exp_wq_mark_key));
                mTvIsMarkKey.setTextColor(getResources().getColor(R.color.ele_exp_color7));
                mTvIsMarkKey.setBackgroundDrawable(getResources().getDrawable(R.drawable.ele_exp_wq_bg_detail_bottom_btn_selecotr_blue));
            }
        }
    }

    @Override
    public void refreshTotal(int total) {
        // The total is stored on the presenter before the question is reloaded, so the reload sees
        // the new count.
        mPresenter.setTotal(total);
        mPresenter.refreshQuestion();
    }

    /**
     * 接收EventBus发送的刷新错误原因的广播
     */
    @ReceiveEvents(name = "ele_exp_wq_event_refresh_wrong_reasons")
    private void refreshWrongReasons(WqReasonProperty wqReasonProperty) {
        // The sticky event is cleared only when the presenter reports it handled the event;
        // otherwise it stays for other receivers.
        if (mPresenter.refreshWrongReasons(wqReasonProperty)) {
            EventBus.clearStickyEvents("ele_exp_wq_event_refresh_wrong_reasons");
        }
    }

    /**
     * 接收EventBus发送的刷新备注的广播
     */
    @ReceiveEvents(name = "ele_exp_wq_event_refresh_note")
    private void refreshNote(NoteReturn noteReturn) {
        if (mPresenter.refreshNote(noteReturn)) {
            EventBus.clearStickyEvents("ele_exp_wq_event_refresh_note");
        }
    }

    /**
     * 接收EventBus发送的刷新number的广播
     */
    @ReceiveEvents(name = "ele_exp_wq_event_refresh_total")
    private void refrehsTotal(RefreshWqDetailTotalInfo info) {
        // A null event is ignored. Only the fragment whose mIndex equals the event index clears
        // the sticky event and refreshes. For example, with fragments at indexes 0, 1 and 2 and an
        // event for index 1, only the fragment at index 1 acts on it.
        if (info == null) {
            return;
        }

        int index = info.getIndex();
        if (index == mIndex) {
            EventBus.clearStickyEvents("ele_exp_wq_event_refresh_total");
            refreshTotal(info.getTotal());
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the quiz player and the presenter's subscriptions with the view; the cache
        // listener stays registered until onDestroy.
        super.onDestroyView();
        if (mQuizPlayerAdapter != null) {
            mQuizPlayerAdapter.onDestroy();
        }
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void onRefresh(String userTagId, String value) {
        // The tag id and value are not used; the wrong reasons are re-rendered as a whole through
        // the presenter.
        if (mPresenter != null) {
            mPresenter.refreshWrongReasonsView();
        }
    }
}
