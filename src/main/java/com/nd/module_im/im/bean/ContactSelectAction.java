package com.nd.module_im.im.bean;

/**
 * The chat types under the names the group screens use.
 */
public final class ContactSelectAction {
    public static final ChatType group = ChatType.group;
    public static final ChatType P2P = ChatType.P2P;

    private ContactSelectAction() {
    }
}
