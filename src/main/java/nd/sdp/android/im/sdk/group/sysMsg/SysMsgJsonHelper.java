package nd.sdp.android.im.sdk.group.sysMsg;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the parts group system messages share.
 */
public final class SysMsgJsonHelper {
    private SysMsgJsonHelper() {
    }

    /** The member uids the message names ("uids", else "members"); empty entries are left out. */
    public static List<String> getUidsFromJson(JSONObject message) {
        List<String> uids = new ArrayList<>();
        JSONArray array = message.optJSONArray("uids");
        if (array == null) {
            array = message.optJSONArray("members");
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String uid = array.optString(i);
                if (!uid.isEmpty()) {
                    uids.add(uid);
                }
            }
        }
        return uids;
    }
}
