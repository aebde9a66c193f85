/*
 * Abstract fragment that shows a live-broadcast application form, either filled from a saved
 * ApplyForm for viewing or auditing, or blank for a new application. onViewCreated binds the
 * views, then configComponent creates the presenter, reads the form and org config from the
 * arguments, applies the subclass's edit and audit hooks, and fills the page. Tapping a row opens
 * a picker dialog or a selection activity. Activity results come back through onActivityResult
 * into shared selection fields such as beginCalendar, duration, hostUid, anchorTypeObj,
 * remindUsers, orgList, remindTimeObj, slotTimeBean and regionalOptionsObj. The presenter later
 * calls getApplySubmitRequest, which gathers those fields and the text inputs into one request.
 */
package com.nd.sdp.live.impl.mapply.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.ui.timepicker.OnResultListener;
import com.nd.sdp.android.common.ui.timepicker.builder.Builder;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;
import com.nd.sdp.android.common.ui.timepicker.view.TimePickerDialogFragment;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.list.bean.RegionalOptions;
import com.nd.sdp.live.core.list.bean.SlotTimeBean;
import com.nd.sdp.live.core.mapply.dao.req.ApplySubmitRequest;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.core.mapply.presenter.IApplyFormBodyContract;
import com.nd.sdp.live.core.mapply.presenter.imp.ApplyFormBodyPresenter;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.base.uploadbar.ImageEntity;
import com.nd.sdp.live.impl.base.uploadbar.ImageUploadBar;
import com.nd.sdp.live.impl.mapply.RemindTimeGen;
import com.nd.sdp.live.impl.mapply.adapter.ApplyRemindTimeData;
import com.nd.sdp.live.impl.mapply.ui.PushTypeSelActivity;
import com.nd.sdp.live.impl.mapply.ui.RegionalOptionsActivity;
import com.nd.sdp.live.impl.mapply.ui.RemindTimeSelActivity;
import com.nd.sdp.live.impl.mapply.ui.SlotTimeSelActivity;
import com.nd.sdp.live.impl.mapply.widget.ApplyIntervalDialog;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.social3.org.Org;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 申请表单主体
 */
public abstract class BaseApplyFromBodyFragment extends BaseFragment implements View.OnClickListener, IApplyFormBodyContract.View {

    /**
     * Argument keys read by configComponent: the serialized ApplyForm and the serialized
     * OrgConfigResp.
     */
    protected static final String BUNDLE_FROM_KEY = "BUNDLE_FROM_KEY";
    protected static final String BUNDLE_ORG_CONFIG_KEY = "BUNDLE_ORG_CONFIG_KEY";
    public static final String KYE_FORM = "KYE_FORM";
    public static final String KYE_ORG_CONFIG = "KYE_ORG_CONFIG";
    public static final String TAG_FRAGMENT = "TAG_FRAGMENT";
    public static final String KYE_AID = "KYE_AID";
    /**
     * Request code for image picking; onActivityResult forwards its result straight to
     * imageUploadBar.
     */
    public static final int REQUEST_CHOOSE_IMAGE_CODE = 8001;
    //图片选择

    protected TextView tvProposer;
    protected EditText etTitle;
    protected TextView tvHost;
    protected ImageView ivHostArrow;
    protected TextView tvBeginDate;
    protected ImageView ivBeginDateArrow;
    protected TextView tvBeginTime;
    protected ImageView ivBeginTimeArrow;
    protected TextView tvDuring;
    protected ImageView ivDuringArrow;
    protected TextView tvPushType;
    protected ImageView ivPushTypeArrow;
    protected TextView tvRemindList;
    protected ImageView ivRemindListArrow;
    protected TextView tvRemindTime;
    protected ImageView ivRemindTimeArrow;
    protected ImageUploadBar imageUploadBar;
    protected EditText etReason;
    protected LinearLayout layoutAudit;
    protected TextView tvAuditTitle;
    protected TextView tvAudit;
    protected LinearLayout llSlotTime;
    protected TextView tvSlotTime;
    protected ImageView ivSlottimeArrow;
    protected EditText etWatchLimit;

    protected TextView tvWatchPermission;
    protected  ImageView ivWatchPermissionArrow;

    protected LinearLayout llRegionalOptions;
    protected TextView tvRegionalOptions;
    protected  ImageView ivRegionalOptionsArrow;
    /**
     * Request code for the host picker started by selectProposer; onActivityResult reads the
     * chosen id from the "uid" extra.
     */
    protected final int REQUEST_CHOOSE_USER_CODE = 8000;

