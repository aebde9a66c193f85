/*
 * Opens a user's enrollment voucher as a web page. launch passes the unit and user ids as extras;
 * onCreate reads them back, builds the voucher address from the enroll component's configured
 * host, and loads it into a WebView that fills the screen.
 */
package com.nd.hy.android.enroll.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.nd.hy.android.enroll.service.EnrollServiceManager;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Routes to the voucher of a user's enrollment: the voucher page of the enroll H5 host.
 */
public class EnrollVoucherRouteActivity extends Activity {
    public static final String KEY_UNIT_ID = "unit_id";
    public static final String KEY_USER_ID = "user_id";

    public static void launch(Context context, String unitId, String userId) {
        Intent intent = new Intent(context, EnrollVoucherRouteActivity.class)
                .putExtra(KEY_UNIT_ID, unitId)
                .putExtra(KEY_USER_ID, userId);
        // A context that is not an Activity needs a new task to start an activity from.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The voucher page's address for a unit and user. */
    public static String voucherUrl(String unitId, String userId) {
        // The host is read from the enroll component's configuration on each call, with "" as the
        // fallback.
        String host = AppFactory.instance().getConfigManager().getServiceBean(EnrollServiceManager.COMPONENT_ID)
                .getProperty("eenroll_voucher_h5_host", "");
        // appendPath adds the segment after any path the host has, and appendQueryParameter
        // encodes the ids. For example, a host path /x with ids u1 and 9 gives
        // /x/voucher?unit_id=u1&user_id=9.
        return Uri.parse(host).buildUpon().appendPath("voucher")
                .appendQueryParameter(KEY_UNIT_ID, unitId)
                .appendQueryParameter(KEY_USER_ID, userId).build().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is created in code and used as the whole content view, so the page fills the
        // activity.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(voucherUrl(getIntent().getStringExtra(KEY_UNIT_ID), getIntent().getStringExtra(KEY_USER_ID)));
    }
}
