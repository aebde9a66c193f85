package com.nd.hy.android.ele.exam;

import android.content.Context;

import com.nd.hy.android.e.exam.center.main.helper.ExamCenterGoPageHelper;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The exam component. Page exam_preparation?exam_id=&custom_data= shows an exam's prepare page.
 */
public class ExamComponent extends ComponentBase {
    public static final String PAGE_EXAM_PREPARATION = "exam_preparation";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (PAGE_EXAM_PREPARATION.equals(pageUri.getPageName())) {
            return new PageWrapper(MeasurePrepareActivity.class.getName());
        }
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (PAGE_EXAM_PREPARATION.equals(pageUri.getPageName())) {
            ExamCenterGoPageHelper.toExamPrepare(context, pageUri.getParamHaveURLDecoder("exam_id"),
                    pageUri.getParamHaveURLDecoder("custom_data"));
        }
    }
}
