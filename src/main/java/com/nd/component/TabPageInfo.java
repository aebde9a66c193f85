/*
 * Describes one tab's page address and visibility to outside callers. setVisible stores the new
 * value and then, if a listener was set, calls updateTabVisible with this item so the container
 * can react. Both address getters return null while no page uri is set.
 */
package com.nd.component;

import com.nd.smartcan.appfactory.businessInterface.IContainerPageItem;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

/**
 * A tab handed to callers of getAllItems; setting its visibility tells the container.
 */
public class TabPageInfo implements IContainerPageItem {
    private ITabVisibleChange mTabVisibleChange;
    private PageUri mPageUri;
    private boolean mVisible = true;

    public void setITabVisibleChange(ITabVisibleChange tabVisibleChange) {
        mTabVisibleChange = tabVisibleChange;
    }

    public void setPageUri(PageUri pageUri) {
        mPageUri = pageUri;
    }

    @Override
    public String getUrlWithoutParameters() {
        return mPageUri == null ? null : mPageUri.getUrlWithOutParam();
    }

    @Override
    public Map getParam() {
        return mPageUri == null ? null : mPageUri.getParam();
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setVisible(boolean visible) {
        mVisible = visible;
        // The listener is optional; without it the change is only stored.
        if (mTabVisibleChange != null) {
            mTabVisibleChange.updateTabVisible(this);
        }
    }
}
