/*
 * Turns each note-screen interaction into a named analytics event and passes it, with a parameter
 * map, to CloudAltasUtils.onEvent. Every event carries the local time of the call as op_time. A
 * few also carry one extra value, such as the entry source, the search keyword, the edit type or
 * the open flag.
 */
package com.nd.ele.android.note.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 笔记页的行为统计：每个点击或进入页面记为一个事件，带操作时间。
 */
public final class CloudAltasManager {

    private CloudAltasManager() {
    }

    /**
     * keyValues is read as key and value pairs, and a trailing key without a value is dropped; for
     * example, ("from", "home", "x") adds only from=home.
     */
    private static void event(String eventId, String... keyValues) {
        Map<String, String> params = new HashMap<String, String>();
        // A new formatter is made for each call because SimpleDateFormat is not thread-safe; the
        // time uses the device's default locale and time zone.
        params.put("op_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault()).format(new java.util.Date()));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A later duplicate key overwrites an earlier one, and a key named op_time would
            // replace the timestamp.
            params.put(keyValues[i], keyValues[i + 1]);
        }
        CloudAltasUtils.onEvent(eventId, params);
    }

    public static void homepageEnteringLoad(String from) {
        event("e101_note_homepage_entering", "from", from);
    }

    public static void homepageAddNoteClick() {
        event("e101_note_homepage_add_note");
    }

    public static void homepageEditNoteClick() {
        event("e101_note_homepage_edit_note");
    }

    public static void homepageAllAotesClickandload() {
        event("e101_note_homepage_all_notes");
    }

    public static void homepageGoElearningClickAndLoad() {
        event("e101_note_homepage_go_elearning");
    }

    public static void homepageLikeClick() {
        event("e101_note_homepage_like");
    }

    public static void homepageCancellikeClick() {
        event("e101_note_homepage_cancel_like");
    }

    public static void allNotesExcerptClick() {
        event("e101_note_all_notes_excerpt");
    }

    public static void allNotesSearchClick(String keyword) {
        event("e101_note_all_notes_search", "keyword", keyword);
    }

    public static void noteEditEnteringLoad(String type) {
        event("e101_note_edit_entering", "type", type);
    }

    public static void noteEditReturnClick() {
        event("e101_note_edit_return");
    }

    /**
     * Only the open flag goes into the event; the content is not recorded.
     */
    public static void noteEditSaveClick(String content, String open) {
        event("e101_note_edit_save", "open", open);
    }

    public static void noteEditTryDeleteNoteClick() {
        event("e101_note_edit_try_delete");
    }

    public static void deleteNoteConfirmClick() {
        event("e101_note_delete_confirm");
    }

    public static void deleteNoteCancelClick() {
        event("e101_note_delete_cancel");
    }
}
