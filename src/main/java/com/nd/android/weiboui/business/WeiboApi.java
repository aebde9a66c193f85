package com.nd.android.weiboui.business;

import android.net.Uri;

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
        return getMicroblogs("microblogs", "scope_type", scopeType, "scope_id", scopeId);
    }

    /** The posts under a path of the microblog service (a tag's, the hot ones ...), with the given fields. */
    public static List<MicroblogInfoExt> getMicroblogs(String path, Object... fields) throws ResourceException {
        return getList(microblogUrl() + path, MicroblogInfoExt[].class, fields);
    }

    /** One post by its id. */
    public static MicroblogInfoExt getMicroblog(String id) throws ResourceException {
        return new ClientResource(microblogUrl() + "microblogs/" + id).get(MicroblogInfoExt.class);
    }

    /** The comments of a post (content, uid, reply_to). */
    public static List<Map> getComments(String objectId) throws ResourceException {
        return getList(interactionUrl() + "objects/" + objectId + "/comments", Map[].class);
    }

    /** Items under a path of the microblog service (topics, a user's followers ...), with the given fields. */
    public static List<Map> getItems(String path, Object... fields) throws ResourceException {
        return getList(microblogUrl() + path, Map[].class, fields);
    }

    /** The items at a URL whose fields (name, value, ...) have the given values; empty values are left out. */
    private static <T> List<T> getList(String url, Class<T[]> type, Object... fields) throws ResourceException {
        StringBuilder query = new StringBuilder(url);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            String value = fields[i + 1] == null ? "" : String.valueOf(fields[i + 1]);
            if (!value.isEmpty()) {
                query.append(query.indexOf("?") < 0 ? '?' : '&').append(fields[i]).append('=').append(Uri.encode(value));
            }
        }
        T[] items = new ClientResource(query.toString()).get(type);
        return items == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(items));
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
