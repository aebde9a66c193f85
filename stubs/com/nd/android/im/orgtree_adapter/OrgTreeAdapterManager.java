// Stand-in for the org-tree adapter registry: the user-centre adapter names users by their nick name,
// else their user id; there is no virtual organisation, the layout runs left to right, and the
// organisation picker is the org tree screen picking users.
package com.nd.android.im.orgtree_adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import com.nd.android.im.orgtree_ui.activity.OrgTreeActivity;

public final class OrgTreeAdapterManager {
    private static final OrgTreeAdapterManager INSTANCE = new OrgTreeAdapterManager();

    private final IOrgTreeAdapter ucOrgAdapter = new IOrgTreeAdapter() {
        @Override
        public String getNickNameFull(IUser user) {
            return user == null ? "" : user.getNickNameFull();
        }

        @Override
        public String getDisplayName(IUser user) {
            if (user == null) {
                return "";
            }
            return TextUtils.isEmpty(user.getNickNameFull()) ? String.valueOf(user.getUid()) : user.getNickNameFull();
        }

        @Override
        public boolean isVOrgAvailable() {
            return false;
        }

        @Override
        public IOrganization getOrganization(long orgId) throws Exception {
            throw new Exception("no virtual organisation");
        }

        @Override
        public int getLayoutDirection() {
            return View.LAYOUT_DIRECTION_LTR;
        }

        @Override
        public void startSelNodesActivity(Activity activity, int requestCode, int limit, ArrayList<String> selectedUsers,
                                          ArrayList<String> removeUsers, String title) {
            Intent intent = new Intent(activity, OrgTreeActivity.class)
                    .putExtra(OrgTreeActivity.EXTRA_SELECT, true)
                    .putExtra("limit", limit)
                    .putStringArrayListExtra("selected_users", selectedUsers)
                    .putStringArrayListExtra("remove_users", removeUsers)
                    .putExtra("title", title);
            activity.startActivityForResult(intent, requestCode);
        }

        @Override
        public void startSelNodesActivity_VOrg(Activity activity, int requestCode, int limit, ArrayList<String> selectedUsers,
                                               ArrayList<String> removeUsers, String title) {
            startSelNodesActivity(activity, requestCode, limit, selectedUsers, removeUsers, title);
        }

        @Override
        public void startSelNodesActivity_VOrgMerge(Activity activity, int requestCode, int limit, ArrayList<String> selectedUsers,
                                                    ArrayList<String> removeUsers, String title) {
            startSelNodesActivity(activity, requestCode, limit, selectedUsers, removeUsers, title);
        }
    };

    private OrgTreeAdapterManager() {
    }

    public static OrgTreeAdapterManager getInstances() {
        return INSTANCE;
    }

    public IOrgTreeAdapter getUcOrgAdapter() {
        return ucOrgAdapter;
    }
}
