package com.nd.hy.android.e.train.certification.library;

import android.content.Context;

import com.nd.hy.android.e.train.certification.library.view.activity.EleTrainCertificationTrainIntroActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The training component: its page "etraincert" (param trainId as its callers send it, or train_id; optional
 * train_title) is the training page of a train.
 */
public class TrainCertificationComponent extends ComponentBase {
    public static final String PAGE_TRAIN_CERT = "etraincert";

    @Override
    public void onInit() {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (PAGE_TRAIN_CERT.equals(pageUri.getPageName())) {
            if (pageUri.getParam("trainId") != null) {
                // the training page reads the train as "train_id"
                pageUri.getParam().put("train_id", pageUri.getParam("trainId"));
            }
            return new PageWrapper(EleTrainCertificationTrainIntroActivity.class.getName());
        }
        return null;
    }
}
