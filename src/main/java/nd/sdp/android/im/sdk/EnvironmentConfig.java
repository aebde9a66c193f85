package nd.sdp.android.im.sdk;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The IM component's service settings.
 */
public final class EnvironmentConfig {
    private static final String IM_COMPONENT = "com.nd.social.im";

    private EnvironmentConfig() {
    }

    private static String property(String key) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(IM_COMPONENT);
        return bean == null ? "" : bean.getProperty(key, "");
    }

    /** The content-server service of group files. */
    public static String getImGroupFileService() {
        return property("IM_GROUP_FILE_SERVICE");
    }

    /** The group file server. */
    public static String getImGroupFileUrl() {
        return property("IM_GROUP_FILE_URL");
    }

    /** The content-server service of the files sent in conversations. */
    public static String getImChatService() {
        return property("IM_CHAT_SERVICE");
    }
}
