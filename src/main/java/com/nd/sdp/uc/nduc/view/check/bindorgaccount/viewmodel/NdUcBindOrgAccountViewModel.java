/*
 * View model for the bind-organization-account activity. It reads the list of already bound
 * accounts from the extras and at once switches to the matching first fragment.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcBoundOrgListFragment;
import com.nd.sdp.uc.nduc.view.login.org.NdUcOrgLoginFragment;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.ArrayList;

public class NdUcBindOrgAccountViewModel extends BaseViewModel {
    private ArrayList<IDataBindingAdapterItem> data;

    public static final int ACTION_ID_CHECK_BIND_ORG_ACCOUNT = R.id.nd_uc_action_id_check_bind_org_account;

    public NdUcBindOrgAccountViewModel(Bundle bundle) {
        // This is an unchecked cast; if the key is absent, getSerializable returns null.
        data = (ArrayList<IDataBindingAdapterItem>) bundle.getSerializable("bound_org_account_list");
        // Must be set before init(), because both fragments are created with mActionId.
        mActionId = ACTION_ID_CHECK_BIND_ORG_ACCOUNT;
        init();
    }

    // 根据data数量，看是应该显示登录页面还是已绑定的机构列表
    private void init() {
        BaseMvvmFragment fragment;
        if (CollectionUtils.isEmpty(data)) {
            // The login fragment receives no list here.
            fragment = NdUcOrgLoginFragment.newInstance(mActionId, null);
        } else {
            fragment = NdUcBoundOrgListFragment.newInstance(mActionId, data);
        }
        switchFragment(fragment);
    }
}
