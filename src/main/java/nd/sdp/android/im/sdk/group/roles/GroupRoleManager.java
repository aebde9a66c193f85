package nd.sdp.android.im.sdk.group.roles;

import android.content.Context;

import com.nd.smartcan.core.restful.ClientResource;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.tool.ClientResourceTool;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;

/**
 * The roles of groups: read from the group server (one, all of a group, or of all the user's
 * groups) and kept by group and role id; the user's own role in groups that miss it.
 */
public enum GroupRoleManager {
    INSTANCE;

    private final Map<String, RoleInfo> roles = new ConcurrentHashMap<>();

    private static String key(Object gid, int roleId) {
        return gid + "/" + roleId;
    }

    /** The role kept for this group, or null when it was not read yet. */
    public RoleInfo getRoleInfoByIDFromDb(Context context, long gid, int roleId) {
        return roles.get(key(gid, roleId));
    }

    /** Keeps these roles of the group. */
    public void keepRoles(long gid, List<RoleInfo> list) {
        for (RoleInfo role : list) {
            roles.put(key(gid, role.getId()), role);
        }
    }

    /** All roles of the group, read from the server and kept. */
    public Observable<List<RoleInfo>> getGroupRolesObservable(Context context, final String gid) {
        return Observable.create(new Observable.OnSubscribe<List<RoleInfo>>() {
            @Override
            public void call(Subscriber<? super List<RoleInfo>> subscriber) {
                try {
                    ClientResource resource = new ClientResource(GroupFactory.getBaseUrl() + "/groups/" + gid + "/roles");
                    ClientResourceTool.addContactHeader(resource);
                    List<RoleInfo> list = Arrays.asList(resource.get(RoleInfo[].class));
                    keepRoles(Long.parseLong(gid), list);
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /** Reads the roles of every group; a group whose roles can't be read keeps none. */
    public void updateAllGroupsRole(Context context, List<Group> groups) {
        for (Group group : groups) {
            try {
                getGroupRolesObservable(context, String.valueOf(group.getGid())).toBlocking().first();
            } catch (RuntimeException e) {
                GroupLogUtils.w("GroupRoleManager", "no roles of group " + group.getGid() + ": " + e);
            }
        }
    }

    /** Groups without the user's role take it from the user's membership on the server. */
    public void fixMissingRoleGroup(Context context, String uri, List<Group> groups) throws Exception {
        GroupOperator operator = GroupFactory.getGroupOperator(context, uri);
        for (Group group : groups) {
            if (group.getRoleID() <= 0) {
                Map<String, Object> member = operator.getGroupMemberDetail(group.getGid(), uri);
                Object roleId = member == null ? null : member.get("role_id");
                if (roleId instanceof Number) {
                    group.setRoleID(((Number) roleId).intValue());
                    operator.dbSaveGroup(group);
                }
            }
        }
    }

    /** The role, read now from the server unless it is kept already. */
    public RoleInfo getRoleById(Context context, String gid, int roleId) {
        return getRoleByIdObservable(context, gid, roleId).toBlocking().first();
    }

    /** The role, read from the server unless it is kept already. */
    public Observable<RoleInfo> getRoleByIdObservable(Context context, final String gid, final int roleId) {
        return Observable.create(new Observable.OnSubscribe<RoleInfo>() {
            @Override
            public void call(Subscriber<? super RoleInfo> subscriber) {
                try {
                    RoleInfo role = roles.get(key(gid, roleId));
                    if (role == null) {
                        ClientResource resource = new ClientResource(GroupFactory.getBaseUrl()
                                + "/groups/" + gid + "/roles/" + roleId);
                        ClientResourceTool.addContactHeader(resource);
                        role = resource.get(RoleInfo.class);
                        roles.put(key(gid, roleId), role);
                    }
                    subscriber.onNext(role);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
