// Stand-in for the network monitor's OkHttp interceptor: records each call (URL, method, status,
// size, time) in the monitor's store.
package com.nd.sdp.networkmonitor.okhttp;

import com.nd.apm.PlutoApmConfig;
import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.greendao.NetMonitorCache;
import com.nd.sdp.networkmonitor.greendao.NetworkMonitorCell;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApmOkHttp3Interceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        NetworkMonitorCell cell = new NetworkMonitorCell();
        cell.setUrl(request.url().toString());
        cell.setHostname(request.url().host());
        cell.setMethod(request.method());
        cell.setParams(request.url().query() == null ? "" : request.url().query());
        cell.setStatus_code(response.code());
        cell.setSize(response.body() == null ? 0 : response.body().contentLength());
        cell.setTimestamp(start);
        cell.setElapsed(System.currentTimeMillis() - start);
        PlutoApmConfig config = ApmHttpNetworkMonitorPlugin.getConfig();
        if (config != null) {
            cell.setUid(config.getUid());
        }
        NetMonitorCache.save(AppFactory.instance().getApplicationContext(), cell);
        return response;
    }
}
