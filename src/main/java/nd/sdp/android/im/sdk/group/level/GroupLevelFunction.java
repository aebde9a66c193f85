package nd.sdp.android.im.sdk.group.level;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.tool.ClientResourceTool;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

import rx.Observable;

/**
 * Group levels: on when the app has a group-level page, and each level read from the group server
 * once.
 */
public final class GroupLevelFunction {
    private static final GroupLevelFunction INSTANCE = new GroupLevelFunction();

    private final Map<Integer, GroupLevelInfo> levels = new ConcurrentHashMap<>();

    private GroupLevelFunction() {
    }

    public static GroupLevelFunction getInstance() {
        return INSTANCE;
    }

    public Observable<Boolean> isEnable() {
        return Observable.just(!TextUtils.isEmpty(GroupFactory.getLevelH5BaseUrl()));
    }

    /** The level of this id; null when the server has none. */
    public GroupLevelInfo getGroupLevelById(Context context, int levelId) {
        GroupLevelInfo level = levels.get(levelId);
        if (level == null) {
            try {
                ClientResource resource = new ClientResource(GroupFactory.getBaseUrl() + "/grade_settings/" + levelId);
                ClientResourceTool.addContactHeader(resource);
                level = resource.get(GroupLevelInfo.class);
                levels.put(levelId, level);
            } catch (Exception e) {
                return null;
            }
        }
        return level;
    }
}
