/*
 * Wraps the entrance-info request for one unit. Nothing is cached here; each network() call
 * returns a new request Observable.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.service.EnrollServiceManager;

import rx.Observable;

/**
 * The enroll entrance of a unit, always from the network.
 */
public class EnrollEntranceInfoStore {
    private final String mUnitId;

    private EnrollEntranceInfoStore(String unitId) {
        mUnitId = unitId;
    }

    public static EnrollEntranceInfoStore get(String unitId) {
        return new EnrollEntranceInfoStore(unitId);
    }

    /**
     * The unit id is passed as given; the store adds no check of its own.
     */
    public Observable<EnrollEntranceInfo> network() {
        return EnrollServiceManager.getApi().getEnrollEntranceInfo(mUnitId);
    }
}
