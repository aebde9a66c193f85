/*
 * A small dialog shows the reward tip text with a single confirm button. newInstance stores the
 * text under "RECEIVE_INTEGRAL_CONTENT", and the @Restore field with the same key receives it.
 * afterCreate first looks up the views and then writes that text into the content view. The
 * confirm dialog layout is reused, with its title, divider and cancel button hidden.
 */
package com.nd.hy.android.e.exam.center.main.view.result.competition;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.e.exam.center.main.view.base.BaseDialogFragment;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.Hack;

public class UserRewardDialogFragment extends BaseDialogFragment {
    /**
     * This is the fragment tag CompetitionResultFragment uses when it shows this dialog.
     */
    public static final String TAG = "ReceiveIntegralDialogFragment";
    /**
     * The key must match the one newInstance writes, or the content will not be filled.
     */
    @Restore("RECEIVE_INTEGRAL_CONTENT")
    private String mContent;
    private LinearLayout mLlConfirm;
    private TextView mTvConfirmTitle;
    private TextView mTvConfirmContent;
    private TextView mTvConfirmCancel;
    private TextView mTvConfirmSure;
    private View mConfirmDivider;

    public UserRewardDialogFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static DialogFragment newInstance(String content) {
        return (DialogFragment) FragmentBuilder.create(new UserRewardDialogFragment())
                .putSerializable("RECEIVE_INTEGRAL_CONTENT", content)
                .build();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // initView must come first because initContent writes to mTvConfirmContent, which initView
        // looks up.
        initView();
        initContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyeee_dialog_fragment_loading_and_confirm;
    }

    private void initView() {
        mLlConfirm = (LinearLayout) findView(R.id.ll_confirm);
        mTvConfirmTitle = (TextView) findView(R.id.tv_confirm_title);
        mTvConfirmContent = (TextView) findView(R.id.tv_confirm_content);
        mTvConfirmCancel = (TextView) findView(R.id.tv_confirm_cancel);
        mTvConfirmSure = (TextView) findView(R.id.tv_confirm_sure);
        mConfirmDivider = (View) findView(R.id.view_divider);
        // Hiding these views leaves only the content text and the confirm button from the shared
        // confirm layout.
        mTvConfirmTitle.setVisibility(View.GONE);
        mConfirmDivider.setVisibility(View.GONE);
        mTvConfirmCancel.setVisibility(View.GONE);

        mTvConfirmSure.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The confirm button only closes the dialog and takes no other action.
                dismiss();
            }
        });
    }

    private void initContent() {
        mTvConfirmContent.setText(mContent);
    }
}
