/*
 * Abstract base for dialog fragments that fixes the creation sequence. The final onCreateView asks
 * the subclass for its view through onBaseCreateView, then passes that same view and the saved
 * state to bindView, so subclasses fill in data without overriding the framework callback. Each
 * dialog gets a frameless CommonsDialog style and is not cancelled by a tap outside it. Two toast
 * helpers show short or long messages.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

public abstract class EleBaseDialogFragment extends DialogFragment {

	public EleBaseDialogFragment() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Final, so subclasses can supply the view only through onBaseCreateView. Whatever that
	 * returns, including null, goes straight to bindView and is then returned.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = onBaseCreateView(inflater, container, savedInstanceState);
		bindView(view, savedInstanceState);

		return view;
	}

	/**
	 * 创建视图
	 *
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
	 */
	protected abstract View onBaseCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/**
	 * 绑定视图数据
	 *
	 * @param view
	 * @param savedInstanceState
	 */
	protected abstract void bindView(View view, Bundle savedInstanceState);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before the dialog is created, so this style applies to the dialog shown.
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommonsDialog);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after the dialog exists, so a tap outside its frame no longer cancels it.
		getDialog().setCanceledOnTouchOutside(false);
	}

	protected void showMessage(CharSequence msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
	protected void showMessageHold(CharSequence msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
	}
}
