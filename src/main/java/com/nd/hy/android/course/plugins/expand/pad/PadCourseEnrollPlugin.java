/*
 * Drives the enroll bar of a course page from the course's extension data. Each course update
 * stores the course, triggers a catalog refresh when the status code changes, and calls
 * refreshView. That method either embeds an enroll component in the container frame, shows the
 * fixed bar with an enabled or disabled label, or hides the plugin. A click first checks login.
 * Status 23 then branches into unlock dialogs or a coin-certificate launch, and every other status
 * launches enrollment. The stored platformCourseInfo is the state shared by rendering, click
 * handling and the dialogs.
 */
package com.nd.hy.android.course.plugins.expand.pad;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.course.inject.ECourseViewModule;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.ComponentUtil;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.utils.CourseLoginValidateUtil;
import com.nd.hy.android.course.utils.CourseViewUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.course.widget.dialog.CommonConfirmDlg;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.PadUtil;
import com.nd.sdp.imapp.fix.Hack;

public class PadCourseEnrollPlugin extends AbsCsPlugin {

    private RelativeLayout mRlEnroll;
    private TextView mtvEnroll;
    private TextView mTvHint;
    private FrameLayout mEnrollContainer;
    /**
     * -1 marks "no update seen yet", so the first course update never triggers a catalog refresh.
     */
    private int mCourseStatusCode = -1;
    /**
     * Last course passed to onCourseUpdate; while it is null, refreshView, onClickEnroll and the
     * coin-certificate launch all return without acting.
     */
    private PlatformCourseInfo platformCourseInfo;

