/*
 * Opens the group picker for the invitation screen, hiding groups that are already selected. It
 * passes a limit derived from the current limit checker, and the picked groups come back under
 * request code 4099.
 */
package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.pojo.UserSearchResult;
import com.nd.module_im.search_v2.pojo.GroupSearchResult;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;

public class GroupSelectAction implements TileType {

    @Override
    public void onClick(InvitationEditView invitationEditView, ArrayList<SearchResult> searchResultSelected, View v) {
        final Activity activity = StyleUtils.contextWrapperToActivity(v.getContext());

        // 构建过滤群
        ArrayList<String> removeGroupList = new ArrayList<>();

        int contactLimit = 0;
        // Collects the gids of selected groups to exclude them from the picker, and counts
        // selected users against the shared single limit.
        for (SearchResult result : searchResultSelected) {
            if (result instanceof GroupSearchResult) {
                removeGroupList.add(((GroupSearchResult) result).getGid());
            } else if (result instanceof UserSearchResult) {
                contactLimit++;
            }
        }

        int limit = 0;
        if (invitationEditView instanceof SingleLimitChecker) {
            // A single limit covers users and groups together, so selected users use part of it.
            // For example, limit 10 with 3 users selected leaves 7 for groups.
            limit = ((SingleLimitChecker) invitationEditView).getLimit() - contactLimit;
        } else if (invitationEditView instanceof DualLimitChecker) {
            // The dual checker's group cap is passed whole, without subtracting the groups already
            // chosen.
            limit = ((DualLimitChecker) invitationEditView).getGroupLimit();
        }

        SelGroupsActivity.startForResult(activity, 4099,
                0, null, removeGroupList,
                (limit < 0) ? 0 : limit, true, null, false, null);
    }

    @Override
    public int getTitleResId() {
        return R.string.im_chat_select_a_group;
    }

}
