// Stand-in for the org-tree adapter's user: a user of the organisation as the user centre describes it.
package com.nd.android.im.orgtree_adapter;

import java.util.Map;

public interface IUser {
    long getUid();

    /** The full nick name; empty when the user has none. */
    String getNickNameFull();

    /** Fields of the user beyond the named ones, e.g. "org_id". */
    Map<String, Object> getExInfo();
}
