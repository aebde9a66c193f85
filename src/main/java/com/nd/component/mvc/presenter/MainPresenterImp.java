/*
 * Loads the tabs of a page config, builds their cells in the view, and switches the content area
 * by having the view start the chosen tab's page as a local activity. onCreate must run first: it
 * sets the activity, page id and tab list that the other methods read, and it ends by selecting a
 * starting tab. mCurrentIndex holds the selection. tabClicked sets it, generateContentDescription
 * marks it as selected, and onSaveInstanceState stores it so a recreated container reopens the
 * same tab. Badge texts reach the accessibility descriptions from onResume, which asks each tab's
 * badge component, and from onRedTipDisappear, which clears one.
 */
package com.nd.component.mvc.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.component.Accessibility.IAccessibilityInterface;
import com.nd.component.Accessibility.TabContentDescription;
import com.nd.component.MainContainerActivityHelper;
import com.nd.component.TabItemInfo;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IMaincomInjectInterface;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Reads the bottom tabs of a page config, shows the chosen tab's page as a local activity and
 * keeps the tabs' selection, badges and accessibility texts.
 */
public class MainPresenterImp extends AbsPresenter {
    private static final String KEY_PAGE_ID = "pageid";
    private static final String KEY_PAGE_TYPE = "page_type_key";
    private static final String KEY_CURRENT_INDEX = "main_current_index";
    private static final String DEFAULT_PAGE_ID = "tab";

