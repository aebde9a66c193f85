package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.support.annotation.NonNull;

import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

import java.util.List;

public class NdUcBoundOrgListParamsBean extends NdUcBaseParamsBean {
    private List<IDataBindingAdapterItem> data;

    /**
     * Data is stored as given, not copied, so changes by the list screen show up in the caller's
     * list.
     */
    public NdUcBoundOrgListParamsBean(int mActionId, @NonNull List<IDataBindingAdapterItem> data) {
        super(mActionId);
        this.data = data;
    }

    public List<IDataBindingAdapterItem> getData() {
        return data;
    }
}
