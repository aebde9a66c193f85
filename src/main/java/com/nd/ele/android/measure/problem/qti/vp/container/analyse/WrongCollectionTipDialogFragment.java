/*
 * Shows a one-button tip about the wrong-question collection and records in shared preferences
 * that it was shown. showDialog adds it through DialogUtils under TAG. isFirstWrongQuestiotn reads
 * the flag, which defaults to true. afterCreate writes false, so a caller that checks the flag
 * first gets the tip once. The message colours the inserted collection name.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.analyse;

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
import com.nd.ele.android.measure.problem.base.BasePbmDialogFragment;
import com.nd.ele.android.measure.problem.utils.MeasureSharePreUtil;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class WrongCollectionTipDialogFragment extends BasePbmDialogFragment {

    /**
     * Used as the fragment tag when the dialog is shown.
     */
    public static final String TAG                      = "WrongCollectionTipDialogFragment";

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
        // A key that was never written reads as true, so this is true until the dialog has been
        // created once.
        return MeasureSharePreUtil.getInstatce(context).getBoolean("HYEE_SP_KEY_WRONG_QUESTION", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyee_dialog_fragment_loading_and_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        // The flag is cleared when the dialog is created, not when the user dismisses it.
        MeasureSharePreUtil.getInstatce(getActivity()).setValue("HYEE_SP_KEY_WRONG_QUESTION", false);
    }

    private void initView() {
        mTvConfirmTitle = findView(R.id.tv_confirm_title);
        mTvConfirmContent = findView(R.id.tv_confirm_content);
        mTvConfirmCancel = findView(R.id.tv_confirm_cancel);
        mTvConfirmSure = findView(R.id.tv_confirm_sure);

        // The shared confirm layout is reused with title and cancel hidden, leaving the content
        // and one button.
        mTvConfirmTitle.setVisibility(View.GONE);
        mTvConfirmCancel.setVisibility(View.GONE);

        mTvConfirmContent.setText(getContent());
        mTvConfirmSure.setText(R.string.hyee_i_know);
        mTvConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private SpannableString getContent() {
        // The tip template is formatted with the collection name as its argument.
        String srcStr = AppContextUtil.getString(R.string.hyee_wrong_collection_tip, AppContextUtil.getString(R.string.hyee_wrong_collection));
        SpannableString content = new SpannableString(srcStr);
        // The "%s" index in the raw template is where the name starts in the formatted text, as
        // long as nothing before it changes length. Example: for "Tap %s to review" the index is
        // 4, and a 6-character name gets colour over 4 to 10.
        int startPosition = AppContextUtil.getString(R.string.hyee_wrong_collection_tip).indexOf("%s");
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the span does not
        // take on the colour.
        content.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.hyee_color_3)), startPosition, startPosition + AppContextUtil.getString(R.string.hyee_wrong_collection).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }
}
