/*
 * Wraps the voucher-settings request for one unit. Nothing is cached; each network() call returns
 * a new request Observable from the shared API.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.EnrollVoucherSettingVo;
import com.nd.hy.android.enroll.service.EnrollServiceManager;

import rx.Observable;

/**
 * The voucher settings of a unit, always from the network.
 */
public class EnrollVoucherSettingsStore {
    private final String mUnitId;

    private EnrollVoucherSettingsStore(String unitId) {
        mUnitId = unitId;
    }

    public static EnrollVoucherSettingsStore get(String unitId) {
        return new EnrollVoucherSettingsStore(unitId);
    }

    public Observable<EnrollVoucherSettingVo> network() {
        return EnrollServiceManager.getApi().getVoucherSettings(mUnitId);
    }
}
