/*
 * Non-instantiable entry point for searching all notes. launch passes its target, business URL and
 * API version straight to NoteHelper.startSearch.
 */
package com.nd.ele.android.note.pages.search;

import android.content.Context;

import com.nd.ele.android.note.NoteHelper;

/**
 * 所有笔记的搜索页入口。
 */
public final class NoteSearchActivity {

    private NoteSearchActivity() {
    }

    public static void launch(Context context, String targetId, String bizUrl, String apiVersion) {
        NoteHelper.startSearch(context, targetId, bizUrl, apiVersion);
    }
}