    private Activity mActivity;
    private String mPageId;
    private ArrayList<TabItemInfo> mTabs = new ArrayList<>();
    /**
     * -1 means no tab is shown yet, so the first tabClicked never takes the same-tab branch.
     */
    private int mCurrentIndex = -1;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        mActivity = activity;
        mPageId = activity.getIntent().getStringExtra(KEY_PAGE_ID);
        if (TextUtils.isEmpty(mPageId)) {
            mPageId = DEFAULT_PAGE_ID;
        }
        // savedInstanceState is read here and again below without a null check, so onCreate
        // expects a bundle.
        mTabs = MainContainerActivityHelper.getMainAcTabInfo(activity, mPageId,
                savedInstanceState.getString(KEY_PAGE_TYPE));
        for (int i = 0; i < mTabs.size(); i++) {
            // Each tab starts with a description made of its index and name and no badge text;
            // setBadgeText replaces it later.
            mTabs.get(i).setTabContentDescription(new TabContentDescription(i, mTabs.get(i).getShowName(), null));
        }
        mView.onMvpPrepareView(mPageId, mTabs.size());
        for (int i = 0; i < mTabs.size(); i++) {
            TabItemInfo tab = mTabs.get(i);
            mView.initTabItem(i, MainContainerActivityHelper.createColorStateList(
                    activity.getResources().getColor(R.color.maincomponent_tab_text_normal),
                    activity.getResources().getColor(R.color.maincomponent_tab_text_selected)),
                    tab.getShowName(), drawableId(tab.getNormalIconPath()), drawableId(tab.getPressIconPath()));
        }
        // The container saves the first visible tab when it is laid out and when it goes; it opens there.
        int firstVisible = new SharedPreferencesUtil(activity).getInt(Tools.getVersionName(activity) + ":firstVisibleIndex", 0);
        // A saved index wins over the stored first visible one. With three tabs, a saved 2 opens
        // the third tab; an index outside 0..2 is ignored by tabClicked and leaves no tab
        // selected.
        tabClicked(savedInstanceState.getInt(KEY_CURRENT_INDEX, firstVisible));
    }

    /**
     * The drawable named by a config image file ("name.png" is the drawable "name"); 0 when there is none.
     */
    private int drawableId(String image) {
        if (TextUtils.isEmpty(image)) {
            return 0;
        }
        // For "home.png" the dot is at 4, so the name looked up is "home"; a name with no dot is
        // used whole, and getIdentifier gives 0 when no such drawable exists.
        int dot = image.lastIndexOf('.');
        return mActivity.getResources().getIdentifier(dot < 0 ? image : image.substring(0, dot),
                "drawable", mActivity.getPackageName());
    }

    @Override
    public ArrayList<ITabInfo> getTabItemInfoList() {
        // A new list on each call, so callers can't change the presenter's list, though they share
        // its items.
        return new ArrayList<ITabInfo>(mTabs);
    }

    @Override
    public int getFootTabCount() {
        return mTabs.size();
    }

    @Override
    public PageUri getPageUriAt(int index) {
        // There is no range check, so index must lie between 0 and the tab count minus one.
        return mTabs.get(index).getCurrentUrl();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    @Override
    public String getPageId() {
        return mPageId;
    }

    /**
     * Shows the tab's page; a tab marked not to switch opens its page on top instead, and a click
     * on the current tab is handed to its page.
     */
    @Override
    public void tabClicked(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        TabItemInfo tab = mTabs.get(index);
        String tabId = tab.getCurrentUrl().getPageUrl();
        // Clicking the current tab only calls notifyDecoratePage with false and leaves the page as
        // it is.
        if (index == mCurrentIndex) {
            mView.notifyDecoratePage(false, tabId);
            return;
        }
        if (tab.isNotSwitchTab()) {
            // mCurrentIndex and the tab states stay unchanged, so the previous tab stays selected.
            AppFactory.instance().goPage(mActivity, tab.getCurrentUrl());
            return;
        }
        Intent intent = tab.getPageWrapper().toIntent(mActivity);
        // Each query parameter of the tab's address becomes a string extra of the intent.
        for (Map.Entry<String, String> param : tab.getCurrentUrl().getParam().entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        // Detaching before showPage and attaching after it follows the IView rule that a page
        // shows only after onAttachBusinessWindow.
        mView.onDetachBusinessWindow();
        mView.showPage(intent, tabId);
        mView.onAttachBusinessWindow();
        mCurrentIndex = index;
        // The selected tab shows its selected icon and colour through the disabled state.
        for (int i = 0; i < mTabs.size(); i++) {
            // With three tabs and index 1, tabs 0 and 2 get enabled true and tab 1 gets false;
            // resId 0 passes no icon.
            mView.updateTabItem(i, i != index, 0);
        }
        mView.hideSoftInputWindow();
        mView.notifyDecoratePage(true, tabId);
        if (mView instanceof IAccessibilityInterface) {
            ((IAccessibilityInterface) mView).onTabFocusChanged(getTabItemInfoList());
        }
    }

    @Override
    public String generateContentDescription(TabContentDescription description) {
        // For name "Home" and badge "3" on the current tab, the result is "Home, 3, " followed by
        // the selected string; with no badge and another index it is just "Home".
        StringBuilder text = new StringBuilder(description.getTabName());
        if (!TextUtils.isEmpty(description.getBadgeText())) {
            text.append(", ").append(description.getBadgeText());
        }
        if (description.getTabIndex() == mCurrentIndex) {
            text.append(", ").append(mActivity.getString(R.string.maincomponent_tab_selected));
        }
        return text.toString();
    }

    @Override
    public int getTabIndexByUri(String uri) {
        // Addresses are compared without parameters, so "a?x=1" and "a?x=2" both match a tab at
        // "a". The first match wins, and the result is -1 when no tab matches.
        PageUri pageUri = new PageUri(uri);
        for (int i = 0; i < mTabs.size(); i++) {
            if (TextUtils.equals(mTabs.get(i).getCurrentUrl().getUrlWithOutParam(), pageUri.getUrlWithOutParam())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean hasTabPage(String uri) {
        return getTabIndexByUri(uri) >= 0;
    }

    @Override
    public void goTabPage(String uri) {
        // An unknown uri gives -1, which tabClicked ignores.
        tabClicked(getTabIndexByUri(uri));
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        // onCreate reads this value back under the same key.
        outState.putInt(KEY_CURRENT_INDEX, mCurrentIndex);
    }

    /**
     * After each resume: the update check, the open-tab event and analytics, and the tabs' badges
     * asked of their components.
     */
    @Override
    public void onResume(Activity activity) {
        MainContainerActivityHelper.dealWithAfterOnResume(activity, getTabItemInfoList(), false, mView.getPageName());
        for (int i = 0; i < mTabs.size(); i++) {
            PageUri pageUri = mTabs.get(i).getCurrentUrl();
            IBadget badget = MainContainerActivityHelper.getIBadgetByPageUri(pageUri);
            BadgetStatus status = badget == null ? null : badget.getBadgetStatus(pageUri);
            // A tab with no badge component or no status keeps its description. A visible status
            // passes its text, and a hidden one clears the text.
            if (status != null && mView instanceof IMaincomInjectInterface) {
                ((IMaincomInjectInterface) mView).drawCorner(pageUri, status, null);
                setBadgeText(i, status.isVisible() ? status.getText() : null);
            }
        }
    }

    @Override
    public void onRedTipDisappear(Activity activity, MapScriptable<String, Object> param) {
        // "page_uri" is the key RedTipWidget uses; String.valueOf accepts any stored object.
        Object uri = param == null ? null : param.get("page_uri");
        int index = uri == null ? -1 : getTabIndexByUri(String.valueOf(uri));
        if (index >= 0) {
            setBadgeText(index, null);
        }
    }

    private void setBadgeText(int index, String badgeText) {
        // The new description keeps the tab's index and name and replaces the old one whole.
        TabContentDescription description = new TabContentDescription(index, mTabs.get(index).getShowName(), badgeText);
        mTabs.get(index).setTabContentDescription(description);
        if (mView instanceof IAccessibilityInterface) {
            ((IAccessibilityInterface) mView).onTabBadgetChanged(description);
        }
    }
}
