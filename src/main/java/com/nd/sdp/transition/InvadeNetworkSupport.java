/*
 * Records the metrics of one HTTP request as a NetworkMonitorCell and hands it to NetMonitorCache
 * for storage. collectNetwork is the entry point: it returns at once when the context is null,
 * moves the work to a pooled executor when called on the Android main thread, and otherwise saves
 * on the calling thread. save fills the cell with device and app versions, the user id from the
 * plugin config when one exists, and the request values, replacing empty or null inputs with empty
 * strings or an empty list. getOkHttp3Interceptor just returns a new ApmOkHttp3Interceptor.
 */
package com.nd.sdp.transition;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.Keep;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.utils.AppUtils;
import com.nd.apm.utils.RxSchedulers;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.Utils;
import com.nd.sdp.networkmonitor.base.BaseInsertDatabaseRunnable;
import com.nd.sdp.networkmonitor.greendao.NetMonitorCache;
import com.nd.sdp.networkmonitor.greendao.NetworkMonitorCell;
import com.nd.sdp.networkmonitor.okhttp.ApmOkHttp3Interceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

@Keep
public class InvadeNetworkSupport {
    public InvadeNetworkSupport() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The context argument is not used, and each call builds a new interceptor.
     */
    @Deprecated
    public static Interceptor getOkHttp3Interceptor(Context context) {
        return new ApmOkHttp3Interceptor();
    }

    @RequiresApi(api = 3)
    public static void collectNetwork(final Context context, final String url, final String method,
                                      final String params, final int response_code, final long size,
                                      final long timestamp, final long elapsed, final List<String> stack, final JsonObject headers) {
        if (context == null) {
            return;
        }
        // Comparing the main looper's thread with the current one decides where save runs, so
        // callers on the UI thread do not wait for the database write.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // The anonymous runnable captures every argument as final and calls save from doSave
            // on a pool thread.
            RxSchedulers.getMultiExecutorService().execute(new BaseInsertDatabaseRunnable(context) {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                protected void doSave() {
                    save(context, url, method, params, response_code, size, timestamp, elapsed, stack, headers);
                }
            });
        } else {
            save(context, url, method, params, response_code, size, timestamp, elapsed, stack, headers);
        }
    }

    /**
     * A new cell is built on each call. Values read from AppUtils and the plugin config are taken
     * when save runs, which may be later than the request if it was queued.
     */
    private static void save(Context context, String url, String method, String params,
                             int response_code, long size, long timestamp, long elapsed, List<String> stack, JsonObject headers) {
        NetworkMonitorCell data = new NetworkMonitorCell();
        data.setSystem_version(AppUtils.getSystemVersion());
        data.setApp_version(AppUtils.getAppVersionName(context));
        data.setBuild_version(AppUtils.getAppVersion(context));
        // The config may be null, and the uid is then left unset on the cell.
        PlutoApmConfig config = ApmHttpNetworkMonitorPlugin.getConfig();
        if (config != null) {
            data.setUid(config.getUid());
        }
        data.setParams(TextUtils.isEmpty(params) ? "" : params);
        data.setMethod(TextUtils.isEmpty(method) ? "" : method);
        data.setElapsed(elapsed);
        data.setUrl(TextUtils.isEmpty(url) ? "" : url);
        // The hostname is derived from the url only when the url is non-empty; an empty or null
        // url leaves both url and hostname as "".
        data.setHostname(TextUtils.isEmpty(url) ? "" : Utils.getHost(url));
        data.setNetwork_type(AppUtils.isWifi(context) ? "Wifi" : "Mobile");
        data.setSize(size);
        data.setStatus_code(response_code);
        data.setTimestamp(timestamp);
        // Headers are stored as their JSON text via toString, and a null object becomes an empty
        // string.
        data.setHeaders(headers == null ? "" : headers.toString());
        // A stack that ListUtils.isEmpty reports as empty is replaced by a new empty list.
        data.setStack(ListUtils.isEmpty(stack) ? new ArrayList<String>(0) : stack);
        NetMonitorCache.save(context, data);
    }
}
