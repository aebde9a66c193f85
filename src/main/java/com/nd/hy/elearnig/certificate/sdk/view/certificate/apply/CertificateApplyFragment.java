/*
 * Runs a certificate application form: afterCreate requires the restored CertificateDetailVo,
 * builds the views, fetches the current user's stored info to prefill name, ID number, photo and
 * (for entity certificates) the receiver fields, and loads the province list from the local area
 * database. mUserInfoVo, mIdCardArea, mSelPhoneArea and mPhotoUri are shared state read by
 * validation, preview and submission. Preview validates, then opens ElePreViewCertificateActivity
 * directly with the stored photo id, or first uploads a newly picked photo through
 * OnlyUploadPicLoadingDialog. Confirm validates every field, asks for confirmation, then hands an
 * ApplyNeedInfo snapshot to LoadingDialog. Event-bus receivers close the page or write a chosen
 * region into the address field.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.elearnig.certificate.sdk.db.area.AreaInfoDao;
import com.nd.hy.elearnig.certificate.sdk.module.ApplyNeedInfo;
import com.nd.hy.elearnig.certificate.sdk.module.AreaItemInfo;
import com.nd.hy.elearnig.certificate.sdk.module.CertificateDetailVo;
import com.nd.hy.elearnig.certificate.sdk.module.MapVo;
import com.nd.hy.elearnig.certificate.sdk.module.ReceiverAddressDetailVo;
import com.nd.hy.elearnig.certificate.sdk.module.UserInfoVo;
import com.nd.hy.elearnig.certificate.sdk.module.UsercertificatepostVo;
import com.nd.hy.elearnig.certificate.sdk.request.exception.BizException;
import com.nd.hy.elearnig.certificate.sdk.store.GetUcUsersInfo;
import com.nd.hy.elearnig.certificate.sdk.utils.DataCollectEvent;
import com.nd.hy.elearnig.certificate.sdk.utils.DataCollectUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.ElCertificateRetryListener;
import com.nd.hy.elearnig.certificate.sdk.utils.FastClickUtils;
import com.nd.hy.elearnig.certificate.sdk.utils.StringUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.ViewUtil;
import com.nd.hy.elearnig.certificate.sdk.view.base.BaseFragment;
import com.nd.hy.elearnig.certificate.sdk.view.certificate2.ElePreViewCertificateActivity;
import com.nd.hy.elearnig.certificate.sdk.view.certificate2.cache.PersonIdCache;
import com.nd.hy.elearnig.certificate.sdk.view.dialog.AddressChooseDialog;
import com.nd.hy.elearnig.certificate.sdk.view.dialog.PhoneChooseDialog;
import com.nd.hy.elearnig.certificate.sdk.widget.NoSpaceTextView;
import com.nd.hy.elearnig.certificate.sdk.widget.SimpleHeader;
import com.nd.hy.elearnig.certificate.sdk.widget.TextNameValueEditLayout;
import com.nd.hy.elearnig.certificate.sdk.widget.TextNameValueLayout;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import permissioncheck.BasePermissionResultListener;
import permissioncheck.PermissionUtil;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 证书申请
 */
