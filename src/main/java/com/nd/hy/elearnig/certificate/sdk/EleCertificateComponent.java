package com.nd.hy.elearnig.certificate.sdk;

import android.content.Context;

import com.nd.hy.elearnig.certificate.sdk.view.certificate.CertificateDetailActivity;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.MyCertificateActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The certificate component: its pages are the user's certificates and a certificate's detail.
 */
public class EleCertificateComponent extends ComponentBase {
    public static final String PAGE_MY_CERTIFICATE = "my-certificate";
    public static final String PAGE_DETAIL = "detail";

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