    /**
     * Request codes matched in onActivityResult. CODE_CHOOSE_PERSON results are read as the "uids"
     * string list and CODE_CHOOSE_ORG results as the "nodeIds" string list.
     */
    protected final int CODE_CHOOSE_PERSON = 1800;
    protected final int CODE_SELECT_REMIND_TIME = 1801;
    protected final int CODE_SELECT_PUSH_TYPE = 1802;
    protected final int CODE_SELECT_LIVE_SESSION = 1803;
    protected final int CODE_CHOOSE_ORG = 1804;
    protected final int CODE_SELECT_REGIONAL_OPTIONS = 1805;

    /**
     * Created in configComponent with this fragment as its view; it calls back through
     * canOperateView, getApplySubmitRequest, getOrgConfig and the set* callbacks.
     */
    private IApplyFormBodyContract.Presenter presenter;

    /**
     * Replaced by the fetched list when a saved form's product lookup succeeds.
     */
    protected List<Product> products = new ArrayList<>();
    protected TextView tvSlotTimeTip;
    /**
     * Watches the watch-limit field and puts the maximum-number hint back once the text becomes
     * empty.
     */
    TextWatcher mTextWatcher =new TextWatcher() {
        private CharSequence temp;//变化后的文本

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // temp is set in onTextChanged, which runs before afterTextChanged, so it holds the
            // text after the edit.
            if(temp.length()==0) {
                etWatchLimit.setHint(R.string.ndl_apply_form_maximum_number_hint);
            }
        }
    };

    /**
     * 是否可编辑，是否在制作申请，还是审核.
     * @return  true  申请状态
     *
     */
    public abstract boolean isApplyEditable();

    /**
     * 是否可添加图片
     *
     * @return
     */
    public abstract boolean isImageAddable();

    /**
     * 是否开启了审核
     *
     * @return
     */
    public abstract boolean isAuditOpen();

    /**
     * 申请时间
     */
    protected Calendar beginCalendar;
    /**
     * 持续时间,分钟
     */
    protected long duration;
    /**
     * 主讲人
     */
    protected String hostUid;
    /**
     * 主播类型
     */
    protected Product anchorTypeObj;
    /**
     * 群提醒
     */
    protected ArrayList<String> remindUsers = new ArrayList<String>();
    /**
     * 观看权限部门
     */
    protected ArrayList<String> orgList = new ArrayList<String>();

    /**
     * 提醒时间
     */
    protected ApplyRemindTimeData remindTimeObj;
    /**
     *直播时间段
     */
    protected SlotTimeBean slotTimeBean = null;

    /**
     * 直播范围
     */
    protected RegionalOptions regionalOptionsObj;

    /**
     * Stays null when the arguments carry no org config; the slot-time, watch-limit and submit
     * code paths check for null before reading it.
     */
    OrgConfigResp orgConfigResp = null;
    /**
     * Used only in setPageData, to match a saved form's anchor type against the product list.
     */
    private ProductDao productDao = new ProductDao();
    /**
     * Rebuilds the remind-time options so a saved form's remind type and time can be mapped back
     * to a displayed entry.
     */
    private RemindTimeGen remindTimeGen = new RemindTimeGen();

    /**
     * Dispatches taps by view id. enableEdit always attaches the remind-list and watch-permission
     * listeners, but attaches the others only when the form is editable, so in read-only mode only
     * those two rows respond.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_host) {
            selectProposer();
        } else if (vId == R.id.tv_begin_date || vId == R.id.tv_begin_time) {
            selectTime();
        } else if (vId == R.id.tv_begin_date || vId == R.id.tv_begin_time) {
            selectTime();
        } else if (vId == R.id.tv_during) {
            selectDuring();
        } else if (vId == R.id.tv_push_type) {
            selectPushType();
        } else if (vId == R.id.tv_remind_list) {
            selectRemindList();
        } else if (vId == R.id.tv_remind_time) {
            selectRemindTime();
        } else if (vId == R.id.tv_slottime) {
            selectSlotTime();
        }else if (vId == R.id.tv_watch_permission) {
            selectWatchPermission();
        } else if (vId == R.id.tv_regional_options) {
            selectRegionalOptions();
        }
    }


    /**
     * Only inflates the layout; view lookup and setup happen in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_malpply_fragment_apply_form_body, null);
    }

    /**
     * Binds every view field before configComponent runs, because enableEdit, enableAudit and
     * setPageData all write to these fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvProposer = (TextView) view.findViewById(R.id.tv_proposer);
        etTitle = (EditText) view.findViewById(R.id.et_title);
        tvHost = (TextView) view.findViewById(R.id.tv_host);
        ivHostArrow = (ImageView) view.findViewById(R.id.iv_host_arrow);
        tvBeginDate = (TextView) view.findViewById(R.id.tv_begin_date);
        ivBeginDateArrow = (ImageView) view.findViewById(R.id.iv_begin_date_arrow);
        tvBeginTime = (TextView) view.findViewById(R.id.tv_begin_time);
        ivBeginTimeArrow = (ImageView) view.findViewById(R.id.iv_begin_time_arrow);
        tvDuring = (TextView) view.findViewById(R.id.tv_during);
        ivDuringArrow = (ImageView) view.findViewById(R.id.iv_during_arrow);
        tvPushType = (TextView) view.findViewById(R.id.tv_push_type);
        ivPushTypeArrow = (ImageView) view.findViewById(R.id.iv_push_type_arrow);
        tvRemindList = (TextView) view.findViewById(R.id.tv_remind_list);
        ivRemindListArrow = (ImageView) view.findViewById(R.id.iv_remind_list_arrow);
        tvRemindTime = (TextView) view.findViewById(R.id.tv_remind_time);
        ivRemindTimeArrow = (ImageView) view.findViewById(R.id.iv_remind_time_arrow);
        imageUploadBar = (ImageUploadBar) view.findViewById(R.id.imageUploadBar);
        // Image adding is decided by the subclass hook before setPageData loads any images.
        imageUploadBar.setAddImageEnable(isImageAddable());
        etReason = (EditText) view.findViewById(R.id.et_reason);
        layoutAudit = (LinearLayout) view.findViewById(R.id.layout_audit);
        tvAuditTitle = (TextView) view.findViewById(R.id.tv_audit_title);
        tvAudit = (TextView) view.findViewById(R.id.tv_audit);
        tvSlotTime = (TextView) view.findViewById(R.id.tv_slottime);
        llSlotTime = (LinearLayout) view.findViewById(R.id.ll_slottime);
        ivSlottimeArrow = (ImageView) view.findViewById(R.id.iv_slottime_arrow);
        etWatchLimit = (EditText) view.findViewById(R.id.et_watchlimit);
        // The watcher is attached before setPageData fills the field, so the initial fill also
        // passes through it.
        etWatchLimit.addTextChangedListener(mTextWatcher);

        tvSlotTimeTip = (TextView) view.findViewById(R.id.tv_slottime_tip);

        tvWatchPermission = (TextView) view.findViewById(R.id.tv_watch_permission);
        ivWatchPermissionArrow = (ImageView) view.findViewById(R.id.iv_watch_permission_arrow);
        llRegionalOptions = (LinearLayout)view.findViewById(R.id.ll_regional_options);
        tvRegionalOptions = (TextView) view.findViewById(R.id.tv_regional_options);
        ivRegionalOptionsArrow = (ImageView) view.findViewById(R.id.iv_regional_options_arrow);

        configComponent();
    }


    /**
     * Reads the arguments, applies edit and audit state, fills the page, then adjusts row
     * visibility from the org config and product type.
     */
    private void configComponent() {
        presenter = new ApplyFormBodyPresenter(this);
        ApplyForm form = null;

        // getArguments() is dereferenced directly, so the fragment needs an arguments bundle even
        // when both keys are absent.
        if (getArguments().containsKey(BUNDLE_FROM_KEY)) {
            form = (ApplyForm) getArguments().getSerializable(BUNDLE_FROM_KEY);
        }
        if(getArguments().containsKey(BUNDLE_ORG_CONFIG_KEY)){
            orgConfigResp = (OrgConfigResp) getArguments().getSerializable(BUNDLE_ORG_CONFIG_KEY);
        }

        // Order matters: enableEdit sets arrows visible first, and the later setPageData calls to
        // setUidList or setOrgList may hide them again when their lists are empty.
        enableEdit();
        enableAudit();
        setPageData(form);

        // A live_limit of -1 hides both the slot-time row and its tip; selectSlotTime also passes
        // -1 when no org config is present.
        if(orgConfigResp != null && orgConfigResp.getLive_limit()==-1) {
            llSlotTime.setVisibility(View.GONE);
            tvSlotTimeTip.setVisibility(View.GONE);
        }

        // The regional-options row is shown only when the static PRODUCT_TYPE is 3;
        // getApplySubmitRequest applies the same test before sending scope_type.
        if(GetOrgConfigDao.OrgConfig.PRODUCT_TYPE ==3) {
            llRegionalOptions.setVisibility(View.VISIBLE);
        }else{
            llRegionalOptions.setVisibility(View.GONE);
        }
    }

    /**
     * Public so subclasses or callers can re-apply the listener and arrow state.
     */
    public void enableEdit() {
        ivRemindListArrow.setVisibility(View.VISIBLE);
        tvRemindList.setOnClickListener(this);

        ivWatchPermissionArrow.setVisibility(View.VISIBLE);
        tvWatchPermission.setOnClickListener(this);

        // Read-only mode hides every selection arrow and makes the three text inputs unfocusable.
        // The watch-permission arrow is hidden here even though its listener was attached above.
        if (!isApplyEditable()) {
            ivHostArrow.setVisibility(View.INVISIBLE);
            ivBeginDateArrow.setVisibility(View.INVISIBLE);
            ivBeginTimeArrow.setVisibility(View.INVISIBLE);
            ivDuringArrow.setVisibility(View.INVISIBLE);
            ivPushTypeArrow.setVisibility(View.INVISIBLE);
            ivSlottimeArrow.setVisibility(View.INVISIBLE);
            ivRemindTimeArrow.setVisibility(View.INVISIBLE);
            ivWatchPermissionArrow.setVisibility(View.INVISIBLE);
            ivRegionalOptionsArrow.setVisibility(View.INVISIBLE);
            etTitle.setFocusable(false);
            etTitle.setFocusableInTouchMode(false);
            etReason.setFocusable(false);
            etReason.setFocusableInTouchMode(false);
            etWatchLimit.setFocusable(false);
            etWatchLimit.setFocusableInTouchMode(false);
        } else {
            tvHost.setOnClickListener(this);
            tvBeginDate.setOnClickListener(this);
            tvBeginTime.setOnClickListener(this);
            tvDuring.setOnClickListener(this);
            tvPushType.setOnClickListener(this);
            tvRemindTime.setOnClickListener(this);
            tvSlotTime.setOnClickListener(this);
            tvRegionalOptions.setOnClickListener(this);

        }
    }

    /**
     * When auditing is closed, only the outer container is hidden; setAuditText can show it again
     * later.
     */
    private void enableAudit() {
        if (isAuditOpen()) {
            layoutAudit.setVisibility(View.VISIBLE);
            tvAudit.setVisibility(View.VISIBLE);
            tvAuditTitle.setVisibility(View.VISIBLE);
        } else {
            layoutAudit.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the raw ids at once, then swaps in names. flatMap chains the two lookups, so the host
     * lookup starts only after the proposer name arrives. If either lookup fails, the error is
     * swallowed and the ids stay on screen. hostUid keeps the id for submission.
     */
    private void setPHNameTextView(String proposerID, final String hostID) {
        tvProposer.setText(proposerID);
        tvHost.setText(hostID);
        hostUid = hostID;
        NameCache.instance
                .getUserNameObservable(proposerID)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        tvProposer.setText(s);
                        return NameCache.instance
                                .getUserNameObservable(hostID);
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        tvHost.setText(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * A non-null form fills every field from saved data. A null form starts a new application and
     * asks the presenter for base data and the default product.
     */
    private void setPageData(final ApplyForm form) {
        if (form != null) {
            setPHNameTextView(form.getProposer_id(), form.getOwner_id());
            // The label uses the hour value from getDuration4Hour, while the duration field stores
            // the minute value that submission sends.
            setDuration(String.valueOf(form.getDuration4Hour()));
            duration = form.getDuration();
            // If parsing fails, beginCalendar stays null, so selectRemindTime shows its toast
            // instead of opening the picker.
            try {
                Date date = TimeUtils.stringToDate(
                        form.getBegin_time(), "yyyy-MM-dd'T'HH:mm:ss.SSSz");
                beginCalendar = Calendar.getInstance();
                beginCalendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            etTitle.setText(form.getName());
            etReason.setText(form.getSummary());
            // Parses the same begin time again for display, showing the date as yyyy-MM-dd and the
            // time as HH:mm.
            try {
                String beginTime = form.getBegin_time();
                if (!TextUtils.isEmpty(beginTime)) {
                    Date deadDate = TimeUtils.stringToDate(
                            beginTime, "yyyy-MM-dd'T'HH:mm:ss.SSSz");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat sf2 = new SimpleDateFormat("HH:mm");
                    tvBeginDate.setText(simpleDateFormat.format(deadDate));
                    tvBeginTime.setText(sf2.format(deadDate));
                }
            } catch (ParseException e) {
                AppDebugUtils.get().loges(getClass().getSimpleName(), e);
                e.printStackTrace();
            }
            List<String> images = form.getImage();
            List<ImageEntity> list = new ArrayList<>();
            for (String image : images) {
                list.add(new ImageEntity(image, image));
            }
            imageUploadBar.setData(list);

            // The audit summary is shown only when a review exists and its audit id is non-empty.
            if(form.getReview() != null && ! TextUtils.isEmpty(form.getReview().getAudit_id())) {
                tvAudit.setText(form.getReview().getSummary());
            }

            // Fetches products on the io thread and handles them on the main thread. The first
            // product whose pid equals the form's anchor type is selected. If none matches,
            // anchorTypeObj stays null and selectPushType does nothing. Fetch errors are ignored.
            productDao.get().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Product>>() {
                @Override
                public void call(List<Product> products1) {
                    products = products1;
                    for (Product p : products1) {
                        if (form.getAnchor_type() == p.pid) {
                            anchorTypeObj = p;
                            setPushType(anchorTypeObj);
                            break;
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });

            // setUidList also assigns remindUsers when the list is non-empty.
            setUidList(form.getRemind_users());

            // Node ids are turned into strings for setOrgList; getApplySubmitRequest converts them
            // back to Long.
            ArrayList<String> orgListString = new ArrayList<String>();
            if(form.getNode_id() !=null && form.getNode_id().size()>0) {

                for(int i = 0 ;i<form.getNode_id().size();i++){
                    orgListString.add(String.valueOf(form.getNode_id().get(i)));
                }
            }
            setOrgList(orgListString);

            // Builds the option data before mapping the saved remind type and time to an entry. A
            // custom entry shows its subtitle, and any other entry shows its title.
            remindTimeGen.constructData(act.getApplicationContext());
            remindTimeObj = remindTimeGen.getNesApplyRemindTimeData(act.getApplicationContext(), form.getRemind_type(), form.getRemind_time());
            tvRemindTime.setText(remindTimeObj.getType().equals(ApplyRemindTimeData.RemindTimeType.CUSTOM.getValue())?remindTimeObj.getSubTitle():remindTimeObj.getTitle());

            // A limit of -1 or 0 shows the "unlimited" text. That text is not a number, so at
            // submit time parsing fails and watch_limit falls back to LIVE_WATCH_LIMIT + 1.
            if(form.getWatch_limit()!=-1 && form.getWatch_limit()!=0) {
                etWatchLimit.setText(String.valueOf(form.getWatch_limit()));
            } else{
                etWatchLimit.setText(R.string.live_watch_unlimit);
            }
            // Slot values 0, 1 and 2 map to all day, morning and afternoon. Any other value leaves
            // slotTimeBean null, and submission then sends -1.
            switch ((int)form.getSlot_time()) {
                case 0:
                    tvSlotTime.setText(R.string.ndl_apply_form_session_all);
                    slotTimeBean = new SlotTimeBean(0, R.string.ndl_apply_form_session_all);
                    break;
                case 1:
                    tvSlotTime.setText(R.string.ndl_apply_form_session_am);
                    slotTimeBean = new SlotTimeBean(1, R.string.ndl_apply_form_session_am);
                    break;
                case 2:
                    tvSlotTime.setText(R.string.ndl_apply_form_session_pm);
                    slotTimeBean = new SlotTimeBean(2, R.string.ndl_apply_form_session_pm);
                    break;
            }


            // Scope type 1 maps to common and 0 to school. Other values leave regionalOptionsObj
            // as it was (null on a fresh fragment), and setRegionalOptions skips null.
            if (form.getScope_type() == 1) {
                regionalOptionsObj = new RegionalOptions(1,getString(R.string.ndl_apply_form_regional_options_common));
            } else if(form.getScope_type() == 0){
                regionalOptionsObj = new RegionalOptions(0,getString(R.string.ndl_apply_form_regional_options_school));
            }
            setRegionalOptions(regionalOptionsObj);

        } else {
            // For a new form, the watch limit is prefilled from the org config. The presenter's
            // results come back through setProposerName, setPresenterData and setProduct. The
            // regional scope defaults to school (0).
            if(orgConfigResp!=null) {
                etWatchLimit.setText(String.valueOf(orgConfigResp.getLive_watch_limit()));
            }
            presenter.requestPageBaseData();
            presenter.requestProduct();

            regionalOptionsObj = new RegionalOptions(0,getString(R.string.ndl_apply_form_regional_options_school));
            setRegionalOptions(regionalOptionsObj);
        }
    }

    /**
     * Results with null data are dropped whatever the resultCode. resultCode is only passed on to
     * the unzipData helpers and the upload bar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CHOOSE_USER_CODE:
                    // Stores and shows the raw id at once, then replaces the label with the
                    // resolved name; lookup errors leave the id shown.
                    hostUid = data.getStringExtra("uid");
                    tvHost.setText(hostUid);
                    NameCache.instance.getUserNameObservable(hostUid).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            tvHost.setText(s);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
                    break;

                case CODE_CHOOSE_PERSON:
                    // remindUsers is assigned before setUidList, so an empty or missing list still
                    // replaces the previous selection, even though setUidList returns early.
                    remindUsers = data.getStringArrayListExtra("uids");
                    setUidList(remindUsers);
                    break;
                case CODE_SELECT_REMIND_TIME:
                    //设置提醒时间
                    remindTimeObj =
                            RemindTimeSelActivity.unzipData(requestCode, resultCode, data);

                    // unzipData may return null; the label is then left unchanged, but
                    // remindTimeObj is already null.
                    if (remindTimeObj != null){
                        tvRemindTime
                                .setText(remindTimeObj.getType().equals(ApplyRemindTimeData.RemindTimeType.CUSTOM.getValue())?remindTimeObj.getSubTitle():remindTimeObj.getTitle());
                    }
                    break;
                case CODE_SELECT_PUSH_TYPE:
                    // A null result still overwrites anchorTypeObj, while setPushType leaves the
                    // label untouched.
                    anchorTypeObj = PushTypeSelActivity.unzipData(requestCode, resultCode, data);
                    setPushType(anchorTypeObj);
                    break;
                case CODE_SELECT_LIVE_SESSION:
                    slotTimeBean = SlotTimeSelActivity.unzipData(requestCode, resultCode, data);
                    setSlotTime(slotTimeBean);
                    break;
                case CODE_CHOOSE_ORG:
                     // Read through getExtras(), unlike the other cases, which read extras
                     // straight from the intent.
                     orgList = data.getExtras().getStringArrayList("nodeIds");
                    setOrgList(orgList);
                    break;
                case CODE_SELECT_REGIONAL_OPTIONS:
                    regionalOptionsObj = RegionalOptionsActivity.unzipData(requestCode,resultCode,data);
                    setRegionalOptions(regionalOptionsObj);
                    break;
                case REQUEST_CHOOSE_IMAGE_CODE:
                    imageUploadBar.onRcvImageResult(requestCode, resultCode, data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Formats the label as name(width*height); for example, width 1280 and height 720 give
     * "name(1280*720)".
     */
    private void setPushType(Product p) {
        if (null != p) {
            StringBuffer sb = new StringBuffer();
            sb.append(p.name).append("(").append(p.width).append("*").append(p.height).append(")");
            tvPushType.setText(sb.toString());
        }
    }

    private void setRegionalOptions(RegionalOptions p) {
        if (null != p) {
            StringBuffer sb = new StringBuffer();
            sb.append(p.name);
            tvRegionalOptions.setText(sb.toString());
        }
    }

    /**
     * name is cast to int and used as a string resource id. Choosing sid 0 (all day) also shows a
     * toast.
     */
    private void setSlotTime(SlotTimeBean pSlotTime) {
        if (null != pSlotTime) {
            tvSlotTime.setText((int) pSlotTime.name);
            if(pSlotTime.sid == 0) {
                RemindUtils.instance.showMessage(act, R.string.ndl_apply_form_session_all_toast);
            }
        }
    }


    /**
     * A null or empty list shows a single space, hides the arrow and leaves remindUsers unchanged.
     * Otherwise it shows raw ids immediately, then resolves nicknames synchronously on the io
     * thread and posts the joined text on the main thread.
     */
    private void setUidList(final ArrayList<String> rl) {
        if (rl == null || rl.size() == 0)  {
            tvRemindList.setText(" ");
            ivRemindListArrow.setVisibility(View.INVISIBLE);
            return;
        }
        remindUsers = rl;

        tvRemindList.setText(zipUidString(rl,false));
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                StringBuffer nameList  = zipUidString(rl,true);
                subscriber.onNext(nameList.toString());
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                new Action1<String>() {
                    @Override
                    public void call(String s) {
                        tvRemindList.setText(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }
        );
    }

    /**
     * A null or empty list shows the "all orgs" text and hides the arrow. Otherwise it shows ids
     * first and then node names resolved on the io thread, as setUidList does.
     */
    private void setOrgList(final ArrayList<String> rl) {
        if (rl == null || rl.size() == 0)  {
            tvWatchPermission.setText(R.string.ndl_apply_form_watch_permission_all_org);
            ivWatchPermissionArrow.setVisibility(View.INVISIBLE);
            return;
        }
        ivWatchPermissionArrow.setVisibility(View.VISIBLE);
        orgList = rl;

        tvWatchPermission.setText(zipOrgIdString(rl,false));
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                StringBuffer nameList  = zipOrgIdString(rl,true);
                subscriber.onNext(nameList.toString());
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                new Action1<String>() {
                    @Override
                    public void call(String s) {
                        tvWatchPermission.setText(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }
        );
    }

    /**
     * With more than one entry, each entry is followed by "、" and then a count suffix from the
     * format resource; for example, two ids give "a、b、" plus the formatted 2. A single entry is
     * appended alone. An entry whose lookup throws is skipped. Callers only pass non-empty lists,
     * because get(0) needs one element.
     */
    private StringBuffer zipUidString(ArrayList<String> rl,boolean showNickName) {
        StringBuffer uidBuffer = new StringBuffer();
        if (rl.size() > 1) {
            for (String s : rl) {
                try {
                    uidBuffer.append(showNickName?NameCache.instance.getUserNickNameSync(s):s);
                    uidBuffer.append("、");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            uidBuffer.append(String.format(getResources().getString(R.string.ndl_apply_form_remind_person_trix), rl.size()));
        } else {
            try {
                uidBuffer.append(showNickName?NameCache.instance.getUserNickNameSync(rl.get(0)):rl.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return uidBuffer;
    }

    /**
     * Joins entries with commas and drops the last one, so ["3","7"] gives "3,7". Any exception,
     * such as a non-numeric id, stops the loop and returns what was built so far, trailing comma
     * included.
     */
    private StringBuffer zipOrgIdString(ArrayList<String> rl,boolean showOrgName) {
        StringBuffer orgBuffer = new StringBuffer();

        try {
            if(rl!=null && rl.size() > 0) {
                for (String s : rl) {
                    s = showOrgName? Org.getIOrgManager().getNode(Long.valueOf(s)).getNodeName() : s;
                    orgBuffer.append(s);
                    orgBuffer.append(",");
                }
                orgBuffer.deleteCharAt(orgBuffer.length()-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return orgBuffer;
    }

    /**
     * The picker allows any moment from now up to ten years ahead. Calendar months are zero-based,
     * hence the +1. Month, day and hour are not zero-padded, but minutes below 10 get a leading
     * zero, so 9 hours 5 minutes shows as "9:05".
     */
    private void selectTime() {
        Calendar maxCal = Calendar.getInstance();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 10;
        maxCal.set(Calendar.YEAR, year);
        Builder builder = Builder.withDateAndTime()
                .setUnlimited(false)
                .setMinCalendar(Calendar.getInstance())
                .setMaxCalendar(maxCal)
                .setCurrentDate(Calendar.getInstance());


        TimePickerDialogFragment dialogFragment = builder.buildDialogFragment();
        dialogFragment.show(getChildFragmentManager(), "TimePickerDialogFragment");


        dialogFragment.setOnResultListener(new OnResultListener() {

            @Override
            public void onResult(TimePickerResult... result) {
                if (result.length != 0) {
                    Calendar cal = result[0].getSonarCalendar();
                    Date currentDate = cal.getTime();
                    beginCalendar = cal;
                    tvBeginDate.setText(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH));
                    tvBeginTime.setText(currentDate.getHours() + ":" +
                            ((currentDate.getMinutes() > 9) ? currentDate.getMinutes() : ("0" + currentDate.getMinutes())));
                }
            }
        });

    }

    /**
     * Offers 0 to 24 hours in half-hour steps. The chosen hours are converted to whole minutes, so
     * "2.5" becomes 150. A string that fails to parse is logged, and both duration and the label
     * stay unchanged.
     */
    private void selectDuring() {

        IntervalScrollDialogFragment applyIntervalDialogFragment = IntervalScrollDialogFragment.newInstance(0, 24F, 0.5F);
        applyIntervalDialogFragment.show(getChildFragmentManager(), "IntervalScrollDialogFragment");

        applyIntervalDialogFragment.setListener(new ApplyIntervalDialog.IClickListener() {
            @Override
            public void onResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        float hours = Float.parseFloat(result);
                        duration = (int) (hours * 60);
                        setDuration(result);

                    } catch (NumberFormatException e) {
                        Log.v(BaseApplyFromBodyFragment.this.getClass().getSimpleName(), e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Inserts the hour string unchanged into the duration format resource.
     */
    private void setDuration(String hour) {
        tvDuring.setText(String.format(getResources().getString(R.string.ndl_apply_add_duration_hour_exp), hour));
    }

    /**
     * 选择主讲人
     */
    public void selectProposer() {
        // Opens the user query; the chosen user returns to onActivityResult under
        // REQUEST_CHOOSE_USER_CODE.
        SmartLiveSDPManager.instance.queryUser(getResources().getString(R.string.ndl_apply_add_user), 1,1, new ICallBackListener() {
            @Override
            public int getRequestCode() {
                return REQUEST_CHOOSE_USER_CODE;
            }

            @Override
            public Activity getActivityContext() {
                return getActivity();
            }
        });
    }


    /**
     * Needs a begin time, because the picker receives beginCalendar in milliseconds. The current
     * type and value, or "" and 0 when none is set, are passed so the picker can preselect them.
     */
    protected void selectRemindTime() {
        String rt = "";
        long rv = 0;
        if (remindTimeObj != null) {
            rt = remindTimeObj.getType();
            rv = remindTimeObj.getValue();
        }
        if (beginCalendar == null) {
            RemindUtils.instance.showMessage(act, R.string.ndl_apply_form_remind_time_toast);
        } else {
            RemindTimeSelActivity.startThisActivityForResult(act, CODE_SELECT_REMIND_TIME, rt, rv, beginCalendar.getTimeInMillis());
        }

    }

    /**
     * Opens only when a product is already set, passing its pid for preselection.
     */
    protected void selectPushType() {
        if (anchorTypeObj != null) {
            PushTypeSelActivity.startThisActivityForResult(act, CODE_SELECT_PUSH_TYPE, anchorTypeObj.pid);
        }
    }

    /**
     * Passes the current scope type so the options screen can preselect it.
     */
    protected void selectRegionalOptions() {
        RegionalOptionsActivity.startThisActivityForResult(act, CODE_SELECT_REGIONAL_OPTIONS, regionalOptionsObj.scope_type);
    }

    protected void selectSlotTime() {
        // -1 stands for "nothing chosen" for the slot and for "no org config" for the limit.
        SlotTimeSelActivity.startThisActivityForResult(act, CODE_SELECT_LIVE_SESSION,slotTimeBean == null?-1:slotTimeBean.sid,orgConfigResp!=null?orgConfigResp.getLive_limit():-1);
    }
    protected abstract void selectWatchPermission();
    protected abstract void selectRemindList();

    //由presenter调用
    @Override
    public boolean canOperateView() {
        return !isDetached();
    }

    /**
     * Gathers the current selections and inputs. Fields never chosen go out as they are, such as a
     * null beginCalendar or null hostUid, while anchor type becomes 0 and slot time -1.
     */
    @Override
    public ApplySubmitRequest getApplySubmitRequest() {
        ApplySubmitRequest request = new ApplySubmitRequest();
        request.setName(etTitle.getText().toString());
        request.setSummary(etReason.getText().toString());
        request.setBeginCalendar(beginCalendar);
        request.setDuration(duration);
        request.setOwner_id(hostUid);
        request.setImageArray(imageUploadBar.getImageEntityArray());
        request.setAnchor_type(anchorTypeObj == null ? 0 : anchorTypeObj.pid);
        request.setRemindMsg(remindTimeObj);
        request.setRemind_users(remindUsers);

        // Each org id is converted back to Long; a non-numeric entry would throw
        // NumberFormatException here.
        ArrayList<Long> orgListLong = new ArrayList<Long>();
        if(orgList!=null && orgList.size()>0) {

            for(int i = 0 ;i<orgList.size();i++){
                orgListLong.add(Long.valueOf(orgList.get(i)));
            }
        }
        request.setNode_id(orgListLong);

        // Watch limit tracing: empty text gives -1; "50" gives 50; non-numeric text such as the
        // unlimited label gives LIVE_WATCH_LIMIT + 1.
        long watch_limit = GetOrgConfigDao.OrgConfig.LIVE_WATCH_LIMIT + 1;

        if(etWatchLimit.getText().toString().length() > 0)
        {
            try {
                watch_limit = Long.parseLong(etWatchLimit.getText().toString());
            } catch (Exception e) {

            }
        }

        request.setWatch_limit(etWatchLimit.getText().toString().length()>0?watch_limit:-1);
        request.setSlot_time(slotTimeBean!=null?slotTimeBean.sid:-1);

        // scope_type is sent only for product type 3, matching the row visibility set in
        // configComponent.
        if(GetOrgConfigDao.OrgConfig.PRODUCT_TYPE ==3) {
            request.setScope_type(regionalOptionsObj.scope_type);
        }

        return request;
    }

    @Override
    public OrgConfigResp getOrgConfig() {
        return orgConfigResp;
    }

    /**
     * Shows the audit block even if enableAudit hid it because auditing was closed.
     */
    public void setAuditText(String text) {
        tvAudit.setText(text);
        layoutAudit.setVisibility(View.VISIBLE);
        tvAudit.setVisibility(View.VISIBLE);
        tvAuditTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProposerName(String s) {
        tvProposer.setText(s);
    }

    /**
     * Only changes the host label; hostUid keeps whatever value it already had.
     */
    @Override
    public void setPresenterData(String s) {
        tvHost.setText(s);
    }

    /**
     * Presenter callback that stores the default product so selectPushType can open and the
     * request can carry its pid.
     */
    @Override
    public void setProduct(Product product) {
        anchorTypeObj = product;
        setPushType(product);
    }
}
