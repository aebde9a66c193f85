package com.nd.sdp.uc.nduc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcBindOrgAccountActivity;

/**
 * 选择身份 (older page name): opens the org accounts of the person account, to pick the identity to use.
 */
public class UcChooseIdentityActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, NdUcBindOrgAccountActivity.class);
        intent.putExtra("bound_org_account_list", new java.util.ArrayList<IDataBindingAdapterItem>());
        startActivity(intent);
        finish();
    }
}
