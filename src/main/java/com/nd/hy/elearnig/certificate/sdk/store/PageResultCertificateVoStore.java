package com.nd.hy.elearnig.certificate.sdk.store;

import com.nd.hy.elearnig.certificate.sdk.module.PageResultCertificateVo;
import com.nd.hy.elearnig.certificate.sdk.request.CertificateServiceManager;

import rx.Observable;
import rx.functions.Action1;

/**
 * My certificates: the first page fetched last is kept, so the list can show it before the
 * network answers.
 */
public class PageResultCertificateVoStore {
    private static final PageResultCertificateVoStore INSTANCE = new PageResultCertificateVoStore();

    private PageResultCertificateVo mFirstPage;

    public static PageResultCertificateVoStore get() {
        return INSTANCE;
    }

    /**
     * The kept first page, or an empty page when nothing was fetched yet.
     */
    public Observable<PageResultCertificateVo> bindList() {
        PageResultCertificateVo kept = mFirstPage;
        return Observable.just(kept != null ? kept : new PageResultCertificateVo());
    }

    public Observable<PageResultCertificateVo> getMineCertificate(final int page, int size) {
        return CertificateServiceManager.getClientApi().getMineCertificate(page, size)
                .doOnNext(new Action1<PageResultCertificateVo>() {
                    @Override
                    public void call(PageResultCertificateVo result) {
                        if (page == 0) {
                            mFirstPage = result;
                        }
                    }
                });
    }
}
