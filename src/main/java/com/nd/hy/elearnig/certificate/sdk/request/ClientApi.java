package com.nd.hy.elearnig.certificate.sdk.request;

import com.nd.hy.elearnig.certificate.sdk.module.CertificateDetailVo;
import com.nd.hy.elearnig.certificate.sdk.module.DentryVo;
import com.nd.hy.elearnig.certificate.sdk.module.PageResultCertificateVo;
import com.nd.hy.elearnig.certificate.sdk.module.UserInfoVo;
import com.nd.hy.elearnig.certificate.sdk.module.UsercertificatepostVo;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * The certificate gateway's API.
 */
public interface ClientApi {

    @GET("/v1/user_certificates/actions/mine")
    Observable<PageResultCertificateVo> getMineCertificate(@Query("page") int page, @Query("size") int size);

    @GET("/v1/user_certificates/{certificate_id}")
    Observable<CertificateDetailVo> getCertificateDetail(@Path("certificate_id") String certificateId);

    /** The content-storage entry of the user's certificate file, of the given resource type. */
    @GET("/v1/{type}/{certificate_id}/users/{user_id}/file")
    Observable<DentryVo> getCertificateFile(@Path("type") String type, @Path("certificate_id") String certificateId,
                                            @Path("user_id") String userId);

    /** Marks the certificate received. */
    @PUT("/v1/user_certificates/{certificate_id}/actions/receive")
    Observable<String> alterCertificateStatus(@Path("certificate_id") String certificateId);

    /** The certificates that an exam or other object gives. */
    @GET("/v1/certificates")
    Observable<PageResultCertificateVo> getCertificatesByObject(@Query("object_id") String objectId);

    @GET("/v1/certificates/actions/may_apply")
    Observable<PageResultCertificateVo> getApplyCertificateForMyApply();

    /** What the user filled in for certificates before. */
    @GET("/v1/users/{user_id}/certificate_info")
    Observable<UserInfoVo> getUserInfo(@Path("user_id") String userId);

    /** Applies for a certificate (and its paper copy). */
    @POST("/v1/user_certificates")
    Observable<CertificateDetailVo> applyCertificate(@Body UsercertificatepostVo usercertificatepostVo);
}
