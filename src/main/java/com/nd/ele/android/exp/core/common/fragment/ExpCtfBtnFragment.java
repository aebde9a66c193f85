/*
 * Fragment that inflates a one-button layout and hands that button to its host through getBtnCtf,
 * which returns null until afterCreate has run. A host that needs the button at once sets the
 * listener first and is called back right after the lookup.
 */
package com.nd.ele.android.exp.core.common.fragment;

import android.os.Bundle;
import android.widget.Button;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;

public class ExpCtfBtnFragment extends BaseCoreFragment {

    private Button mBtnCtf;

    private OnAfterCreateListener mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_ctf_btn;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mBtnCtf = findView(R.id.btn_ctf);
        // A listener set after the view is created is never called, so it must be registered
        // before the fragment is shown.
        if (mListener != null) {
            mListener.onAfterCreate();
        }
    }

    public Button getBtnCtf() {
        return mBtnCtf;
    }

    public void setOnAfterCreateListener(OnAfterCreateListener listener) {
        mListener = listener;
    }

    public interface OnAfterCreateListener {
        void onAfterCreate();
    }
}
