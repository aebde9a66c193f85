/*
 * Singleton that fetches GroupFileSession records for a group from the group server. Both public
 * methods go through session(). session() GETs /groups/{gid}/sessions/{kind} under the configured
 * base URL with the contact header added, and decodes the reply as GroupFileSession; a
 * ResourceException reaches the caller unchanged.
 */
package nd.sdp.android.im.contact.group;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.contact.group.groupFile.GroupFileSession;
import nd.sdp.android.im.contact.tool.ClientResourceTool;

/**
 * The group server's content sessions: for a group's avatar and for its shared files.
 */
public final class GroupHttpCom {
    private static final GroupHttpCom INSTANCE = new GroupHttpCom();

    private GroupHttpCom() {
    }

    public static GroupHttpCom getInstance() {
        return INSTANCE;
    }

    private static GroupFileSession session(long gid, String kind) throws ResourceException {
        ClientResource resource = new ClientResource(GroupFactory.getBaseUrl() + "/groups/" + gid + "/sessions/" + kind);
        // The header must be on the resource before get(), which is the call that sends the
        // request.
        ClientResourceTool.addContactHeader(resource);
        return resource.get(GroupFileSession.class);
    }

    public GroupFileSession getGroupsAvatarSession(long gid) throws ResourceException {
        return session(gid, "avatar");
    }

    public GroupFileSession getGroupsContentSession(long gid) throws ResourceException {
        return session(gid, "content");
    }
}
