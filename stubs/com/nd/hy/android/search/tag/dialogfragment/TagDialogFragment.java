// Stand-in for the tag search library's tag filter dialog: holds the selected tag ids of a resource
// type and tells the listener when the selection is confirmed.
package com.nd.hy.android.search.tag.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TagDialogFragment extends DialogFragment {
    private final List<String> mSelectTagIds = new ArrayList<>();
    private String mCustomType;
    private OnSelectChangeListener mListener;

    public interface OnSelectChangeListener {
        void onSelectChangeListener(List<String> selectTagIds);
    }

    public void setSelectTagIds(List<String> tagIds) {
        mSelectTagIds.clear();
        if (tagIds != null) {
            mSelectTagIds.addAll(tagIds);
        }
    }

    public List<String> getSelectTagIds() {
        return new ArrayList<>(mSelectTagIds);
    }

    public void setCustomType(String customType) {
        mCustomType = customType;
    }

    public String getCustomType() {
        return mCustomType;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        mListener = listener;
    }

    /** Takes the tags picked and closes the dialog. */
    public void confirm(List<String> tagIds) {
        setSelectTagIds(tagIds);
        if (mListener != null) {
            mListener.onSelectChangeListener(getSelectTagIds());
        }
        if (getDialog() != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(TextUtils.join(", ", mSelectTagIds))
                .create();
    }
}
