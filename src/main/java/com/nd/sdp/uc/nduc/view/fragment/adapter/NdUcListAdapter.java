/*
 * Adapts a list of ThirdLoginInfo items to a RecyclerView, binding each item into the
 * nduc_item_third_login layout and forwarding item clicks to a single listener. The caller's list
 * is held by reference, so changes made to it show up only after the usual notify calls.
 */
package com.nd.sdp.uc.nduc.view.fragment.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.ThirdLoginInfo;
import com.nd.sdp.uc.nduc.databinding.NducItemThirdLoginBinding;

import java.util.List;

public class NdUcListAdapter extends RecyclerView.Adapter{

    /**
     * Not copied: the caller's list is used directly and must not be null, because getItemCount
     * and getItemViewType read it.
     */
    private List<ThirdLoginInfo> mData;
    private OnRecycleItemClickListener mListener;

    public interface OnRecycleItemClickListener{
        void onItemClick(ThirdLoginInfo item);
    }

    public NdUcListAdapter(List<ThirdLoginInfo> data) {
        mData = data;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Every view type still gets the same layout in onCreateViewHolder, so the type only affects
     * how RecyclerView pools and reuses holders.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemLayoutId();
    }

    /**
     * Must be set before any item is clicked, because onClick calls the listener without a null
     * check.
     */
    public void setOnItemClickListener(OnRecycleItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, @IdRes int viewType) {
        NducItemThirdLoginBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.nduc_item_third_login, viewGroup, false);
        RecyclerView.ViewHolder holder = new ThirdLoginHolder(dataBinding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // A new click listener is attached on every bind, replacing the one from the holder's
        // previous position. It captures position, so the item reported is the one at that index
        // when the holder was bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                mListener.onItemClick(mData.get(position));
            }
        });
        ((ThirdLoginHolder)viewHolder).getBinding().setBean(mData.get(position));

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the binding made in onCreateViewHolder so each later bind reuses it instead of looking
     * it up from the item view.
     */
    class ThirdLoginHolder extends RecyclerView.ViewHolder {

        private NducItemThirdLoginBinding mBinding;

        ThirdLoginHolder(@NonNull NducItemThirdLoginBinding itemView) {
            super(itemView.getRoot());
            mBinding = itemView;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public NducItemThirdLoginBinding getBinding() {
            return mBinding;
        }
    }
}
