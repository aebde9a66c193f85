/*
 * Holds the menu id, title and icon resources and a page URI for one menu entry; a click hands the
 * URI to AppFactory to open the page.
 */
package com.nd.module_im.viewInterface.recentConversation.menu;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * An item of the recent-chat list's "more" menu that opens a page.
 */
public class RecentMenuItem {
    private final int id;
    private final int titleResId;
    private final int iconResId;
    private final String pageUri;

    public RecentMenuItem(int id, int titleResId, int iconResId, String pageUri) {
        this.id = id;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.pageUri = pageUri;
    }

    public int getId() {
        return id;
    }

    /**
     * Resolved on each call from the given context, not stored, so the text comes from that
     * context's resources.
     */
    public String getTitle(Context context) {
        return context.getString(titleResId);
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * When this value is applied with setShowAsAction, the item stays in the overflow menu rather
     * than appearing as a toolbar button.
     */
    public int getShowAsAction() {
        return MenuItem.SHOW_AS_ACTION_NEVER;
    }

    public void onClick(Activity activity) {
        AppFactory.instance().goPage(activity, pageUri);
    }
}
