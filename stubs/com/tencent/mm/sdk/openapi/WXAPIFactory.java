// Stand-in for the legacy WeChat SDK's API factory. There is no WeChat app on this host: a request is
// accepted when WeChat (com.tencent.mm) is installed and its arguments are complete, and nothing
// answers it, so a payment stays unpaid. WeChat's answer is the intent it starts the app's
// WXPayEntryActivity with (extras _wxapi_command_type, _wxapi_baseresp_errcode,
// _wxapi_baseresp_errstr); only a test's own intent can bring one.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            private String registered = appId;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return !TextUtils.isEmpty(id);
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return !TextUtils.isEmpty(registered) && req != null && req.checkArgs() && wechatInstalled(context);
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || handler == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
                    return false;
                }
                if (intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, PayResp.ErrCode.ERR_COMM);
                resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                handler.onResp(resp);
                return true;
            }
        };
    }

    private static boolean wechatInstalled(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.tencent.mm", 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
