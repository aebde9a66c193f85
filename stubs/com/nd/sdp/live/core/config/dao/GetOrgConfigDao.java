// Stand-in for the live SDK's org config: the live service's settings for the user's org
// (GET <VIDEO_LIVE_SER_URL>/org_config), kept in OrgConfig; defaults when the service has none.
package com.nd.sdp.live.core.config.dao;

import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

public class GetOrgConfigDao {

    /** The org config last loaded. */
    public static final class OrgConfig {
        public static int PRODUCT_TYPE = 0;
        public static boolean SUPPORT_APPLY = false;
        public static boolean REWARD = false;
        public static boolean CHAT_ROOM_ENABLE = true;
        public static boolean SHARE_ENABLE = false;
        public static long LIVE_WATCH_LIMIT = 0;
        public static long LIVE_LIMIT = -1;
        public static long DEBUG_WATCH_LIMIT = -1;
        public static long SHOW_NUM = 0;
        public static long IF_RECOMMEND = 0;
        public static long SYNC_REPLAY_HISTROY_MESSAGE = 0;
        public static long VIEW_HISTROY_MESSAGE = 1;

        private OrgConfig() {
        }
    }

    /** Reads the org config from the live service into OrgConfig; keeps the defaults on failure. */
    public OrgConfigResp load() {
        String base = SmartLiveSDPManager.getLiveServerUrl();
        if (base == null) {
            return null;
        }
        try {
            OrgConfigResp resp = new ClientResource(base + "/org_config").get(OrgConfigResp.class);
            if (resp != null) {
                OrgConfig.PRODUCT_TYPE = resp.product_type;
                OrgConfig.SUPPORT_APPLY = resp.support_apply;
                OrgConfig.REWARD = resp.reward;
                OrgConfig.CHAT_ROOM_ENABLE = resp.chat_room_enable;
                OrgConfig.SHARE_ENABLE = resp.share_enable;
                OrgConfig.LIVE_WATCH_LIMIT = resp.live_watch_limit;
                OrgConfig.LIVE_LIMIT = resp.live_limit;
                OrgConfig.DEBUG_WATCH_LIMIT = resp.debug_watch_limit;
                OrgConfig.SHOW_NUM = resp.show_num;
                OrgConfig.IF_RECOMMEND = resp.if_recommend;
                OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE = resp.sync_replay_histroy_message;
                OrgConfig.VIEW_HISTROY_MESSAGE = resp.view_histroy_message;
            }
            return resp;
        } catch (ResourceException e) {
            return null;
        }
    }
}
