/*
 * Keeps the hosting Activity in mContext, set in onAttach; it stays null until the fragment is
 * attached.
 */
package com.nd.brametra.library.mvp;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 应用工厂页面里的 Fragment 基类：记下所在的 Activity 供子类使用
 */
public class ApfBaseFragment extends Fragment {

	protected Activity mContext;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = getActivity();
	}
}
