package com.nd.android.weiboui.business;

/**
 * The picture privilege (multi-picture templates) the current user holds: the id of the item,
 * or null without one.
 */
public class PrivilegePictureManger {
    public static String mCurPrivilegeIdItem;
}
