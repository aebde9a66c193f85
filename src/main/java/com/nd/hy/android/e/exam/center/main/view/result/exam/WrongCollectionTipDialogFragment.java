/*
 * Shows a tip about the wrong-question collection at most once per user. isFirstWrongQuestiotn
 * reads a per-user preference flag that defaults to true, and afterCreate sets that flag to false
 * as soon as the dialog is built, so after one showing it reads false for that user. The dialog
 * reuses a confirm layout, hiding the title and cancel views and leaving one button that dismisses
 * it.
 */
package com.nd.hy.android.e.exam.center.main.view.result.exam;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.e.exam.center.main.utils.MeasureSharePreUtil;
import com.nd.hy.android.e.exam.center.main.view.base.BaseDialogFragment;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

public class WrongCollectionTipDialogFragment extends BaseDialogFragment {
	/**
	 * Fragment tag passed to safeShowDialogFragment.
	 */
	public static final String TAG = "WrongCollectionTipDialogFragment";

	private TextView mTvConfirmTitle;
	private TextView mTvConfirmContent;
	private TextView mTvConfirmCancel;
	private TextView mTvConfirmSure;

	public static void showDialog(FragmentManager fm) {
		DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
			@Override
			public DialogFragment build() {
				return new WrongCollectionTipDialogFragment();
			}
		}, TAG);
	}

	public static boolean isFirstWrongQuestiotn(Context context) {
		// The key ends with the current user id, so each user on the device has a separate flag. A
		// user with no stored value gets true.
		return MeasureSharePreUtil.getInstatce(context)
				.getBoolean("HYEEC_SP_KEY_WRONG_QUESTION" + UCManagerUtil.getUserId(), true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.hyee_dialog_fragment_loading_and_confirm;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		initView();
        // The flag is cleared when the dialog is created, not when the user taps the button, so it
        // stays cleared even if the dialog is closed some other way.
        MeasureSharePreUtil.getInstatce(getActivity())
                .setValue("HYEEC_SP_KEY_WRONG_QUESTION" + UCManagerUtil.getUserId(), false);
	}

	private void initView() {
		mTvConfirmTitle = findView(R.id.tv_confirm_title);
		mTvConfirmContent = findView(R.id.tv_confirm_content);
		mTvConfirmCancel = findView(R.id.tv_confirm_cancel);
		mTvConfirmSure = findView(R.id.tv_confirm_sure);

		// Hiding these views leaves the content text and a single confirm button.
		mTvConfirmTitle.setVisibility(View.GONE);
		mTvConfirmCancel.setVisibility(View.GONE);
		mTvConfirmContent.setText(getContent());
		mTvConfirmSure.setText(R.string.hyeec_i_know);
		mTvConfirmSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private SpannableString getContent() {
		String wrongMeasure = AppContextUtil.getString(R.string.hyeec_wrong_collection);
		String srcStr = AppContextUtil.getString(R.string.hyeec_wrong_collection_tip,
				wrongMeasure);
		SpannableString content = new SpannableString(srcStr);
		// The span starts where %s sits in the raw template. This only lines up if the template
		// contains a literal %s and nothing before it changes length when formatted; otherwise
		// indexOf returns -1 or points to the wrong place.
		int startPosition = AppContextUtil.getString(R.string.hyeec_wrong_collection_tip).indexOf("%s");
		// The span ends at start plus the length of the inserted word. For example, if %s is at
		// index 5 and the word has 6 characters, characters 5 to 10 are coloured.
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
		content.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.hyeec_color3)),
				startPosition, AppContextUtil.getString(R.string.hyeec_wrong_collection).length() + startPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return content;
	}
}
