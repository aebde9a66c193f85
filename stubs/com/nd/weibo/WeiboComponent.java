// Stand-in for the weibo (microblog) component: it reads its properties at init and serves the weibo
// pages: weiboSquareList (the square, the share tab) and weiboRelationPage, with the activities of
// the app's weibo module.
package com.nd.weibo;

import android.content.Context;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class WeiboComponent extends ComponentBase {
    public static final String COMPONENT_ID = "com.nd.social.weibo";
    public static final String PAGE_SQUARE_LIST = "weiboSquareList";
    public static final String PAGE_RELATION = "weiboRelationPage";

    public static boolean PROPERTY_ABLE_TO_CLICK_AVATAR = true;
    public static boolean PROPERTY_AVATAR_CLICK_DISABLED = false;
    public static String PROPERTY_ON_CLICK_AVATAR = "";
    public static String PROPERTY_ON_CLICK_AT = "";
    public static boolean PROPERTY_WEIBO_PRIVILEGE_MULTI_PICTURE = false;

    @Override
    public void onInit() {
        IConfigBean config = getComponentConfigBean();
        if (config == null) {
            return;
        }
        PROPERTY_ABLE_TO_CLICK_AVATAR = config.getPropertyBool("able_to_click_avatar", true);
        PROPERTY_AVATAR_CLICK_DISABLED = config.getPropertyBool("avatar_click_disabled", false);
        PROPERTY_ON_CLICK_AVATAR = config.getProperty("on_click_avatar", "");
        PROPERTY_ON_CLICK_AT = config.getProperty("on_click_at", "");
        PROPERTY_WEIBO_PRIVILEGE_MULTI_PICTURE = config.getPropertyBool("weibo_privilege_multi_picture", false);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        String page = pageUri.getPageName();
        if (PAGE_SQUARE_LIST.equals(page)) {
            return new PageWrapper("com.nd.android.weiboui.activity.MicroblogMainActivity");
        }
        if (PAGE_RELATION.equals(page)) {
            return new PageWrapper("com.nd.android.weiboui.activity.RelationshipActivity");
        }
        return null;
    }

    /** The weibo component's property (server addresses and switches). */
    public static String getServiceProperty(String key) {
        IConfigBean config = com.nd.smartcan.appfactory.AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return config == null ? null : config.getProperty(key, null);
    }
}
