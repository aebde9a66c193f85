/*
 * Fetches the certificates the user may apply for and keeps the latest answer in one field.
 * bindListByTypeIdForMyApplay replays that field at once. Before any fetch it replays an empty
 * page, with count 0 and no items, rather than emitting nothing.
 */
package com.nd.hy.elearnig.certificate.sdk.store;

import com.nd.hy.elearnig.certificate.sdk.module.PageResultCertificateVo;
import com.nd.hy.elearnig.certificate.sdk.request.CertificateServiceManager;

import rx.Observable;
import rx.functions.Action1;

/**
 * The certificates that the user may apply for; the last answer is kept for the local first show.
 */
public class GetApplyCertificateStore {
    private static final GetApplyCertificateStore INSTANCE = new GetApplyCertificateStore();

    private PageResultCertificateVo mMayApply;

    public static GetApplyCertificateStore get() {
        return INSTANCE;
    }

    public Observable<PageResultCertificateVo> bindListByTypeIdForMyApplay() {
        PageResultCertificateVo kept = mMayApply;
        return Observable.just(kept != null ? kept : new PageResultCertificateVo());
    }

    public Observable<PageResultCertificateVo> getApplyCertificateForMyApply() {
        return CertificateServiceManager.getClientApi().getApplyCertificateForMyApply()
                .doOnNext(new Action1<PageResultCertificateVo>() {
                    @Override
                    public void call(PageResultCertificateVo result) {
                        // Set only when a response arrives, so an error leaves the previous page
                        // to be replayed.
                        mMayApply = result;
                    }
                });
    }
}
