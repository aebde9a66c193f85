/*
 * Connects the certificate feature to AppFactory. Two page names resolve to activities, and one
 * event answers whether any certificate is bound to an object id by asking the certificate API.
 * The event is registered in onInit under this component's id and answered in receiveEvent.
 */
package com.nd.hy.elearnig.certificate.sdk;

import android.content.Context;

import com.nd.hy.elearnig.certificate.sdk.module.PageResultCertificateVo;
import com.nd.hy.elearnig.certificate.sdk.request.CertificateServiceManager;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.CertificateDetailActivity;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.MyCertificateActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The certificate component: its pages are the user's certificates and a certificate's detail. It
 * answers whether a certificate is got through an exam (EVENT_QUERY_DOES_CTF_EXIST with the exam's
 * object_id: IS_EXIST).
 */
public class EleCertificateComponent extends ComponentBase {
    public static final String EVENT_QUERY_DOES_CTF_EXIST = "EVENT_QUERY_DOES_CTF_EXIST";
    public static final String PAGE_MY_CERTIFICATE = "my-certificate";
    public static final String PAGE_DETAIL = "detail";

    @Override
    public void onInit() {
        AppFactory.instance().registerEvent(getContext(), EVENT_QUERY_DOES_CTF_EXIST, getId(), EVENT_QUERY_DOES_CTF_EXIST, true);
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext context, String eventName, MapScriptable eventData) {
        if (EVENT_QUERY_DOES_CTF_EXIST.equals(eventName)) {
            MapScriptable result = new MapScriptable();
            boolean exist;
            try {
                PageResultCertificateVo certificates = CertificateServiceManager.getClientApi()
                        .getCertificatesByObject((String) eventData.get("object_id")).toBlocking().first();
                // A null page or a count of 0 also gives false.
                exist = certificates != null && certificates.getCount() > 0;
            } catch (RuntimeException e) {
                exist = false;
            }
            result.put("IS_EXIST", exist);
            return result;
        }
        // Any event other than the certificate query gets null.
        return null;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (PAGE_MY_CERTIFICATE.equals(pageUri.getPageName())) {
            return new PageWrapper(MyCertificateActivity.class.getName());
        }
        if (PAGE_DETAIL.equals(pageUri.getPageName())) {
            return new PageWrapper(CertificateDetailActivity.class.getName());
        }
        return null;
    }
}
