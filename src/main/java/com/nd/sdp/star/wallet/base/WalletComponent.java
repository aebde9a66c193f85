package com.nd.sdp.star.wallet.base;

import android.content.Context;

import com.nd.sdp.star.wallet.module.activity.WalletLoveFoundationBillNoDetailActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The wallet component (com.nd.sdp.component.wallet): serves the love-foundation donation bills
 * (page "lovefoundationbill"); its settings name the love-foundation and protocol hosts.
 */
public class WalletComponent extends ComponentBase {

    public static final String COMPONENT_ID = "com.nd.sdp.component.wallet";
    public static final String PAGE_LOVE_FOUNDATION_BILL = "lovefoundationbill";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri != null && PAGE_LOVE_FOUNDATION_BILL.equals(pageUri.getPageName())) {
            return new PageWrapper(WalletLoveFoundationBillNoDetailActivity.class.getName());
        }
        return null;
    }
}
