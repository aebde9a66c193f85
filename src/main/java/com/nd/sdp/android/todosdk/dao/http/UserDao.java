/*
 * Sends changes to a user's to-do settings or agents as PUT requests and returns the server's
 * answer as a plain map.
 */
package com.nd.sdp.android.todosdk.dao.http;

import com.nd.sdp.android.todosdk.dao.TDLDaoSingleton;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * 用户的待办设置与代理人: PUT /user/{uid}/{part}.
 */
public class UserDao extends BaseDao<Map> {

    @Override
    protected String getResourceUri() {
        return TDLDaoSingleton.getInstance().getBaseUrl() + "/user";
    }

    /**
     * For uid 42 and part "agents" the URL ends in /user/42/agents; part is appended as given.
     */
    public Map update(long uid, String part, Map<String, Object> body) throws DaoException {
        return put(getResourceUri() + "/" + uid + "/" + part, body, null, Map.class);
    }
}
