package com.nd.module_im.viewInterface.contact;

import android.app.Activity;
import android.widget.TextView;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * A contact entry with an icon and a title that opens a page when tapped.
 */
public class ImageTile {
    private final int iconResId;
    private final int titleResId;
    private final String pageUri;

    public ImageTile(int iconResId, int titleResId, String pageUri) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.pageUri = pageUri;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getPageUri() {
        return pageUri;
    }

    /** Puts the title in the view; `inRecentList` is true for the top row of the recent list. */
    public void initView(TextView view, boolean inRecentList) {
        view.setText(titleResId);
    }

    public void onClick(Activity activity) {
        AppFactory.instance().goPage(activity, pageUri);
    }
}
