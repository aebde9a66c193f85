/*
 * Answers "uid" from the current login and every other key from the stored values of its parent
 * class.
 */
package com.nd.sdp.uc.nduc.util;

/**
 * The unified user-portrait key/value provider: the current user's id under "uid".
 */
public class UcMafUnifyDataProvider extends UcKvDataProvider {
    public static final String PROVIDER_NAME = "com.nd.sdp.uc_maf_unify_dataprovider";

    public UcMafUnifyDataProvider() {
        super(PROVIDER_NAME, null);
    }

    @Override
    public String getString(String key) {
        // The parent's "uid" branch checks for its own provider name, which differs from this one,
        // so the lookup is repeated here. An id of 0 or below gives null.
        if ("uid".equals(key)) {
            long uid = com.nd.smartcan.accountclient.UCManager.getInstance().getCurrentUserId();
            return uid > 0 ? String.valueOf(uid) : null;
        }
        return super.getString(key);
    }
}
