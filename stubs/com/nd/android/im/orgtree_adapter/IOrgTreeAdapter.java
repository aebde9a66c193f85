// Stand-in for the org-tree adapter over the user centre: names of users, the virtual organisation
// switch, the layout direction, and the organisation pickers.
package com.nd.android.im.orgtree_adapter;

import android.app.Activity;

import java.util.ArrayList;

public interface IOrgTreeAdapter {
    String getNickNameFull(IUser user);

    String getDisplayName(IUser user);

    boolean isVOrgAvailable();

    IOrganization getOrganization(long orgId) throws Exception;

    int getLayoutDirection();

    /** Opens the organisation picker for at most `limit` users (0: no limit), leaving out `removeUsers`. */
    void startSelNodesActivity(Activity activity, int requestCode, int limit, ArrayList<String> selectedUsers,
                               ArrayList<String> removeUsers, String title);

    void startSelNodesActivity_VOrg(Activity activity, int requestCode, int limit, ArrayList<String> selectedUsers,
                                    ArrayList<String> removeUsers, String title);

    void startSelNodesActivity_VOrgMerge(Activity activity, int requestCode, int limit, ArrayList<String> selectedUsers,
                                         ArrayList<String> removeUsers, String title);
}
