// Stand-in for the live component (com.nd.sdp.component.videolive): at start it loads the org config
// of the live service and the reward permission; it serves the live pages with the app's live screens
// (the live zone, the broadcast apply form, watching a broadcast by bid or a replay by rid), hands hosting
// (live_push_my_broadcast) on to the live-push component and keeps the sdp-biz-type they were opened with.
package com.nd.sdp.live;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.social.rbac.aspect.RbacAspect;

public class SmartLiveComponent extends ComponentBase {
    public static final String PAGE_USER_CENTER = "live_user_center";
    public static final String PAGE_BROADCAST_APPLY = "live_push_broadcast_apply";
    public static final String PAGE_LIVE_PLAY = "live_play";
    public static final String PAGE_LIVE_REPLAY = "live_replay";
    public static final String PAGE_MY_BROADCAST = "live_push_my_broadcast";

    @Override
    public void onInit() {
        new GetOrgConfigDao().load();
        RbacFactory.CLOSE_LIVE_REWARD = RbacAspect.isGranted("close_live_reward");
        RbacFactory.CLOSE_SHARE_LIVE = RbacAspect.isGranted("close_share_live");
        RbacFactory.CLOSE_RED_ENVELOPE = RbacAspect.isGranted("close_red_envelope");
    }

    /** Watching runs the play screen's own checks (network, password or invite code, rights) before it opens. */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (PAGE_LIVE_PLAY.equals(pageUri.getPageName())) {
            SmartLivePlayActivity.startLivePlay(context, pageUri.getParam("bid"));
        } else if (PAGE_LIVE_REPLAY.equals(pageUri.getPageName())) {
            SmartLivePlayActivity.startLiveReplay(context, pageUri.getParam("rid"));
        } else if (PAGE_MY_BROADCAST.equals(pageUri.getPageName())) {
            AppFactory.instance().getComponent(SmartLiveSDPManager.COMPONENT_ID).goPage(context, pageUri);
        } else {
            super.goPage(context, pageUri);
        }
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
