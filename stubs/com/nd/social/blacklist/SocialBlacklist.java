// Stand-in for the social blacklist SDK (social-blacklist: a library, no Android component), added to
// the app factory as an event handler under that name. It answers the blacklist library's check event
// ("social_blacklist_check_black_list" with "uids"): a user's black list is the items under
// /blacklist/users/<uid>/blacks of the REST stand-in, each {"uid": <blocked user>}; the answer names
// the asked users on the signed-in user's list (blacklist_black_list_map_key) and those whose list
// holds the signed-in user (blacklist_event_list_me_map_key).
package com.nd.social.blacklist;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.IEventHandler;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.RestGet;

public class SocialBlacklist implements IEventHandler {
    public static final String NAME = "social-blacklist";
    private static final String EVENT_CHECK_BLACK_LIST = "social_blacklist_check_black_list";

    @Override
    public MapScriptable receiveEvent(SmcContext context, String eventName, MapScriptable param) {
        if (!EVENT_CHECK_BLACK_LIST.equals(eventName) || !(param.get("uids") instanceof List)) {
            return null;
        }
        long me = UCManager.getInstance().getCurrentUserId();
        Set<Long> mine = blacks(me);
        List<Long> blocked = new ArrayList<>();
        List<Long> blockedMe = new ArrayList<>();
        for (Object uid : (List<?>) param.get("uids")) {
            long other = ((Number) uid).longValue();
            if (mine.contains(other)) {
                blocked.add(other);
            }
            if (blacks(other).contains(me)) {
                blockedMe.add(other);
            }
        }
        MapScriptable answer = new MapScriptable();
        answer.put("blacklist_black_list_map_key", blocked);
        answer.put("blacklist_event_list_me_map_key", blockedMe);
        return answer;
    }

    /** The users on a user's black list. */
    private static Set<Long> blacks(long uid) {
        Set<Long> uids = new HashSet<>();
        String list = RestGet.get("/blacklist/users/" + uid + "/blacks");
        if (list != null) {
            for (JsonElement item : JsonParser.parseString(list).getAsJsonArray()) {
                uids.add(item.getAsJsonObject().get("uid").getAsLong());
            }
        }
        return uids;
    }
}
