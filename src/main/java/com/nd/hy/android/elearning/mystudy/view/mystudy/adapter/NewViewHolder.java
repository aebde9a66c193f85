/*
 * Binds one enrollment to a list row and turns a long press on the row into a callback that
 * carries the enrollment's unit id. populateView must run before a press can do anything, because
 * the listener reads the enrollment it stored. The callback is set separately through
 * setiOnLongClick and can arrive before or after binding.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.elearning.mystudy.module.Registration;

/**
 * A row of an enrollment that is still going on: the unit's name and the enrollment's state; a
 * long press asks to cancel it.
 */
public class NewViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvTitle;
    private final TextView mTvStatus;
    private EleStudyMineEnrollUnderwayAdapter.IOnLongClick iOnLongClick;
    /**
     * Replaced on every populateView, so when the holder is reused a press reports the row's
     * current enrollment.
     */
    private Registration mRegistration;

    public NewViewHolder(View itemView) {
        super(itemView);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_ele_mystudy_obligation_title);
        mTvStatus = (TextView) itemView.findViewById(R.id.tv_ele_mystudy_obligation_status);
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without both a callback and a bound enrollment the press is not consumed
                // (false), so the view's default long-press handling still runs.
                if (iOnLongClick != null && mRegistration != null) {
                    iOnLongClick.onLongClick(mRegistration.getUnitId());
                    return true;
                }
                return false;
            }
        });
    }

    public void populateView(Registration registration) {
        mRegistration = registration;
        mTvTitle.setText(registration.getUnitName());
        // The status text is one fixed string resource, not a value taken from the enrollment.
        mTvStatus.setText(R.string.ele_mystudy_mine_obligations);
    }

    public void setiOnLongClick(EleStudyMineEnrollUnderwayAdapter.IOnLongClick iOnLongClick) {
        this.iOnLongClick = iOnLongClick;
    }
}
