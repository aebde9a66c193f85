package com.quaviro.maf.sdp;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

/**
 * The app's settings that the monitoring follows.
 */
public class SdpManager {
    /** Whether the user allows uploads over mobile data (the app settings' upload switch is "1"). */
    public static boolean isAllowUploadByMobile() {
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.social.appsetting.GetCommonSwitchStatus");
        return provider != null && "1".equals(provider.getString("event_appsettting_download_upload_flow_switch_status"));
    }
}
