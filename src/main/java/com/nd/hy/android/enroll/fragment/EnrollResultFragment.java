/*
 * Shows the outcome of an enroll or appointment request and, after a successful enroll, whether a
 * voucher can be viewed. afterCreate reads the type from the intent, builds a StateViewManager
 * over the result container that starts in the loading state, and wires the back and view-voucher
 * actions. It then fills the status text from the UserEnroll serialized in the intent under
 * "key_user_enroll". Only status 4 starts a network request for the unit's voucher settings. That
 * request's success sets the voucher link's visibility and shows content; its failure hands the
 * state view an error view whose retry repeats the request. Every other path shows content
 * directly.
 */
package com.nd.hy.android.enroll.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.enroll.activity.EnrollVoucherRouteActivity;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.EnrollVoucherSettingVo;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.store.EnrollVoucherSettingsStore;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.view.EnrollHeaderView;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

public class EnrollResultFragment extends BaseEnrollFragment {

    private static final int AUTO_CLOSE_TIME = 2000;

    private EnrollHeaderView mEhvHead;
    private TextView mStatus;
    private TextView mTvViewVoucher;
    private LinearLayout mLlContainer;

    /**
     * Value of the "type" intent extra: 1 swaps the enroll wording for the appointment wording in
     * the status texts, and any other value keeps the enroll wording.
     */
    private int type;
    private StateViewManager mEnrollStateView;

    public EnrollResultFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override protected int getLayoutId() {
        // Picks the newer or older layout depending on whether FontSetUtil enables it for the
        // activity's theme; initView looks up the same ids in either layout, so both must contain
        // them.
        return getActivity() != null && FontSetUtil.isEnable(getActivity().getTheme()) ? R.layout.e_enroll_fragment_enroll_result : R.layout.e_enroll_fragment_enroll_result_old;
    }

    @Override protected void afterCreate(Bundle savedInstanceState) {
        initData();
        initView();
        initListener();
        setView();
    }

    private void initData() {
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        // The "type" extra is expected to be present, because it is unboxed into an int.
        type = (int) bundle.get("type");
    }

    private void initView() {
        mEhvHead = (EnrollHeaderView) findViewCall(R.id.e_enroll_head);
        mStatus = (TextView) findViewCall(R.id.e_enroll_result_status);
        mTvViewVoucher = (TextView) findViewCall(R.id.tv_view_voucher);
        mLlContainer = (LinearLayout) findViewCall(R.id.ll_result_status_container);
        // Retry shows loading again and re-reads the UserEnroll from the intent; if there is none,
        // it goes straight to the error view with a null throwable.
        mEnrollStateView = StateViewManager.with(mLlContainer).retry(new RetryListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override public void onRetry() {
                mEnrollStateView.showLoading();
                final UserEnroll userEnroll = (UserEnroll) getActivity().getIntent().getSerializableExtra("key_user_enroll");
                if (userEnroll != null) {
                    getVoucherSettings(userEnroll.getUnit_id());
                } else {
                    ErrorHandlerUtil.handlerErrorView(null, mEnrollStateView);
                }
            }
        }).build();
        // Loading shows first; setView or the voucher callback later switches the state view to
        // content.
        mEnrollStateView.showLoading();

    }

    private void initListener() {
        mEhvHead.setBackOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mTvViewVoucher.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override public void onClick(View v) {
                // Opens the voucher screen for the unit and user; getVoucherSettings makes this
                // view visible only when the settings report enabled.
                UserEnroll userEnroll = (UserEnroll) getActivity().getIntent().getSerializableExtra("key_user_enroll");
                if (userEnroll != null) {
                    EnrollVoucherRouteActivity.launch(getContext(), userEnroll.getUnit_id(), userEnroll.getUserId());
                }
            }
        });
    }

    private void setView() {
        mEhvHead.setTitle(R.string.e_enroll_enroll_result_title);

        UserEnroll userEnroll = (UserEnroll) getActivity().getIntent().getSerializableExtra("key_user_enroll");
        Context context = getContext();

        String enrollString = context.getString(R.string.e_enroll_enroll);
        // For example, type 1 makes enrollString the appointment text, which then fills the
        // placeholder in the pending (0) and success (4) messages; statuses 1 to 3 use fixed
        // texts.
        switch (type) {
            case 1:
                enrollString = context.getString(R.string.e_enroll_appointment);
                break;
            default:
                break;
        }
        if (userEnroll != null) {
            int status = userEnroll.getStatus();
            // A status outside 0 to 4 leaves the status text as the layout set it.
            switch (status) {
                case 0:
                    mStatus.setText(context.getString(R.string.e_enroll_enroll_result_pending, enrollString));
                    break;
                case 1:
                    mStatus.setText(R.string.e_enroll_audit_refuse);
                    break;
                case 2:
                    mStatus.setText(R.string.e_enroll_waiting_pay);
                    break;
                case 3:
                    mStatus.setText(R.string.e_enroll_had_cancen);
                    break;
                case 4:
                    mStatus.setText(context.getString(R.string.e_enroll_enroll_result_success, enrollString));
                    // 如果报名成功，需要判断是否开启电子票，如果开启，显示查看电子票标识
                    getVoucherSettings(userEnroll.getUnit_id());
                    break;
                default:
                    break;
            }
        }

        // 没有请求电子票信息时直接显示内容
        if (userEnroll == null || userEnroll.getStatus() != 4) {
            // Status 4 skips this step, so the content stays behind the loading view until
            // getVoucherSettings answers or fails.
            mEnrollStateView.showContent();
        }

    }

    /**
     * Fetches the unit's voucher settings from the network on the base fragment's IO schedulers;
     * either outcome leaves the loading state, success by showing content and failure through
     * ErrorHandlerUtil, whose retry path calls back here.
     */
    private void getVoucherSettings(final String unitId) {
        // 获取电子票设置信息，如果开启则显示查看电子票，否则隐藏
        EnrollVoucherSettingsStore.get(unitId).network()
            .compose(this.<EnrollVoucherSettingVo>applyIoSchedulers()).subscribe(new Action1<EnrollVoucherSettingVo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override public void call(EnrollVoucherSettingVo enrollVoucherSettingVo) {
                // A null result counts as disabled and hides the link.
                if (enrollVoucherSettingVo != null && enrollVoucherSettingVo.isEnable()) {
                    mTvViewVoucher.setVisibility(View.VISIBLE);
                } else {
                    mTvViewVoucher.setVisibility(View.GONE);
                }
                mEnrollStateView.showContent();
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override public void call(Throwable throwable) {
                ErrorHandlerUtil.handlerErrorView(throwable, mEnrollStateView);
            }
        });
    }

    private void finish() {
        // Closes the host activity only if there is one and it is not already finishing.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
