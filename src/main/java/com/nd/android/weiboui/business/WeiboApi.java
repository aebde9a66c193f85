package com.nd.android.weiboui.business;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.weibo.WeiboComponent;
import com.nd.weibo.WeiboHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls of the microblog service (posts, favourites) and the interaction service (praises,
 * treads, shares, comments) at the weibo component's microblog_url and interaction_url.
 */
public class WeiboApi {

    private static String microblogUrl() {
        return WeiboComponent.getServiceProperty("microblog_url");
    }

    private static String interactionUrl() {
        return WeiboComponent.getServiceProperty("interaction_url");
    }

    /** The posts of a scope. */
    public static List<MicroblogInfoExt> getMicroblogs(String scopeType, String scopeId) throws ResourceException {
        StringBuilder url = new StringBuilder(microblogUrl()).append("microblogs?scope_type=").append(scopeType);
        if (scopeId != null && !scopeId.isEmpty()) {
            url.append("&scope_id=").append(scopeId);
        }
        MicroblogInfoExt[] items = new ClientResource(url.toString()).get(MicroblogInfoExt[].class);
        return items == null ? new ArrayList<MicroblogInfoExt>() : new ArrayList<MicroblogInfoExt>(Arrays.asList(items));
    }

    /** Sends a new post; the service keeps it under microblogs. */
    public static void postMicroblog(Map<String, Object> post) throws ResourceException {
        new ClientResource(microblogUrl() + "microblogs").post(post, Map.class);
    }

    /** Sets the current user's praises of a post (count), or takes them back (count 0). */
    public static void setPraise(String objectId, int count) throws ResourceException {
        setUserMark("praises", objectId, count);
    }

    /** Sets or takes back the current user's tread of a post. */
    public static void setTread(String objectId, boolean tread) throws ResourceException {
        setUserMark("treads", objectId, tread ? 1 : 0);
    }

    private static void setUserMark(String kind, String objectId, int count) throws ResourceException {
        ClientResource resource = new ClientResource(interactionUrl() + "objects/" + objectId + "/" + kind + "/"
                + WeiboHelper.getCurrentUid());
        if (count > 0) {
            Map<String, Object> body = new HashMap<String, Object>();
            body.put("uid", WeiboHelper.getCurrentUid());
            body.put("count", count);
            resource.put(body, Map.class);
        } else {
            resource.delete(Map.class);
        }
    }

    /** Adds or removes a post in the current user's favourites. */
    public static void setFavorite(String objectId, boolean favorite) throws ResourceException {
        ClientResource resource = new ClientResource(microblogUrl() + "users/" + WeiboHelper.getCurrentUid()
                + "/favorites/" + objectId);
        if (favorite) {
            Map<String, Object> body = new HashMap<String, Object>();
            body.put("id", objectId);
            resource.put(body, Map.class);
        } else {
            resource.delete(Map.class);
        }
    }

    /** Records that the current user shared a post. */
    public static void addShare(String objectId) throws ResourceException {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("uid", WeiboHelper.getCurrentUid());
        new ClientResource(interactionUrl() + "objects/" + objectId + "/shares").post(body, Map.class);
    }

    /** Adds a comment (or a reply to a comment) to a post. */
    public static void addComment(String objectId, String replyToCommentId, String content) throws ResourceException {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("uid", WeiboHelper.getCurrentUid());
        body.put("content", content);
        if (replyToCommentId != null) {
            body.put("reply_to", replyToCommentId);
        }
        new ClientResource(interactionUrl() + "objects/" + objectId + "/comments").post(body, Map.class);
    }
}
