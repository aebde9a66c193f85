// Stand-in for the org-tree adapter registry: the user-centre adapter names users by their nick name,
// else their user id; there is no virtual organisation and the layout runs left to right.
package com.nd.android.im.orgtree_adapter;

import android.text.TextUtils;
import android.view.View;

public final class OrgTreeAdapterManager {
    private static final OrgTreeAdapterManager INSTANCE = new OrgTreeAdapterManager();

    private final IUcOrgAdapter ucOrgAdapter = new IUcOrgAdapter() {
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
    };

    private OrgTreeAdapterManager() {
    }

    public static OrgTreeAdapterManager getInstances() {
        return INSTANCE;
    }

    public IUcOrgAdapter getUcOrgAdapter() {
        return ucOrgAdapter;
    }
}
