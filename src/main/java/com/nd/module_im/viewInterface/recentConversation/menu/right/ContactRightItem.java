/*
 * Toolbar entry for the recent-chat list with a fixed icon and title. Tapping it asks AppFactory
 * to open the contact page through a fixed component URI, starting from the tapped activity.
 */
package com.nd.module_im.viewInterface.recentConversation.menu.right;

import android.app.Activity;
import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Opens the contact page.
 */
public class ContactRightItem implements RightItem {
    @Override
    public int getIconResId() {
        return R.drawable.im_chat_contact_group;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.im_chat_contact);
    }

    @Override
    public void onClick(Activity activity) {
        AppFactory.instance().goPage(activity, "cmp://com.nd.social.im/contact");
    }
}
