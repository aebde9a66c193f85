/*
 * Routes the voucher cmp URI through AppFactory and checks that it starts
 * EnrollVoucherRouteActivity. That activity's content view is a WebView whose loaded URL ends in
 * the voucher path with the unit_id and user_id taken from the URI.
 */
package com.nd.hy.android.enroll.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnrollVoucherRouteActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void voucherPageShowsTheUsersVoucherForTheUnit() {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearn-enroll/voucher?unit_id=u1&user_id=9");
        // goPage starts the activity instead of returning it, so the intent is read from the
        // application's record of started activities.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EnrollVoucherRouteActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(EnrollVoucherRouteActivity.class, intent).setup().get();
        WebView web = (WebView) shadowOf(page).getContentView();
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the end of the URL is compared, so the host the page loads from is left open; the
        // full URL serves as the failure message.
        assertTrue(url, url.endsWith("/voucher?unit_id=u1&user_id=9"));
    }
}
