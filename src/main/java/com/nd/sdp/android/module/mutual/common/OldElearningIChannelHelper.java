package com.nd.sdp.android.module.mutual.common;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * The older e-learning SDK's entry to its channels and pages, used where a project's channel has
 * no newer module.
 */
public interface OldElearningIChannelHelper {

    void setProjceId(String projectId, int clientId);

    void initChannelTargetId();

    Fragment getChannelFragment(String channelCode);

    void startSearchActivity(Activity activity, String userId, String projectId);

    void startQaActivity(Activity activity);

    void startDownloadActivity(Activity activity, String userId);
}
