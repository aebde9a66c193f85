package com.nd.component;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * The red tip (badge) of one bottom tab.
 */
public class RedTipWidget {
    private final IRedTipWidgetHost mHost;
    private final TextView mCountView;
    private final PageUri mPageUri;
    private final ViewGroup mCell;

    public RedTipWidget(IRedTipWidgetHost host, TextView countView, PageUri pageUri, ViewGroup cell) {
        mHost = host;
        mCountView = countView;
        mPageUri = pageUri;
        mCell = cell;
        mCountView.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the tip when the status is for this tab's page (by address, or by page name
     * when no address is given); a tip that goes away is reported to the host.
     */
    public void update(PageUri pageUri, String pageName, BadgetStatus status) {
        if (mPageUri == null || status == null) {
            return;
        }
        boolean mine = pageUri != null && pageUri.isValid()
                ? TextUtils.equals(pageUri.getUrlWithOutParam(), mPageUri.getUrlWithOutParam())
                : TextUtils.equals(pageName, mPageUri.getPageName());
        if (!mine) {
            return;
        }
        if (status.isVisible()) {
            mCountView.setText(status.getText());
            mCountView.setVisibility(View.VISIBLE);
        } else if (mCountView.getVisibility() == View.VISIBLE) {
            mCountView.setVisibility(View.GONE);
            MapScriptable<String, Object> param = new MapScriptable<>();
            param.put("page_uri", mPageUri.getPageUrl());
            mHost.onRedTiptDisappear(param);
        }
    }
}
