// Stand-in for the RBAC SDK: the signed-in user's roles, read from the RBAC server
// (the REST stand-in: the items under /rbac/users/<uid>/roles; none there, no roles).
package com.nd.social.rbac;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.social.rbacsdk.bean.RbacRoleInfo;
import com.nd.social.rbacsdk.bean.RbacRoleList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import standin.RestGet;

public class RbacManager {
    private static final RbacManager INSTANCE = new RbacManager();
    private final ResourceManager resourceManager = new ResourceManager();

    public static RbacManager instance() {
        return INSTANCE;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public static class ResourceManager {
        public Observable<RbacRoleList> getMyRbacRoleList(boolean withPermission, boolean withUsers,
                                                          boolean forceNet, String orgId, long nodeId) {
            return Observable.fromCallable(new Callable<RbacRoleList>() {
                @Override
                public RbacRoleList call() throws Exception {
                    long uid = UCManager.getInstance().getCurrentUserId();
                    String json = RestGet.get("/rbac/users/" + uid + "/roles");
                    List<RbacRoleInfo> roles = json == null ? new ArrayList<RbacRoleInfo>()
                            : new Gson().<List<RbacRoleInfo>>fromJson(json, new TypeToken<List<RbacRoleInfo>>() {
                    }.getType());
                    return new RbacRoleList(roles);
                }
            });
        }
    }
}
