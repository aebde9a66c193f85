/*
 * Reads the footer configuration on every call, with no caching. The item list falls back to a
 * default and is split and trimmed, while each switch stays on unless it is set to false.
 */
package com.nd.android.weiboui.business;

import android.text.TextUtils;

import com.nd.weibo.WeiboComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The footer actions of a post, from the weibo component's properties: bottom_menu_items (the
 * actions in order, comma separated) and the forward, favorite and share switches.
 */
public class BottomMenuManager {
    private static final String DEFAULT_ITEMS = "forward,favorite,comment,praise,share,reward";

    public static List<String> getWeiboBottomMenuItems() {
        String items = WeiboComponent.getServiceProperty("bottom_menu_items");
        // A missing or empty property falls back to the default list.
        if (TextUtils.isEmpty(items)) {
            items = DEFAULT_ITEMS;
        }
        List<String> result = new ArrayList<String>();
        // Blank entries are dropped and the rest are trimmed. For example, " forward,,share "
        // gives [forward, share].
        for (String item : Arrays.asList(items.split(","))) {
            if (!TextUtils.isEmpty(item.trim())) {
                result.add(item.trim());
            }
        }
        return result;
    }

    public static boolean isNeedForwardFunction() {
        return isSwitchOn("forward_function");
    }

    public static boolean isNeedFavoriteFunction() {
        return isSwitchOn("favorite_function");
    }

    public static boolean isNeedShareFunction() {
        return isSwitchOn("share_function");
    }

    private static boolean isSwitchOn(String key) {
        // Only the text false, in any letter case, turns a switch off. A missing property or any
        // other value leaves it on.
        return !"false".equalsIgnoreCase(WeiboComponent.getServiceProperty(key));
    }
}
