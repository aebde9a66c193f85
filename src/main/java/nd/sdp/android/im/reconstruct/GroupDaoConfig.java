/*
 * Reads group service addresses and page bases from the IM component's service configuration.
 * Every getter looks the configuration bean up again on each call, so nothing is cached, and each
 * returns an empty string when the bean is missing.
 */
package nd.sdp.android.im.reconstruct;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The group servers, from the IM component's settings (com.nd.social.im).
 */
public final class GroupDaoConfig {
    private static final String IM_COMPONENT = "com.nd.social.im";

    private GroupDaoConfig() {
    }

    private static String property(String key) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(IM_COMPONENT);
        // An empty default is passed for a missing key as well, so callers test for emptiness
        // rather than null.
        return bean == null ? "" : bean.getProperty(key, "");
    }

    public static String getGroupUrl() {
        return property("GROUP_URL");
    }

    public static String getGroupRoleSystemH5BaseUrl() {
        return property("IM_GROUP_ROLE_SYSTEM_H5_URL");
    }

    public static String getGroupLevelH5BaseUrl() {
        return property("IM_GROUP_LEVEL_H5_URL");
    }

    public static String getGroupRecommendUrl() {
        return property("IM_RECOMMEND_GROUP_URL");
    }

    public static String getEntityGroupUrl() {
        return property("ENTITY_GROUP_URL");
    }

    public static String getGroupAvatarService() {
        return property("GROUP_AVATAR_SERVICE");
    }
}