public class CertificateApplyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for the gallery pick; onActivityResult only accepts results carrying this code.
     */
    public static final int PHOTO_PICKED_WITH_DATA = 1;
    private static final String TAG = "CertificateApplyFragment";

    private SimpleHeader mHeaderView;
    /**
     * 申请人姓名
     */
    private TextNameValueEditLayout mLlName;
    /**
     * 一寸照片
     */
    private ImageView mIvAddSrc;
    /**
     * 证书名称
     */
    private NoSpaceTextView mTvCtfName;
    /**
     * 身份证号码
     */
    private TextNameValueEditLayout mLlPersonId;
    /**
     * 添加照片布局
     */
    private LinearLayout mLinearLayout;
    /**
     * 收件人手机
     */
    private TextNameValueEditLayout mTnveUserPhone;
    /**
     * 地址
     */
    private TextNameValueLayout mTnveUserAddress;
    /**
     * 详细地址
     */
    private TextNameValueEditLayout mTnveUserAddressDetail;
    /**
     * 地址布局
     */
    private LinearLayout mLayoutAddressInfo;
    /**
     * 联系人姓名
     */
    private TextNameValueEditLayout mTnveApplayUserName;

    /**
     * Shows the receiver phone area code as "+code"; tapping it opens PhoneChooseDialog, which
     * updates mSelPhoneArea.
     */
    private TextView mTvPhoneArea;
    /**
     * Shows China or overseas for the ID card; its value and mIdCardArea are changed together in
     * showChooseAddressDialog and upDateViews.
     */
    private TextNameValueLayout mTvBelongAddress;

    /**
     * 图片路径
     */
    Uri mPhotoUri = null;

    /**
     * 从哪儿开启此页面
     */
    @Restore("start_activity_from")
    private int startActivityFrom;

    /**
     * Province list from AreaInfoDao; empty until loadAreaProvInfo succeeds, and
     * clickUserAddressBtn reloads it instead of opening the picker while it is empty.
     */
    private ArrayList<AreaItemInfo> dataList = new ArrayList<>();
    private AreaInfoDao mAreaInfoDao;

    private Button mBtnPreviewCtf;
    private Button mBtnConfirmInfo;
    /**
     * Both flags are compared with getIsEntity() to decide whether receiver name, phone and
     * address are shown, validated and submitted.
     */
    private static final int FLAG_ENTITY_CTF = 1; //实体证书
    private static final int FLAG_NOT_ENTITY_CTF = 0; //非实体证书
    /**
     * Region text restored from saved state; remoteData writes it back into the address field
     * before upDateViews may overwrite it with the server address.
     */
    private String mSetUserAddress;
    /**
     * Area code without the plus sign; the 11-digit phone rule in checkInputInfoCompletion applies
     * only while this is "86".
     */
    private String mSelPhoneArea = "86";
    /**
     * "1" means China and "2" overseas, as set in showChooseAddressDialog; it selects which ID
     * number checks run and is sent with the application.
     */
    private String mIdCardArea = "1";//默认为中国
    /**
     * 用户地址标识
     */
    private final String USER_ADDRESS_KEY = "user_address";
    /**
     * 证书详情Vo
     */
    @Restore("certificate_detail_vo")
    private CertificateDetailVo mCertificateDetailVo;

    /**
     * 上次加载失败是否为网络错误
     */
    boolean isNetWoriErr = false;

    public static CertificateApplyFragment newInstance() {
        CertificateApplyFragment sampleFragment = new CertificateApplyFragment();
        return sampleFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The address field is a plain TextNameValueLayout filled by the region picker event, so
        // its text is saved here and read back into mSetUserAddress in afterCreate.
        outState.putString(USER_ADDRESS_KEY, mTnveUserAddress.getTvValue());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_ctf_apply_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Without a certificate detail every later step would dereference null, so the page
        // reports an argument error and returns before building views.
        if (mCertificateDetailVo == null) {
            showMessage(getString(R.string.ele_ctf_arg_err));
            getActivity().finish();
            return;
        }
        if (savedInstanceState != null) {
            mSetUserAddress = savedInstanceState.getString(USER_ADDRESS_KEY);
        }
        //埋点数据采集
        HashMap<String, String> param = new HashMap<>();
        // Tracking event records the open time and the certificate id.
        param.put("certificate_time", DataCollectEvent.simpleDateFormat.format(new Date()));
        param.put("certificate_id", mCertificateDetailVo.getId());
        DataCollectUtil.dataCollect(getContext(), "certificate_app002", param, "1");
        // Order matters: initView needs mSetUserAddress and the detail, initListener needs the
        // views, initData must set the DAO before loadAreaProvInfo queries it, and
        // initStateViewManager must run before remoteData because its callbacks call hideLoading
        // and showErr.
        initView();
        initListener();
        initData();
        initStateViewManager();
        remoteData();
        loadAreaProvInfo();
    }

    private void initData() {
        // The DAO is only queried later, when loadAreaProvInfo subscribes.
        mAreaInfoDao = AreaInfoDao.getInstance();
    }

    private void initView() {
        mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
        mHeaderView.setCenterText(R.string.ele_ctf_certificate_recieve);
        mLlName = (TextNameValueEditLayout) findViewCall(R.id.ll_name);
        mLlName.setTvName(getString(R.string.ele_ctf_apply_name));
        mLlName.setTvValueHit(getString(R.string.ele_ctf_apply_apply_name_hit));
        //名称长度限制30
        mLlName.setLimitlength(30, null);
        mTvCtfName = (NoSpaceTextView) findViewCall(R.id.tv_ctf_name);
        if (mCertificateDetailVo != null) {
            mTvCtfName.setText(mCertificateDetailVo.getName());
        } else {
            mTvCtfName.setText("");
        }
        mLlPersonId = (TextNameValueEditLayout) findViewCall(R.id.ll_person_id);
        mLlPersonId.setTvName(getString(R.string.ele_ctf_person_id));
        mLlPersonId.setTvValueHit(getString(R.string.ele_ctf_person_id_hit));
        mLinearLayout = (LinearLayout) findViewCall(R.id.ll_phote);

        // The photo section is visible only when the certificate asks for a photo (value 1); the
        // same flag gates the photo check during validation.
        if (mCertificateDetailVo.getNeedUploadPhoto() == 1) {
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
        }

        mIvAddSrc = (ImageView) findViewCall(R.id.iv_add_src);

        mLayoutAddressInfo = (LinearLayout) findViewCall(R.id.layout_address_info);
        mTnveApplayUserName = (TextNameValueEditLayout) findViewCall(R.id.tnve_ctf_applay_username);
        mTnveApplayUserName.setTvName(getString(R.string.ele_ctf_apply_consignee_name));
        mTnveApplayUserName.setTvValueHit(getString(R.string.ele_ctf_apply_consignee_name_hit));
        //名称长度限制30
        mTnveApplayUserName.setLimitlength(30, null);
        mTnveUserPhone = (TextNameValueEditLayout) findViewCall(R.id.tnve_ctf_applay_userphone);
        mTnveUserPhone.setTvName(getString(R.string.ele_ctf_apply_phone_num));
        mTnveUserPhone.setTvValueHit(getString(R.string.ele_ctf_apply_phone_num_hit));
        mTnveUserAddress = (TextNameValueLayout) findViewCall(R.id.tnve_ctf_applay_useraddress);
        mTnveUserAddress.setTvName(getString(R.string.ele_ctf_apply_address_name));
        // mSetUserAddress is null on a fresh start and holds the saved region text after
        // recreation.
        mTnveUserAddress.setTvValue(mSetUserAddress);

        mTvBelongAddress = (TextNameValueLayout) findViewCall(R.id.tv_belongAddress);
        mTvBelongAddress.setTvName(getString(R.string.ele_ctf_belong_address));

        mTvPhoneArea = (TextView) findViewCall(R.id.tv_phone_area);

        mTnveUserAddressDetail = (TextNameValueEditLayout) findViewCall(R.id.tnve_ctf_applay_useraddress_detail);
        mTnveUserAddressDetail.setTvName(getString(R.string.ele_ctf_apply_address_detail));
        mTnveUserAddressDetail.setTvValueHit(getString(R.string.ele_ctf_apply_address_detail_hit));
        //名称长度限制100
        mTnveUserAddressDetail.setLimitlength(100, null);
        mBtnPreviewCtf = (Button) findViewCall(R.id.btn_ctf_preview_certificate);
        mBtnConfirmInfo = (Button) findViewCall(R.id.btn_ctf_confirm_info);

        // Only 0 hides the address block; any other value shows it, while the other checks test
        // for FLAG_ENTITY_CTF exactly.
        if (mCertificateDetailVo.getIsEntity() == 0) {//非实体证书
            mLayoutAddressInfo.setVisibility(View.GONE);
        } else {//实体证书
            mLayoutAddressInfo.setVisibility(View.VISIBLE);
        }

    }

    private StateViewManager mStateViewManager;

    private void initStateViewManager() {
        // The root view starts in the loading state; retry shows loading again and repeats
        // remoteData, and hideLoading or showErr later switch to content or failure.
        mStateViewManager = StateViewManager.with((View) findViewCall(R.id.rl_root))
                .empty(null, getString(R.string.ele_ctf_loading_wait), null)
                .retry(new EleCertificateRetryImpl<CertificateApplyFragment>(this) {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        remoteData(); //请求页面消息
                    }
                })
                .build();
        mStateViewManager.showLoading();
    }

    /**
     * Only passes the fragment to the ElCertificateRetryListener constructor; onRetry comes from
     * the anonymous subclass in initStateViewManager.
     */
    private static class EleCertificateRetryImpl<T> extends ElCertificateRetryListener<T> {

        public EleCertificateRetryImpl(T t) {
            super(t);
        }
    }

    private void initListener() {
        // The header's left view finishes the host activity, ignoring rapid repeated taps.
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastDoubleClick()) {
                    return;
                }
                getActivity().finish();
            }
        });
        mIvAddSrc.setOnClickListener(this);
        mTnveUserAddress.setOnClickListener(this);
        mTvBelongAddress.setOnClickListener(this);
        mTvPhoneArea.setOnClickListener(this);
        mBtnPreviewCtf.setOnClickListener(this);
        mBtnConfirmInfo.setOnClickListener(this);
    }

    /**
     * 加载地址省份信息
     */
    private void loadAreaProvInfo() {
        // defer postpones the DAO query until subscription, and the stream is wrapped with the
        // base class's bindLifecycle; a successful result replaces dataList.
        bindLifecycle(Observable.defer(new Func0<Observable<ArrayList<AreaItemInfo>>>() {
            @Override
            public Observable<ArrayList<AreaItemInfo>> call() {
                return Observable.just(AreaItemInfo.convert2DataList(mAreaInfoDao.queryProvList()));
            }
        })).subscribe(new Action1<ArrayList<AreaItemInfo>>() {
            @Override
            public void call(ArrayList<AreaItemInfo> areaItemInfos) {
                dataList = areaItemInfos;
            }
        }, new Action1<Throwable>() {
            // A failed query leaves the province list empty, so a tap on the address loads it again.
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    //需要保存的二代身份信息
    private boolean isIdNumber(String idNumber) {
        // Accepts exactly 15 or 18 characters where all but the last are digits and the last is a
        // digit, x or X, e.g. "12345678901234567X" matches and "1234567890123456XX" does not. A
        // match also caches the number through savePersonIdCache, so each passing validation
        // stores it.
        Pattern idNumPattern = Pattern.compile("(\\d{14}[0-9xX])" + "|" + "(\\d{17}[0-9xX])");
        Matcher idNumMatcher = idNumPattern.matcher(idNumber);
        if (!idNumMatcher.matches()) {
            return false;
        } else {
            savePersonIdCache(idNumber);
            return true;
        }
    }

    /**
     * 显示提交申请的加载框
     */
    public void showLoading() {
        // ApplyNeedInfo is assembled inside build, so it captures the form at the moment the
        // dialog is shown; the tag is LoadingDialog's simple name.
        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {

                //生成步骤申请所需信息
                ApplyNeedInfo applyNeedInfo = new ApplyNeedInfo();
                applyNeedInfo.setCertificateDetailVo(mCertificateDetailVo);
                applyNeedInfo.setPersonId(mLlPersonId.getTvValue());
                if (mPhotoUri != null) {
                    applyNeedInfo.setPhotoValue(mPhotoUri.toString());
                }
                if (mCertificateDetailVo.getIsEntity() == FLAG_ENTITY_CTF) { //实体证书信息
                    applyNeedInfo.setReceiverName(mTnveApplayUserName.getTvValue());

                    String address = mTnveUserAddressDetail.getTvValue(); //仅详细地址
                    ReceiverAddressDetailVo receiverAddressDetailVo = new ReceiverAddressDetailVo();
                    // The region text is split on single spaces; "P C D" fills province, city and
                    // district, getAddress output "P C " splits to two parts because trailing
                    // empty strings are dropped, and four or more parts leave all three unset
                    // while the detail is still stored.
                    String[] addresses = mTnveUserAddress.getTvValue().split(" ");
                    if (addresses.length == 1) {
                        receiverAddressDetailVo.setProvince(addresses[0]);
                    } else if (addresses.length == 2) {
                        receiverAddressDetailVo.setProvince(addresses[0]);
                        receiverAddressDetailVo.setCity(addresses[1]);
                    } else if (addresses.length == 3) {
                        receiverAddressDetailVo.setProvince(addresses[0]);
                        receiverAddressDetailVo.setCity(addresses[1]);
                        receiverAddressDetailVo.setDistrict(addresses[2]);
                    }
                    receiverAddressDetailVo.setDetail(address);
                    applyNeedInfo.setReceiverAddressDetailVo(receiverAddressDetailVo);
                    applyNeedInfo.setPhoneNum(mTnveUserPhone.getTvValue());
                    applyNeedInfo.setReceiverPhoneArea(mSelPhoneArea);
                } else {
                    // For non-entity certificates the receiver data comes from the fetched
                    // profile, not the hidden form fields, so mUserInfoVo must be loaded.
                    applyNeedInfo.setReceiverName(mUserInfoVo.getReceiverName());

                    //详细地址，用于证书展示用
                    ReceiverAddressDetailVo receiverAddressDetailVo = mUserInfoVo.getReceiverAddressDetailVo();
                    if (receiverAddressDetailVo != null) {
                        applyNeedInfo.setAddress(receiverAddressDetailVo.getDetail());
                    }
                    applyNeedInfo.setPhoneNum(mUserInfoVo.getReceiverPhone());
                    applyNeedInfo.setReceiverPhoneArea(mUserInfoVo.getReceiverPhoneArea());

                    applyNeedInfo.setReceiverAddressDetailVo(receiverAddressDetailVo);
                }

                // Name, ID area and the profile's photo id and URL are sent for both certificate
                // types; a picked photo is sent separately as the URI string.
                applyNeedInfo.setRealName(mLlName.getTvValue());
                applyNeedInfo.setPhotoId(mUserInfoVo.getPhotoId());
                applyNeedInfo.setPhotoUrl(mUserInfoVo.getPhotoUrl());
                applyNeedInfo.setIdCardArea(mIdCardArea);
                LoadingDialog dialog = LoadingDialog.newInstance(applyNeedInfo);
                if (startActivityFrom == 1) {//是从再次申请来的页面
                    // When opened from a repeat application, LoadingDialog is told not to start
                    // the certificate detail page.
                    dialog.setShouldStartCtfDetailActivity(false);
                }
                return dialog;
            }
        }, LoadingDialog.class.getSimpleName());
    }

    /**
     * 请求远程数据
     */
    private void remoteData() {
        // Fetches the profile for the current UC user id; on success the restored region text goes
        // in first, then the loading state is cleared and the fields are prefilled.
        bindLifecycle(GetUcUsersInfo.get().GetUcUsersInfoStore(UCManagerUtil.getUserId()))
                .subscribe(new Action1<UserInfoVo>() {
                    @Override
                    public void call(UserInfoVo userInfoVo) {
                        mTnveUserAddress.setTvValue(mSetUserAddress);
                        hideLoading();
                        upDateViews(userInfoVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error message is shown, then only a BizException of kind NETWORK is
                        // treated as a network failure; everything else uses the generic failure
                        // icon.
                        showMessage(throwable.getMessage());
                        if (throwable instanceof BizException) {
                            BizException bizException = (BizException) throwable;
                            if (bizException.getErrorKind() == RetrofitError.Kind.NETWORK) {
                                isNetWoriErr = true;
                            } else {
                                isNetWoriErr = false;
                            }
                        } else {
                            isNetWoriErr = false;
                        }
                        showErr(isNetWoriErr);
                    }
                });

    }

    /**
     * 更新控件内容
     */
    private void upDateViews(UserInfoVo userInfoVo) {
        // A null profile leaves the form blank and mUserInfoVo unchanged; otherwise mUserInfoVo
        // becomes the source for the later checks, preview and submission.
        if (userInfoVo != null) {
            mUserInfoVo = userInfoVo;
            setUserName(mUserInfoVo);
            mLlPersonId.setTvValue(mUserInfoVo.getIdCard());
            // The profile photo URL is wrapped in FixedEbpUrl for Glide, with the add icon shown
            // until it loads.
            Glide.with(getActivity()).load(FixedEbpUrl.from(mUserInfoVo.getPhotoUrl()))
                    .placeholder(R.drawable.ele_ctf_pubilc_icon_add_selected)
                    .into(mIvAddSrc);
            String idCardArea = mUserInfoVo.getIdCardArea();
            // Only "2" changes mIdCardArea; any other value shows China but keeps the current
            // mIdCardArea, which starts as "1".
            if ("2".equals(idCardArea)) {
                mIdCardArea = idCardArea;
                mTvBelongAddress.setTvValue(getString(R.string.ele_overseas));
            } else {
                mTvBelongAddress.setTvValue(getString(R.string.ele_china));
            }
            if (mCertificateDetailVo.getIsEntity() == FLAG_ENTITY_CTF) {
                mTnveApplayUserName.setTvValue(mUserInfoVo.getReceiverName());
                mTnveUserPhone.setTvValue(mUserInfoVo.getReceiverPhone());
                ReceiverAddressDetailVo receiverAddressDetailVo = mUserInfoVo.getReceiverAddressDetailVo();
                if (receiverAddressDetailVo != null) {
                    mTnveUserAddress.setTvValue(getAddress(receiverAddressDetailVo));
                    mTnveUserAddressDetail.setTvValue(receiverAddressDetailVo.getDetail());
                }
                // An empty area shows "+86" and leaves mSelPhoneArea at its default; a stored area
                // such as "852" shows " +852" and becomes the selected code.
                if (TextUtils.isEmpty(mUserInfoVo.getReceiverPhoneArea())) {
                    mTvPhoneArea.setText("+86");
                } else {
                    mTvPhoneArea.setText(" +" + mUserInfoVo.getReceiverPhoneArea());
                    mSelPhoneArea = mUserInfoVo.getReceiverPhoneArea();
                }
            }
        }
    }

    /**
     * Joins the non-empty parts with a space after province and city, e.g. province "P" and city
     * "C" with no district gives "P C "; this format is what the split(" ") in showLoading and
     * goPreViewCertificatePage expects.
     */
    private String getAddress(ReceiverAddressDetailVo receiverAddressDetailVo) {
        String address = "";
        if (!TextUtils.isEmpty(receiverAddressDetailVo.getProvince())) {
            address = address + receiverAddressDetailVo.getProvince() + " ";
        }
        if (!TextUtils.isEmpty(receiverAddressDetailVo.getCity())) {
            address = address + receiverAddressDetailVo.getCity() + " ";
        }
        if (!TextUtils.isEmpty(receiverAddressDetailVo.getDistrict())) {
            address = address + receiverAddressDetailVo.getDistrict();
        }
        return address;
    }

    /**
     * 设置用户姓名
     *
     * @param userInfoVo
     */
    private void setUserName(UserInfoVo userInfoVo) {
        // Skips the update when the fragment is detached or the view has not been built.
        if (getActivity() == null || mLlName == null) {
            return;
        }
        mLlName.setTvValue(userInfoVo.getName());
    }

    /**
     * 关闭加载框
     */
    private void hideLoading() {
        // mStateViewManager is only touched while attached to an activity.
        if (getActivity() != null) {
            mStateViewManager.showContent();
        }
    }

    /**
     * Null until remoteData delivers a non-null profile.
     */
    private UserInfoVo mUserInfoVo;


    /**
     * 当系统出错时提示刷新
     * * isNetWoriErr   是否为网络错误
     */
    protected void showErr(boolean isNetWoriErr) {
        // Ignored when detached; both branches use the same message and differ only in the icon,
        // and the fail state carries the retry label.
        if (getActivity() == null) {
            return;
        }
        SpannableStringBuilder builder;
        Drawable drawable;
        if (isNetWoriErr) {
            builder = new SpannableStringBuilder(
                    getActivity().getResources().getString(R.string.ele_ctf_load_fail1));
            drawable = getResources().getDrawable(R.drawable.ele_ctf_general_not_icon_network);
        } else {
            builder = new SpannableStringBuilder(
                    getActivity().getResources().getString(R.string.ele_ctf_load_fail1));
            drawable = getResources().getDrawable(R.drawable.ele_ctf_general_not_icon_loading);
        }
        mStateViewManager.showLoadFail(drawable, builder.toString(), null, getString(R.string.esv_load_fail_retry));
    }

    /**
     * 打开手机相册
     */
    public void openPhotoLibraryMenu() {
        // 获得sd卡状态
        String state = Environment.getExternalStorageState();
        // 如果状态不是mounted，无法读写
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            // Without mounted external storage the gallery is not opened and a message is shown
            // instead.
            showMessage(getString(R.string.ele_ctf_no_sdcard_found));
            return;
        }
        boolean openSucc = true;
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "vnd.android.cursor.dir/image");
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (Exception e) {
            e.printStackTrace();
            openSucc = false;
        }
        if (!openSucc) {
            try {
                Intent photo_picker_intent = new Intent();
                photo_picker_intent.setType("image/*");
                photo_picker_intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(photo_picker_intent, PHOTO_PICKED_WITH_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果是直接从相册获取
        if (resultCode == -1 && requestCode == PHOTO_PICKED_WITH_DATA) {
            // The picked URI is kept for later upload or submission and is only displayed here.
            mPhotoUri = data.getData();
            Glide.with(getActivity()).load(mPhotoUri)
                    .placeholder(R.drawable.ele_ctf_default_5)
                    .into(mIvAddSrc);

        }
    }

    @Override
    public void onClick(View v) {
        // One guard covers all registered views, so rapid repeated taps on any of them are
        // dropped.
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.iv_add_src) { //一寸照点击
            // The gallery opens only after both storage permissions are granted.
            PermissionUtil.request(getActivity(), new BasePermissionResultListener() {
                                       @Override
                                       public void onSuccess(Activity activity) {
                                           openPhotoLibraryMenu();
                                       }
                                   }, Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else if (R.id.tnve_ctf_applay_useraddress == i) {
            clickUserAddressBtn();
        } else if (R.id.btn_ctf_preview_certificate == i) {
            clickPreviewCtfBtn();
        } else if (R.id.btn_ctf_confirm_info == i) {
            clickConfirmInfoBtn();
        } else if (R.id.tv_phone_area == i) {
            showChoosePhoneAreaDialog();
        } else if (R.id.tv_belongAddress == i) {
            showChooseAddressDialog();
        }
    }

    /**
     * Created once and reused; its listener is attached only on first creation.
     */
    private AddressChooseDialog mAddressChooseDialog;

    private void showChooseAddressDialog() {
        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                if (mAddressChooseDialog == null) {
                    mAddressChooseDialog = AddressChooseDialog.newInstance();
                    mAddressChooseDialog.setmOnItemSelListener(new AddressChooseDialog.OnItemSelListener() {
                        @Override
                        public void onSel(String address) {
                            // Selecting the China label sets "1" and the overseas label "2"; any
                            // other text changes the label but keeps mIdCardArea.
                            if (address.equals(getString(R.string.ele_china))) {
                                mIdCardArea = "1";
                            } else if (address.equals(getString(R.string.ele_overseas))) {
                                mIdCardArea = "2";
                            }
                            mTvBelongAddress.setTvValue(address);
                        }
                    });
                }
                // The current area is passed on every show so the reused dialog reflects the
                // latest choice.
                mAddressChooseDialog.setCurIdCardArea(mIdCardArea);
                return mAddressChooseDialog;
            }
        }, "AddressChooseDialog");
    }

    private PhoneChooseDialog mPhoneChooseDialog;

    private void showChoosePhoneAreaDialog() {
        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                if (mPhoneChooseDialog == null) {
                    mPhoneChooseDialog = PhoneChooseDialog.newInstance();
                    mPhoneChooseDialog.setmOnItemSelListener(new PhoneChooseDialog.OnItemSelListener() {
                        @Override
                        public void onItemSel(MapVo mapVo) {
                            // A null selection is ignored; a key such as "852" is stored as-is and
                            // displayed as "+852".
                            if (mapVo != null) {
                                mSelPhoneArea = mapVo.getKey();
                                mTvPhoneArea.setText("+" + mSelPhoneArea);
                            }
                        }
                    });
                }
                mPhoneChooseDialog.setCurArea(mSelPhoneArea);
                return mPhoneChooseDialog;
            }
        }, "PhoneChooseDialog");
    }

    /**
     * 点击用户地址
     */
    private void clickUserAddressBtn() {
        // The province picker opens only once the list is loaded; otherwise the load is retried
        // and the user must tap again. The chosen region reaches the field through
        // closeAreaDialog.
        if (dataList != null && dataList.size() > 0) {
            ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<ProvinceChoiceDialogFragment>() {
                @Override
                public ProvinceChoiceDialogFragment build() {
                    ProvinceChoiceDialogFragment levelChoiceDialogFragment = ProvinceChoiceDialogFragment.newInstance(dataList, 1, null, null);
                    return levelChoiceDialogFragment;
                }
            }, ProvinceChoiceDialogFragment.TAG);
        } else {
            loadAreaProvInfo();
        }
    }

    /**
     * 点击预览证书
     */
    private void clickPreviewCtfBtn() {
        // Uses the lighter preview checks, which skip the receiver fields.
        if (checkPreviewInfoCompletion()) {
            //没有新的图片上传时，需要该参数PhotoId
            if (mPhotoUri == null) {
                goPreViewCertificatePage(mUserInfoVo.getPhotoId());
                // The tracking event is recorded only on the direct path, not after an upload.
                DataCollectUtil.dataCollect(getContext(), "certificate_app002001", null, "1");
            } else { //先上传图片，再跳转预览界面，需要填写的信息，也生成后带过去
                // A picked photo must be uploaded first; the returned picture id is then used for
                // the preview.
                showOnlyUploadPicLoadingDialog();
            }
        }
    }

    /**
     * 点击确认信息按钮
     */
    private void clickConfirmInfoBtn() {
        // The confirmation dialog appears only after every required field passes.
        if (checkInputInfoCompletion()) {
            showConfirmInfoDialog();
        }
    }

    /**
     * 验证信息是否输入完备
     */
    private boolean checkInputInfoCompletion() {
        // Checks run in order and the first failure shows its message and returns false.
        if (StringUtil.isBlank(mLlName.getTvValue())) {
            showMessage(getString(R.string.ele_ctf_apply_apply_name_hit));
            return false;
        } else if (StringUtil.isBlank(mLlPersonId.getTvValue())) {
            showMessage(getString(R.string.ele_ctf_person_id_hit));
            return false;
        } else if ("1".equals(mIdCardArea) && (mLlPersonId.getTvValue().length() != 18 && mLlPersonId.getTvValue().length() != 15)) {
            showMessage(getString(R.string.ele_ctf_person_id_length_err));
            return false;
        } else if ("2".equals(mIdCardArea) && (mLlPersonId.getTvValue().length() > 30)) { //海外
            showMessage(getString(R.string.ele_ctf_person_id_length_err));
            return false;
        } else if ("1".equals(mIdCardArea) && (!isIdNumber(mLlPersonId.getTvValue()))) {
            showMessage(getString(R.string.ele_ctf_id_card_input_error_please_input_repeat));
            return false;
        } else if (mCertificateDetailVo.getNeedUploadPhoto() == 1
                && StringUtil.isBlank(mUserInfoVo.getPhotoUrl())
                && mPhotoUri == null) {//需要上传照片
            showMessage(getString(R.string.ele_ctf_upload_phote));
            return false;
        } else {
            // Receiver checks run only for FLAG_ENTITY_CTF; other values pass without them.
            if (mCertificateDetailVo.getIsEntity() == FLAG_NOT_ENTITY_CTF) {
                //非实体证书，不需要填写收货地址
            } else if (mCertificateDetailVo.getIsEntity() == FLAG_ENTITY_CTF) {
                //实体证书，需校验收货人、联系电话、地址
                if (StringUtil.isBlank(mTnveApplayUserName.getTvValue())) {
                    showMessage(getString(R.string.ele_ctf_apply_consignee_name_hit));
                    return false;
                } else if (StringUtil.isBlank(mTnveUserPhone.getTvValue())) {
                    showMessage(getString(R.string.ele_ctf_apply_phone_num_hit));
                    return false;
                } else if (!StringUtil.isDigitsOnly(mTnveUserPhone.getTvValue()) || (mTnveUserPhone.getTvValue().length() != 11 && "86".equals(mSelPhoneArea))) {
                    showMessage(getString(R.string.ele_ctf_apply_phone_num_err));
                    return false;
                } else if (StringUtil.isBlank(mTnveUserAddress.getTvValue())) {
                    showMessage(getString(R.string.ele_ctf_province_set_tip));
                    return false;
                } else if (StringUtil.isBlank(mTnveUserAddressDetail.getTvValue())) {
                    showMessage(getString(R.string.ele_ctf_apply_address_detail_hit));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 验证预览所需的信息是否输入完备
     */
    private boolean checkPreviewInfoCompletion() {
        // Same name, ID and photo checks as checkInputInfoCompletion without the receiver fields;
        // a valid Chinese ID is cached here too.
        if (StringUtil.isBlank(mLlName.getTvValue())) {
            showMessage(getString(R.string.ele_ctf_apply_apply_name_hit));
            return false;
        } else if (StringUtil.isBlank(mLlPersonId.getTvValue())) {
            showMessage(getString(R.string.ele_ctf_person_id_hit));
            return false;
        } else if ("1".equals(mIdCardArea) && (mLlPersonId.getTvValue().length() != 18 && mLlPersonId.getTvValue().length() != 15)) {
            showMessage(getString(R.string.ele_ctf_person_id_length_err));
            return false;
        } else if ("2".equals(mIdCardArea) && (mLlPersonId.getTvValue().length() > 30)) {
            showMessage(getString(R.string.ele_ctf_person_id_length_err));
            return false;
        } else if ("1".equals(mIdCardArea) && (!isIdNumber(mLlPersonId.getTvValue()))) {
            showMessage(getString(R.string.ele_ctf_id_card_input_error_please_input_repeat));
            return false;
        } else if (mCertificateDetailVo.getNeedUploadPhoto() == 1
                && StringUtil.isBlank(mUserInfoVo.getPhotoUrl())
                && mPhotoUri == null) {//需要上传照片
            showMessage(getString(R.string.ele_ctf_upload_phote));
            return false;
        }
        return true;
    }

    /**
     * 显示确认信息对话框
     */
    private void showConfirmInfoDialog() {
        // Only the positive button continues to submission; cancelling just logs.
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.ele_ctf_confirm_dialog_title))
                .negativeText(getString(R.string.ele_ctf_cancel))
                .positiveText(getString(R.string.ele_ctf_sure))
                .titleColor(getResources().getColor(R.color.color4))
                .backgroundColor(getResources().getColor(R.color.ele_ctf_color_7))
                .positiveColor(getResources().getColor(R.color.ele_ctf_color_14))
                .negativeColor(getResources().getColor(R.color.ele_ctf_color_14))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Logger.i(TAG, "showConfirmInfoDialog onPositive...");
                        submitInfoToApplyCtf();

                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Logger.i(TAG, "showConfirmInfoDialog onCancel...");

                    }
                })
                .show();
    }

    /**
     * 提交信息至申请证书
     */
    private void submitInfoToApplyCtf() {
        // LoadingDialog is shown only after both storage permissions are granted.
        PermissionUtil.request(getActivity(), new BasePermissionResultListener() {
                                   @Override
                                   public void onSuccess(Activity activity) {
                                       showLoading();
                                   }
                               }, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 显示仅上传图片而已
     */
    private void showOnlyUploadPicLoadingDialog() {
        // Needs storage permissions; the upload dialog gets only the picked photo URI and the
        // profile photo id, and passes the uploaded picture id to goPreViewCertificatePage. It
        // uses the same tag as the submission dialog.
        PermissionUtil.request(getActivity(), new BasePermissionResultListener() {
                                   @Override
                                   public void onSuccess(Activity activity) {
                                       ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {
                                           @Override
                                           public DialogFragment build() {

                                               //生成步骤申请所需信息
                                               ApplyNeedInfo applyNeedInfo = new ApplyNeedInfo();
                                               if (mPhotoUri != null) {
                                                   applyNeedInfo.setPhotoValue(mPhotoUri.toString());
                                               }
                                               applyNeedInfo.setPhotoId(mUserInfoVo.getPhotoId());

                                               OnlyUploadPicLoadingDialog dialog = OnlyUploadPicLoadingDialog.newInstance(applyNeedInfo);
                                               dialog.setOnUploadListener(new OnlyUploadPicLoadingDialog.OnUploadListener() {
                                                   @Override
                                                   public void onUploadSuccessListener(String picId) {
                                                       goPreViewCertificatePage(picId);
                                                   }
                                               });
                                               return dialog;
                                           }
                                       }, LoadingDialog.class.getSimpleName());
                                   }
                               }, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void goPreViewCertificatePage(String picId) {
        UsercertificatepostVo usercertificatepostVo = new UsercertificatepostVo();
        // The user id string is parsed with 0 as the fallback.
        long userId = StringUtil.parseStringToLong(UCManagerUtil.getUserId(), 0l);
        usercertificatepostVo.setUserId(userId);
        usercertificatepostVo.setPhotoId(picId);
        usercertificatepostVo.setCertificateId(mCertificateDetailVo.getId());
        usercertificatepostVo.setCertificateName(mCertificateDetailVo.getName());
        usercertificatepostVo.setIdCard(mLlPersonId.getTvValue());
        // Receiver fields are read from the form whatever getIsEntity() returns.
        usercertificatepostVo.setReceiverName(mTnveApplayUserName.getTvValue());
        usercertificatepostVo.setReceiverPhone(mTnveUserPhone.getTvValue());
        String address;
        // With no region only the detail is sent and no ReceiverAddressDetailVo is attached;
        // otherwise region and detail are joined by a space, e.g. "P C D" and "No. 5" give "P C D
        // No. 5", and the region is split as in showLoading.
        if (StringUtil.isBlank(mTnveUserAddress.getTvValue())) {
            address = mTnveUserAddressDetail.getTvValue();
        } else {
            address = mTnveUserAddress.getTvValue() + " " + mTnveUserAddressDetail.getTvValue();
            ReceiverAddressDetailVo receiverAddressDetailVo = new ReceiverAddressDetailVo();
            String[] addresses = mTnveUserAddress.getTvValue().split(" ");
            if (addresses.length == 1) {
                receiverAddressDetailVo.setProvince(addresses[0]);
            } else if (addresses.length == 2) {
                receiverAddressDetailVo.setProvince(addresses[0]);
                receiverAddressDetailVo.setCity(addresses[1]);
            } else if (addresses.length == 3) {
                receiverAddressDetailVo.setProvince(addresses[0]);
                receiverAddressDetailVo.setCity(addresses[1]);
                receiverAddressDetailVo.setDistrict(addresses[2]);
            }
            usercertificatepostVo.setReceiverAddressDetailVo(receiverAddressDetailVo);
        }
        usercertificatepostVo.setReceiverAddress(address);
        usercertificatepostVo.setRealName(mLlName.getTvValue());
        ElePreViewCertificateActivity.startActivity(getActivity(), usercertificatepostVo);
    }

    /**
     * 关闭此页面事件接收器
     */
    @ReceiveEvents(name = "evett_ele_ctf_close_apply_page_two")
    public void finishActivity() {
        // Only acts while attached; the sticky copy of the event is cleared before finishing.
        if (getActivity() != null) {
            EventBus.clearStickyEvents("evett_ele_ctf_close_apply_page_two");
            getActivity().finish();
        }
    }

    /**
     * 通过dialog来关闭Activity
     */
    @ReceiveEvents(name = "event_ele_ctf_finish_activity")
    public void finishActivityByDialog() {
        //延时250ms后关闭页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The finish runs 250 ms later on the current thread's Handler, and is skipped if
                // the fragment has been detached by then.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, 250);
    }

    /**
     * 关闭地址选择器
     */
    @ReceiveEvents(name = "evett_ele_ctf_close_area_dialog")
    public void closeAreaDialog(String event, String tvValue) {
        // Ignored when detached or before the view exists; otherwise the received text becomes the
        // region used by validation and by the split in showLoading.
        if (getActivity() == null || mTnveUserAddress == null) {
            return;
        }
        mTnveUserAddress.setTvValue(tvValue);
    }

    private void savePersonIdCache(final String id) {
        // PersonIdCache.add runs on the base class's IO schedulers and is not bound to the
        // lifecycle; its result and any error are ignored.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                PersonIdCache.add(id);
                return Observable.just(true);
            }
        }).compose(applyIoSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
