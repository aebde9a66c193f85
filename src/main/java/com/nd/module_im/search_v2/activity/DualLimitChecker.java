/*
 * Enforces separate caps on selected users and selected groups. Before each addition it counts the
 * users and groups already selected, and refuses the addition with a toast when the cap for that
 * result's type is already reached. A cap of zero or less turns that check off. GroupSelectAction
 * and ImageTile read the caps through the getters to size their pickers.
 */
package com.nd.module_im.search_v2.activity;

import android.app.Activity;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.pojo.UserSearchResult;
import com.nd.module_im.search_v2.pojo.GroupSearchResult;

import java.util.List;

public class DualLimitChecker implements InvitationEditView {

    private int mUserLimit;
    private int mGroupLimit;

    public DualLimitChecker(int userLimit, int groupLimit) {
        mUserLimit = userLimit;
        mGroupLimit = groupLimit;
    }

    @Override
    public boolean checkReachLimitOp(Activity context, SearchResult result, List<SearchResult> selectSet) {
        int userSelSize = 0;
        int groupSelSize = 0;
        // Results that are neither users nor groups go into neither count, and adding one is never
        // refused.
        for (SearchResult searchResult : selectSet) {
            if (searchResult instanceof UserSearchResult) {
                userSelSize++;
            } else if (searchResult instanceof GroupSearchResult) {
                groupSelSize++;
            }
        }

        // Example: user limit 3 with three users selected makes adding a fourth user return false.
        // Adding a group still passes unless the group cap is reached too. Returning true lets the
        // caller go ahead with the addition.
        if (result instanceof UserSearchResult && mUserLimit > 0 && userSelSize >= mUserLimit) {
            String toastString = context.getString(R.string.im_max_select_conact_limit, mUserLimit);
            ToastUtils.display(context, toastString);
            return false;
        } else if (result instanceof GroupSearchResult && mGroupLimit > 0 && groupSelSize >= mGroupLimit) {
            String toastString = context.getString(R.string.im_max_select_conact_limit, mGroupLimit);
            ToastUtils.display(context, toastString);
            return false;
        }

        return true;
    }

    public int getUserLimit() {
        return mUserLimit;
    }

    public int getGroupLimit() {
        return mGroupLimit;
    }
}
