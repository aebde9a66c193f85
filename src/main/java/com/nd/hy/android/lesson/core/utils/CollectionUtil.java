/*
 * collect and deleteCollection each pack their arguments into a map under snake_case keys and pass
 * it to ask. ask fires the event synchronously and returns the first answer whose "result" entry
 * is a ResultEntry.
 */
package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.model.ResultEntry;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Collecting a course through the collection component (sync events): its answer says whether it
 * worked and, for a new collection, its id. No answer counts as failed.
 */
public class CollectionUtil {
    public static final String EVENT_ADD = "e101_collection_add";
    public static final String EVENT_DELETE = "e101_collection_delete";

    public static ResultEntry collect(String title, String avatar, String imageUrl, String text, String sourceId,
                                      String summary, String type, String link, String webLink) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("title", title);
        param.put("avatar", avatar);
        param.put("image_url", imageUrl);
        param.put("text", text);
        param.put("source_id", sourceId);
        param.put("summary", summary);
        param.put("type", type);
        param.put("link", link);
        param.put("web_link", webLink);
        return ask(EVENT_ADD, param);
    }

    public static ResultEntry deleteCollection(Long collectionId) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("collection_id", collectionId);
        return ask(EVENT_DELETE, param);
    }

    private static ResultEntry ask(String event, MapScriptable<String, Object> param) {
        // Runs the event's listeners and collects their answer maps; the app context is used, so
        // callers need no Context.
        MapScriptable[] results = AppFactory.instance().triggerEventSync(AppContextUtil.getContext(), event, param);
        ResultEntry resultEntry = new ResultEntry();
        if (results != null) {
            for (MapScriptable result : results) {
                // Null answers and answers without a ResultEntry are skipped. When several
                // listeners answer, the first fitting one wins.
                if (result != null && result.get("result") instanceof ResultEntry) {
                    return (ResultEntry) result.get("result");
                }
            }
        }
        // Reached when there is no array or no fitting answer. The returned entry then has
        // collection id 0 and a null message.
        resultEntry.setSuccess(false);
        return resultEntry;
    }
}
