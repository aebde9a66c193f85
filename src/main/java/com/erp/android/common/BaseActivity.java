/*
 * Base activity that splits creation into three steps, all given the same saved state: the
 * optional onBeforeCreate hook, then the platform's onCreate, then the abstract onBaseCreate that
 * each subclass must implement.
 */
package com.erp.android.common;

import android.app.Activity;
import android.os.Bundle;

/**
 * ERP 界面的基类：创建时交给子类的 onBaseCreate
 */
public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		onBeforeCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
		onBaseCreate(savedInstanceState);
	}

	/**
	 * 创建前的准备（数据初始化等）
	 */
	protected void onBeforeCreate(Bundle savedInstanceState) {
	}

	protected abstract void onBaseCreate(Bundle savedInstanceState);
}
