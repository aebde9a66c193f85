// Stand-in for the org SDK: the org info of users and the org nodes, read from the org service
// (the REST stand-in: /org/users/<uid>, /org/nodes/<id>).
package com.nd.social3.org;

import com.google.gson.Gson;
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

    /** There is no org cache here to refresh: every read goes to the org service. */
    public void getUserInfoFromNet(long uid) throws OrgException {
    }

    public UserInfo getUserInfo(long uid) throws OrgException, DaoException {
        String json = RestGet.get("/org/users/" + uid);
        if (json == null) {
            throw new OrgException("no org user " + uid);
        }
        return gson.fromJson(json, UserInfo.class);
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
