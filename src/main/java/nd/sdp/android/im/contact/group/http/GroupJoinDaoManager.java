/*
 * The group-scoped calls here build their URL through resource(gid, tail) and read or change a
 * group's join policy, fetch a content session, send join requests and create pay-to-join orders.
 * The two template calls are not under a group, so they build their own URL from the base URL.
 * Each call adds the contact header before sending, so it is never sent without it. Each reply is
 * mapped into a model class. Server errors reach the caller as ResourceException.
 */
package nd.sdp.android.im.contact.group.http;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.contact.group.model.ModelModifyGroupJoinPolicyParam;
import nd.sdp.android.im.contact.group.model.ResultUserReq;
import nd.sdp.android.im.contact.tool.ClientResourceTool;
import nd.sdp.android.im.sdk.group.invitation.CsSession;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinOrderInfo;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinPolicyTempList;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinRequest;

/**
 * Joining groups on the group server: a group's join policies, join requests, and the order of a
 * pay-to-join group.
 */
public final class GroupJoinDaoManager {
    /**
     * Only static methods are offered, so no instance is ever made.
     */
    private GroupJoinDaoManager() {
    }

    /**
     * For gid "42" and tail "/join_policy" this gives "<base>/groups/42/join_policy". gid is
     * joined in as given.
     */
    private static ClientResource resource(String gid, String tail) {
        ClientResource resource = new ClientResource(GroupFactory.getBaseUrl() + "/groups/" + gid + tail);
        ClientResourceTool.addContactHeader(resource);
        return resource;
    }

    public static ModelGroupJoinPolicy getJoinPolicy(String gid) throws ResourceException {
        return resource(gid, "/join_policy").get(ModelGroupJoinPolicy.class);
    }

    /**
     * The PUT body is the param's policies list. Fill it with setFromJoinStrategy first, or an
     * empty list is sent.
     */
    public static ModelGroupJoinPolicy modifyJoinPolicy(String gid, ModelModifyGroupJoinPolicyParam param)
            throws ResourceException {
        return resource(gid, "/join_policy").put(param, ModelGroupJoinPolicy.class);
    }

    /**
     * offset and limit go into the query string as given: offset 20 and limit 10 give
     * "?offset=20&limit=10".
     */
    public static JoinPolicyTempList getJoinPolicyTemplates(int offset, int limit) throws ResourceException {
        ClientResource resource = new ClientResource(GroupFactory.getBaseUrl() + "/join_policy_templates?offset="
                + offset + "&limit=" + limit);
        ClientResourceTool.addContactHeader(resource);
        return resource.get(JoinPolicyTempList.class);
    }

    public static ModelGroupJoinPolicy getJoinPolicyTemplate(String tempId) throws ResourceException {
        // tempId is joined into the path as given, with no encoding.
        ClientResource resource = new ClientResource(GroupFactory.getBaseUrl() + "/join_policy_templates/" + tempId);
        ClientResourceTool.addContactHeader(resource);
        return resource.get(ModelGroupJoinPolicy.class);
    }

    /** The content session for the file attached to a join request. */
    public static CsSession getSession(String gid) throws ResourceException {
        return resource(gid, "/requests/session").get(CsSession.class);
    }

    /** Sends a join request; the server's answer holds the request's state. */
    public static ResultUserReq requestJoin(String gid, String uri, JoinRequest request) throws ResourceException {
        // The body has three keys: uri, message and attachment. message and attachment are copied
        // from request as they are, and request must not be null, since its getters are called.
        Map<String, Object> body = new HashMap<>();
        body.put("uri", uri);
        body.put("message", request.getMessage());
        body.put("attachment", request.getAttachment());
        return resource(gid, "/requests").post(body, ResultUserReq.class);
    }

    /** Asks the server for an order to pay to join, paid through this channel. */
    public static JoinOrderInfo createOrder(String gid, String uri, String channel) throws ResourceException {
        Map<String, Object> body = new HashMap<>();
        body.put("uri", uri);
        body.put("channel", channel);
        // The order is read as a plain Map, not a typed model, so every field the server sends
        // passes unchanged into orderInfo.
        Map<String, Object> order = resource(gid, "/orders").post(body, Map.class);
        JoinOrderInfo info = new JoinOrderInfo();
        info.orderInfo = order;
        return info;
    }
}
