/*
 * Declares the enroll service's endpoints for Retrofit. Each call returns an Observable, so no
 * request goes out until something subscribes to it.
 */
package com.nd.hy.android.enroll.service;

import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.model.EnrollVoucherSettingVo;
import com.nd.hy.android.enroll.model.UserEnroll;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import rx.Observable;

/**
 * The enroll API of the e-learning enroll service.
 */
public interface EnrollApi {
    @GET("/v1/units/{unit_id}/enroll_entrance")
    Observable<EnrollEntranceInfo> getEnrollEntranceInfo(@Path("unit_id") String unitId);

    /**
     * The body is a flat string map. ActionEnrollStore fills it with unit_id and user_id.
     */
    @POST("/v1/user_enrolls")
    Observable<UserEnroll> enroll(@Body Map<String, String> body);

    @GET("/v1/units/{unit_id}/voucher_settings")
    Observable<EnrollVoucherSettingVo> getVoucherSettings(@Path("unit_id") String unitId);
}
