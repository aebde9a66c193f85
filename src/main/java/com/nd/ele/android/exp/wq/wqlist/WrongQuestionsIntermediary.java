/*
 * Adapts a list of wrong questions to rows for LoadMoreIntermediary. setItems replaces the backing
 * list, addItems appends a page, and populateViewHolder fills each row with the question's HTML
 * content and its wrong count. One click listener is shared by all rows and tells them apart by
 * the position stored in each row's tag.
 */
package com.nd.ele.android.exp.wq.wqlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.adapter.LoadMoreIntermediary;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the wrong-question list: the question's text and how often it was answered wrong;
 * a tap tells the listener, the row's tag holding its position.
 */
public class WrongQuestionsIntermediary extends LoadMoreIntermediary<WrongQuestionsIntermediary.ViewHolder, WrongQuestion> {
    private final Context mContext;
    private final List<WrongQuestion> mWrongQuestions = new ArrayList<>();
    private View.OnClickListener mOnItemClickListener;

    public WrongQuestionsIntermediary(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it alter the adapter's
     * count and rows.
     */
    public List<WrongQuestion> getWrongQuestions() {
        return mWrongQuestions;
    }

    @Override
    public void setItems(List<WrongQuestion> items) {
        mWrongQuestions.clear();
        // Replacement goes through addItems, so a null list just clears the rows.
        addItems(items);
    }

    @Override
    public void addItems(List<WrongQuestion> items) {
        if (items != null) {
            mWrongQuestions.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return mWrongQuestions.size();
    }

    @Override
    public Object getItem(int position) {
        return mWrongQuestions.get(position);
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_exp_wq_item_wrong_question, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        WrongQuestion wrongQuestion = mWrongQuestions.get(position);
        // A missing question or content shows an empty row instead of failing, and the content is
        // parsed as HTML so its markup is rendered as styling.
        String content = wrongQuestion.getQuestion() == null ? null : wrongQuestion.getQuestion().getContent();
        holder.mTvContent.setText(content == null ? "" : Html.fromHtml(content));
        holder.mTvWrongTimes.setText(mContext.getString(R.string.ele_exp_wq_item_wrong_times, wrongQuestion.getWrongTimes()));
        // The position is stored again on every bind, so a recycled row's tag matches the item it
        // now shows.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(mOnItemClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvContent;
        final TextView mTvWrongTimes;

        ViewHolder(View itemView) {
            super(itemView);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_question_content);
            mTvWrongTimes = (TextView) itemView.findViewById(R.id.tv_wrong_times);
        }
    }
}
