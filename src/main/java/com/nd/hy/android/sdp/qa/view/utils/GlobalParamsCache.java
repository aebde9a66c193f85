package com.nd.hy.android.sdp.qa.view.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values the Q&A module keeps for the whole process, such as the last known display name of each user.
 */
public class GlobalParamsCache {
    private static final GlobalParamsCache INSTANCE = new GlobalParamsCache();

    private final Map<Long, String> userNames = new ConcurrentHashMap<>();

    private GlobalParamsCache() {
    }

    public static GlobalParamsCache INSTANCE() {
        return INSTANCE;
    }

    public void saveUserName(long uid, String userName) {
        if (userName != null) {
            userNames.put(uid, userName);
        }
    }

    public String getUserName(long uid) {
        return userNames.get(uid);
    }
}
