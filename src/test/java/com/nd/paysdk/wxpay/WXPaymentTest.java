/*
 * Checks how WXPayment reports the end of a WeChat payment to the listener held by InnerPay, under
 * Robolectric. Each test records every (state, code, message) call the listener gets, then calls
 * doPay with a ChargeInfo built from a JSON parameter string. Whether the WeChat package is
 * installed in the shadow package manager decides whether doPay fails at once or waits for an
 * outcome. That outcome then arrives either through WXPayment.onResume or through
 * WXPayEntryActivity.
 */
package com.nd.paysdk.wxpay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.nd.paysdk.core.InnerPay;
import com.nd.paysdk.model.ChargeData;
import com.nd.paysdk.model.ChargeInfo;
import com.nd.paysdk.model.PayState;
import com.nd.paysdk.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXPaymentTest {
    /**
     * Carries every field the request is built from; incompleteParamsFail passes only appid and
     * expects code -1.
     */
    private static final String PARAMS = "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\","
            + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}";
    /**
     * Each listener call appends one entry, so get(0) is the first outcome reported and an empty
     * list means nothing has been reported yet.
     */
    private final List<Object[]> results = new ArrayList<>();
    private Application app;

    @Before
    public void listen() {
        app = RuntimeEnvironment.getApplication();
        // Registered again before every test, so calls land in this test instance's own list.
        InnerPay.setOnPayListener((state, code, message) -> results.add(new Object[]{state, code, message}));
    }

    /**
     * Robolectric's package manager knows no packages until told, so without this call doPay finds
     * WeChat absent, which is what payWithoutWeChatFails relies on.
     */
    private void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** WeChat takes the request; with no answer the payment ends unknown (unpaid) on return. */
    @Test
    public void payWithoutAnswerEndsUnknownOnResume() {
        installWeChat();
        WXPayment payment = new WXPayment();
        payment.doPay(app, new ChargeData(new ChargeInfo(PARAMS)));
        // doPay only hands the request over; no outcome is reported while the user is away.
        assertTrue(results.isEmpty());

        // Resuming with no answer received ends the payment: state Unknown, code -3.
        payment.onResume(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(PayState.Unknown, results.get(0)[0]);
        assertEquals(-3, results.get(0)[1]);
    }

    /** WeChat's answer reaches the entry activity, which reports it and closes. */
    @Test
    public void answerOfWeChatIsReportedByTheEntryActivity() {
        installWeChat();
        new WXPayment().doPay(app, new ChargeData(new ChargeInfo(PARAMS)));
        // The intent WeChat would deliver: command type 5 and error code 0, which the entry
        // activity reports as Success.
        Intent answer = new Intent(app, WXPayEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, 5)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).create().get();

        assertEquals(PayState.Success, results.get(0)[0]);
        assertTrue(entry.isFinishing());
        // After reporting, the launcher's paying flag must be cleared.
        assertEquals(false, WxPayLauncher.paying);
    }

    @Test
    public void payWithoutWeChatFails() {
        // No installPackage here, so WeChat counts as missing and failure is reported at once with
        // code -7.
        new WXPayment().doPay(app, new ChargeData(new ChargeInfo(PARAMS)));
        assertEquals(PayState.Fail, results.get(0)[0]);
        assertEquals(-7, results.get(0)[1]);
    }

    @Test
    public void incompleteParamsFail() {
        installWeChat();
        new WXPayment().doPay(app, new ChargeData(new ChargeInfo("{\"appid\":\"wx1\"}")));
        assertEquals(PayState.Fail, results.get(0)[0]);
        assertEquals(-1, results.get(0)[1]);
    }
}
