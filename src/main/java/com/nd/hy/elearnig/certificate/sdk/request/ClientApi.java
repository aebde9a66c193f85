package com.nd.hy.elearnig.certificate.sdk.request;

import com.nd.hy.elearnig.certificate.sdk.module.PageResultCertificateVo;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * The certificate gateway's API.
 */
public interface ClientApi {

    @GET("/v1/user_certificates/actions/mine")
    Observable<PageResultCertificateVo> getMineCertificate(@Query("page") int page, @Query("size") int size);

    @GET("/v1/certificates/actions/may_apply")
    Observable<PageResultCertificateVo> getApplyCertificateForMyApply();
}
