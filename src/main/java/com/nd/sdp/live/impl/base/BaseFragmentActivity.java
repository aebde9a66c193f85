/*
 * Runs the setup of a FragmentActivity in a fixed order: data preparation first, then the
 * subclass's layout, then its view setup.
 */
package com.nd.sdp.live.impl.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 直播界面的基类：加载子类给出的布局，再交由子类初始化控件
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A false result finishes the activity before any layout is set, so initComponent never
        // runs and subclasses can test isFinishing.
        if (!initDataUponLoadXML(savedInstanceState)) {
            finish();
            return;
        }
        setContentView(getLayoutResID());
        initComponent(savedInstanceState);
    }

    /**
     * 加载布局前准备数据，返回 false 时界面不再加载
     */
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        return true;
    }

    /**
     * 界面布局
     */
    public abstract int getLayoutResID();

    /**
     * 初始化控件
     */
    public abstract void initComponent(Bundle savedInstanceState);

    /**
     * 界面名称
     */
    public abstract String getThisActivityName();

    /**
     * 是否含有内嵌的Fragment
     */
    public abstract boolean hasInnerFragment();
}
