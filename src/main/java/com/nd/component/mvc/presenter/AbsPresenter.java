/*
 * Declares what the main container's presenter must supply: the tab list and count, the page at an
 * index, reactions to tab clicks, lookups by uri, badge removal and accessibility texts. The view
 * arrives through setView and is kept in a protected field for subclasses. MainPresenterImp drives
 * that view from onCreate, so setView has to be called first. The lifecycle, result and permission
 * callbacks do nothing by default, and the key hooks and isCallKeyBack return false unless a
 * subclass overrides them.
 */
package com.nd.component.mvc.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.component.Accessibility.TabContentDescription;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.component.mvc.view.IView;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;

/**
 * The main container's presenter: it owns the tabs and tells the view what to show.
 */
public abstract class AbsPresenter {
    /**
     * Null until setView is called.
     */
    protected IView mView;

    public void setView(IView view) {
        mView = view;
    }

    public abstract void onCreate(Activity activity, Bundle savedInstanceState);

    public abstract ArrayList<ITabInfo> getTabItemInfoList();

    public abstract int getFootTabCount();

    public abstract PageUri getPageUriAt(int index);

    public abstract void tabClicked(int index);

    public abstract String generateContentDescription(TabContentDescription description);

    public abstract int getTabIndexByUri(String uri);

    public abstract String getPageId();

    public abstract boolean hasTabPage(String uri);

    public abstract void goTabPage(String uri);

    public abstract void onRedTipDisappear(Activity activity, MapScriptable<String, Object> param);

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public boolean dispatchKeyEvent(Activity activity, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(Activity activity, int keyCode, KeyEvent event) {
        return false;
    }

    public boolean isCallKeyBack() {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
