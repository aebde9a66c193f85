/*
 * Base fragment for the collection screens: onCreateView inflates the layout given by getLayoutId,
 * and afterCreate runs from onActivityCreated, once the view and host activity both exist.
 * findView searches that root view, so it works only after onCreateView, and getCollectionService
 * reaches the shared DataLayer through ServiceManager.
 */
package com.nd.ele.collection.view.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.collection.service.impl.ServiceManager;
import com.nd.ele.collection.service.protocol.DataLayer;

/**
 * 收藏模块 Fragment 的基类：按 getLayoutId() 加载布局，视图建好后调用 afterCreate()。
 */
public abstract class BaseFragment extends Fragment {

    protected LayoutInflater mInflater;

    private View mRootView;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super, so subclasses see a fully created activity.
        afterCreate(savedInstanceState);
    }

    protected void afterCreate(Bundle savedInstanceState) {
    }

    protected View findView(@IdRes int id) {
        return mRootView.findViewById(id);
    }

    protected DataLayer.CollectionService getCollectionService() {
        return ServiceManager.getDataLayer().getCollectionService();
    }
}
