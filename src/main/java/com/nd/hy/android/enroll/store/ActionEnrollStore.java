/*
 * Builds the request that enrolls the current user in one unit; the call goes out only when the
 * returned Observable is subscribed.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.service.EnrollServiceManager;
import com.nd.smartcan.accountclient.UCManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Enrolls the current user in a unit.
 */
public class ActionEnrollStore {
    private final String mUnitId;

    private ActionEnrollStore(String unitId) {
        mUnitId = unitId;
    }

    public static ActionEnrollStore get(String unitId) {
        return new ActionEnrollStore(unitId);
    }

    public Observable<UserEnroll> network() {
        Map<String, String> body = new HashMap<>();
        body.put("unit_id", mUnitId);
        // The user id is read when network() runs, not when the store is made, and is sent as a
        // string.
        body.put("user_id", String.valueOf(UCManager.getInstance().getCurrentUserId()));
        return EnrollServiceManager.getApi().enroll(body);
    }
}
