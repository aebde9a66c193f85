// Stand-in for the org-tree adapter over the user centre: names of users, the virtual organisation
// switch and the layout direction.
package com.nd.android.im.orgtree_adapter;

public interface IUcOrgAdapter {
    String getNickNameFull(IUser user);

    String getDisplayName(IUser user);

    boolean isVOrgAvailable();

    IOrganization getOrganization(long orgId) throws Exception;

    int getLayoutDirection();
}
