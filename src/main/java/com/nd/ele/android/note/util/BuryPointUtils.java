/*
 * Records note-screen actions as debug log lines under one tag. Each public method names one
 * action and delegates to point, logging at most one extra value.
 */
package com.nd.ele.android.note.util;

import android.content.Context;
import android.util.Log;

/**
 * 笔记操作的埋点。
 */
public final class BuryPointUtils {

    private static final String TAG = "NoteBuryPoint";

    private BuryPointUtils() {
    }

    /**
     * The values are appended in Arrays.toString form only when there are any; for example,
     * point("myNote", "home") logs "myNote [home]" and point("allNote") logs just "allNote".
     */
    private static void point(String name, String... values) {
        Log.d(TAG, name + (values.length == 0 ? "" : " " + java.util.Arrays.toString(values)));
    }

    public static void allNote(Context context) {
        point("allNote");
    }

    /**
     * The entry source is the only value logged for this action.
     */
    public static void myNote(Context context, String from) {
        point("myNote", from);
    }

    public static void goToStudy(Context context) {
        point("goToStudy");
    }

    public static void openAddNote(Context context) {
        point("openAddNote");
    }

    public static void openEditNote(Context context) {
        point("openEditNote");
    }

    public static void changeNote(Context context) {
        point("changeNote");
    }

    /**
     * Only the open value is logged; the note content is never written to the log.
     */
    public static void saveNote(Context context, String content, String open) {
        point("saveNote", open);
    }

    public static void cancelSaveNote(Context context) {
        point("cancelSaveNote");
    }

    public static void deleteClick(Context context) {
        point("deleteClick");
    }

    public static void deleteNoteSuccess(Context context) {
        point("deleteNoteSuccess");
    }

    public static void cancelDeleteNote(Context context) {
        point("cancelDeleteNote");
    }

    public static void praiseSuccess(Context context) {
        point("praiseSuccess");
    }

    public static void cancelPraiseSuccess(Context context) {
        point("cancelPraiseSuccess");
    }

    public static void excerptSuccess(Context context) {
        point("excerptSuccess");
    }
}
