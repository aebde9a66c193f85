/*
 * Second page of a certificate claim: it collects the recipient's name, phone, area and detailed
 * address, then hands them to a loading dialog. afterCreate prefills the name from the restored
 * person name or the user's nickname, loads the province list for the area picker, and then
 * overwrites fields with any non-empty cached values. Tapping the header's complete item first
 * asks for both storage permissions. completeAction then checks the fields in order, caching each
 * one that passes, and opens LoadingDialog with an ApplyNeedInfo. Event-bus handlers set the area
 * text when the picker closes, and finish the page when page one closes.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.elearnig.certificate.sdk.db.area.AreaInfoDao;
import com.nd.hy.elearnig.certificate.sdk.module.ApplyNeedInfo;
import com.nd.hy.elearnig.certificate.sdk.module.AreaItemInfo;
import com.nd.hy.elearnig.certificate.sdk.module.CertificateDetailVo;
import com.nd.hy.elearnig.certificate.sdk.utils.FastClickUtils;
import com.nd.hy.elearnig.certificate.sdk.utils.StringUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.ViewUtil;
import com.nd.hy.elearnig.certificate.sdk.view.base.BaseFragment;
import com.nd.hy.elearnig.certificate.sdk.view.certificate2.cache.AddressCache;
import com.nd.hy.elearnig.certificate.sdk.view.certificate2.cache.AreaCache;
import com.nd.hy.elearnig.certificate.sdk.view.certificate2.cache.NameCache;
import com.nd.hy.elearnig.certificate.sdk.view.certificate2.cache.PhoneNumberCache;
import com.nd.hy.elearnig.certificate.sdk.widget.SimpleHeader;
import com.nd.hy.elearnig.certificate.sdk.widget.TextNameValueEditLayout;
import com.nd.hy.elearnig.certificate.sdk.widget.TextNameValueLayout;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.ArrayList;
import java.util.List;

import permissioncheck.BasePermissionResultListener;
import permissioncheck.PermissionUtil;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Description：领取证书PageTwo
 */
