package com.nd.sdp.android.efv;

import com.nd.sdp.android.efv.service.EfvUrl;
import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * The full-screen video component (com.nd.sdp.component.ele-fullscreen-video): on start it reads
 * its resource gateway from its settings.
 */
public class EFullscreenVideoComponent extends ComponentBase {

    public static final String COMPONENT_ID = "com.nd.sdp.component.ele-fullscreen-video";

    @Override
    public void onInit() {
        super.onInit();
        EfvUrl.INSTANCE.checkHasInit();
    }
}
