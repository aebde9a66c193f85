package com.nd.module_im.search_v2.activity;

import android.app.Activity;

import com.nd.module_im.search_v2.pojo.SearchResult;

import java.util.List;

/**
 * The limit a picker keeps: asked before one more contact is selected.
 */
public interface InvitationEditView {
    /**
     * Whether `result` may be added to `selectSet`; when not, the user is told why.
     */
    boolean checkReachLimitOp(Activity context, SearchResult result, List<SearchResult> selectSet);
}