@Deprecated
public class CertificateApplyNextFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Copied into ApplyNeedInfo as the person id when the loading dialog is built.
     */
    @Restore("person_id")
    private String mPersonValue;
    @Restore("photo_url")
    private String mPhotoValue;
    /**
     * First choice for the recipient-name prefill in initView.
     */
    @Restore("person_name")
    private String mPersonName;

    /**
     * Required: when it is null, afterCreate shows an error and finishes the activity without
     * building the page.
     */
    @Restore("certificate_detail_vo")
    private CertificateDetailVo mCertificateDetailVo;

    public static CertificateApplyNextFragment newInstance() {
        CertificateApplyNextFragment certificateGetFragment = new CertificateApplyNextFragment();
        return certificateGetFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_ctf_apply_next_fragment;
    }


    @Override
    protected void afterCreate(Bundle bundle) {
        // The else branch depends on this order: views are looked up before listeners are bound to
        // them, and the DAO is set before the province query. loadCache comes last because it
        // writes into the views.
        if (mCertificateDetailVo == null) {
            showMessage(getString(R.string.ele_ctf_arg_err));
            getActivity().finish();
        } else {
            initView();
            initListener();
            initData();
            loadAreaProvInfo();
            loadCache();
        }
    }

    /**
     * 省	 	 Province
     */
    ArrayList<AreaItemInfo> dataList = new ArrayList<>();
    /**
     * Assigned in initData and read by the deferred province query, so initData must run before
     * loadAreaProvInfo.
     */
    AreaInfoDao mAreaInfoDao;

    /**
     * init Data
     */
    protected void initData() {
        mAreaInfoDao = AreaInfoDao.getInstance();
    }


    /**
     * 加载省的数据
     */
    private void loadAreaProvInfo() {
        // defer delays queryProvList until subscription. A successful result replaces dataList as
        // a whole instead of appending to it.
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
            // A failed query leaves the province list empty, so the picker is not shown.
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    SimpleHeader mHeaderView;
    TextNameValueEditLayout mLlName;//收件人姓名
    TextNameValueEditLayout mLlPhone;
    TextNameValueLayout mLlAddress;
    TextNameValueEditLayout mLlDetailAddress;

    private void initView() {
        mHeaderView = findViewCall(R.id.mHeaderView);
        mHeaderView.setCenterText(R.string.ele_ctf_apply_address_edit);
        mLlName = findViewCall(R.id.ll_name);
        mLlPhone = findViewCall(R.id.ll_phone);
        mLlAddress = findViewCall(R.id.ll_address);
        mLlDetailAddress = findViewCall(R.id.ll_detail_address);

        mLlName.setTvName(getString(R.string.ele_ctf_apply_consignee_name));
        // Name prefill priority is the restored person name, then a non-blank nickname, then
        // empty. A non-empty cached name from loadCache later replaces whichever was chosen.
        if (StringUtil.isNotBlank(mPersonName)) {
            mLlName.setTvValue(mPersonName);
        } else if (StringUtil.isNotBlank(UCManagerUtil.getNickName())) {
            mLlName.setTvValue(UCManagerUtil.getNickName());
        } else {
            mLlName.setTvValue("");
        }
        mLlName.setTvValueHit(getString(R.string.ele_ctf_apply_consignee_name_hit));

        mLlPhone.setTvName(getString(R.string.ele_ctf_apply_phone_num));
        mLlPhone.setTvValueHit(getString(R.string.ele_ctf_apply_phone_num_hit));

        mLlAddress.setTvName(getString(R.string.ele_ctf_apply_address_name));

        mLlDetailAddress.setTvName(getString(R.string.ele_ctf_apply_address_detail));
        mLlDetailAddress.setTvValueHit(getString(R.string.ele_ctf_apply_address_detail_hit));
    }

    /**
     * init listener
     */
    private void initListener() {
        // Passing this fragment as the listener means taps on the right header item reach onClick,
        // whose tv_header_right branch leads to completeAction.
        mHeaderView.bindRightView(0, getResources().getString(R.string.ele_ctf_apply_complete), this);
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.isFastDoubleClick()) {
                    getActivity().finish();
                }
            }
        });

        mLlAddress.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are ignored for every branch below.
        if (!FastClickUtils.isFastDoubleClick()) {
            int id = v.getId();
            if (id == R.id.ll_address) {
                // The picker opens only after the province query has returned a non-empty list.
                // Otherwise the tap does nothing.
                if (dataList != null && dataList.size() > 0) {
                    ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<ProvinceChoiceDialogFragment>() {
                        @Override
                        public ProvinceChoiceDialogFragment build() {
                            ProvinceChoiceDialogFragment levelChoiceDialogFragment = ProvinceChoiceDialogFragment.newInstance(dataList, 1, null, null);
                            return levelChoiceDialogFragment;
                        }
                    }, ProvinceChoiceDialogFragment.TAG);
                }
            } else if (id == R.id.tv_header_left) {

            } else if (id == R.id.tv_header_right) {
                // completeAction runs only from onSuccess, that is, once both storage permissions
                // are granted.
                PermissionUtil.request(getActivity(), new BasePermissionResultListener() {
                    @Override
                    public void onSuccess(Activity activity) {
                        completeAction();
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * complete action
     */
    private void completeAction() {

        // Fields are checked one at a time, and each valid value is cached right away, so earlier
        // fields are saved even when a later check fails. For example, name "Li" with phone
        // "12345" caches the name, then shows the phone error, and stops there.
        if (StringUtil.isBlank(mLlName.getTvValue())) {
            showMessage(getString(R.string.ele_ctf_apply_consignee_name_hit));
        } else {
            saveCache(mLlName.getTvValue(), 0);
            if (StringUtil.isBlank(mLlPhone.getTvValue())) {
                showMessage(getString(R.string.ele_ctf_apply_phone_num_hit));
            } else if (!StringUtil.isDigitsOnly(mLlPhone.getTvValue()) || mLlPhone.getTvValue().length() != 11) {
                showMessage(getString(R.string.ele_ctf_apply_phone_num_err));
            } else {
                saveCache(mLlPhone.getTvValue(), 1);
                if (StringUtil.isBlank(mLlDetailAddress.getTvValue())) {
                    showMessage(getString(R.string.ele_ctf_apply_address_detail_hit));
                } else {
                    saveCache(mLlDetailAddress.getTvValue(), 3);
                    // The area is optional: it is cached under type 2 only when non-empty, and the
                    // dialog still opens without it.
                    if (!TextUtils.isEmpty(mLlAddress.getTvValue())) {
                        saveCache(mLlAddress.getTvValue(), 2);
                    }
                    showLoading();
                }
            }
        }
    }


    /**
     * Handles the picker's close event. Only value is used, and it becomes the area text. The
     * activity check skips the update once the fragment is detached.
     */
    @ReceiveEvents(name = "evett_ele_ctf_close_area_dialog")
    public void closeAreaDialog(String data, String value) {
        if (getActivity() != null) {
            if (null != mLlAddress) {
                mLlAddress.setTvValue(value);
            }
        }
    }


    public void showLoading() {

        // The ApplyNeedInfo is assembled inside build, so it reads the field values as they are
        // when the dialog is created.
        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                ApplyNeedInfo applyNeedInfo = new ApplyNeedInfo();
                applyNeedInfo.setCertificateDetailVo(mCertificateDetailVo);
                applyNeedInfo.setReceiverName(mLlName.getTvValue());
                String address;
                // A blank area leaves only the detail text. Otherwise the two are joined with one
                // space, so area "A" and detail "B" give "A B".
                if (StringUtil.isBlank(mLlAddress.getTvValue())) {
                    address = mLlDetailAddress.getTvValue();
                } else {
                    address = mLlAddress.getTvValue() + " " + mLlDetailAddress.getTvValue();
                }
                applyNeedInfo.setAddress(address);
                applyNeedInfo.setPhoneNum(mLlPhone.getTvValue());
                applyNeedInfo.setPersonId(mPersonValue);
                applyNeedInfo.setPhotoValue(mPhotoValue);
                LoadingDialog certificateShowDialogFragment = LoadingDialog.newInstance(applyNeedInfo);
                return certificateShowDialogFragment;
            }
        }, LoadingDialog.class.getSimpleName());


    }

    /**
     * Posts a sticky close event for page two before finishing, so listeners that subscribe later
     * still receive it.
     */
    @ReceiveEvents(name = "evett_ele_ctf_close_apply_page_one")
    public void finishActivity() {
        if (getActivity() != null) {
            EventBus.postEventSticky("evett_ele_ctf_close_apply_page_two");
            getActivity().finish();
        }
    }


    /**
     * 加载缓存数据
     */
    private void loadCache() {
        // The four cache reads are added in the order name, phone, area, address. The subscriber
        // reads indexes 0 to 3 in that same order, so the add order and the get indexes must
        // change together.
        Observable.defer(new Func0<Observable<List<String>>>() {
            @Override
            public Observable<List<String>> call() {
                List<String> list = new ArrayList<>();
                list.add(NameCache.get());
                list.add(PhoneNumberCache.get());
                list.add(AreaCache.get());
                list.add(AddressCache.get());
                return Observable.just(list);
            }
        })
                .compose(applyIoSchedulers())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> strings) {
                        // An empty cached value keeps whatever text the field already has, such as
                        // the name prefill from initView.
                        String nameStr = strings.get(0);
                        if (!TextUtils.isEmpty(nameStr)) {
                            mLlName.setTvValue(nameStr);
                        }
                        String phoneNumStr = strings.get(1);
                        if (!TextUtils.isEmpty(phoneNumStr)) {
                            mLlPhone.setTvValue(phoneNumStr);
                        }
                        String areaStr = strings.get(2);
                        if (!TextUtils.isEmpty(areaStr)) {
                            mLlAddress.setTvValue(areaStr);
                        }
                        String detailAddressStr = strings.get(3);
                        if (!TextUtils.isEmpty(detailAddressStr)) {
                            mLlDetailAddress.setTvValue(detailAddressStr);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Failures while reading the cache are ignored, so the fields keep their
                    // prefilled or empty values.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }


    /**
     * 保存缓存数据信息
     *
     * @param content
     * @param type    0表示姓名,1表示电话号码,2表示位置信息,3表示详细位置信息
     */
    private void saveCache(final String content, final int type) {

        // The type codes match the loadCache list indexes: 0 name, 1 phone, 2 area, 3 detailed
        // address. Any other type stores nothing but still emits true.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                switch (type) {
                    case 0:
                        NameCache.add(content);
                        break;
                    case 1:
                        PhoneNumberCache.add(content);
                        break;
                    case 2:
                        AreaCache.add(content);
                        break;
                    case 3:
                        AddressCache.add(content);
                        break;
                    default:
                        break;
                }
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
