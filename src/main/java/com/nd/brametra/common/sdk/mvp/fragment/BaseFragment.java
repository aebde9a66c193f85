/*
 * Keeps the hosting Activity in mContext, set in onAttach; it stays null until the fragment is
 * attached.
 */
package com.nd.brametra.common.sdk.mvp.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Fragment 基类：记下所在的 Activity 供子类使用
 */
public class BaseFragment extends Fragment {

	protected Activity mContext;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = getActivity();
	}
}
