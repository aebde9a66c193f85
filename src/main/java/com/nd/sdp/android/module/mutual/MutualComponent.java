package com.nd.sdp.android.module.mutual;

import android.content.Context;

import com.nd.sdp.android.module.mutual.view.base.StudyTabActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The e-learning home component (com.nd.hy.elearning): serves the training tab "forcestudy" (the
 * compulsory-study tasks) and "mainFragment" (the study centre), pages that host their fragments.
 */
public class MutualComponent extends ComponentBase {

    public static final String COMPONENT_ID = "com.nd.hy.elearning";
    public static final String PAGE_FORCE_STUDY = "forcestudy";
    public static final String PAGE_MAIN_FRAGMENT = "mainFragment";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            return null;
        }
        if (PAGE_FORCE_STUDY.equals(pageUri.getPageName())) {
            return new PageWrapper(StudyTabActivity.CompulsoryStudy.class.getName());
        }
        if (PAGE_MAIN_FRAGMENT.equals(pageUri.getPageName())) {
            return new PageWrapper(StudyTabActivity.EleStudy.class.getName());
        }
        return null;
    }
}
