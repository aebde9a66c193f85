/*
 * Receives responses from the newer opensdk API and converts pay responses into a PayState, code
 * and message for InnerPay.onComplete. Only responses of type COMMAND_PAY_BY_WX are reported; any
 * response, pay or not, then runs the reset task and finishes the activity that received the
 * intent. Success and cancel always use the SDK's own strings; each failure uses the response's
 * errStr when non-empty and a code-specific string otherwise.
 */
package com.nd.paysdk.wxpay;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.paysdk.core.InnerPay;
import com.nd.paysdk.log.Logger;
import com.nd.paysdk.model.PayState;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

final class WxPayRespHandler implements IWXAPIEventHandler {
    final Activity activity;
    final Runnable callback;

    /**
     * context must be the activity holding the returned intent, since onResp finishes it.
     */
    WxPayRespHandler(Activity context, Runnable resetTask) {
        this.activity = context;
        this.callback = resetTask;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Requests from the other app are ignored; only responses are handled.
     */
    @Override
    public final void onReq(BaseReq baseReq) {
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        Logger.d("onPayFinish,errCode=%d,errMsg:%s", baseResp.errCode, baseResp.errStr);
        if (baseResp.getType() == com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayState payState;
            String msg;
            // Failure branches prefer errStr: e.g. ERR_AUTH_DENIED with an empty errStr reports
            // the auth-denied string, while with errStr "x" it reports "x".
            switch (baseResp.errCode) {
                case com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_COMM:
                    payState = PayState.Fail;
                    if (TextUtils.isEmpty(baseResp.errStr)) {
                        msg = activity.getResources().getString(R.string.nd_pay_wxpay_comm_error);
                    } else {
                        msg = baseResp.errStr;
                    }
                    break;
                case com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL:
                    payState = PayState.Cancel;
                    msg = activity.getResources().getString(R.string.nd_pay_result_cancel);
                    break;
                case com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK:
                    payState = PayState.Success;
                    msg = activity.getResources().getString(R.string.nd_pay_result_success);
                    break;
                case com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_UNSUPPORT:
                    payState = PayState.Fail;
                    if (TextUtils.isEmpty(baseResp.errStr)) {
                        msg = activity.getResources().getString(R.string.nd_pay_wxpay_unsupport);
                    } else {
                        msg = baseResp.errStr;
                    }
                    break;
                case com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_AUTH_DENIED:
                    payState = PayState.Fail;
                    if (TextUtils.isEmpty(baseResp.errStr)) {
                        msg = activity.getResources().getString(R.string.nd_pay_wxpay_auth_denied);
                    } else {
                        msg = baseResp.errStr;
                    }
                    break;
                case com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_SENT_FAILED:
                    payState = PayState.Fail;
                    if (TextUtils.isEmpty(baseResp.errStr)) {
                        msg = activity.getResources().getString(R.string.nd_pay_wxpay_sent_failed);
                    } else {
                        msg = baseResp.errStr;
                    }
                    break;
                // Any code not listed above is a failure, with the generic failed string when
                // errStr is empty.
                default:
                    payState = PayState.Fail;
                    if (TextUtils.isEmpty(baseResp.errStr)) {
                        msg = activity.getResources().getString(R.string.nd_pay_result_failed);
                    } else {
                        msg = baseResp.errStr;
                    }
                    break;
            }
            // The SDK's errCode is passed through unchanged as the result code.
            InnerPay.onComplete(payState, baseResp.errCode, msg);
        }

        // Runs even for non-pay responses, after reporting, so paying is cleared before the
        // activity finishes; without it checkPendingResult would later report an extra Unknown
        // result.
        callback.run();
        activity.finish();
    }
}
