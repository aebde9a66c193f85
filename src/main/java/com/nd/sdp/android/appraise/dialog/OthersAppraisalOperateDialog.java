/*
 * Shows a bottom sheet for another user's appraisal with two actions, cancel and report.
 * showDialog packs the appraisal id and a feedback name into the arguments, and onActivityCreated
 * reads them back and binds the two buttons. Report builds a page address from the configured
 * feedback code and a FeedBackData payload, opens it through the AppFactory page router and
 * closes. Without a feedback code it shows a toast and keeps the dialog open. The presenter is an
 * EmptyPresenter, and nothing here calls it.
 */
package com.nd.sdp.android.appraise.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiDialogFragment;
import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.model.feedback.FeedBackData;
import com.nd.sdp.android.appraise.presenter.EmptyPresenter;
import com.nd.sdp.android.appraise.utils.DialogUtils;
import com.nd.sdp.android.appraise.utils.SdpConfigUtil;
import com.nd.smartcan.appfactory.AppFactory;

public class OthersAppraisalOperateDialog extends CustomLemonMvpDiDialogFragment<CustomLemonView, EmptyPresenter> {

    private static final String TAG = "OthersAppraisalOperateDialog";
    private static final String APPRAISAL_ID = "appraisal_Id";
    private static final String APPRAISAL_FEEDBACK_NAME = "appraisal_feedback_name";
    /**
     * Passed as the first FeedBackData argument, marking the report as being about an appraisal.
     */
    private final String APPRAISAL_FEEDBACK_TYPE = "appraisal";
    /**
     * Takes two values in order: the feedback code, then the payload's toString; the shown code
     * applies no encoding to either.
     */
    private static final String ELEARNING_FEEDBACK_CMP = "cmp://com.nd.sdp.component.elearning-feedback-comp/feedback?feedbackCode=%s&data=%s";
    private TextView mTvCancel;
    private TextView mTvReport;

    private static final String CONTAINER_TYPE = "container_type";


    private String mAppraisalId;
    private String mAppraisalFeedbackName;

    /**
     * The fragment is built inside the builder and nothing is returned, so callers cannot hold the
     * instance or attach anything to it.
     */
    public static void showDialog(FragmentManager fm, final String appraisalId, final String feedbackName ) {
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return newInstance(appraisalId, feedbackName);
            }
        }, TAG);
    }

    private static DialogFragment newInstance(final String appraisalId, final String feedbackName) {
        OthersAppraisalOperateDialog fragment = new OthersAppraisalOperateDialog();
        Bundle args = new Bundle();
        args.putString(APPRAISAL_ID, appraisalId);
        args.putString(APPRAISAL_FEEDBACK_NAME, feedbackName);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ApcComDialog);
    }

    @Override
    public void inject(AppComponent appComponent) {
        AppComponentFactory.getAppComponent(getContext()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.apc_dialog_others_appraisal_operate, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Same as the own-appraisal dialog: when restored from saved state it closes at once
        // without binding views.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        getDialog().setCanceledOnTouchOutside(true);

        initData();
        initView();
        initEvent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // initData reads only the arguments, so these saved values are not read back by the code
        // here.
        outState.putString(APPRAISAL_ID, mAppraisalId);
        outState.putString(APPRAISAL_FEEDBACK_NAME, mAppraisalFeedbackName);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // A missing key yields null, which then flows into the FeedBackData payload.
        mAppraisalId = bundle.getString(APPRAISAL_ID);
        mAppraisalFeedbackName = bundle.getString(APPRAISAL_FEEDBACK_NAME);
    }

    private void initView() {
        if (getView() != null) {
            mTvCancel = (TextView) getView().findViewById(R.id.tv_cancel);
            mTvReport = (TextView) getView().findViewById(R.id.tv_report);
        }
    }

    private void initEvent() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvReport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //使用"投诉举报"入口，CMP协议方式接入
                if (TextUtils.isEmpty(SdpConfigUtil.getFeedBackCode())) {
                    // The feedback code is fetched again below for formatting, so the check and
                    // the address use separate calls.
                    Toast.makeText(getContext(), getString(R.string.apc_feedback_code_null), Toast.LENGTH_SHORT).show();
                } else {
                    // The report event is recorded before navigating, and only when a feedback
                    // code exists.
                    CloudAltasManager.vieweValReportClick(mAppraisalId); //上报埋点
                    FeedBackData feedBackData = new FeedBackData(APPRAISAL_FEEDBACK_TYPE,
                            mAppraisalId,
                            mAppraisalFeedbackName);
                    // With feedback code X and payload P the result ends in
                    // feedback?feedbackCode=X&data=P.
                    String cmp = String.format(ELEARNING_FEEDBACK_CMP, SdpConfigUtil.getFeedBackCode(), feedBackData.toString());
                    Log.e("appraisal_pro", "cmp:" + cmp);
                    // Navigates with the dialog's context, then closes it.
                    AppFactory.instance().getIApfPage().goPage(getContext(), cmp);
                    dismiss();
                }
            }
        });

    }

}
