package nd.sdp.android.im.sdk.group;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The user's groups by conversation, rebuilt from the local groups after each sync.
 */
public final class GroupCacheManager {
    private static final GroupCacheManager INSTANCE = new GroupCacheManager();

    private final Map<String, Long> gidByConversation = new ConcurrentHashMap<>();

    private GroupCacheManager() {
    }

    public static GroupCacheManager getInstance() {
        return INSTANCE;
    }

    public void initSync() {
        gidByConversation.clear();
        for (Group group : MyGroupsProxy.getInstance().getGroupList()) {
            if (group.getConvid() != null) {
                gidByConversation.put(group.getConvid(), group.getGid());
            }
        }
    }

    /** The group of this conversation; 0 when it is none of the user's groups. */
    public long getGidByConversationId(String conversationId) {
        Long gid = conversationId == null ? null : gidByConversation.get(conversationId);
        return gid == null ? 0 : gid;
    }
}
