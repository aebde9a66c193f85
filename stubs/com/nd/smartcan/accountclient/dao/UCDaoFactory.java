// Stand-in for the UC account client's DAO factory: user lookups by uid.
package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import standin.RestGet;

public class UCDaoFactory {
    private static final UCDaoFactory INSTANCE = new UCDaoFactory();

    public static UCDaoFactory getInstance() {
        return INSTANCE;
    }

    public UserDao newUserDao() {
        return new UserDao();
    }

    public static class UserDao {
        /** The user of a uid: the signed-in user, else the account server's record (/uc/users/<uid>). */
        public User get(long uid, String realm) throws DaoException {
            CurrentUser current = UCManager.getInstance().getCurrentUser();
            if (current != null && current.getUserId() == uid) {
                return current.getUser();
            }
            String json = RestGet.get("/uc/users/" + uid);
            if (json == null) {
                throw new DaoException(404, "no user " + uid);
            }
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            User user = new User(uid, object.has("nick_name") ? object.get("nick_name").getAsString() : null,
                    object.has("org_user_code") ? object.get("org_user_code").getAsString() : null);
            if (object.has("user_name")) {
                user.setUserName(object.get("user_name").getAsString());
            }
            if (object.has("org_exinfo")) {
                for (Map.Entry<String, JsonElement> e : object.getAsJsonObject("org_exinfo").entrySet()) {
                    user.getOrgExInfo().put(e.getKey(), e.getValue().getAsString());
                }
            }
            return user;
        }
    }
}
