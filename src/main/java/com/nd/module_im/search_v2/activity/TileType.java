package com.nd.module_im.search_v2.activity;

import android.view.View;

import com.nd.module_im.search_v2.pojo.SearchResult;

import java.util.ArrayList;

/**
 * An entry of a picker that opens another way to pick contacts (the organisation, groups...).
 */
public interface TileType {
    void onClick(InvitationEditView invitationEditView, ArrayList<SearchResult> searchResultSelected, View v);

    int getTitleResId();
}
