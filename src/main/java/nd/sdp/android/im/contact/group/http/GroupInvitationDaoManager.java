/*
 * Every method here builds one REST resource for one group's invitation path on the group server,
 * adds the contact header, and sends a GET, PUT or POST. The reply is mapped into the SDK's
 * invitation types. All calls are static and keep no state, since each call makes its own
 * ClientResource. Server errors reach the caller as ResourceException.
 */
package nd.sdp.android.im.contact.group.http;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.tool.ClientResourceTool;
import nd.sdp.android.im.sdk.group.invitation.CsSession;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.invitation.ModifyInvitationParam;

/**
 * A group's invitation card on the group server: read, change, and the content session for its
 * picture or video.
 */
public final class GroupInvitationDaoManager {
    /**
     * Only static methods are offered, so no instance is ever made.
     */
    private GroupInvitationDaoManager() {
    }

    /**
     * The URL is the base URL, then "/groups/", then gid, then tail: gid "42" and tail
     * "/invitation" give "<base>/groups/42/invitation". gid is joined in as given.
     */
    private static ClientResource resource(String gid, String tail) {
        ClientResource resource = new ClientResource(GroupFactory.getBaseUrl() + "/groups/" + gid + tail);
        ClientResourceTool.addContactHeader(resource);
        return resource;
    }

    public static Invitation getInvitation(String gid) throws ResourceException {
        return resource(gid, "/invitation").get(Invitation.class);
    }

    public static Invitation modifyInvitation(String gid, ModifyInvitationParam param) throws ResourceException {
        return resource(gid, "/invitation").put(param, Invitation.class);
    }

    /** Takes up the group's invitation: the user joins the group. */
    public static void acceptInvitation(String gid, String uri) throws ResourceException {
        java.util.Map<String, Object> body = new java.util.HashMap<>();
        body.put("uri", uri);
        // The reply is read as a Map and dropped; success is known only by no ResourceException
        // being thrown.
        resource(gid, "/invitation/accepted").post(body, java.util.Map.class);
    }

    public static CsSession getSession(String gid) throws ResourceException {
        return resource(gid, "/invitation/session").get(CsSession.class);
    }
}
