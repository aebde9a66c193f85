/*
 * Binds each URL of the list to a square ImageView through Glide. Taps are forwarded to its own
 * nested listener type, which is separate from the callback package's OnItemClickListener.
 */
package com.nd.hy.android.sdp.qa.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A row of square pictures of a question or answer, by URL; reports taps on them.
 */
public class SingleImageAdapter extends RecyclerView.Adapter<SingleImageAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context mContext;
    private List<String> mDatas;
    /**
     * Side length in pixels of every cell, used for both width and height.
     */
    private final int mItemWidth;
    private OnItemClickListener mOnItemClickListener;

    public SingleImageAdapter(Context context, List<String> datas, int itemWidth) {
        mContext = context;
        mDatas = datas;
        mItemWidth = itemWidth;
    }

    public List<String> getDatas() {
        return mDatas;
    }

    public void setDatas(List<String> datas) {
        // Keeps the given list as is and does not notify, so callers call notifyDataSetChanged()
        // afterwards; a null list gives zero items.
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(mItemWidth, mItemWidth));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Glide.with(mContext).load(mDatas.get(position)).into(holder.imageView);
        // The listener field is checked on each tap, so setOnItemClickListener() works before or
        // after the rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time, so it follows inserts and removals made
                    // after binding. It is RecyclerView.NO_POSITION (-1) if the row is gone.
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
        final ImageView imageView;

        ViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
