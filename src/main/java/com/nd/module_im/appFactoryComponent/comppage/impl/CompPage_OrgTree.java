package com.nd.module_im.appFactoryComponent.comppage.impl;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The properties of the organisation-tree page in the page config.
 */
public final class CompPage_OrgTree {
    public static final String PAGE_URI = "cmp://" + IMComConfig.COMPONENT_ID + "/org_tree";

    private CompPage_OrgTree() {
    }

    public static boolean isSupportVOrg() {
        return getBool("im_support_vorg", false);
    }

    public static boolean isSearchUserFromWholeVOrg() {
        return getBool("im_search_orgtree", false);
    }

    private static boolean getBool(String key, boolean defaultValue) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getPageConfigBean(PAGE_URI);
        // When the page has no config bean, the default is returned.
        return bean == null ? defaultValue : bean.getPropertyBool(key, defaultValue);
    }
}
