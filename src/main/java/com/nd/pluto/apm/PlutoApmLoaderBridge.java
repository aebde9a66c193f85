/*
 * Loader bridge that holds the current PlutoApmConfig and forwards each update to the
 * OnBridgeChangeListener implementations found through AnnotationServiceLoader when the bridge is
 * built. updatePlutoApmConfig() stores the new config and then notifies each non-null listener in
 * the order the loader returned them.
 */
package com.nd.pluto.apm;

import android.support.annotation.Keep;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.bridge.OnBridgeChangeListener;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description: pluto APM 内置的桥接类
 */
@Keep
public class PlutoApmLoaderBridge extends ILoaderBridge {

    /**
     * Filled once from the service loader in the constructor.
     */
    private List<OnBridgeChangeListener> onBridgeChangeListeners;

    public PlutoApmLoaderBridge(PlutoApmConfig plutoApmConfig) {
        super(plutoApmConfig);
        initBridgeChangeListeners();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initBridgeChangeListeners() {
        // The list is loaded only when it holds nothing, so a non-empty list is never reloaded or
        // duplicated.
        if (ListUtils.isEmpty(onBridgeChangeListeners)) {
            onBridgeChangeListeners = new ArrayList<>();
            Iterator<OnBridgeChangeListener> iterator = AnnotationServiceLoader.load(OnBridgeChangeListener.class)
                    .iterator();
            while (iterator.hasNext()) {
                onBridgeChangeListeners.add(iterator.next());
            }
        }
    }

    @Override
    public void updatePlutoApmConfig(PlutoApmConfig plutoApmConfig) {
        this.plutoApmConfig = plutoApmConfig;
        // Listeners are notified on every call, even when the config passed is unchanged.
        sentOnChange(this.plutoApmConfig);
    }

    private void sentOnChange(PlutoApmConfig plutoApmConfig) {
        if (!ListUtils.isEmpty(onBridgeChangeListeners)) {
            for (OnBridgeChangeListener onBridgeChangeListener : onBridgeChangeListeners) {
                // Null entries are skipped rather than stopping the loop.
                if (onBridgeChangeListener != null) {
                    onBridgeChangeListener.onChange(plutoApmConfig);
                }
            }
        }
    }


}
