// Stand-in for the app factory's config manager over the generated G_* config classes.
package com.nd.smartcan.appfactory.Config;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public interface IConfigManager {
    IConfigBean getServiceBean(String componentId);

    IConfigBean getComponentConfigBean(String componentId);

    /** The same, where the flag asks for the merged (whole) config; this stand-in has one config. */
    IConfigBean getServiceBean(String componentId, boolean merged);

    IConfigBean getComponentConfigBean(String componentId, boolean merged);

    IConfigBean getPageConfigBean(String pageId);

    /** The app's server environment. */
    com.nd.smartcan.appfactory.keying.ProtocolConstant.ENV_TYPE getEnvironment();
}
