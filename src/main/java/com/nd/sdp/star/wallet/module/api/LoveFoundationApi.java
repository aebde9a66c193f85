/*
 * Sends GET requests for the signed-in user's donation total and bills to the love-fund host on
 * the app executor, and parses the JSON with Gson into the given type. Success and failure are
 * both posted to the main thread. An encoding error in queryBills is the exception: it reports on
 * the calling thread.
 */
package com.nd.sdp.star.wallet.module.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.nd.sdp.star.wallet.module.entity.LoveDonateQueryParam;
import com.nd.sdp.star.wallet.module.entity.PersonalDonateResultInfo;
import com.nd.sdp.star.wallet.module.entity.QueryPersonalDonateAmountResultInfo;
import com.nd.sdp.star.wallet.utils.WalletEnv;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The love-foundation (accountancy) server: the signed-in user's donation totals and bills; the
 * answers come to the callback on the main thread.
 */
public final class LoveFoundationApi {

    /**
     * One client and one Gson are shared by every request; MAIN posts the results to the main
     * thread.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LoveFoundationApi() {
    }

    /** GET /v1/users/{uid}/love_fund/amount */
    public static void queryTotalAmount(WalletPaymentHttpCallback callback) {
        // The user id is read at call time; request joins the path to the host.
        request("/v1/users/" + UCManager.getInstance().getCurrentUserId() + "/love_fund/amount",
                QueryPersonalDonateAmountResultInfo.class, callback);
    }

    /** GET /v1/users/{uid}/love_fund/bills?page=&rows=&year=&month=&channel=&currency= */
    public static void queryBills(LoveDonateQueryParam param, WalletPaymentHttpCallback callback) {
        try {
            // Builds the query by hand. Null channel or currency becomes empty and both are
            // URL-encoded, so a null channel with currency "A B" gives channel=&currency=A+B.
            // Numbers go in as they are.
            String path = "/v1/users/" + UCManager.getInstance().getCurrentUserId() + "/love_fund/bills"
                    + "?page=" + param.getPage() + "&rows=" + param.getRows()
                    + "&year=" + param.getYear() + "&month=" + param.getMonth()
                    + "&channel=" + URLEncoder.encode(param.getChannel() == null ? "" : param.getChannel(), "UTF-8")
                    + "&currency=" + URLEncoder.encode(param.getCurrency() == null ? "" : param.getCurrency(), "UTF-8");
            request(path, PersonalDonateResultInfo.class, callback);
        } catch (IOException e) {
            // URLEncoder declares UnsupportedEncodingException, an IOException; it reaches
            // onHttpFail directly, not through the main-thread post.
            callback.onHttpFail(e);
        }
    }

    private static <T> void request(final String path, final Class<T> type, final WalletPaymentHttpCallback callback) {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The host comes from WalletEnv at run time, and no headers are added.
                Request request = new Request.Builder().url(WalletEnv.getInstance().getLoveFundHost() + path).get().build();
                // try-with-resources closes the response on every path.
                try (Response response = CLIENT.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        // A status outside 2xx becomes an IOException with the code and goes to
                        // onHttpFail like a network error.
                        throw new IOException("love foundation server answered " + response.code());
                    }
                    // A body that fails to parse throws a RuntimeException, which the catch below
                    // handles.
                    final T result = GSON.fromJson(response.body().string(), type);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onHttpSuccess(result);
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    // Runtime errors are wrapped in an IOException, so onHttpFail always receives
                    // an IOException.
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onHttpFail(e instanceof IOException ? (IOException) e : new IOException(e));
                        }
                    });
                }
            }
        });
    }
}
