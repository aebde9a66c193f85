package com.nd.sdp.cq.commonres.user;

import com.nd.social3.org.UserInfo;

import java.util.List;

/**
 * Looks up users: from the memory cache only, or through the org service.
 */
public interface IGetUser {

    UserInfo getUser(long uid);

    List<UserInfo> getUsers(List<Long> uids);

    UserInfo getUserFromMemory(long uid);
}
