package com.nd.sdp.uc.nduc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.uc.nduc.helper.H5PageHelper;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 完善资料 (older page name): opens the account page where the profile is completed.
 */
public class UcCompleteInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppFactory.instance().getIApfPage().goPage(this, H5PageHelper.getAccountManageUri().toString());
        finish();
    }
}
