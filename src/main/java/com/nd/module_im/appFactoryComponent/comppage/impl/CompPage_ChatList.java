package com.nd.module_im.appFactoryComponent.comppage.impl;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The properties of the chat-list page in the page config.
 */
public final class CompPage_ChatList {
    public static final String PAGE_NAME = "chat_list";
    public static final String PAGE_URI = "cmp://" + IMComConfig.COMPONENT_ID + "/" + PAGE_NAME;

    private CompPage_ChatList() {
    }

    public static boolean getShowContactTabInRecentList() {
        return getBool("im_show_contact_tab", true);
    }

    public static boolean getRecentMoreMenuVisable() {
        return getBool("im_recent_more_menu_visible", true);
    }

    public static String getMoreIconResName() {
        IConfigBean bean = getBean();
        return bean == null ? "" : bean.getProperty("im_recent_more_icon", "");
    }

    public static boolean getRecentContactRightBtnVisible() {
        return getBool("im_chatlist_top_btn_visible", false);
    }

    public static boolean getRecentAllReadVisable() {
        return getBool("im_recent_all_readed_visible", false);
    }

    /**
     * A missing bean and a missing key both give defaultValue.
     */
    private static boolean getBool(String key, boolean defaultValue) {
        IConfigBean bean = getBean();
        return bean == null ? defaultValue : bean.getPropertyBool(key, defaultValue);
    }

    private static IConfigBean getBean() {
        return AppFactory.instance().getConfigManager().getPageConfigBean(PAGE_URI);
    }
}
