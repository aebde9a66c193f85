package nd.sdp.android.im.sdk.group.roles;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;

import nd.sdp.android.im.GroupCore;

/**
 * Hands group role messages on to the group role pages (H5), which handle them themselves.
 */
public final class RoleEventHelper {
    public static final String EVENT_GROUP_ROLE = "im_group_role_changed";

    private RoleEventHelper() {
    }

    public static void triggerGroupRoleH5Event(JSONObject message) {
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put("message", message == null ? "" : message.toString());
        AppFactory.instance().triggerEvent(GroupCore.getContext(), EVENT_GROUP_ROLE, data);
    }
}
