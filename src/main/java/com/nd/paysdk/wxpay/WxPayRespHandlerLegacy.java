/*
 * Same mapping as WxPayRespHandler, built against the older com.tencent.mm.sdk classes that
 * WxApiCompat selects when they are on the classpath. Pay responses become a PayState, code and
 * message for InnerPay.onComplete; every response then runs the reset task and finishes the
 * activity. A change to the mapping has to be made in both handlers, or the two SDK paths report
 * differently.
 */
package com.nd.paysdk.wxpay;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.paysdk.core.InnerPay;
import com.nd.paysdk.log.Logger;
import com.nd.paysdk.model.PayState;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

final class WxPayRespHandlerLegacy implements IWXAPIEventHandler {
    final Activity activity;
    final Runnable callback;

    /**
     * context must be the activity holding the returned intent, because onResp finishes it.
     */
    WxPayRespHandlerLegacy(Activity context, Runnable resetTask) {
        this.activity = context;
        this.callback = resetTask;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Requests are ignored; only responses matter here.
     */
    @Override
    public final void onReq(BaseReq baseReq) {
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        Logger.d("onPayFinish,errCode=%d,errMsg:%s", baseResp.errCode, baseResp.errStr);
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayState payState;
            String msg;
            // Only ERR_OK gives Success and ERR_USER_CANCEL gives Cancel, both with fixed strings;
            // each other code is a failure whose message is errStr, or the code's own string when
            // errStr is empty.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_COMM:
                    payState = PayState.Fail;
                    if (TextUtils.isEmpty(baseResp.errStr)) {
                        msg = activity.getResources().getString(R.string.nd_pay_wxpay_comm_error);
                    } else {
                        msg = baseResp.errStr;
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    payState = PayState.Cancel;
                    msg = activity.getResources().getString(R.string.nd_pay_result_cancel);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    payState = PayState.Success;
                    msg = activity.getResources().getString(R.string.nd_pay_result_success);
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    payState = PayState.Fail;
                    if (TextUtils.isEmpty(baseResp.errStr)) {
                        msg = activity.getResources().getString(R.string.nd_pay_wxpay_unsupport);
                    } else {
                        msg = baseResp.errStr;
                    }
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    payState = PayState.Fail;
                    if (TextUtils.isEmpty(baseResp.errStr)) {
                        msg = activity.getResources().getString(R.string.nd_pay_wxpay_auth_denied);
                    } else {
                        msg = baseResp.errStr;
                    }
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    payState = PayState.Fail;
                    if (TextUtils.isEmpty(baseResp.errStr)) {
                        msg = activity.getResources().getString(R.string.nd_pay_wxpay_sent_failed);
                    } else {
                        msg = baseResp.errStr;
                    }
                    break;
                // Unlisted codes fall back to the generic failed string when errStr is empty.
                default:
                    payState = PayState.Fail;
                    if (TextUtils.isEmpty(baseResp.errStr)) {
                        msg = activity.getResources().getString(R.string.nd_pay_result_failed);
                    } else {
                        msg = baseResp.errStr;
                    }
                    break;
            }
            // errCode is reported unchanged as the result code.
            InnerPay.onComplete(payState, baseResp.errCode, msg);
        }

        // Clears paying even when the response was not a pay response, then closes the activity so
        // the host regains focus.
        callback.run();
        activity.finish();
    }
}
