package com.nd.sdp.uc.nduc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.uc.nduc.helper.H5PageHelper;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 第三方账号 (older page name): opens the account page of bound third-party accounts.
 */
public class UcThirdAccountsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppFactory.instance().getIApfPage().goPage(this, H5PageHelper.getAccountManageAccountUri().toString());
        finish();
    }
}
