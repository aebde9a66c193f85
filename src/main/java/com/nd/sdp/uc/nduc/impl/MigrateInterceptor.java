/*
 * Runs the migration screens when the chain's extras ask for it and goes on only when they finish
 * with RESULT_OK; any other result stops the chain.
 */
package com.nd.sdp.uc.nduc.impl;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.uc.nduc.ActivityCallback;
import com.nd.sdp.uc.nduc.PageManager;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.sdp.uc.nduc.ui.migrate.UcMigrateAnnouncementActivity;

import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * Users of the older third-party accounts move to an SMS login first: the migration screens run, and the chain goes on once it is done.
 */
public class MigrateInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        // The screens open only when "need_migrate" reads true; otherwise this step passes
        // straight through.
        if (!param.getExtras().getBoolean("need_migrate")) {
            callback.onContinue(param);
            return;
        }
        // The chain's extras are put into the intent, so the announcement screen sees the same
        // data the chain carries.
        PageManager.getInstance().startActivity(param.getContext(),
                UcMigrateAnnouncementActivity.class.getName(), new Intent().putExtras(param.getExtras()),
                new ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // The same param goes on, and anything the screen returns in data is not
                        // merged into it.
                        if (resultCode == Activity.RESULT_OK) {
                            callback.onContinue(param);
                        } else {
                            callback.onInterrupt(new InterruptedException());
                        }
                    }
                });
    }
}
