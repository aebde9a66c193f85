// Stand-in for the live SDK's feature switches, taken from the org config the live service answers.
package com.nd.sdp.live.core.base.model;

import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;

public final class SmartLiveComConfig {
    private SmartLiveComConfig() {
    }

    public static boolean issSmartLiveSupportApply() {
        return GetOrgConfigDao.OrgConfig.SUPPORT_APPLY;
    }

    public static boolean isSmartLiveReward() {
        return GetOrgConfigDao.OrgConfig.REWARD;
    }

    public static boolean issShareEnable() {
        return GetOrgConfigDao.OrgConfig.SHARE_ENABLE;
    }

    public static boolean isSmartLiveChatRoomEnable() {
        return GetOrgConfigDao.OrgConfig.CHAT_ROOM_ENABLE;
    }
}
