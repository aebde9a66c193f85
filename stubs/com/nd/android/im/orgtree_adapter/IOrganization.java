// Stand-in for the org-tree adapter's organisation.
package com.nd.android.im.orgtree_adapter;

import java.util.Map;

public interface IOrganization {
    long getOrgId();

    Map<String, Object> getExInfo();
}
