/*
 * Holds one bottom tab's values from the page config: its name, two icon paths, target page
 * wrapper and address, whether it switches the shown tab, its two visibility flags and its
 * accessibility description. It exposes part of them through ITabInfo, so the view reads a tab
 * without its setters. getPageUri returns the same field as getCurrentUrl, and getName the same
 * field as getShowName.
 */
package com.nd.component;

import com.nd.component.Accessibility.TabContentDescription;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * One bottom tab read from the page config.
 */
public class TabItemInfo implements ITabInfo {
    /**
     * When true, MainPresenterImp.tabClicked opens the page on top through AppFactory.goPage
     * instead of making it the shown tab.
     */
    private boolean mNotSwitchTab;
    private String mShowName;
    private String mNormalIconPath;
    private String mPressIconPath;
    /**
     * Starts true, so a tab whose config never calls setDefaultVisible counts as visible.
     */
    private boolean mDefaultVisible = true;
    /**
     * Boxed so that null can mean no outside choice was made.
     */
    private Boolean mOtherVisible;
    /**
     * Turned into the intent of the tab's local activity; tabClicked uses it for every tab that
     * switches.
     */
    private PageWrapper mPageWrapper;
    /**
     * tabClicked reads this address without a null check: its page url becomes the tab id and its
     * parameters become intent extras.
     */
    private PageUri mCurrentUrl;
    /**
     * MainPresenterImp sets one per index and replaces it whenever the tab's badge text changes.
     */
    private TabContentDescription mTabContentDescription;

    public boolean isNotSwitchTab() {
        return mNotSwitchTab;
    }

    public void setNotSwitchTab(boolean notSwitchTab) {
        mNotSwitchTab = notSwitchTab;
    }

    public String getShowName() {
        return mShowName;
    }

    public void setShowName(String showName) {
        mShowName = showName;
    }

    public String getNormalIconPath() {
        return mNormalIconPath;
    }

    public void setNormalIconPath(String normalIconPath) {
        mNormalIconPath = normalIconPath;
    }

    public String getPressIconPath() {
        return mPressIconPath;
    }

    public void setPressIconPath(String pressIconPath) {
        mPressIconPath = pressIconPath;
    }

    public void setDefaultVisible(boolean defaultVisible) {
        mDefaultVisible = defaultVisible;
    }

    public void setOtherVisible(Boolean otherVisible) {
        mOtherVisible = otherVisible;
    }

    public PageWrapper getPageWrapper() {
        return mPageWrapper;
    }

    public void setPageWrapper(PageWrapper pageWrapper) {
        mPageWrapper = pageWrapper;
    }

    public PageUri getCurrentUrl() {
        return mCurrentUrl;
    }

    public void setCurrentUrl(PageUri currentUrl) {
        mCurrentUrl = currentUrl;
    }

    public void setTabContentDescription(TabContentDescription tabContentDescription) {
        mTabContentDescription = tabContentDescription;
    }

    @Override
    public PageUri getPageUri() {
        return mCurrentUrl;
    }

    @Override
    public String getName() {
        return mShowName;
    }

    @Override
    public boolean getDefaultVisible() {
        return mDefaultVisible;
    }

    @Override
    public Boolean getOtherVisible() {
        return mOtherVisible;
    }

    @Override
    public TabContentDescription getTabContentDescription() {
        return mTabContentDescription;
    }
}
