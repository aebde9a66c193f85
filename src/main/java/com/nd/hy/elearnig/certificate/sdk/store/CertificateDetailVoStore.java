/*
 * Fetches certificate details and keeps the last one per id in a process-wide map. A page can then
 * show bindList's kept copy at once and the fresh answer afterwards. An id has a kept copy only
 * after a fetch for it has emitted.
 */
package com.nd.hy.elearnig.certificate.sdk.store;

import com.nd.hy.elearnig.certificate.sdk.module.CertificateDetailVo;
import com.nd.hy.elearnig.certificate.sdk.request.CertificateServiceManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * Certificate details: the last one fetched per certificate is kept for the page's first show.
 */
public class CertificateDetailVoStore {
    private static final CertificateDetailVoStore INSTANCE = new CertificateDetailVoStore();

    private final Map<String, CertificateDetailVo> mKept = new HashMap<>();

    public static CertificateDetailVoStore get() {
        return INSTANCE;
    }

    /** The kept detail, or nothing when none was fetched yet. */
    public Observable<CertificateDetailVo> bindList(String certificateId) {
        CertificateDetailVo kept;
        // Entries are written on the response thread in doOnNext, so reads and writes both lock
        // the map.
        synchronized (mKept) {
            kept = mKept.get(certificateId);
        }
        return kept == null ? Observable.<CertificateDetailVo>empty() : Observable.just(kept);
    }

    public Observable<CertificateDetailVo> getCertificateDetail(final String certificateId) {
        return CertificateServiceManager.getClientApi().getCertificateDetail(certificateId)
                .doOnNext(new Action1<CertificateDetailVo>() {
                    @Override
                    public void call(CertificateDetailVo detail) {
                        synchronized (mKept) {
                            mKept.put(certificateId, detail);
                        }
                    }
                });
    }
}
