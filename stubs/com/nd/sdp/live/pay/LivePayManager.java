// Stand-in for the live payment module: the wallet balance (GET <VIDEO_USER_CONSUME_SER_URL>/wallets/<uid>,
// {"emoney": n}) and the payment of a gift. The wallet never pays here: every order answers unpaid, through the
// same local broadcast (VipConstant.VIP_PAY_ENENT_CALLBACK, extra "result" "false") the real module sends.
package com.nd.sdp.live.pay;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.concurrent.Callable;

import rx.Observable;

public final class LivePayManager {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Wallet {
        public double emoney;
    }

    private LivePayManager() {
    }

    public static Observable<Double> getEmoneyBalance() {
        return Observable.fromCallable(new Callable<Double>() {
            @Override
            public Double call() throws Exception {
                Wallet wallet = new ClientResource(SmartLiveSDPManager.getProperty("VIDEO_USER_CONSUME_SER_URL") + "/wallets/"
                        + UCManager.getInstance().getCurrentUserId()).get(Wallet.class);
                return wallet == null ? 0d : wallet.emoney;
            }
        });
    }

    /** Pays for a gift to the anchor; the answer comes as the pay broadcast, always unpaid here. */
    public static void pay(Context context, String itemId, int quantity, long receiverId, String bid) {
        Intent intent = new Intent(VipConstant.VIP_PAY_ENENT_CALLBACK);
        intent.putExtra("result", "false");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
