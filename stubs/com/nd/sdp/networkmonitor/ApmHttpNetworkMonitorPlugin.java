// Stand-in for the network monitor plug-in: it follows the APM configuration (as a bridge change
// listener found by @Service) so that recorded calls carry the current user.
package com.nd.sdp.networkmonitor;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.OnBridgeChangeListener;
import com.nd.sdp.android.serviceloader.annotation.Service;

@Service(OnBridgeChangeListener.class)
public class ApmHttpNetworkMonitorPlugin implements OnBridgeChangeListener {
    private static volatile PlutoApmConfig config;

    public static PlutoApmConfig getConfig() {
        return config;
    }

    @Override
    public void onChange(PlutoApmConfig newConfig) {
        config = newConfig;
    }
}
