/*
 * Opens the organization-tree user picker, hiding users already selected and capping the pick
 * count from the limit checker. Results come back under request code 4098. There are three picker
 * entry points. Which one opens depends on whether the adapter has virtual organizations available
 * and the org-tree page supports them. Within that case, it also depends on whether users should
 * be searched across the whole virtual organization.
 */
package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.view.View;

import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.app.preschool.training.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.pojo.UserSearchResult;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;

public class ImageTile implements TileType {

    @Override
    public void onClick(InvitationEditView invitationEditView, ArrayList<SearchResult> searchResultSelected, View v) {
        final Activity activity = StyleUtils.contextWrapperToActivity(v.getContext());

        // 构建过滤人
        ArrayList<String> removeUserList = new ArrayList<>();
        // Only user uids are excluded; selected groups are ignored here.
        for (SearchResult result : searchResultSelected) {
            if (result instanceof UserSearchResult) {
                removeUserList.add(((UserSearchResult) result).getUid());
            }
        }

        int userLimit = 0;
        if (invitationEditView instanceof SingleLimitChecker) {
            // Unlike GroupSelectAction, the single limit is passed whole, with no deduction for
            // users already selected.
            userLimit = ((SingleLimitChecker) invitationEditView).getLimit();
        }
        if (invitationEditView instanceof DualLimitChecker) {
            userLimit = ((DualLimitChecker) invitationEditView).getUserLimit();
        }

        String selOrgTitle = null;
        // A title stating the cap is built only for a positive limit; otherwise null is passed as
        // the title.
        if (userLimit > 0) {
            selOrgTitle = activity.getString(R.string.im_max_select_conact_limit, userLimit);
        }

        IOrgTreeAdapter orgTreeAdapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();

        // Both conditions must hold for a virtual-organization picker; failing either opens the
        // plain organization picker.
        if (orgTreeAdapter.isVOrgAvailable() && CompPage_OrgTree.isSupportVOrg()) {
            if (CompPage_OrgTree.isSearchUserFromWholeVOrg()) {
                // 从虚拟组织里（wholeVOrg）搜索人
                orgTreeAdapter.startSelNodesActivity_VOrgMerge(activity,
                        4098, userLimit, null, removeUserList, selOrgTitle);

            } else {
                orgTreeAdapter.startSelNodesActivity_VOrg(activity,
                        4098, userLimit, null, removeUserList, selOrgTitle);
            }
        } else {
            orgTreeAdapter.startSelNodesActivity(activity,
                    4098, userLimit, null, removeUserList, selOrgTitle);
        }

    }

    @Override
    public int getTitleResId() {
        return R.string.im_chat_select_from_org;
    }
}
