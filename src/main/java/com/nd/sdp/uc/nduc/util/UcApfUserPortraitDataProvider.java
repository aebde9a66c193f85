/*
 * Exposes the logged-in user to the app factory as a list data provider. Each query takes the
 * current user once and returns a cursor with at most one row: moveToNext succeeds a single time,
 * and only after that does getString answer "uid" or "nick_name".
 */
package com.nd.sdp.uc.nduc.util;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The app factory's user-portrait list provider: one row for the current user (uid, nick_name), none
 * when nobody is logged in.
 */
public class UcApfUserPortraitDataProvider implements IListDataProvider {
    public static final String PROVIDER_NAME = "com.nd.sdp.uc_user_portrait";

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public List<String> getProviderFilter() {
        // A new empty list on every call, meaning the provider declares no filters.
        return new ArrayList<>();
    }

    @Override
    public ICursor query() {
        // The user is read once, when query runs; a cursor made before a login or logout keeps the
        // user of that moment.
        final CurrentUser user = UCManager.getInstance().getCurrentUser();
        return new ICursor() {
            private boolean mMoved;

            @Override
            public boolean moveToNext() {
                // The first call returns true and the second returns false, which gives one row;
                // with no user there are no rows at all.
                if (mMoved || user == null) {
                    return false;
                }
                mMoved = true;
                return true;
            }

            @Override
            public String getString(String column) {
                // Reading before the first moveToNext, or with no user, gives null for every
                // column.
                if (!mMoved || user == null) {
                    return null;
                }
                if ("uid".equals(column)) {
                    return String.valueOf(user.getUser().getUid());
                }
                return "nick_name".equals(column) ? user.getUser().getNickName() : null;
            }
        };
    }
}
