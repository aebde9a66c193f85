package com.nd.module_im.common.singleton;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Where the avatars of IM entities are: a group's avatar is its file on the group avatar service.
 */
public enum AvatarManger {
    instance;

    public String getDisplayUri(EntityGroupType type, String id) {
        return type == EntityGroupType.GROUP ? GroupFactory.getGroupAvatarPath(id) : "";
    }
}
