/*
 * Feeds a RecyclerView from a list of items that each name their own row layout. The layout id
 * doubles as the view type, so onCreateViewHolder can inflate that layout directly through data
 * binding. onBindViewHolder then sets the item as the layout's bean variable and passes row taps
 * on to the optional click listener.
 */
package com.nd.sdp.uc.nduc.adapter.recycleview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;

import java.util.List;

/**
 * A list of rows of different kinds: each row's layout is the item's own, bound to it as "bean".
 */
public class DataBindingAdapter extends RecyclerView.Adapter<DataBindingAdapter.BindingHolder> {
    /**
     * Stored by reference, so a caller that changes the list must still notify the adapter.
     */
    private final List<IDataBindingAdapterItem> mData;
    private OnRecycleItemClickListener mListener;

    public interface OnRecycleItemClickListener {
        void onItemClick(IDataBindingAdapterItem item);
    }

    public DataBindingAdapter(List<IDataBindingAdapterItem> data) {
        mData = data;
    }

    public void setOnItemClickListener(OnRecycleItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the view type is the layout resource id, items with the same layout share
        // recycled holders.
        return mData.get(position).getItemLayoutId();
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), viewType,
                viewGroup, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        final IDataBindingAdapterItem item = mData.get(position);
        holder.mBinding.setVariable(BR.bean, item);
        // Binds immediately instead of on the next frame, so a recycled row shows its new item
        // before it is measured.
        holder.mBinding.executePendingBindings();
        // A fresh listener on each bind captures this position's item. mListener is read at click
        // time, so a listener set later still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever asked of it.
        return mData == null ? 0 : mData.size();
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding mBinding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
