/*
 * Shows the enrollment entry for one unit: either an enroll button, or a pay view that another
 * module supplies, with loading and reload states. afterCreate binds the views and then calls
 * requestData. Cadet mode goes straight to the pay view. Otherwise the entrance info is fetched
 * off the main thread, and refreshEnrollEntranceInfo decides between the button and the pay view.
 * Two bus handlers feed in outside changes: a refresh event resets type and cadet mode and
 * reloads, and a check event re-queries enrollment and reports the result through
 * TriggerEventUtil.
 */
package com.nd.hy.android.enroll.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.model.EnrollTargetDate;
import com.nd.hy.android.enroll.model.EnrollVo;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.store.ActionEnrollStore;
import com.nd.hy.android.enroll.store.EnrollEntranceInfoStore;
import com.nd.hy.android.enroll.utils.EnrollStatusUtil;
import com.nd.hy.android.enroll.utils.EnrollStringUtil;
import com.nd.hy.android.enroll.utils.EnrollUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.utils.TriggerEventUtil;
import com.nd.hy.android.enroll.utils.UCManagerUtil;
import com.nd.hy.ele.common.widget.util.PadUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EnrollSimpleBtnFragment extends BaseEnrollFragment {
    private Button mBtnEnroll;
    private Button mBtnReload;
    private FrameLayout mFlPay;
    private RelativeLayout mRlLoading;

    /**
     * Passed to EnrollUtil.refreshBtn; set by setType or by the refresh event.
     */
    private int mType;
    private boolean mIsCadet;
    private String mUnitId;
    /**
     * Together with mUnitId, this must match a refresh event before that event is applied.
     */
    private int mTargetHashCode;
    /**
     * Stays false until the views are bound, so requestData can be called earlier (from setters or
     * events) without touching null views.
     */
    private boolean mAfterCreate;
    /**
     * Last status from the entrance info, read by checkEnrollStatus; it is 0 until the first load
     * succeeds.
     */
    private int enrollStatus;
    /**
     * Set on the first successful load and never reset, so a later failed refresh does not hide
     * the shown content.
     */
    private boolean mIsLoadSuccess;
    /**
     * Cached pay view; once set, getCommonPayView does nothing, so the pay view keeps the unit id
     * and cadet flag it was built with.
     */
    private Fragment payFragment;
    /**
     * The in-flight entrance request; it is cancelled before each new request and when the view is
     * destroyed.
     */
    private Subscription mEntranceSubscription;

    public EnrollSimpleBtnFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override protected int getLayoutId() {
        // Both layouts must contain the four ids looked up in initView.
        return getActivity() != null && FontSetUtil.isEnable(getActivity().getTheme()) ? R.layout.e_enroll_fragment_simple_btn : R.layout.e_enroll_fragment_simple_btn_old;
    }

    @Override protected void afterCreate(Bundle savedInstanceState) {
        mAfterCreate = true;

        // Views are bound before the listener is attached to mBtnReload, and requestData runs last
        // because it changes their visibility.
        initView();
        initListener();
        requestData();
    }

    @Override public void onDestroyView() {
        // Cancels a pending request so its callbacks do not change views that are being destroyed.
        if (mEntranceSubscription != null) {
            mEntranceSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void initView() {
        mBtnEnroll = (Button) findViewCall(R.id.e_enroll_enroll);
        mBtnReload = (Button) findViewCall(R.id.e_enroll_reload);
        mRlLoading = (RelativeLayout) findViewCall(R.id.e_enroll_loading);
        mFlPay = (FrameLayout) findViewCall(R.id.fl_pay);
    }

    private void initListener() {

        mBtnReload.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Hiding the reload button while loading keeps it from being tapped again until a
                // request fails.
                showLoading();
                requestData();
            }
        });
    }

    /**
     * 加载过程中的UI
     */
    private void showLoading() {
        mBtnReload.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.VISIBLE);
        mBtnEnroll.setVisibility(View.GONE);
        mFlPay.setVisibility(View.GONE);
    }

    /**
     * 显示报名按钮的UI
     */
    private void showContent(boolean isExternalPay) {
        mBtnReload.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.GONE);
        // Exactly one of the enroll button and the pay frame is visible.
        mBtnEnroll.setVisibility(isExternalPay ? View.GONE : View.VISIBLE);
        mFlPay.setVisibility(isExternalPay ? View.VISIBLE : View.GONE);
    }

    private void requestData() {
        if(!mAfterCreate){
            return;
        }

        // mIsCadet 时直接只显示付费界面
        if (mIsCadet) {
            showContent(true);
            getCommonPayView();
        } else {
            // Dropping the previous subscription keeps an older response from overwriting a newer
            // one.
            if (mEntranceSubscription != null) {
                mEntranceSubscription.unsubscribe();
            }
            // The network call runs on the io scheduler and results arrive on the main thread,
            // because both handlers change views.
            mEntranceSubscription = EnrollEntranceInfoStore.get(mUnitId).network().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<EnrollEntranceInfo>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void call(EnrollEntranceInfo enrollEntranceInfo) {
                            // A null emission leaves the current UI as it is, for example the
                            // loading spinner.
                            if (enrollEntranceInfo != null) {
                                refreshEnrollEntranceInfo(enrollEntranceInfo);
                            }
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                            // A failed refresh after a successful load keeps the content shown;
                            // only a first failure shows the reload button.
                            if (!mIsLoadSuccess) {
                                // showLoading hides everything, then the spinner is swapped for
                                // the reload button.
                                showLoading();
                                mRlLoading.setVisibility(View.GONE);
                                mBtnReload.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

    private void refreshEnrollEntranceInfo(EnrollEntranceInfo enrollEntranceInfo) {
        // Set before branching so that any later failure keeps this content.
        mIsLoadSuccess = true;

        String displayAmount = enrollEntranceInfo.getDisplayAmount();
        EnrollVo enrollVo = enrollEntranceInfo.getEnrollVo();

        // Stored for checkEnrollStatus, which re-queries only when this is 2.
        enrollStatus = enrollEntranceInfo.getStatus();
        // 用户未登录情况下
        boolean isExternalPay = false;
        // A user who is not logged in always gets the button path, and isExternalPay stays false.
        if (!UCManagerUtil.isUserLogin()) {
            showBtnEnroll(enrollEntranceInfo);
        } else {
            //根据用户已报名状态决定是否进入报名页面
            if (EnrollStatusUtil.isNeedPay(enrollEntranceInfo.getStatus()) && PadUtil.isPad()) {
                isExternalPay = true;
                getCommonPayView();
            } else {
                // 有报名人次限制
                boolean isNumLimitReached = false;
                // 有报名时间限制
                boolean isTimeInRange = false;
                // 需要审核
                boolean isNeedAutiting = false;
                // 需要填写表单
                boolean isNeedForm = false;
                if (enrollVo != null) {
                    Integer enrollNumLimit = enrollVo.getEnrollNumLimit();
                    // Any non-null, non-zero limit counts, so a limit of 50 sets the flag.
                    isNumLimitReached = enrollNumLimit != null && enrollNumLimit != 0;

                    Integer enrollTimeLimitType = enrollVo.getEnrollTimeLimitType();
                    isTimeInRange = enrollTimeLimitType != null && enrollTimeLimitType == 1;

                    Integer enrollAuditType = enrollVo.getEnrollAuditType();
                    isNeedAutiting = enrollAuditType != null && enrollAuditType == 1;

                    Integer enrollFormType = enrollVo.getEnrollFormType();
                    isNeedForm = enrollFormType != null && enrollFormType == 1;
                }

                // 需要等待支付
                boolean isPay = false;
                // Payment applies only when none of the four flags is set and an amount is shown;
                // for example limit 0, time type 0, audit 2, form null and amount "9.9" give isPay
                // true.
                if (!(isNumLimitReached || isTimeInRange || isNeedAutiting || isNeedForm)) {
                    // 价格不为空
                    if (!EnrollStringUtil.isEmpty(displayAmount)) {
                        isPay = true;
                    }
                }

                // Paid units use the pay view on a pad but still use the enroll button on a phone.
                if (isPay) {
                    if (PadUtil.isPad()) {
                        getCommonPayView();
                        isExternalPay = true;
                    } else {
                        showBtnEnroll(enrollEntranceInfo);
                    }
                } else {
                    showBtnEnroll(enrollEntranceInfo);
                }
            }
        }
        // Visibility is set after the branches so it matches whichever view was prepared.
        showContent(isExternalPay);
    }

    private void showBtnEnroll(EnrollEntranceInfo enrollEntranceInfo) {

        // EnrollUtil configures the button's state from the entrance info, unit id and type.
        EnrollUtil.refreshBtn(this, enrollEntranceInfo, mUnitId, mType, mBtnEnroll);
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void setTargetHashCode(int targetHashCode) {
        mTargetHashCode = targetHashCode;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setIsCadet(boolean isCadet) {
        mIsCadet = isCadet;
    }

    /**
     * 外界通过粘性事件向Fragment传递参数并刷新
     */
    @ReceiveEvents(name = "EVENT_NAME_REFRESH_TARGET_VIEW")
    public void refreshTargetView(EnrollTargetDate enrollTargetDate) {
        // Matching on the hash as well lets several instances for the same unit tell their events
        // apart.
        if (enrollTargetDate.getUnitId().equals(mUnitId) && enrollTargetDate.getTargetHashCode() == mTargetHashCode) {
            // Clearing the sticky event after a match keeps it from being handled again.
            EventBus.clearStickyEvents("EVENT_NAME_REFRESH_TARGET_VIEW");
            setType(enrollTargetDate.getType());
            setIsCadet(enrollTargetDate.isCadet());

            // If this runs before afterCreate, requestData returns early, and the new type and
            // cadet flag are used when afterCreate loads.
            requestData();
        }
    }

    private void getCommonPayView() {
        // The pay view is built at most once per fragment instance.
        if (payFragment == null) {
            List<IKvDataProvider> dataProviderList = AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter("com.nd.sdp.android.enroll.pay.filter");
            // With no providers, the method logs and returns, the pay frame stays empty, and a
            // later call tries again.
            if (dataProviderList == null) {
                Log.d("Devilin", "获取不到付费DataProvider");
                return;
            }

            KvDataProviderBase provider = null;
            // Starting at -1 means only non-negative priorities are chosen, and on a tie the
            // earlier provider is kept; for priorities 1, 3, 3 the first 3 wins.
            int tempPriority = -1;

            for (IKvDataProvider dataProvider : dataProviderList) {
                Integer priority = dataProvider.getInt("ENROLL_GET_PRIORITY");
                // Only KvDataProviderBase providers are considered, so the highest-priority usable
                // provider is selected regardless of list order.
                if (priority != null && priority > tempPriority && dataProvider instanceof KvDataProviderBase) {
                    tempPriority = priority;
                    provider = (KvDataProviderBase) dataProvider;
                }
            }
            if (provider == null) {
                Log.d("Devilin", "获取不到付费DataProvider");
                return;
            }

            // 添加参数
            MapScriptable<String, Object> param = new MapScriptable<String, Object>();
            param.put("unit_id", mUnitId);
            param.put("context", this.getContext());
            param.put("is_cadet", mIsCadet);
            // A result that is not a Fragment leaves payFragment null, so the next call queries
            // the providers again.
            Object fragment = provider.getObject("ENROLL_GET_PAY_INFO", param);
            if (!(fragment instanceof Fragment)) {
                return;
            }
            payFragment = (Fragment) fragment;

            FragmentManager fm = getFragmentManager();
            if(fm!=null){
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.fl_pay, payFragment);
                // commitAllowingStateLoss lets the commit run even after the fragment state has
                // been saved, at the cost of losing this change on restore.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * 检查付款状态回调入口
     */
    @ReceiveEvents(name = "EVENT_NAME_CHECK_ENROLL_STATUS")
    public void checkEnrollStatus(EnrollTargetDate enrollTargetDate) {
        // Only the unit id is compared here, not the target hash.
        if (enrollTargetDate.getUnitId().equals(mUnitId)) {
            EventBus.clearStickyEvents("EVENT_NAME_CHECK_ENROLL_STATUS");
            final Context context = getContext();
            // Without a context the event has already been cleared, so it is consumed without any
            // notification.
            if (context == null) {
                return;
            }

            // 需要判断最新的报名状态
            if (enrollStatus == 2) {
                ActionEnrollStore.get(mUnitId).network().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<UserEnroll>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void call(UserEnroll userEnroll) {
                                // 报名成功后再次刷新状态
                                requestData();
                                // The entrance info is reloaded before success is reported, so the
                                // button reflects the new enrollment.
                                TriggerEventUtil.notifyPayEnrollStatus(context, mUnitId, true, null);
                            }
                        }, new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                                // The failure is reported with the throwable's message, which may
                                // be null.
                                String message = throwable.getMessage();
                                TriggerEventUtil.notifyPayEnrollStatus(context, mUnitId, false, message);
                            }
                        });
            } else {
                TriggerEventUtil.notifyPayEnrollStatus(context, mUnitId, true, null);
            }

        }
    }

}
