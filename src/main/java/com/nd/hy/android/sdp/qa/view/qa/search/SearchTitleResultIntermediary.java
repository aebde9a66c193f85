/*
 * Supplies the rows of a header/footer RecyclerView adapter: one padded TextView per question,
 * showing its title, where a tap passes that question to the listener. It keeps its own copy of
 * the list, so new data shows only after setDatas and a notify call on the adapter, which setDatas
 * does not make.
 */
package com.nd.hy.android.sdp.qa.view.qa.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hy.android.sdp.qa.view.model.QuestionList;
import com.nd.hy.android.sdp.qa.view.widget.RecyclerViewHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles of the questions a search found, one a row; a tap picks the question.
 */
public class SearchTitleResultIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<SearchTitleResultIntermediary.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(QuestionList.QuestionItem questionItem);
    }

    private final Context mContext;
    private List<QuestionList.QuestionItem> mDatas;
    private final OnItemClickListener mOnItemClickListener;

    public SearchTitleResultIntermediary(Context context, List<QuestionList.QuestionItem> datas, OnItemClickListener listener) {
        mContext = context;
        // Copying means later changes to the caller's list do not reach the rows; a null list
        // throws here.
        mDatas = new ArrayList<>(datas);
        mOnItemClickListener = listener;
    }

    public void setDatas(List<QuestionList.QuestionItem> datas) {
        mDatas = new ArrayList<>(datas);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        TextView title = new TextView(mContext);
        // 12 dp turned into pixels: at a density of 2.0 the padding is 24 px on each side.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(title);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, since each row is a plain title.
        return 0;
    }

    @Override
    public void populateViewHolder(ViewHolder viewHolder, int position) {
        final QuestionList.QuestionItem item = mDatas.get(position);
        viewHolder.tvTitle.setText(item.getTitle());
        // The listener is set again on each bind, so a recycled view always reports the question
        // it now shows. A null listener makes taps do nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;

        ViewHolder(TextView itemView) {
            super(itemView);
            tvTitle = itemView;
        }
    }
}
