package nd.sdp.android.im.sdk.group.roles;

import android.content.Context;

import com.nd.smartcan.core.restful.ClientResource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.tool.ClientResourceTool;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;

/**
 * The roles of groups: read from the group server and kept by group and role id.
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
