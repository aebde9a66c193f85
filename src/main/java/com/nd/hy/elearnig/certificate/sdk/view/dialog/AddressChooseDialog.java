/*
 * Offers the choice of where the applicant's ID card was issued as a two-row list: China under key
 * "1" and overseas under key "2". The row whose key equals the current area is marked. Tapping a
 * row passes that row's display label, not its key, to the listener and closes the dialog. The
 * current area must be set before afterCreate runs, because it is passed into the adapter only
 * once; the listener is read only when a row is tapped.
 */
package com.nd.hy.elearnig.certificate.sdk.view.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.elearnig.certificate.sdk.module.MapVo;
import com.nd.hy.elearnig.certificate.sdk.view.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks where the applicant's ID card was issued: China ("1") or overseas ("2"); the choice is
 * handed on as its label.
 */
public class AddressChooseDialog extends BaseDialogFragment {

    public interface OnItemSelListener {
        void onSel(String address);
    }

    private OnItemSelListener mOnItemSelListener;
    /**
     * Defaults to "1", so China is marked when the caller sets nothing.
     */
    private String mCurIdCardArea = "1";

    public static AddressChooseDialog newInstance() {
        return new AddressChooseDialog();
    }

    public void setmOnItemSelListener(OnItemSelListener onItemSelListener) {
        mOnItemSelListener = onItemSelListener;
    }

    public void setCurIdCardArea(String curIdCardArea) {
        mCurIdCardArea = curIdCardArea;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_ctf_dialog_choice_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        ((TextView) findViewCall(R.id.tv_title)).setText(R.string.ele_ctf_belong_address);
        List<MapVo> items = new ArrayList<>();
        items.add(new MapVo("1", getString(R.string.ele_china)));
        items.add(new MapVo("2", getString(R.string.ele_overseas)));
        RecyclerView list = findViewCall(R.id.rv_choice);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter compares this key with each item's key to place the mark.
        list.setAdapter(new ChoiceListAdapter(items, mCurIdCardArea, new ChoiceListAdapter.OnChoiceListener() {
            @Override
            public void onChoice(MapVo mapVo) {
                if (mOnItemSelListener != null) {
                    // getValue is the translated label, such as the China string, so the listener
                    // gets text, not "1" or "2".
                    mOnItemSelListener.onSel(mapVo.getValue());
                }
                // Dismissed even when no listener is set, so a tap always closes the dialog.
                dismiss();
            }
        }));
    }
}
