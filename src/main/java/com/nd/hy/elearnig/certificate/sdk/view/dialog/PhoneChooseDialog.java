/*
 * Builds the phone area-code choice from a string array whose rows read "code|region". Each row
 * becomes an item keyed by the bare code and labelled "+code region". The row whose code equals
 * the current area gets the mark. A tap passes the whole item, key and label, to the listener and
 * closes the dialog.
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
 * Picks the area code of the receiver's phone from the app's list (R.array.ele_ctf_phone_areas,
 * "code|region").
 */
public class PhoneChooseDialog extends BaseDialogFragment {

    public interface OnItemSelListener {
        void onItemSel(MapVo mapVo);
    }

    private OnItemSelListener mOnItemSelListener;
    /**
     * Defaults to "86", the key marked when the caller sets nothing. It is compared with the bare
     * code, without the plus sign.
     */
    private String mCurArea = "86";

    public static PhoneChooseDialog newInstance() {
        return new PhoneChooseDialog();
    }

    public void setmOnItemSelListener(OnItemSelListener onItemSelListener) {
        mOnItemSelListener = onItemSelListener;
    }

    public void setCurArea(String curArea) {
        mCurArea = curArea;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_ctf_dialog_choice_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        ((TextView) findViewCall(R.id.tv_title)).setText(R.string.ele_ctf_apply_phone_num);
        List<MapVo> items = new ArrayList<>();
        for (String row : getResources().getStringArray(R.array.ele_ctf_phone_areas)) {
            // split takes a regular expression, so the bar is escaped. Every row must contain a
            // bar, or parts[1] does not exist.
            String[] parts = row.split("\\|");
            // For a row "86|China" the item gets key "86" and label "+86 China".
            items.add(new MapVo(parts[0], "+" + parts[0] + " " + parts[1]));
        }
        RecyclerView list = findViewCall(R.id.rv_choice);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new ChoiceListAdapter(items, mCurArea, new ChoiceListAdapter.OnChoiceListener() {
            @Override
            public void onChoice(MapVo mapVo) {
                if (mOnItemSelListener != null) {
                    // Unlike the address dialog, the whole MapVo is passed on, so the caller can
                    // keep the code as key and show the label.
                    mOnItemSelListener.onItemSel(mapVo);
                }
                dismiss();
            }
        }));
    }
}
