/*
 * Header widget for question lists that inflates an avatar pile, a description line, an
 * all-questions label and a filter label, then reshapes them by an integer mode. Callers set the
 * question targets first and then the mode, because setMode immediately rewrites the filter text
 * and avatars from both. updateViewData turns a count into a mode-specific sentence with the
 * number coloured, and getSortItem builds the filter choices for the same mode. Tapping the filter
 * lazily creates a sort popup; its selection is written back to the filter label and passed on to
 * the listener given to setPopSortListener.
 */
package com.nd.hy.android.sdp.qa.view.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.constant.sort.SortItem;
import com.nd.hy.android.sdp.qa.constant.sort.TargetSortItem;
import com.nd.hy.android.sdp.qa.view.model.QuestionTarget;
import com.nd.hy.android.sdp.qa.view.utils.UCManagerUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class QuestionStatisticsView extends RelativeLayout {
    /**
     * Mode values are selected through setMode and branch updateModeView, updateViewData and
     * getSortItem; any other value changes no view, sets no description text and yields an empty
     * sort list.
     */
    public static final int MODE_ALL_COURSE = 1;
    public static final int MODE_ANSWERS = 3;
    public static final int MODE_COURSE_ALL_QUESTION=7;
    public static final int MODE_COURSE_MY_QUESTION=2;
    public static final int MODE_MY_ANSWER = 5;
    public static final int MODE_MY_FOLLOW=6;
    public static final int MODE_MY_QUESTION=4;
    private PileLayout mAvatar_layout;
    private TextView mTv_all_question;
    private TextView mTv_desc;
    private TextView mTv_filter;
    /**
     * Used only in MODE_ALL_COURSE: the first entry names the filter label and the whole list
     * becomes sort items, so it must be set before setMode and before the first filter tap.
     */
    private List<QuestionTarget> mQuestionTargets;

    private int mode = MODE_ALL_COURSE;

    private Context context;

    /**
     * Built on the first filter tap and then reused, so its items reflect the mode and targets as
     * they were at that moment.
     */
    private QuestionSortPopupWindow sortPopupWindow;

    private QuestionSortPopupWindow.PopMenuListener popSortListener;

    public QuestionStatisticsView(Context context) {
       super(context);
        init(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public QuestionStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuestionStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated with attachToRoot true, so the returned view is this layout and the lookups
        // below search its newly added children.
        View view = LayoutInflater.from(context).inflate(R.layout.ele_qa_view_base_header, this, true);
        mAvatar_layout = (PileLayout) view.findViewById(R.id.avatar_layout);
        mTv_desc = (TextView) view.findViewById(R.id.tv_desc);
        mTv_all_question = (TextView) view.findViewById(R.id.tv_all_question);
        mTv_filter = (TextView) view.findViewById(R.id.tv_filter);
        mTv_filter.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                showSortPopWindows();
            }
        });
    }

    public void setQuestionTargets(List<QuestionTarget> targets) {
        this.mQuestionTargets = targets;
    }

    /**
     * Creates the popup only once, filled from getSortItem, and shows it anchored at the filter
     * label on every call.
     */
    private void showSortPopWindows() {
        if (sortPopupWindow == null) {
            sortPopupWindow = new QuestionSortPopupWindow(context);
            sortPopupWindow.initPop(new QuestionSortPopupWindow.PopMenuListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override public void onClick(int position, SortItem sortItem) {
                    // The chosen name replaces the filter label before the outside listener is
                    // told; the field is read at click time, so the listener may be set after the
                    // popup exists.
                    mTv_filter.setText(sortItem.getItemName());
                    if (popSortListener != null) {
                        popSortListener.onClick(position, sortItem);
                    }
                }
            }, getSortItem());
        }
        sortPopupWindow.showPopupWindow(mTv_filter);
    }

    public void setPopSortListener(QuestionSortPopupWindow.PopMenuListener popSortListener) {
        this.popSortListener = popSortListener;
    }

    /**
     * MODE_ALL_COURSE reads mQuestionTargets right away, so setQuestionTargets has to come first
     * for the label to be filled.
     */
    public void setMode(int mode) {
        this.mode = mode;
        updateModeView();
    }

    private void updateModeView() {
        switch (mode) {
            case MODE_ALL_COURSE:
                // Only the first target names the label, and a target of type "school" shows the
                // localized all-school text instead of its own name; a null or empty list leaves
                // the label untouched.
                if (mQuestionTargets != null && !mQuestionTargets.isEmpty()) {
                    QuestionTarget target = mQuestionTargets.get(0);
                    if (target != null) {
                       String name= target.getTargetName();
                        if ("school".equals(target.getType())) {
                            name = getResources().getString(R.string.ele_qa_academic_all_school);
                        }
                        mTv_filter.setText(name);
                    }
                }
                break;
            case MODE_COURSE_MY_QUESTION:
                // Course-my-question mode hides the filter, shows the all-question label and
                // replaces the pile with the current user's avatar alone.
                mTv_filter.setVisibility(View.GONE);
                mTv_all_question.setVisibility(View.VISIBLE);
                mAvatar_layout.removeAllViews();
                mAvatar_layout.addCircleImageByUrl(context, UCManagerUtil.getUserAvatar());
                break;
            case MODE_ANSWERS:
                // Answers mode hides both labels but leaves the avatars as they are.
                mTv_filter.setVisibility(View.GONE);
                mTv_all_question.setVisibility(View.GONE);
                break;
            case MODE_COURSE_ALL_QUESTION:
                break;
            case MODE_MY_QUESTION:
                // The three personal modes reset the filter to the "all" text and show only the
                // current user's avatar.
                mTv_filter.setText(getResources().getString(R.string.ele_qa_all));
                mAvatar_layout.removeAllViews();
                mAvatar_layout.addCircleImageByUrl(context, UCManagerUtil.getUserAvatar());
                break;
            case MODE_MY_FOLLOW:
                mTv_filter.setText(getResources().getString(R.string.ele_qa_all));
                mAvatar_layout.removeAllViews();
                mAvatar_layout.addCircleImageByUrl(context, UCManagerUtil.getUserAvatar());
                break;
            case MODE_MY_ANSWER:
                mTv_filter.setText(getResources().getString(R.string.ele_qa_all));
                mAvatar_layout.removeAllViews();
                mAvatar_layout.addCircleImageByUrl(context, UCManagerUtil.getUserAvatar());
                break;

        }
    }

    /**
     * Personal modes pass the user's nickname before the count as format arguments; the
     * total-count modes pass only the count.
     */
    public void updateViewData(int num) {
        String numStr = String.valueOf(num);
        SpannableStringBuilder stringBuilder = null;
        switch (mode) {
            case MODE_COURSE_MY_QUESTION:
            case MODE_MY_QUESTION:
                stringBuilder = new SpannableStringBuilder(context.getString(R.string.ele_qa_sta_mine_question,
                        UCManagerUtil.getNickName(), numStr));
                break;
            case MODE_ANSWERS:
                stringBuilder = new SpannableStringBuilder(context.getString(R.string.ele_qa_sta_total_answers,
                        numStr));
                break;
            case MODE_COURSE_ALL_QUESTION:
            case MODE_ALL_COURSE:
                stringBuilder = new SpannableStringBuilder(context.getString(R.string.ele_qa_sta_total_question,
                        numStr));
                break;
            case MODE_MY_FOLLOW:
                stringBuilder = new SpannableStringBuilder(context.getString(R.string.ele_qa_sta_mine_attention,
                        UCManagerUtil.getNickName(), numStr));
                break;
            case MODE_MY_ANSWER:
                stringBuilder = new SpannableStringBuilder(context.getString(R.string.ele_qa_sta_mine_answer,
                        UCManagerUtil.getNickName(), numStr));
                break;
        }
        if (stringBuilder != null) {
            // The last occurrence of the digits is coloured, so when the nickname also contains
            // them, the later match is taken; this lands on the count only if the format puts it
            // after the name.
            int startIndex = stringBuilder.toString().lastIndexOf(numStr);
            stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color14)),
                    startIndex, startIndex + numStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTv_desc.setText(stringBuilder);
        }
    }

    /**
     * Adds avatars in reverse order, e.g. [a, b, c] is added as c, b, a; a null or empty list just
     * clears the pile.
     */
    public void updateReverseAvatar(List<String> urls) {
        mAvatar_layout.removeAllViews();
        if (urls != null && urls.size() > 0) {
            for (int i = urls.size() - 1; i >= 0; i--) {
                mAvatar_layout.addCircleImageByUrl(context, urls.get(i));
            }
        }
    }

    /**
     * Same result as the personal branches of updateModeView, usable after the user's avatar
     * changes.
     */
    public void updateAvatar() {
        if (mAvatar_layout != null) {
            mAvatar_layout.removeAllViews();
            mAvatar_layout.addCircleImageByUrl(context, UCManagerUtil.getUserAvatar());
        }
    }

    public TextView getmTv_all_question() {
        return mTv_all_question;
    }

    /**
     * Builds a fresh list on each call; the popup reads it only once, when it is first created.
     */
    public List<SortItem> getSortItem() {
        List<SortItem> items = new ArrayList<>();
        switch (mode) {
            case MODE_ALL_COURSE:
                // Each non-null target with a custom id or a target id becomes an item, so targets
                // lacking both are dropped and a list of only such targets gives no items at all.
                if (mQuestionTargets != null && !mQuestionTargets.isEmpty()) {
                    for (QuestionTarget target : mQuestionTargets) {
                        if (target != null && (!TextUtils.isEmpty(target.getCustomId())
                                || (!TextUtils.isEmpty(target.getTargetId())))) {
                            SortItem item = TargetSortItem.build(target);
                            if ("school".equals(target.getType())) {
                                item.setItemName(getResources().getString(R.string.ele_qa_academic_all_school));
                            }
                            items.add(item);
                        }
                    }

                } else {
                    // Without targets, the choices fall back to newest and hottest with the same
                    // type values 3 and 5 as MODE_COURSE_ALL_QUESTION.
                    items.add(new SortItem(context.getString(R.string.ele_qa_newest), 3, null));
                    items.add(new SortItem(context.getString(R.string.ele_qa_hottest), 5, null));
                }

                break;
            case MODE_MY_QUESTION:
                // The three items share type 2 and differ only in the third argument: null for
                // all, false for waiting, true for solved.
                items.add(new SortItem(context.getString(R.string.ele_qa_all), 2, null));
                items.add(new SortItem(context.getString(R.string.ele_qa_waiting_solve), 2, false));
                items.add(new SortItem(context.getString(R.string.ele_qa_has_solved), 2, true));

                break;
            case MODE_MY_FOLLOW:
                items.add(new SortItem(context.getString(R.string.ele_qa_all), MODE_MY_FOLLOW, null));
                items.add(new SortItem(context.getString(R.string.ele_qa_waiting_solve), MODE_MY_FOLLOW, false));
                items.add(new SortItem(context.getString(R.string.ele_qa_has_solved), MODE_MY_FOLLOW, true));
                break;
            case MODE_MY_ANSWER:
                // This mode offers only two choices, all and accepted, told apart by null versus
                // true.
                items.add(new SortItem(context.getString(R.string.ele_qa_all), -1, null));
                items.add(new SortItem(context.getString(R.string.ele_qa_has_accepted), -1, true));
                break;
            case MODE_COURSE_ALL_QUESTION:
                items.add(new SortItem(context.getString(R.string.ele_qa_newest), 3, null));
                items.add(new SortItem(context.getString(R.string.ele_qa_hottest), 5, null));
                break;
            default:
                break;
        }
        return items;
    }

}
