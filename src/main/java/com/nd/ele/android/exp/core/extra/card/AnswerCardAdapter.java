/*
 * Lays the answer card out as a sticky-header grid: each AnswerCardInfo is one header whose rows
 * are its quiz indexes, and the constructor flattens all groups into one list, so grid position n
 * maps to the n-th index across the groups. Each cell reads its index's answer from the
 * ProblemContext to pick a background. It turns the paper index into a shown position for
 * selection and the tag, and every cell shares one click listener that reads that tag.
 */
package com.nd.ele.android.exp.core.extra.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer card's grid: a header per quiz group, then a cell per quiz with its number. A cell
 * shows whether the quiz is the current one, answered (or, when analysing, right or wrong) and
 * marked; its tag is the quiz's position, which a tap jumps to when paging is on or the quiz is
 * the current one.
 */
public class AnswerCardAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {
    private final LayoutInflater mInflater;
    private final ProblemContext mProblemContext;
    private final int mCurrentPosition;
    private final List<AnswerCardInfo> mAnswerCardInfos;
    private final View.OnClickListener mOnClickListener;
    private final boolean mPagingEnabled;
    /**
     * Quiz indexes of all groups, in group order; getCount and getItem read it, so the sum of
     * getCountForHeader over the headers equals its size.
     */
    private final List<Integer> mIndexes = new ArrayList<>();

    public AnswerCardAdapter(Context context, ProblemContext problemContext, int currentPosition,
                             List<AnswerCardInfo> answerCardInfos, View.OnClickListener onClickListener,
                             boolean pagingEnabled) {
        mInflater = LayoutInflater.from(context);
        mProblemContext = problemContext;
        mCurrentPosition = currentPosition;
        mAnswerCardInfos = answerCardInfos;
        mOnClickListener = onClickListener;
        mPagingEnabled = pagingEnabled;
        for (AnswerCardInfo info : answerCardInfos) {
            mIndexes.addAll(info.getQuizIndexes());
        }
    }

    @Override
    public int getCountForHeader(int header) {
        return mAnswerCardInfos.get(header).getQuizIndexes().size();
    }

    @Override
    public int getNumHeaders() {
        return mAnswerCardInfos.size();
    }

    @Override
    public View getHeaderView(int header, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : mInflater.inflate(R.layout.ele_exp_core_answer_card_header, parent, false));
        view.setText(mAnswerCardInfos.get(header).getTitle());
        return view;
    }

    @Override
    public int getCount() {
        return mIndexes.size();
    }

    @Override
    public Integer getItem(int position) {
        return mIndexes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The shown position of a paper index (in error analysing only wrong quizzes are shown). */
    private int positionOf(int index) {
        // Linear search over the shown positions, so each cell costs up to the shown quiz count.
        // For example, if only indexes 2 and 5 are shown, index 5 gives position 1. When no shown
        // position holds the index, the paper index itself is returned.
        for (int position = 0; position < mProblemContext.getCurrentQuizCount(); position++) {
            if (mProblemContext.getQuizIndexByPosition(position) == index) {
                return position;
            }
        }
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : mInflater.inflate(R.layout.ele_exp_core_answer_card_item, parent, false));
        int index = mIndexes.get(position);
        int quizPosition = positionOf(index);
        Answer answer = mProblemContext.getUserAnswerByIndex(index);
        // Cells are numbered from 1 by paper index, not by shown position.
        view.setText(String.valueOf(index + 1));
        int background;
        // Outside answering mode every cell is either right or wrong, and a quiz with no answer
        // counts as wrong; in answering mode only done versus not done matters.
        if (!mProblemContext.isResponseType()) {
            background = answer != null && answer.isRight() ? R.drawable.ele_exp_core_card_item_right
                    : R.drawable.ele_exp_core_card_item_wrong;
        } else if (answer != null && answer.isDone()) {
            background = R.drawable.ele_exp_core_card_item_done;
        } else {
            background = R.drawable.ele_exp_core_card_item_undo;
        }
        view.setBackgroundResource(background);
        // The selected, activated and enabled states are set on every call, because a reused
        // convertView still carries another cell's states.
        view.setSelected(quizPosition == mCurrentPosition);
        view.setActivated(answer != null && answer.isMark());
        view.setTag(quizPosition);
        view.setEnabled(mPagingEnabled || quizPosition == mCurrentPosition);
        view.setOnClickListener(mOnClickListener);
        return view;
    }
}
