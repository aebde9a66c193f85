// Stand-in for the forum component (a host): it reads its switches at init and gives the forum
// library its service properties (forum_url, interaction_url) and sets up the image loader its pictures
// use; the forum's own pages are not in this app.
package com.nd.forum;

import com.nd.android.sdp.common.photoviewpager.iml.ImageLoaderIniter;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;

public class ForumComponent extends ComponentBase {
    public static final String COMPONENT_ID = "com.nd.social.forum";

    /** Whether @ chooses people with the IM contact picker (true) or the forum's member list (false). */
    public static boolean PROPERTY_AT_IM_STYLE = false;

    @Override
    public void onInit() {
        IConfigBean config = getComponentConfigBean();
        PROPERTY_AT_IM_STYLE = config != null && config.getPropertyBool("at_im_style", false);
        // The forum's pictures are shown with the image loader.
        ImageLoaderIniter.INSTANCE.init();
    }

    /** The forum component's property (server addresses and switches). */
    public static String getServiceProperty(String key) {
        IConfigBean config = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return config == null ? null : config.getProperty(key, null);
    }
}
