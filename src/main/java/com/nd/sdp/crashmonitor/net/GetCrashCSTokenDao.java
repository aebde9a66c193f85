/*
 * Requests content-service upload tokens through GetCSTokenDao under the module name crash.
 */
package com.nd.sdp.crashmonitor.net;

import android.content.Context;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.cs.GetCSTokenDao;

/**
 * The upload token for crash zips.
 */
public class GetCrashCSTokenDao extends GetCSTokenDao {
    public GetCrashCSTokenDao(Context context, PlutoApmConfig config) {
        super(context, config);
    }

    @Override
    protected String getModule() {
        return "crash";
    }
}
