package com.nd.hy.android.enroll;

import android.content.Context;

import com.nd.hy.android.enroll.activity.EnrollVoucherRouteActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The enroll component: its page "voucher" (params unit_id, user_id) shows an enrollment's voucher.
 */
public class EnrollComponent extends ComponentBase {
    private static final String PAGE_VOUCHER = "voucher";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return PAGE_VOUCHER.equals(pageUri.getPageName())
                ? new PageWrapper(EnrollVoucherRouteActivity.class.getName()) : null;
    }
}
