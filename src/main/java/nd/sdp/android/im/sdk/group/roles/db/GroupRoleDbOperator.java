package nd.sdp.android.im.sdk.group.roles.db;

import android.content.Context;

import java.util.List;

import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * Keeps the roles of groups locally (with the role manager's copy).
 */
public enum GroupRoleDbOperator {
    INSTANCE;

    public void saveOrUpdateRoleInfos(Context context, long gid, List<RoleInfo> roles) {
        GroupRoleManager.INSTANCE.keepRoles(gid, roles);
    }
}
