/*
 * Supplies the contact-picking tile. Its title is the chat-contact string, and a click opens the
 * multi-select contact checker for a result, seeded with the current selections and using the
 * invitation view as the limit checker.
 */
package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.module_im.search_v2.condition.SearchCondition;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;

public class ContactSelectAction implements TileType {

    @Override
    public void onClick(InvitationEditView invitationEditView, ArrayList<SearchResult> searchResultSelected, View v) {
        // The view's context may be a wrapper, so it is unwrapped to the hosting activity that
        // starts the checker and gets its result.
        final Activity activity = StyleUtils.contextWrapperToActivity(v.getContext());

        new CheckContactActivity.Builder(activity)
                .setSearchCondition(new SearchCondition(null))
                .setLimitChecker(invitationEditView)
                .setSelectedResults(searchResultSelected)
                .setMultiSelect(true)
                .startForResult(4097);
    }

    @Override
    public int getTitleResId() {
        return R.string.im_chat_contact;
    }

}
