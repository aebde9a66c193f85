/*
 * Redirects to the account-management password page from H5PageHelper through the app factory's
 * page routing, then finishes at once. It stays only as an entry point under the older name.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.uc.nduc.helper.H5PageHelper;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 修改密码 (older page name): opens the account's password page.
 */
public class UcModifyPasswordActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppFactory.instance().getIApfPage().goPage(this, H5PageHelper.getAccountManagePasswordUri().toString());
        finish();
    }
}
