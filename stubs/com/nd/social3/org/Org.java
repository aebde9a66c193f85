// Stand-in for the org SDK: the org info of users and the org nodes, read from the org service
// (the REST stand-in: /org/users/<uid>, /org/nodes/<id>); a user the org service doesn't hold but
// the sign-in stand-in knows gets his nick name as both names. The tree: a node's departments are the
// nodes whose parent_id is its id, its users those whose node_id is its id (0: the top of the org).
package com.nd.social3.org;

import com.google.gson.Gson;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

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

    /** The departments right under a node (0: the top of the org). */
    public List<NodeInfo> getChildNodes(long nodeId) {
        List<NodeInfo> children = new ArrayList<>();
        for (NodeInfo node : list("/org/nodes", NodeInfo[].class)) {
            if (node.getParentId() == nodeId) {
                children.add(node);
            }
        }
        return children;
    }

    /** The users right in a node (0: those at the top of the org). */
    public List<UserInfo> getNodeUsers(long nodeId) {
        List<UserInfo> users = new ArrayList<>();
        for (UserInfo user : list("/org/users", UserInfo[].class)) {
            if (user.getNodeId() == nodeId) {
                users.add(user);
            }
        }
        return users;
    }

    /** The org's users whose nick or real name holds the key, case ignored. */
    public List<UserInfo> searchUsers(String key) {
        String lower = key.toLowerCase(Locale.ROOT);
        List<UserInfo> users = new ArrayList<>();
        for (UserInfo user : list("/org/users", UserInfo[].class)) {
            if ((user.getNickName() != null && user.getNickName().toLowerCase(Locale.ROOT).contains(lower))
                    || (user.getRealName() != null && user.getRealName().toLowerCase(Locale.ROOT).contains(lower))) {
                users.add(user);
            }
        }
        return users;
    }

    private <T> List<T> list(String path, Class<T[]> type) {
        String json = RestGet.get(path);
        return json == null ? new ArrayList<T>() : Arrays.asList(gson.fromJson(json, type));
    }
}
