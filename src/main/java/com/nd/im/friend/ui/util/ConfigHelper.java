/*
 * Reads feature switches and page URIs from app configuration, looking first at a page-level bean
 * and falling back to the friend component's bean. The public checks pass fixed page and property
 * keys to getBooleanConfig or getPageUriConfig, which do the two-level lookup. Some features
 * consult two page keys in turn.
 */
package com.nd.im.friend.ui.util;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * Aide全局配置的辅助类
 */
public class ConfigHelper {
    private static final String PAGE_KEY_CHAT_LIST = "cmp://com.nd.social.im/chat_list";
    private static final String CMP_KEY_FRIEND_LIST = "com.nd.social.im";

    private static final String PROPERY_KEY_AIDE_VISABLE = "im_aide_visable";
    private static final String PROPERY_KEY_CLOSED_FRIEND = "im_close_friend";
    private static final String PAGE_KEY_FRIEND_LIST = "cmp://com.nd.sdp.friend/friend_list";
    private static final String PAGE_KEY_FRIEND_LIST_SOCIALIM = "cmp://com.nd.social.im/friend_list";
    private static final String PROPERY_KEY_ADD_FRIEND_PAGE = "im_add_friend_page";

    private static final String PAGE_KEY_ORG_TREE = "cmp://com.nd.social.im/org_tree";
    private static final String PROPERY_KEY_VORG_MERGE = "im_orgtree_vorg_merge";

    public ConfigHelper() {
    }

    /**
     * 会话列表是否显示Aide置顶会话。
     * 默认显示
     *
     * @return 是否显示Aide置顶会话
     */
    public static boolean isAideVisible() {
        // Defaults to true, so Aide stays visible unless a page or component value turns it off.
        return getBooleanConfig(PAGE_KEY_CHAT_LIST, PROPERY_KEY_AIDE_VISABLE, true);
    }

    /**
     * 是否启用密友功能
     */
    public static boolean isCloseFriendEnabled() {
        // True if either friend-list page key enables it. Each call also falls back to the
        // component value, so a component-level true enables the feature on its own.
        return getBooleanConfig(PAGE_KEY_FRIEND_LIST, PROPERY_KEY_CLOSED_FRIEND, false)
                || getBooleanConfig(PAGE_KEY_FRIEND_LIST_SOCIALIM, PROPERY_KEY_CLOSED_FRIEND, false);
    }

    public static PageUri getAddFriendPage() {
        // Page lookups fall back to the component config inside getPageUriConfig. If the first
        // page has no value but the component does, the component URI is returned and the second
        // page key is never checked.
        PageUri uri = getPageUriConfig(PAGE_KEY_FRIEND_LIST, PROPERY_KEY_ADD_FRIEND_PAGE);
        if (uri == null) {
            uri = getPageUriConfig(PAGE_KEY_FRIEND_LIST_SOCIALIM, PROPERY_KEY_ADD_FRIEND_PAGE);
        }
        return uri;
    }

    /**
     * 是否启用组织机构VORG合并功能
     */
    public static boolean isOrgTreeVorgMergeEnabled() {
        return getBooleanConfig(PAGE_KEY_ORG_TREE, PROPERY_KEY_VORG_MERGE, false);
    }

    /**
     * 页面级别配置缺省时获取模块级配置
     */
    public static boolean getBooleanConfig(String pageKey, String propertyKey, boolean defValue) {
        IConfigBean bean = getPageConfig(pageKey);
        if (bean != null) {
            // A non-empty page value wins outright and is compared case-sensitively. "true" gives
            // true, while "TRUE" or "1" give false, and the component is not consulted.
            String property = bean.getProperty(propertyKey, "");
            if (!TextUtils.isEmpty(property)) {
                return "true".equals(property);
            }
        }

        bean = getComponentConfig();
        if (bean != null) {
            // An empty or missing page value falls through to here. defValue is passed as the
            // component's own default, and is returned unchanged when there is no component bean.
            defValue = bean.getPropertyBool(propertyKey, defValue);
        }

        return defValue;
    }

    /**
     * 页面级别配置缺省时获取模块级配置
     */
    public static PageUri getPageUriConfig(String pageKey, String propertyKey) {
        PageUri uri = null;
        IConfigBean bean = getPageConfig(pageKey);
        if (bean != null) {
            // A null page URI falls through to the component bean. Null is returned when neither
            // bean has the property.
            uri = bean.getPropertyPageUri(propertyKey, null);
            if (uri != null) {
                return uri;
            }
        }

        bean = getComponentConfig();
        if (bean != null) {
            uri = bean.getPropertyPageUri(propertyKey, null);
        }

        return uri;
    }

    public static IConfigBean getComponentConfig() {
        // Component-level settings come from the component registered under the social IM key.
        ComponentBase module = ConfigHelper.getFriendComponent();
        return module.getComponentConfigBean();
    }

    public static IConfigBean getPageConfig(String pageKey) {
        return AppFactory.instance().getConfigManager().getPageConfigBean(pageKey);
    }

    public static ComponentBase getFriendComponent() {
        return AppFactory.instance().getComponent(CMP_KEY_FRIEND_LIST);
    }
}
