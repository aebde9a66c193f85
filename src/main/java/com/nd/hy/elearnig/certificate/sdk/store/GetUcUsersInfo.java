/*
 * Loads the user's saved certificate info and reshapes Retrofit failures. Each RetrofitError
 * becomes a BizException with the same message and kind, so callers can check getErrorKind to tell
 * a network failure from an HTTP error.
 */
package com.nd.hy.elearnig.certificate.sdk.store;

import com.nd.hy.elearnig.certificate.sdk.module.UserInfoVo;
import com.nd.hy.elearnig.certificate.sdk.request.CertificateServiceManager;
import com.nd.hy.elearnig.certificate.sdk.request.exception.BizException;

import retrofit.RetrofitError;
import rx.Observable;
import rx.functions.Func1;

/**
 * The user's certificate information (real name, ID card, photo, receiver); a failed request comes
 * as a BizException that tells a network failure apart.
 */
public class GetUcUsersInfo {
    private static final GetUcUsersInfo INSTANCE = new GetUcUsersInfo();

    public static GetUcUsersInfo get() {
        return INSTANCE;
    }

    public Observable<UserInfoVo> GetUcUsersInfoStore(String userId) {
        return CertificateServiceManager.getClientApi().getUserInfo(userId)
                .onErrorResumeNext(new Func1<Throwable, Observable<UserInfoVo>>() {
                    @Override
                    public Observable<UserInfoVo> call(Throwable throwable) {
                        // Other throwables have no kind to carry, so they are emitted again
                        // unchanged.
                        if (throwable instanceof RetrofitError) {
                            RetrofitError error = (RetrofitError) throwable;
                            return Observable.error(new BizException(error.getMessage(), error.getKind()));
                        }
                        return Observable.error(throwable);
                    }
                });
    }
}
