/*
 * Base fragment that builds a presenter once its view exists, attaches itself as that presenter's
 * view, and detaches it in onDestroy. It also implements the view's toast and a reusable progress
 * dialog. Subclasses supply createPresenter. mPresenter is only usable from onViewCreated onward.
 */
package com.nd.brametra.common.sdk.mvp.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.nd.brametra.common.sdk.mvp.BaseMvpView;
import com.nd.brametra.common.sdk.mvp.Presenter;
import com.nd.brametra.common.sdk.ui.CloudToast;
import com.nd.brametra.common.sdk.ui.CustomProgressDialog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

public abstract class BaseMvpFragment<P extends Presenter<V>, V extends BaseMvpView> extends BaseFragment implements
		BaseMvpView {
	
	protected P mPresenter;
	private CustomProgressDialog mProgressDialog;
	
	public BaseMvpFragment() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	@Override
	public void back() {
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// 首次调用，进行初始化
		mPresenter = createPresenter();
		// The cast to V is unchecked. The subclass must itself implement V, because nothing
		// verifies it here. Attaching before super.onViewCreated means the presenter is already
		// bound while the parent's view setup runs.
		mPresenter.attachView((V) this);
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void showToastMessage(String msg) {
		CloudToast.showShort(AppFactory.instance().getApplicationContext(), msg);
	}
	
	@Override
	public void onDestroy() {
		// Detach before the parent teardown; mPresenter is only set in onViewCreated, so a
		// fragment destroyed before its view was created reaches this with a null presenter
		// and skips the detach.
		if (mPresenter != null) {
			mPresenter.detachView();
		}
		super.onDestroy();
	}
	
	protected abstract P createPresenter();
	
	@Override
	public void showProgressDialog() {
		// The dialog is built once and reused on later calls. setCancelable(false) stops back from
		// cancelling it, so the key listener attached after show is what lets back close it.
		if(mProgressDialog == null){
			mProgressDialog = new CustomProgressDialog(mContext);
			mProgressDialog.setCancelable(false);
		}	
		mProgressDialog.show();
		mProgressDialog.setOnKeyListener(onKeyListener);
	}
	
	@Override
	public void dismissProgressDialog() {
		// Dismissal is skipped once the hosting context reports it is finishing, and also when the
		// dialog was never created or is already hidden.
		if (!mContext.isFinishing() && mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
		
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Only the back key's down event dismisses. Returning false reports the event as not
			// consumed.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissProgressDialog();
			}
			
			return false;
		}
	};
}
