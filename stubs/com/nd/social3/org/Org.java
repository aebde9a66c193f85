// Stand-in for the org SDK: the org info of users and the org nodes, read from the org service
// (the REST stand-in: /org/users/<uid>, /org/nodes/<id>); a user the org service doesn't hold but
// the sign-in stand-in knows gets his nick name as both names.
package com.nd.social3.org;

import com.google.gson.Gson;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import standin.RestGet;

public final class Org {
    private static final Org INSTANCE = new Org();
    private final Gson gson = new Gson();

    private Org() {
    }

    public static Org getIOrgManager() {
        return INSTANCE;
    }

    /** The org info of a user, or null when neither the org service nor the sign-in stand-in knows him. */
    public UserInfo getUserInfo(long uid) throws OrgException, DaoException {
        String json = RestGet.get("/org/users/" + uid);
        if (json != null) {
            return gson.fromJson(json, UserInfo.class);
        }
        try {
            User user = UCManager.getInstance().getUserById(uid, null);
            return user == null ? null : new UserInfo(uid, user.getNickName(), user.getNickName());
        } catch (Exception e) {
            return null;
        }
    }

    /** There is no org cache here to refresh: every read goes to the org service. */
    public void getUserInfoFromNet(long uid) throws OrgException, DaoException {
    }

    public NodeInfo getNode(long nodeId) throws OrgException {
        String json = RestGet.get("/org/nodes/" + nodeId);
        if (json == null) {
            throw new OrgException("no org node " + nodeId);
        }
        return gson.fromJson(json, NodeInfo.class);
    }

    /** The ancestors of a node, from the root down to its parent. */
    public List<Long> getParentNodes(long nodeId) throws OrgException {
        List<Long> parents = new ArrayList<>();
        long parent = getNode(nodeId).getParentId();
        while (parent > 0 && !parents.contains(parent)) {
            parents.add(0, parent);
            parent = getNode(parent).getParentId();
        }
        return parents;
    }
}
