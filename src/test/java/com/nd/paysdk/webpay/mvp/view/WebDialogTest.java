/*
 * Drives the web pay dialog under Robolectric. Before each test a pay listener is registered that
 * records every state, code and message it gets, and the dialog is opened on a fresh activity and
 * given an order page to load. The tests then call the dialog's WebView client, press its close
 * button and check what the listener received. Once the client has caught a result address,
 * closing reports that result. Closing without one goes through a confirmation dialog and reports
 * a cancel.
 */
package com.nd.paysdk.webpay.mvp.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.nd.app.preschool.training.R;
import com.nd.paysdk.core.InnerPay;
import com.nd.paysdk.model.PayState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebDialogTest {
    /**
     * Each entry is one listener call stored as {state, code, message}, so index 0 is the PayState
     * and index 2 is the message.
     */
    private final List<Object[]> results = new ArrayList<>();
    private WebDialog dialog;

    @Before
    public void openDialog() {
        InnerPay.setOnPayListener((state, code, message) -> results.add(new Object[]{state, code, message}));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new WebDialog(activity);
        dialog.show();
        dialog.loadUrl("https://pay.example/order/1");
    }

    /** The pay page reports success by its result address; closing hands that result on. */
    @Test
    public void resultOfThePayPageIsHandedOnWhenClosed() {
        WebView webView = (WebView) dialog.findViewById(R.id.nd_pay_webview);
        assertEquals("https://pay.example/order/1", shadowOf(webView).getLastLoadedUrl());
        // Returning true means the client handles the ndpay result address itself instead of
        // loading it; its query carries state success, code 0 and message paid.
        assertTrue(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "ndpay://result?state=success&code=0&message=paid"));

        // Because a result was already caught, closing dismisses the dialog without asking and
        // reports that result.
        dialog.findViewById(R.id.nd_pay_dialog_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(PayState.Success, results.get(0)[0]);
        assertEquals("paid", results.get(0)[2]);
    }

    /** A page that posts its form again (reload, back) goes on without posting it twice. */
    @Test
    public void repostedFormIsAnsweredNotToResend() {
        WebView webView = (WebView) dialog.findViewById(R.id.nd_pay_webview);
        List<Integer> answers = new ArrayList<>();
        Handler page = new Handler(Looper.getMainLooper(), msg -> answers.add(msg.what));
        // The WebViewClient API passes the don't-resend message first and the resend message
        // second, so seeing only 0 answered means the form was not posted again.
        shadowOf(webView).getWebViewClient().onFormResubmission(webView, page.obtainMessage(0), page.obtainMessage(1));
        // Handler messages run only when the main looper works through its queue.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(0), answers);
    }

    /** Closing before a result asks first, then ends the payment cancelled. */
    @Test
    public void closingUnpaidAsksAndCancels() {
        dialog.findViewById(R.id.nd_pay_dialog_close).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PayState.Cancel, results.get(0)[0]);
    }
}
