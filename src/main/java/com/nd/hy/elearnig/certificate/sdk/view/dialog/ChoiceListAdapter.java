/*
 * Binds a fixed list of key/label items into the rows of a choice dialog. Each row shows its
 * label, and the check image is visible only on the row whose key equals the current key given at
 * construction. A tap on any row hands that row's item to the single listener. The adapter never
 * moves the mark itself; the owning dialog closes or rebuilds it.
 */
package com.nd.hy.elearnig.certificate.sdk.view.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.elearnig.certificate.sdk.module.MapVo;

import java.util.List;

/**
 * The rows of a choice dialog: each item's text, with a mark on the current one.
 */
class ChoiceListAdapter extends RecyclerView.Adapter<ChoiceListAdapter.ChoiceViewHolder> {

    interface OnChoiceListener {
        void onChoice(MapVo mapVo);
    }

    private final List<MapVo> mItems;
    private final String mCurKey;
    private final OnChoiceListener mListener;

    ChoiceListAdapter(List<MapVo> items, String curKey, OnChoiceListener listener) {
        mItems = items;
        mCurKey = curKey;
        mListener = listener;
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ele_ctf_dialog_choice_fragment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChoiceViewHolder holder, int position) {
        final MapVo item = mItems.get(position);
        holder.mTextView.setText(item.getValue());
        // INVISIBLE rather than GONE keeps the image's space, so labels stay aligned across rows.
        // Each item must have a key, because equals is called on it; a null current key simply
        // leaves every row unmarked.
        holder.mImageView.setVisibility(item.getKey().equals(mCurKey) ? View.VISIBLE : View.INVISIBLE);
        // The listener is set again on every bind because recycled holders are reused for other
        // positions. item is final, so the click reports the item bound at this moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must not be null, as it is called without a check.
                mListener.onChoice(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTextView;
        private final ImageView mImageView;

        ChoiceViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_choice);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_choice);
        }
    }
}
