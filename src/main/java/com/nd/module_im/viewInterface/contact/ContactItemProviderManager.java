/*
 * Singleton that builds the contact tiles anew on each call, each tile with its icon, title and
 * the component page it opens.
 */
package com.nd.module_im.viewInterface.contact;

import com.nd.app.preschool.training.R;

import java.util.ArrayList;

/**
 * The contact entries of each place: friends, groups and the organisation.
 */
public final class ContactItemProviderManager {
    private static final ContactItemProviderManager INSTANCE = new ContactItemProviderManager();

    private ContactItemProviderManager() {
    }

    public static ContactItemProviderManager getInstance() {
        return INSTANCE;
    }

    /**
     * The place is not read, so every place gets the same three tiles in this order: friends,
     * groups, organisation. A new list is returned each time, so a caller may change it without
     * affecting other callers.
     */
    public ArrayList<ImageTile> getItems(GroupSelectAction place) {
        ArrayList<ImageTile> items = new ArrayList<>();
        items.add(new ImageTile(R.drawable.im_chat_contact_friend, R.string.im_chat_friend, "cmp://com.nd.social.im/friend_list"));
        items.add(new ImageTile(R.drawable.im_chat_contact_group, R.string.im_chat_group, "cmp://com.nd.social.im/group_list"));
        items.add(new ImageTile(R.drawable.im_chat_contact_org, R.string.im_chat_organization, "cmp://com.nd.social.im/org_tree"));
        return items;
    }
}
