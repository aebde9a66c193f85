package com.nd.module_im.group.handler;

import android.app.Activity;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

/**
 * What the group picker does with the groups picked.
 */
public interface ISelGroupsHandler {
    void handle(Activity activity, List<Group> groups);
}
