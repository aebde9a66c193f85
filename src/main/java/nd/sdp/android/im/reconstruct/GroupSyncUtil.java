package nd.sdp.android.im.reconstruct;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.sdk.group.Group;

/**
 * The full sync of the user's groups: every page of the server's group list replaces the local
 * copy (groups the server no longer lists are dropped).
 */
public enum GroupSyncUtil {
    INSTANCE;

    private static final int PAGE_SIZE = 200;

    public List<Group> fullupdate(GroupOperator operator, Context context) throws Exception {
        List<Group> groups = new ArrayList<>();
        List<Group> page;
        do {
            page = operator.netGetGroupList(groups.size(), PAGE_SIZE);
            groups.addAll(page);
        } while (page.size() >= PAGE_SIZE);
        Set<Long> kept = new HashSet<>();
        for (Group group : groups) {
            kept.add(group.getGid());
        }
        for (Group local : operator.getAllGroupDb()) {
            if (!kept.contains(local.getGid())) {
                operator.dbDeleteGroup(local.getGid());
            }
        }
        operator.dbUpdateGroupOrSave(groups);
        return groups;
    }
}
