// Stand-in for the live component (com.nd.sdp.component.videolive): at start it loads the org config
// of the live service and the reward permission; it serves the live pages with the app's live screens
// (the live zone, the broadcast apply form) and keeps the sdp-biz-type they were opened with.
package com.nd.sdp.live;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.social.rbac.aspect.RbacAspect;

public class SmartLiveComponent extends ComponentBase {
    public static final String PAGE_USER_CENTER = "live_user_center";
    public static final String PAGE_BROADCAST_APPLY = "live_push_broadcast_apply";

    @Override
    public void onInit() {
        new GetOrgConfigDao().load();
        RbacFactory.CLOSE_LIVE_REWARD = RbacAspect.isGranted("close_live_reward");
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        String bizType = pageUri.getParam("sdp-biz-type");
        if (!TextUtils.isEmpty(bizType)) {
            SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE = bizType;
        }
        if (PAGE_USER_CENTER.equals(pageUri.getPageName())) {
            return new PageWrapper("com.nd.sdp.live.impl.mmyzone.ui.LiveUserCenterActivity", pageUri);
        }
        if (PAGE_BROADCAST_APPLY.equals(pageUri.getPageName())) {
            return new PageWrapper("com.nd.sdp.live.impl.mapply.ui.ApplyFormActivity", pageUri);
        }
        return null;
    }
}
