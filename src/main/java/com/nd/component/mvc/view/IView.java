package com.nd.component.mvc.view;

import android.content.Intent;
import android.content.res.ColorStateList;

import java.util.Map;

/**
 * The main container as its presenter drives it.
 */
public interface IView {
    /**
     * The tabs are known: set the layout and insert the tab cells.
     */
    void onMvpPrepareView(String pageId, int tabCount);

    void onMvpAdjustView(Map<String, Object> resultMap);

    void initTabItem(int index, ColorStateList textColor, String text, int normalResId, int selectedResId);

    void updateTabItem(int index, boolean enabled, int resId);

    /**
     * Starts a tab's page as a local activity under tabId; it shows after onAttachBusinessWindow.
     */
    boolean showPage(Intent intent, String tabId);

    void onAttachBusinessWindow();

    void onDetachBusinessWindow();

    void notifyDecoratePage(boolean isChange, String acId);

    Object onUpdateCurrentPage();

    void hideSoftInputWindow();

    void updateStatusBar(int color);

    String getPageName();
}