    public PadCourseEnrollPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Views are bound before the listener is attached; refreshView returns at once if no course
     * has arrived yet.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        initView();
        setListener();
        refreshView();
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        ECourseViewModule.ECourseStudyPolicy.mCourseStudyExpanderWeakRef = null;
    }

    /**
     * The status code must be present as an Integer, because the (int) cast unboxes and throws on
     * a missing key. A null course hides the plugin and leaves mCourseStatusCode untouched.
     */
    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        super.onCourseUpdate(platformCourseInfo);
        this.platformCourseInfo = platformCourseInfo;
        if (platformCourseInfo == null) {
            hideEnroll();
            return;
        }
        ExtendData courseInfoExtend = platformCourseInfo.getExData();
        int statusCode =
                (int) courseInfoExtend.get("course_status_code");
        // Example: a stored code of 0 followed by 2 refreshes the catalog; a stored -1 or an
        // unchanged 2 does not.
        if (mCourseStatusCode != -1 && mCourseStatusCode != statusCode) {
            MethodBridgeUtil.refreshCatalog();
        }
        // Recorded after the comparison so that the next update is compared against this one.
        mCourseStatusCode = statusCode;
        // When the plugin is hidden, show(true) is called first and refreshView then sets the
        // labels or hides the bar again.
        if (isVisible()) {
            refreshView();
        } else {
            showEnroll();
            refreshView();
        }
    }

    private void initView() {
        mRlEnroll = (RelativeLayout) findViewById(R.id.ele_rl_course_enroll);
        mtvEnroll = (TextView) findViewById(R.id.ele_tv_course_enroll);
        mEnrollContainer = (FrameLayout) findViewById(R.id.course_enroll_container);
        mTvHint = (TextView) findViewById(R.id.tv_hint);
    }

    private void setListener() {
        mRlEnroll.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                onClickEnroll();
            }
        });
    }

    /**
     * Reads the status code fresh from the stored course rather than mCourseStatusCode, so the
     * click follows the latest data. Clicks only arrive while the bar is enabled, since disabled
     * Android views do not dispatch clicks.
     */
    private void onClickEnroll() {
        if (!loginValidate()) {
            return;
        }
        if (platformCourseInfo == null) {
            return;
        }
        ExtendData courseInfoExtend = platformCourseInfo.getExData();
        int statusCode =
                (int) courseInfoExtend.get("course_status_code");
        // 23 is the status that refreshView labels as unlock. Any other status logs the apply
        // event and launches enrollment with the course id.
        switch (statusCode) {
            case 23:
                int unLockType =
                        (int) courseInfoExtend.get("courseinfo_unlocktype");
                // Unlock type 1 offers a choice between stock and unlocking, citing the prior
                // course title. Type 2 goes straight to the coin certificate only when all prior
                // courses are passed, and otherwise shows an informational dialog. Type 3 always
                // launches the coin certificate, and any other type does nothing.
                switch (unLockType) {
                    case 1:
                        String periorTitle =
                                (String) courseInfoExtend.get("courseinfo_perior_course_title");
                        showStockOrUnLockDlg(periorTitle);
                        break;
                    case 2:
                        Object isPassAllObj =
                                courseInfoExtend.get("courseinfo_pass_all_prior_course");
                        // A missing pass flag makes the click do nothing for unlock type 2.
                        if (isPassAllObj != null) {
                            boolean isPassAll = (boolean) isPassAllObj;
                            if (isPassAll) {
                                showUsableCoinCertificateDialogFragment();
                            } else {
                                periorTitle =
                                        (String) courseInfoExtend.get("courseinfo_perior_course_title");
                                showUnPassAllDlg(periorTitle);
                            }
                        }

                        break;
                    case 3:
                        showUsableCoinCertificateDialogFragment();
                        break;
                    default:

                        break;
                }
                break;
            default:
                CourseAnalyticsUtil.ele2CourseApply();
                CmpLaunchUtil.cmpLaunchEnroll(getContext(), platformCourseInfo.getCourseId());
                break;
        }
    }

    /**
     * Runs on create and on each non-null update. The access flag, registration type and status
     * decide between the embedded component and the fixed bar.
     */
    private void refreshView() {
        if (platformCourseInfo == null) {
            return;
        }
        ExtendData courseInfoExtend = platformCourseInfo.getExData();
        int statusCode =
                (int) courseInfoExtend.get("course_status_code");
        int registType = (int) courseInfoExtend.get("course_regist_type");
        // Cast to Boolean without unboxing, so a missing flag reaches CourseEnrollUtil as null
        // instead of throwing.
        Boolean isAccessed = (Boolean) courseInfoExtend.get("is_accessed");
        if (CourseEnrollUtil.isShowEnrollContainer(isAccessed, registType, statusCode)) {
            doEnroll(false);
        } else {
            // Visibility is reset on every refresh, so a container or hint shown by an earlier
            // doEnroll does not linger behind the fixed bar.
            mRlEnroll.setVisibility(View.VISIBLE);
            mTvHint.setVisibility(View.GONE);
            mEnrollContainer.setVisibility(View.GONE);
            // Statuses 5, 7 and 23 enable the bar, and 0 defers to the registration type. Statuses
            // 1, 2, 3, 4, 6, 21 and 22 show a disabled label. Status 20 embeds the component on
            // pads only, and unknown codes hide the plugin.
            switch (statusCode) {
                case 0:
                    refreshRegistStatus(registType);
                    break;

                case 1:
                    unEnableEnroll(R.string.course_state_will_enroll, courseInfoExtend.get
                            ("courseinfo_regist_start_time"));
                    break;

                case 2:
                    unEnableEnroll(R.string.course_finish_enroll);
                    break;

                case 3:
                    unEnableEnroll(R.string.course_number_full);
                    break;

                case 4:
                    unEnableEnroll(R.string.course_state_waiting_auditings);
                    break;

                case 5:
                    enableEnroll(R.string.course_state_enroll_again, true);
                    break;

                case 6:
                    unEnableEnroll(R.string.course_offline_enroll);
                    break;

                case 7:
                    enableEnroll(R.string.course_unlogin, false);
                    break;

                case 20:
                    if (PadUtil.isPad()) {
                        // Passes true as isCadet, unlike the false passed from the
                        // isShowEnrollContainer path.
                        doEnroll(true);
                    } else {
                        hideEnroll();
                    }
                    break;

                case 21:
                    unEnableEnroll(R.string.course_will_begin, courseInfoExtend.get("courseinfo_course_start_time"));
                    break;

                case 22:
                    unEnableEnroll(R.string.course_course_over);
                    break;

                case 23:
                    enableEnroll(R.string.course_course_unlock, false);
                    break;

                default:
                    hideEnroll();
                    break;
            }
        }
    }

    /**
     * Type 1 and unknown types hide the plugin. Types 2 and 3 enable the bar, with the label
     * chosen by CourseLaunchUtil.isVrLanLearn(), and type 4 shows the offline label disabled.
     */
    private void refreshRegistStatus(int registType) {
        switch (registType) {
            case 1:
                hideEnroll();
                break;

            case 2:
            case 3:
                enableEnroll(CourseLaunchUtil.isVrLanLearn() ?
                                R.string.course_enroll : R.string.course_join_this_course,
                        true);
                break;

            case 4:
                unEnableEnroll(R.string.course_offline_enroll);
                break;

            default:
                hideEnroll();
                break;
        }
    }

    private void showEnroll() {
        show(true);
    }

    private void hideEnroll() {
        hide();
    }

    /**
     * When the enroll component is absent, only the hint appears. The bar then keeps whatever
     * enabled state and text it had before.
     */
    private void enableEnroll(int resId, boolean showccessCount) {
        if (!ComponentUtil.isEnrollComponentExist()) {
            mTvHint.setVisibility(View.VISIBLE);
            return;
        }
        mTvHint.setVisibility(View.GONE);
        mRlEnroll.setEnabled(true);
        mtvEnroll.setText(resId);
    }

    /**
     * Disabling the bar stops clicks from reaching onClickEnroll for informational states.
     */
    private void unEnableEnroll(int resId) {
        mRlEnroll.setEnabled(false);
        mtvEnroll.setText(resId);
    }

    private void unEnableEnroll(int resId, Object time) {
        mRlEnroll.setEnabled(false);
        mtvEnroll.setText(resId);
    }

    /**
     * With no fragment manager the check is skipped and returns true, so the click goes on
     * unvalidated.
     */
    private boolean loginValidate() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            return CourseLoginValidateUtil.loginValidate(fragmentManager);
        } else {
            // 没有fragmentManager
            return true;
        }
    }

    /**
     * Shown under the tag "stockOrUnLockDlg" through CourseViewUtil, which builds the dialog from
     * the builder. Nothing is shown without a fragment manager.
     */
    private void showStockOrUnLockDlg(final String periorTitle) {
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            CourseViewUtil.safeShowDialogFragment(fragmentManager, new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public CommonConfirmDlg build() {
                    return getStockOrUnLockDlg(periorTitle);
                }
            }, "stockOrUnLockDlg");
        }
    }

    private void showUnPassAllDlg(final String periorTitle) {
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            CourseViewUtil.safeShowDialogFragment(fragmentManager, new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public CommonConfirmDlg build() {
                    return getUnPassAllDlg(periorTitle);
                }
            }, "unPassAllDlg");
        }
    }

    /**
     * One-button notice citing the prior course title. The left and right callbacks are empty
     * because only the single button is enabled, and it just dismisses.
     */
    private CommonConfirmDlg getUnPassAllDlg(String periorTitle) {
        final CommonConfirmDlg unPassAllDlg =
                new CommonConfirmDlg();
        unPassAllDlg.setTitle(R.string.ele_cs_alert);
        unPassAllDlg.setContent(AppContextUtil.getString(R.string.course_stock_and_unlock_content,
                periorTitle));
        unPassAllDlg.setSingleBtn(R.string.course_i_known_btn);
        unPassAllDlg.setShowSingleBtn(true);
        unPassAllDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void OnLeftClickListener() {

            }

            @Override
            public void OnRightClickListener() {

            }

            @Override
            public void OnSingleClickListener() {
                unPassAllDlg.dismiss();
            }
        });
        return unPassAllDlg;
    }

    /**
     * Two-button dialog: the left button dismisses and then launches the coin certificate, while
     * the right button only dismisses.
     */
    private CommonConfirmDlg getStockOrUnLockDlg(String periorTitle) {
        final CommonConfirmDlg stockOrUnLockDlg =
                new CommonConfirmDlg();
        stockOrUnLockDlg.setTitle(R.string.ele_cs_alert);
        stockOrUnLockDlg.setContent(AppContextUtil.getString(R.string.course_stock_or_unlock_content,
                periorTitle));
        stockOrUnLockDlg.setLeftBtn(R.string.course_use_stock_btn);
        stockOrUnLockDlg.setRightBtn(R.string.course_i_known_btn);
        stockOrUnLockDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void OnLeftClickListener() {
                stockOrUnLockDlg.dismiss();
                showUsableCoinCertificateDialogFragment();
            }

            @Override
            public void OnRightClickListener() {
                stockOrUnLockDlg.dismiss();
            }

            @Override
            public void OnSingleClickListener() {

            }
        });
        return stockOrUnLockDlg;
    }

    /**
     * Launches the coin-certificate component with type "course", the course title, and an object
     * id built by getObjectId.
     */
    private void showUsableCoinCertificateDialogFragment() {
        if (platformCourseInfo != null) {
            Context context = getContext();
            Object customIdObj =
                    platformCourseInfo.getExData().get("courseinfo_custom_id");
            String courseId = platformCourseInfo.getCourseId();
            CmpLaunchUtil.cmpLaunchCoinCertificate(context,
                    getObjectId(customIdObj, courseId),
                    "course", platformCourseInfo.getTitle());
        }
    }

    /**
     * Example: custom id "abc" with course id "42" gives "abc_42"; a null or empty custom id gives
     * "42". A non-String custom id throws ClassCastException.
     */
    private String getObjectId(Object customIdObj, String courseId) {
        String objectId;
        if (customIdObj != null) {
            String customId = (String) customIdObj;
            if (!StringUtil.isEmpty(customId)) {
                objectId = customId + "_" + courseId;
            } else {
                objectId = courseId;
            }
        } else {
            objectId = courseId;
        }
        return objectId;
    }

    /**
     * Hides the fixed bar and shows the container; the hint appears only when the enroll component
     * is absent. Both launch calls pass this plugin's hashCode(), so the insertion and later
     * refreshes carry the same identifier.
     */
    private void doEnroll(boolean isCadet) {
        mRlEnroll.setVisibility(View.GONE);
        mEnrollContainer.setVisibility(View.VISIBLE);
        if (ComponentUtil.isEnrollComponentExist()) {
            // A non-empty container is taken to mean the button was already inserted, so only a
            // refresh is sent.
            if (mEnrollContainer.getChildCount() != 0 && getContext() != null) {

                CmpLaunchUtil.triggerRefreshEnroll(getContext(), platformCourseInfo.getCourseId
                        (), hashCode(), isCadet);
            } else {
                Context context = getContext();
                // Insertion needs a FragmentActivity; any other context leaves the container
                // visible but empty.
                if (context instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    CmpLaunchUtil.triggerEnrollSimpleBtn(fragmentActivity, platformCourseInfo
                            .getCourseId(), hashCode(), R.id.course_enroll_container, isCadet);
                }
            }

            mTvHint.setVisibility(View.GONE);
        } else {
            mTvHint.setVisibility(View.VISIBLE);
        }
    }

}
