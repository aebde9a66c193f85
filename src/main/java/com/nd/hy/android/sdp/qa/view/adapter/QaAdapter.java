/*
 * Shows each string of the given list as a padded TextView row. Taps are forwarded, with the row's
 * current position, to the listener set by setOnItemClickListener.
 */
package com.nd.hy.android.sdp.qa.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hy.android.sdp.qa.view.callback.OnItemClickListener;

import java.util.List;

/**
 * A list of plain text rows that reports taps on them.
 */
public class QaAdapter extends RecyclerView.Adapter<QaAdapter.ViewHolder> {

    private final List<String> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public QaAdapter(List<String> datas) {
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 16 dp in pixels, truncated: at density 1.5 this is 24 pixels on every side.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.textView.setText(mDatas.get(position));
        // A new click listener is attached on every bind. It reads mOnItemClickListener at tap
        // time, so a listener set after binding still hears taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition() gives the row's current place rather than the bound
                    // one, and can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
