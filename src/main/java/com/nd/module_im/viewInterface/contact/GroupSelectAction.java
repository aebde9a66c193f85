package com.nd.module_im.viewInterface.contact;

/**
 * The places that show contact entries and menu items: each list asks for the items of its place.
 */
public enum GroupSelectAction {
    /** The top row and the menu of the recent-chat list. */
    RECENTLIST,
    /** The contact page. */
    CONTACT
}
