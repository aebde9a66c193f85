/*
 * Holds an action id, passed to NdUcBaseParamsBean, and an optional list of data-binding items for
 * the org login screen. The one-argument constructor leaves the list null, so getData can return
 * null.
 */
package com.nd.sdp.uc.nduc.view.login.org.viewmodel;

import android.support.annotation.Nullable;

import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

import java.util.List;

public class NdUcOrgLoginParamsBean extends NdUcBaseParamsBean {

    private List<IDataBindingAdapterItem> data;

    public NdUcOrgLoginParamsBean(int mActionId) {
        super(mActionId);
    }

    public NdUcOrgLoginParamsBean(int mActionId, @Nullable List<IDataBindingAdapterItem> data) {
        super(mActionId);
        this.data = data;
    }

    public List<IDataBindingAdapterItem> getData() {
        return data;
    }
}
