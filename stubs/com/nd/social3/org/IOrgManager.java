// Stand-in for the org SDK's manager: users and org nodes, read from the org server
// (the REST stand-in: /org/users/<uid>, /org/nodes/<id>).
package com.nd.social3.org;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import standin.RestGet;

public class IOrgManager {
    private final Gson gson = new Gson();

    public UserInfo getUserInfo(long uid) throws OrgException {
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
