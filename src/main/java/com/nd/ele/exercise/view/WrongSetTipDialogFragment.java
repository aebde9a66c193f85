/*
 * Shows a one-time tip about the wrong-question collection, with per-user state kept in shared
 * preferences. Callers check isFirstWrongQuestion, which defaults to true, and then call
 * showDialog; creating the dialog stores false, so the tip is not offered to that user again. The
 * dialog reuses a confirm layout with its title and cancel hidden, leaving one button that
 * dismisses it.
 */
package com.nd.ele.exercise.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.exercise.utils.SharePrefUtil;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 错题集提示信息
 */
public class WrongSetTipDialogFragment extends BaseDialogFragment {

    private TextView mTvConfirmTitle;
    private TextView mTvConfirmContent;
    private TextView mTvConfirmCancel;
    private TextView mTvConfirmSure;
    public static final String TAG = "WrongCollectionTipDialogFragment";

    public WrongSetTipDialogFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Each call builds a new instance and hands it to DialogUtils under TAG.
     */
    public static void showDialog(FragmentManager fm) {
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public DialogFragment build() {
                return new WrongSetTipDialogFragment();
            }
        }, TAG);
    }

    /**
     * Appending the user id gives each account its own flag; it reads true until a dialog has been
     * created for that user.
     */
    public static boolean isFirstWrongQuestion(Context context) {
        return SharePrefUtil.getInstance(context).getBoolean("key_wrong_question" + UCManagerUtil.getUserId(), true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exercise_dialog_fragment_loading_and_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        // The flag is cleared when the dialog is created, not when it is dismissed, so the tip
        // counts as seen as soon as it is shown.
        SharePrefUtil.getInstance(getContext()).setValue("key_wrong_question" + UCManagerUtil.getUserId(), false);
    }

    private void initView() {
        mTvConfirmTitle = findView(R.id.tv_confirm_title);
        mTvConfirmContent = findView(R.id.tv_confirm_content);
        mTvConfirmCancel = findView(R.id.tv_confirm_cancel);
        mTvConfirmSure = findView(R.id.tv_confirm_sure);
        // The shared confirm layout is trimmed to a message and a single acknowledge button.
        mTvConfirmTitle.setVisibility(View.GONE);
        mTvConfirmCancel.setVisibility(View.GONE);
        mTvConfirmContent.setText(getContent());
        mTvConfirmSure.setText(R.string.ele_exercise_i_know);
        mTvConfirmSure.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private SpannableString getContent() {
        String content = AppContextUtil.getString(R.string.ele_exercise_wrong_collection_tip, AppContextUtil.getString(R.string.ele_exercise_wrong_collection));
        SpannableString spannableString = new SpannableString(content);
        // The highlight starts where "%s" sits in the raw template: for "Tap %s to review" it
        // starts at 4 and spans the inserted word's length.
        int startPositon = AppContextUtil.getString(R.string.ele_exercise_wrong_collection_tip).indexOf("%s");
        spannableString.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exercise_color3)), startPositon, startPositon + AppContextUtil.getString(R.string.ele_exercise_wrong_collection).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
