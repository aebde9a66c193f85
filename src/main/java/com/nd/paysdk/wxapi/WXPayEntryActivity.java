/*
 * Activity that the payment app returns to with the pay result; it hands itself to
 * WxResponseHandler.handleIntent and finishes immediately when that returns false.
 */
package com.nd.paysdk.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.nd.paysdk.handler.WxResponseHandler;
import com.nd.sdp.imapp.fix.Hack;

public class WXPayEntryActivity extends Activity {

    public WXPayEntryActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if( !WxResponseHandler.getInstance().handleIntent(this)){
            finish();
        }
    }

}
