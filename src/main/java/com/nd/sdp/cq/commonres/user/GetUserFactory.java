/*
 * Hands out one shared IGetUser that asks the org service for users and keeps each one found in a
 * concurrent map for the life of the process. Users not found, and lookups that throw, are not
 * kept, so they are asked for again next time. getUserFromMemory reads the map alone and never
 * calls the service.
 */
package com.nd.sdp.cq.commonres.user;

import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's user lookup: users read from the org service are kept in memory.
 */
public final class GetUserFactory {

    private static final String TAG = "GetUserFactory";
    private static final IGetUser GET_USER = new OrgGetUser();

    private GetUserFactory() {
    }

    public static IGetUser getIGetUser() {
        return GET_USER;
    }

    private static final class OrgGetUser implements IGetUser {
        private final Map<Long, UserInfo> memory = new ConcurrentHashMap<>();

        @Override
        public UserInfo getUser(long uid) {
            UserInfo user = memory.get(uid);
            if (user != null) {
                return user;
            }
            try {
                user = Org.getIOrgManager().getUserInfo(uid);
            } catch (Exception e) {
                Logger.w(TAG, "user " + uid + " not found: " + e.getMessage());
                // Any exception from the service is logged and reported as no user.
                return null;
            }
            // The check is also needed because ConcurrentHashMap rejects null values.
            if (user != null) {
                memory.put(uid, user);
            }
            return user;
        }

        @Override
        public List<UserInfo> getUsers(List<Long> uids) {
            List<UserInfo> users = new ArrayList<>();
            // Users not found are skipped, so the result keeps the order of the uids given but may
            // be shorter.
            for (Long uid : uids) {
                UserInfo user = getUser(uid);
                if (user != null) {
                    users.add(user);
                }
            }
            return users;
        }

        @Override
        public UserInfo getUserFromMemory(long uid) {
            return memory.get(uid);
        }
    }
}
