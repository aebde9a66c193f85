// Stand-in for the APM SDK's listener of configuration changes (found by @Service).
package com.nd.apm.bridge;

import com.nd.apm.PlutoApmConfig;

public interface OnBridgeChangeListener {
    void onChange(PlutoApmConfig config);
}
