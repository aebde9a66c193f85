/*
 * Shows one certificate's detail screen. The screen first renders cached data from the local
 * store, then refreshes from the remote store, and each result passes through showContent.
 * showContent picks the visible sections, the bottom button's label and the button's click action
 * from the certificate's status value, 0 to 5. All click handlers read the shared
 * mCertificateDetailVo, so a refresh changes what they act on. The button either opens the apply
 * screen or opens a confirm dialog; confirming calls the status-change API and reloads. A header
 * menu, bound only for statuses 3 and 5, shares the certificate or downloads its file through the
 * system DownloadManager. A broadcast receiver, registered in afterCreate and removed in
 * onDestroyView, shows a toast when the tracked download finishes.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.configs.NewElearningConfigs;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.utils.ToastUtil;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.hy.elearnig.certificate.sdk.config.Constant;
import com.nd.hy.elearnig.certificate.sdk.module.CertificateDetailVo;
import com.nd.hy.elearnig.certificate.sdk.module.DentryVo;
import com.nd.hy.elearnig.certificate.sdk.module.HtmlAddressVo;
import com.nd.hy.elearnig.certificate.sdk.store.CertificateDetailVoStore;
import com.nd.hy.elearnig.certificate.sdk.utils.AccessibilityUtils;
import com.nd.hy.elearnig.certificate.sdk.utils.AreaInfoManager;
import com.nd.hy.elearnig.certificate.sdk.utils.BusinessComponentUtils;
import com.nd.hy.elearnig.certificate.sdk.utils.DataCollectEvent;
import com.nd.hy.elearnig.certificate.sdk.utils.DataCollectUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.DownloadManagerUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.ElCertificateRetryListener;
import com.nd.hy.elearnig.certificate.sdk.utils.FastClickUtils;
import com.nd.hy.elearnig.certificate.sdk.utils.StringUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.ViewUtil;
import com.nd.hy.elearnig.certificate.sdk.view.adapter.ApplyConditionAdapter;
import com.nd.hy.elearnig.certificate.sdk.view.base.BaseFragment;
import com.nd.hy.elearnig.certificate.sdk.view.base.webview.EleCtfWebViewActivity;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.apply.CertificateApplyActivity;
import com.nd.hy.elearnig.certificate.sdk.view.dialog.ReceiveConfirmDialog;
import com.nd.hy.elearnig.certificate.sdk.widget.CustomLinearLayoutManager;
import com.nd.hy.elearnig.certificate.sdk.widget.SimpleHeader;
import com.nd.hy.elearnig.certificate.sdk.widget.TopMenuDialog;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.content.CsManager;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Registered in afterCreate as an EventReceiver for the apply-success bus event, so another
 * screen's successful application reloads this one.
 */
public class CertificateDetailFragment extends BaseFragment implements View.OnClickListener, EventReceiver {

    /**
     * Status codes compared with getStatus() in showContent. 0 and 4 bind the button to the apply
     * screen, 1 lists the conditions and disables the button, 2 shows the pending track with no
     * button, 3 runs the receive flow, and 5 shows the obtained certificate.
     */
    public final static int CTF_STATUS_DID_NOT_GET_APPLIABLE = 0;
    public final static int CTF_STATUS_DID_NOT_GET_NOT_APPLIABLE = 1;
    public final static int CTF_STATUS_PENDING = 2;
    public final static int CTF_STATUS_APPLY_SUCCESS = 3;
    public final static int CTF_STATUS_APPLY_FAILED = 4;
    public final static int CTF_STATUS_HAS_GET = 5;

    @Restore("certificate_id")
    private String certificateId;

    @Restore("isInnerJump")
    private boolean isInnerJump;

    /**
     * Shared by the renderer and every click handler, which use it without null checks.
     * showContent may run only after this holds a value, and each successful load replaces it.
     */
    CertificateDetailVo mCertificateDetailVo;

    private SimpleHeader mSimpleHeader;
    private ImageView mIvCertificateLogo;
    private TextView mTvCertificateTitle;
    private TextView mTvCertificateDescription;

    private LinearLayout mLlApplyConditionRoot;
    private RecyclerView mRvApplyCondition;

    private ImageView mIvPendingStart;
    private View mVPendingDivider;
    private ImageView mIvPendingEnd;
    private TextView mTvCenterTip;
    private TextView mTvInfoPendingTip;
    private TextView mTvExpressNumberTip;
    private LinearLayout mLlPendingRoot;

    private RelativeLayout mRlEvaluation;
    private TextView mTvEvaluationNumber;

    private Button mBtnApply;
    private StateViewManager mStateViewManager;

    private LinearLayout mLlFailReasonRoot;
    private TextView mTvFailReason;

    private WebView mWebView;

    /**
     * Download address resolved from the certificate's file entry, either after the local load or
     * on demand. While empty, a download request looks the file up first.
     */
    private String mCertificateUrl;
    private LinearLayout mLlGenerateTime;
    private TextView mTvGenerateTime;
    private LinearLayout mLlCertificateNumberRoot;
    private TextView mTvCertificateNumber;

    private final String CERTIFICATE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator + "certificate";

    /**
     * Id returned by DownloadManagerUtil.download, with -1 meaning nothing has been enqueued yet.
     * DownloadReceiver compares completion broadcasts against it, so only the latest enqueued task
     * shows the success toast.
     */
    private long mTaskId = -1;

    private DownloadReceiver mDownloadReciever;

    /**
     * Replaced each time the header menu is opened.
     */
    private TopMenuDialog mTopMenuDialog;

    public static CertificateDetailFragment newInstance() {
        CertificateDetailFragment fragment = new CertificateDetailFragment();
        return fragment;
    }

    /**
     * Stores the detail without rendering it. loadLocalData and requestRemoteData overwrite it
     * when they deliver a result.
     */
    public void setCertificateDetailVo(CertificateDetailVo certificateDetailVo) {
        this.mCertificateDetailVo = certificateDetailVo;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ele_ctf_certificate_detail_fragement;
    }

    /**
     * initView must come first because every later step uses the view fields. initStateViewManager
     * must run before both loads, because their callbacks call mStateViewManager. The local and
     * remote loads run at the same time, and each calls showContent on success, so the later
     * result decides what the screen shows.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();

        regiestReceiver();

        AreaInfoManager.INSTANCE.loadAreaInfo();

        initHeader();


        initListener();

        initStateViewManager();
        loadLocalData();
        requestRemoteData();
        // Any event delivered here triggers onEvent, which reloads from the server.
        EventBus.registerReceiver(this, "event_ele_ctf_certificate_apply_success");

        // Records a page-view analytics event keyed by the certificate id.
        HashMap<String, String> param = new HashMap<>();
        param.put("certificate_id", certificateId);
        DataCollectUtil.dataCollect(getContext(), "certificate_app001", param, "1");

    }

    /**
     * Registered on the host activity rather than the fragment. onDestroyView unregisters it, so
     * the two calls must stay paired.
     */
    private void regiestReceiver() {
        mDownloadReciever = new DownloadReceiver();
        getActivity().registerReceiver(mDownloadReciever, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void initStateViewManager() {
        // Retry repeats only the remote request, not the local one, and shows the loading state
        // again until that request answers.
        mStateViewManager = StateViewManager.with((RelativeLayout) findViewCall(R.id.rl_root)).retry(new EleCertificateRetryImpl<CertificateDetailFragment>(this) {
            @Override
            public void onRetry() {
                mStateViewManager.showLoading();
                requestRemoteData();
            }
        }).build();
        mStateViewManager.showLoading();
    }

    /**
     * Clicks on the evaluation row do nothing until a detail has loaded. The evaluation config
     * flag is set before jumping so the appraise screen allows the user to evaluate.
     */
    protected void initListener() {
        mRlEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCertificateDetailVo != null) {
                    EleEvaluationConfig.getInstance().setCanUserEvaluate(true);
                    BusinessComponentUtils.jumpToAppraise(getActivity(), mCertificateDetailVo.getCustomType(), mCertificateDetailVo.getId());
                }
            }
        });
    }

    /**
     * defer delays the store's bindList call until subscription. A null item or a detached
     * fragment is ignored, so a cache miss leaves the loading state for the remote request to
     * resolve. A hit also starts the file-address lookup before rendering; a store error shows the
     * load-fail view.
     */
    private void loadLocalData() {
        Observable.defer(new Func0<Observable<CertificateDetailVo>>() {
            @Override
            public Observable<CertificateDetailVo> call() {
                return CertificateDetailVoStore.get().bindList(certificateId);
            }
        }).compose(this.<CertificateDetailVo>applyIoSchedulers()).subscribe(new Action1<CertificateDetailVo>() {
            @Override
            public void call(CertificateDetailVo certificateDetailVo) {
                if (certificateDetailVo == null || getActivity() == null) {
                    return;
                }
                mCertificateDetailVo = certificateDetailVo;
                getCertificateUrl();
                showContent();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                if (getActivity() == null) {
                    return;
                }
                 mStateViewManager.showLoadFail();
            }
        });
    }

    /**
     * Resolves the certificate file's address in the background and stores it for later downloads.
     * Errors and a null entry are ignored and leave mCertificateUrl unchanged, so a later download
     * falls back to getAndDownloadCertificate.
     */
    private void getCertificateUrl() {
        getCertificateUrlObservable().subscribe(new Subscriber<DentryVo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DentryVo dentryVo) {
                if (dentryVo != null) {
                    mCertificateUrl = CsManager.getDownCsUrlByRangeDen(dentryVo.getDentry_id());
                }
            }
        });
    }

    /**
     * Reads the project code synchronously on an IO thread and delivers it once on the main
     * thread, followed by completion.
     */
    private Observable<String> getProjectCodeObservable() {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String projectCode = NewElearningConfigs.getProjectCodeSyn();
                subscriber.onNext(projectCode);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both the event name and the payload are ignored; every delivered event shows loading and
     * refetches the detail.
     */
    @Override
    public void onEvent(String event, Object obj) {
        mStateViewManager.showLoading();
        requestRemoteData();
    }

    /**
     * Wraps a body fragment in a full page whose viewport fits the device width and whose images
     * are capped at 100% width. For example, "<p>a</p>" becomes
     * "<html><head>…</head><body><p>a</p></body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Renders the shared detail: first the certificate visual, title, description and appraise
     * count, then one branch per status. Each branch sets only the views it names, and every other
     * view keeps the state an earlier call left. A status outside 0 to 5 changes none of the
     * status-dependent views or the button handler.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void showContent() {
        mStateViewManager.showContent();
        // The HTML template is used only when isInnerJump is true and the detail's HTML is
        // non-empty. Every other case falls back to the photo.
        if (isInnerJump) {

            if (!TextUtils.isEmpty(mCertificateDetailVo.getHtml())) {
                showCertificateTemplate();
            } else {
                showCertificateImg();
            }
        } else {
            showCertificateImg();
        }
        mTvCertificateTitle.setText(mCertificateDetailVo.getName());
        // An empty or null introduction is replaced by a fixed "no description" string.
        if (TextUtils.isEmpty(mCertificateDetailVo.getIntroduction())) {
            mTvCertificateDescription.setText(getResources().getString(R.string.ele_ctf_no_description));
        } else {
            mTvCertificateDescription.setText(mCertificateDetailVo.getIntroduction());
        }
        mTvEvaluationNumber.setText(String.valueOf(mCertificateDetailVo.getAppraiseTotal()));
        // Status 0 means not obtained but eligible. The button is enabled and opens the apply
        // screen as a first application.
        if (mCertificateDetailVo.getStatus() == CTF_STATUS_DID_NOT_GET_APPLIABLE) {
            mLlApplyConditionRoot.setVisibility(View.GONE);
            mLlPendingRoot.setVisibility(View.GONE);
            mBtnApply.setVisibility(View.VISIBLE);
            mBtnApply.setText(getString(R.string.ele_ctf_bottom_btn_certificate_pending));
            mBtnApply.setBackground(getResources().getDrawable(R.drawable.ele_ctf_apply_btn_bg_item_selector));
            mBtnApply.setEnabled(true);
            applyCertificate(false);

        } else if (mCertificateDetailVo.getStatus() == CTF_STATUS_DID_NOT_GET_NOT_APPLIABLE) {
            // Status 1 means not obtained and not eligible. The button is greyed and disabled, no
            // click handler is bound here, and the apply conditions are listed.
            mLlPendingRoot.setVisibility(View.GONE);
            mBtnApply.setVisibility(View.VISIBLE);
            mBtnApply.setText(getString(R.string.ele_ctf_bottom_btn_certificate_pending));
            mBtnApply.setBackgroundColor(getResources().getColor(R.color.ele_ctf_color_5));
            mBtnApply.setEnabled(false);
            bindApplyCondition(mCertificateDetailVo);


        } else if (mCertificateDetailVo.getStatus() == CTF_STATUS_PENDING) {
            // Status 2 means the application is pending. It shows the pending track, hides the
            // button and the failure reason, and hides the tracking-number line.
            mLlApplyConditionRoot.setVisibility(View.GONE);
            mLlFailReasonRoot.setVisibility(View.GONE);
            mLlPendingRoot.setVisibility(View.VISIBLE);
            mBtnApply.setVisibility(View.GONE);
            mTvInfoPendingTip.setVisibility(View.VISIBLE);
            mIvPendingStart.setImageDrawable(getResources().getDrawable(R.drawable.ele_ctf_pending_start_icon));
            mVPendingDivider.setBackgroundColor(getResources().getColor(R.color.ele_ctf_color_14));
            mIvPendingEnd.setImageDrawable(getResources().getDrawable(R.drawable.ele_ctf_pending_end_icon));
            mTvCenterTip.setText(getString(R.string.ele_ctf_certificate_pending));
            mTvInfoPendingTip.setText(getString(R.string.ele_ctf_see_ctf_text_3));
            mTvExpressNumberTip.setVisibility(View.GONE);


        } else if (mCertificateDetailVo.getStatus() == CTF_STATUS_APPLY_SUCCESS) {
            // Status 3 means the application succeeded. The pending track is drawn with the start
            // icon at both ends, and the rest depends on getIsEntity().
            mLlApplyConditionRoot.setVisibility(View.GONE);
            mLlPendingRoot.setVisibility(View.VISIBLE);
            mBtnApply.setVisibility(View.VISIBLE);
            mTvExpressNumberTip.setVisibility(View.VISIBLE);
            mIvPendingStart.setImageDrawable(getResources().getDrawable(R.drawable.ele_ctf_pending_start_icon));
            mVPendingDivider.setBackgroundColor(getResources().getColor(R.color.ele_ctf_color_14));
            mIvPendingEnd.setImageDrawable(getResources().getDrawable(R.drawable.ele_ctf_pending_start_icon));
            mTvCenterTip.setText(getString(R.string.ele_ctf_certificate_applye_sucess));
            mTvInfoPendingTip.setVisibility(View.VISIBLE);
            mTvInfoPendingTip.setText(getString(R.string.ele_ctf_info_pending));
            // isEntity 0 means no physical item. The button is enabled and opens the
            // receive-confirm dialog with hasEntity false.
            if (mCertificateDetailVo.getIsEntity() == 0) {
                mTvInfoPendingTip.setText(getString(R.string.ele_ctf_apply_sucess_tip));
                mTvExpressNumberTip.setVisibility(View.GONE);
                mBtnApply.setText(getString(R.string.ele_ctf_bottom_btn_receive_certificate));
                mBtnApply.setBackground(getResources().getDrawable(R.drawable.ele_ctf_apply_btn_bg_item_selector));
                mBtnApply.setEnabled(true);
                receiveConfirm(getFragmentManager(), false);
            } else if (mCertificateDetailVo.getIsEntity() == 1) {
                mBtnApply.setText(getString(R.string.ele_ctf_bottom_btn_confirm_receive));
                // With a tracking number, the tip names the carrier, the number line becomes a
                // clickable link and confirmation uses hasEntity true. Without one, the button is
                // disabled with a "not sent" tip.
                if (!TextUtils.isEmpty(mCertificateDetailVo.getExpressNumber())) {
                    mTvInfoPendingTip.setText(String.format(getString(R.string.ele_ctf_apply_sucess_is_entity_tip), mCertificateDetailVo.getExpressName()));
                    mTvExpressNumberTip.setVisibility(View.VISIBLE);
                    String expressNumberTip = String.format(getString(R.string.ele_ctf_express_number_tip), mCertificateDetailVo.getExpressNumber());
                    SpannableString spanText = new SpannableString(expressNumberTip);
                    String language = getResources().getConfiguration().locale.getLanguage();
                    // The highlighted range starts at the tracking number's length plus an offset
                    // chosen by language. For example, a 9-character number gives the range 29 to
                    // 50 for English, 38 to 47 for Arabic and 20 to 24 for Chinese or an empty
                    // language.
                    int expressNumberLong = String.valueOf(mCertificateDetailVo.getExpressNumber()).length();
                    //设置指定位置文字的颜色
                    try {
                        // Languages other than zh, en and ar get no highlight. An empty language
                        // or a code ending in zh takes the else branch.
                        if (!TextUtils.isEmpty(language) && !language.endsWith("zh")) {
                            if (language.endsWith("en")) {
                                spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color14)), expressNumberLong + 20, expressNumberLong + 20 + 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            } else if (language.endsWith("ar")) {
                                spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color14)), expressNumberLong + 29, expressNumberLong + 29 + 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        } else {
                            spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color14)), expressNumberLong + 11, expressNumberLong + 11 + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                        // setSpan throws when the computed range runs past the text's end. The
                        // error is only logged, and the text is still set without color.
                        Ln.e(e.getMessage());
                    }
                    // Binds the click handler that opens the tracking page for this number.
                    viewExpressInfo(mCertificateDetailVo.getExpressNumber());
                    mTvExpressNumberTip.setText(spanText);

                    mBtnApply.setBackground(getResources().getDrawable(R.drawable.ele_ctf_apply_btn_bg_item_selector));
                    mBtnApply.setEnabled(true);
                    receiveConfirm(getFragmentManager(), true);

                } else {
                    // The item is physical but has no tracking number yet, so the button stays
                    // disabled and no confirm handler is bound.
                    mTvExpressNumberTip.setVisibility(View.GONE);
                    mTvInfoPendingTip.setText(getString(R.string.ele_ctf_apply_sucess_not_send));
                    mBtnApply.setBackgroundColor(getResources().getColor(R.color.ele_ctf_color_5));
                    mBtnApply.setEnabled(false);

                }
            }
            // Both isEntity branches of status 3 also get the share and download menu.
            doShare();

        } else if (mCertificateDetailVo.getStatus() == CTF_STATUS_APPLY_FAILED) {
            // Status 4 means the application was rejected. The track uses failure icons, and the
            // button reapplies.
            mLlApplyConditionRoot.setVisibility(View.GONE);
            mLlPendingRoot.setVisibility(View.VISIBLE);
            mBtnApply.setVisibility(View.VISIBLE);
            mTvInfoPendingTip.setVisibility(View.GONE);
            mTvExpressNumberTip.setVisibility(View.GONE);
            mIvPendingStart.setImageDrawable(getResources().getDrawable(R.drawable.ele_ctf_pending_failed_start_icon));
            mVPendingDivider.setBackgroundColor(getResources().getColor(R.color.ele_ctf_color_16));
            mIvPendingEnd.setImageDrawable(getResources().getDrawable(R.drawable.ele_ctf_pending_end_icon));
            mTvCenterTip.setText(getString(R.string.ele_ctf_certificate_applye_failed));
            mBtnApply.setText(getString(R.string.ele_ctf_bottom_btn_repending));
            mBtnApply.setBackground(getResources().getDrawable(R.drawable.ele_ctf_apply_btn_bg_item_selector));
            mBtnApply.setEnabled(true);
            // Passing true sends the resubmission analytics event instead of the first-application
            // one.
            applyCertificate(true);
            mLlFailReasonRoot.setVisibility(View.VISIBLE);
            // The failure section stays visible even without a reason; only the reason text is
            // hidden.
            if (TextUtils.isEmpty(mCertificateDetailVo.getRejectedReason())) {
                mTvFailReason.setVisibility(View.GONE);
            } else {
                mTvFailReason.setVisibility(View.VISIBLE);
                mTvFailReason.setText(mCertificateDetailVo.getRejectedReason());

            }

        } else if (mCertificateDetailVo.getStatus() == CTF_STATUS_HAS_GET) {
            // Status 5 means obtained. It lists the conditions, removes the button and the track,
            // and enables the menu.
            bindApplyCondition(mCertificateDetailVo);
            mLlPendingRoot.setVisibility(View.GONE);
            mBtnApply.setVisibility(View.GONE);
            doShare();
            // The number and date rows appear only when their values are non-empty, and they are
            // never hidden again here.
            if (!TextUtils.isEmpty(mCertificateDetailVo.getCertificateNumber())) {
                mLlCertificateNumberRoot.setVisibility(View.VISIBLE);
                mTvCertificateNumber.setText(mCertificateDetailVo.getCertificateNumber());
            }
            if (!TextUtils.isEmpty(mCertificateDetailVo.getGenerateTime())) {
                showGenerateTime();
            }

        }

    }

    /**
     * A blank photo URL loads an empty string, so Glide shows only the placeholder.
     */
    private void showCertificateImg() {
        mWebView.setVisibility(View.GONE);
        mIvCertificateLogo.setVisibility(View.VISIBLE);
        if (StringUtil.isNotBlank(mCertificateDetailVo.getPhotoUrl())) {
            Glide.with(getActivity())
                    .load(FixedEbpUrl.from(mCertificateDetailVo.getPhotoUrl()))
                    .placeholder(R.drawable.ele_ctf_default_5)
                    .into(mIvCertificateLogo);
        } else {
            Glide.with(getActivity())
                    .load("")
                    .placeholder(R.drawable.ele_ctf_default_5)
                    .into(mIvCertificateLogo);
        }
    }

    /**
     * Shows the detail's HTML in the WebView and hides the photo. Links open in the same WebView.
     * After each page finishes, the height is reset to wrap content 100 ms later so the view sizes
     * itself to the rendered page.
     */
    private void showCertificateTemplate() {
        mWebView.setVisibility(View.VISIBLE);
        mIvCertificateLogo.setVisibility(View.GONE);
        WebViewDelegate.target(mWebView).defaultSettings().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loading the URL in this view and returning true keeps navigation inside the
                // WebView instead of handing it to another app.
                mWebView.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The cast requires the WebView's parent to give it FrameLayout params;
                        // any other parent would throw here.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
                        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        mWebView.setLayoutParams(params);
                    }
                }, 100);
            }
        });
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // TEXT_AUTOSIZING is requested only from API 19 and is guarded by a try; older versions
        // use NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // The raw HTML is loaded as-is with no base URL, so relative links in it have nothing to
        // resolve against.
        mWebView.loadDataWithBaseURL(null, mCertificateDetailVo.getHtml(), "text/html", "utf-8", "");
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With two or more pointers, the parent is told not to intercept, so a pinch goes
                // to the WebView. A single finger leaves scrolling to the parent. Returning false
                // lets the WebView handle the event as well.
                mWebView.requestDisallowInterceptTouchEvent(event.getPointerCount() >= 2);
                Log.d("CertificateDetail", mWebView.getHeight() + "," + mWebView.getContentHeight());
                return false;
            }
        });
    }

    /**
     * Only the first ten characters of the generate time are shown; substring needs at least ten
     * characters.
     */
    private void showGenerateTime() {
        mLlGenerateTime.setVisibility(View.VISIBLE);
        mTvGenerateTime.setText(mCertificateDetailVo.getGenerateTime().substring(0, 10));
    }

    /**
     * Replaces the button's click handler. Each click builds a new ReceiveConfirmDialog through
     * ViewUtil, tagged with the dialog's class name. Confirming passes the dialog's hasEntity flag
     * to alterCertificateStatus.
     */
    private void receiveConfirm(final FragmentManager fm, final boolean hasEntity) {
        mBtnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.safeShowDialogFragment(fm, new ViewUtil.IDialogBuilder<DialogFragment>() {
                    @Override
                    public DialogFragment build() {
                        ReceiveConfirmDialog dialog = ReceiveConfirmDialog.newInstance(hasEntity);
                        dialog.setiOnConfirmListener(new ReceiveConfirmDialog.IOnConfirmListener() {
                            @Override
                            public void onConfirm(boolean hasEntity) {
                                alterCertificateStatus(hasEntity);
                            }
                        });
                        return dialog;
                    }
                }, ReceiveConfirmDialog.class.getSimpleName());
            }
        });

    }

    /**
     * Binds the header's right icon on every call. Its menu shares the certificate when the code
     * equals Constant.SHARE, recording an analytics event first, or starts the file download when
     * the code is 2. Other codes do nothing.
     */
    private void doShare() {
        mSimpleHeader.bindRightView(R.drawable.general_top_icon_more, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTopMenuDialog = TopMenuDialog.open(getActivity(), new TopMenuDialog.MenuClick() {
                    @Override
                    public void clickMenu(int serveCode) {
                        if (serveCode == Constant.SHARE) {
                            // The share text is a formatted string containing the certificate's
                            // name.
                            String shareContent = String.format(getString(R.string.ele_ctf_share_content), mCertificateDetailVo.getName());
                            DataCollectUtil.dataCollect(getContext(), "certificate_app001004001", null, "1");

                            BusinessComponentUtils.doShare(getActivity(), mCertificateDetailVo.getName(), shareContent, mCertificateDetailVo.getPhotoUrl(), mCertificateDetailVo.getId());
                        } else if (serveCode == 2) {
                            downLoadCertifacate();
                        }
                    }
                });

            }
        });


    }

    /**
     * Any earlier tracked task is cleared before a new one starts. With a known address the file
     * is enqueued at once under the certificate's name; otherwise the address is looked up first.
     */
    private void downLoadCertifacate() {
        if (!TextUtils.isEmpty(mCertificateUrl)) {
            if (mTaskId != -1) {
                DownloadManagerUtil.clearCurrentTask(getContext(), mTaskId);
            }
            mTaskId = DownloadManagerUtil.download(getContext(), mCertificateUrl, mCertificateDetailVo.getName(), "");
        } else {
            if (mTaskId != -1) {
                DownloadManagerUtil.clearCurrentTask(getContext(), mTaskId);
            }
            getAndDownloadCertificate();
        }
    }

    /**
     * A failed lookup starts no download and shows a message.
     */
    private void getAndDownloadCertificate() {
        getCertificateUrlObservable().subscribe(new Subscriber<DentryVo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (getActivity() == null) {
                    return;
                }
                showMessage(getString(R.string.ele_ctf_thowable_no_net));
            }

            @Override
            public void onNext(DentryVo dentryVo) {
                if (dentryVo != null) {
                    mCertificateUrl = CsManager.getDownCsUrlByRangeDen(dentryVo.getDentry_id());
                    mTaskId = DownloadManagerUtil.download(getContext(), mCertificateUrl, mCertificateDetailVo.getName(), "");
                }
            }
        });
    }

    /**
     * Looks up the certificate's file entry with the fixed type "certificates", this certificate's
     * id and the current user's id.
     */
    private Observable<DentryVo> getCertificateUrlObservable() {
        return getClienApi().getCertificateFile("certificates", certificateId, UCManagerUtil.getUserId()).compose(this.<DentryVo>applyIoSchedulers());
    }


    /**
     * Sets the tracking line's click handler to open the in-app web page of the goods type with
     * the tracking number as an extra.
     */
    private void viewExpressInfo(final String expressNumber) {
        mTvExpressNumberTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EleCtfWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_html_type", HtmlAddressVo.GOODS_TYPE);
                bundle.putSerializable("express_number", expressNumber);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * A null or empty condition list hides both the list and its section. Otherwise a new vertical
     * layout manager and a new adapter are attached on each call.
     */
    private void bindApplyCondition(CertificateDetailVo certificateVo) {
        if ((certificateVo.getApplyConditionList() != null && certificateVo.getApplyConditionList().size() != 0)) {
            mLlApplyConditionRoot.setVisibility(View.VISIBLE);
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ApplyConditionAdapter adapter = new ApplyConditionAdapter(getActivity(), certificateVo.getApplyConditionList());
            mRvApplyCondition.setLayoutManager(layoutManager);
            mRvApplyCondition.setVisibility(View.VISIBLE);
            mRvApplyCondition.setHasFixedSize(true);
            mRvApplyCondition.setAdapter(adapter);
        } else {
            mRvApplyCondition.setVisibility(View.GONE);
            mLlApplyConditionRoot.setVisibility(View.GONE);
        }
    }

    /**
     * The left header view is announced as a button for accessibility and finishes the host
     * activity when tapped.
     */
    private void initHeader() {
        AccessibilityUtils.changeAccessibilityType(mSimpleHeader.getLeftView(), Button.class.getName());
        mSimpleHeader.bindLeftView((String) null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mSimpleHeader.setCenterText(getString(R.string.ele_ctf_certificate_detial));
    }

    /**
     * Binds every view field from the layout. All other methods depend on these fields, so this
     * must run before them.
     */
    private void initView() {
        mSimpleHeader = (SimpleHeader) findViewCall(R.id.mHeaderView);
        mIvCertificateLogo = (ImageView) findViewCall(R.id.iv_ctf_logo);
        mTvCertificateTitle = (TextView) findViewCall(R.id.tv_ctf_title);
        mTvCertificateDescription = (TextView) findViewCall(R.id.tv_ctf_description);
        mLlApplyConditionRoot = (LinearLayout) findViewCall(R.id.ll_ctf_detail_apply_condition_root);
        mRvApplyCondition = (RecyclerView) findViewCall(R.id.rv_ctf_detail_apply_condition);

        mLlPendingRoot = (LinearLayout) findViewCall(R.id.ll_peding_root);
        mIvPendingStart = (ImageView) findViewCall(R.id.iv_pending_start);
        mVPendingDivider = (View) findViewCall(R.id.v_pending_divider);
        mIvPendingEnd = (ImageView) findViewCall(R.id.iv_pending_end);
        mTvCenterTip = (TextView) findViewCall(R.id.tv_pending_center_tip);
        mTvInfoPendingTip = (TextView) findViewCall(R.id.tv_info_pending_tip);
        mTvExpressNumberTip = (TextView) findViewCall(R.id.tv_express_number_tip);
        mRlEvaluation = (RelativeLayout) findViewCall(R.id.rl_evaluation);
        mTvEvaluationNumber = (TextView) findViewCall(R.id.tv_evaluation_number);
        mBtnApply = (Button) findViewCall(R.id.btn_apply);

        mLlFailReasonRoot = (LinearLayout) findViewCall(R.id.ll_fail_reason_root);
        mTvFailReason = (TextView) findViewCall(R.id.tv_failed_reason);

        mWebView = (WebView) findViewCall(R.id.webView);

        mLlGenerateTime = (LinearLayout) findViewCall(R.id.ll_ctf_generate_time_root);
        mTvGenerateTime = (TextView) findViewCall(R.id.tv_generate_tim);

        mLlCertificateNumberRoot = (LinearLayout) findViewCall(R.id.ll_certificate_number);
        mTvCertificateNumber = (TextView) findViewCall(R.id.tv_certificate_number);
    }

    /**
     * Fetches on an IO thread and delivers on the main thread. Callbacks arriving after the
     * fragment detaches are dropped. A failure shows the load-fail view with a no-network message.
     */
    private void requestRemoteData() {
        CertificateDetailVoStore.get().getCertificateDetail(certificateId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CertificateDetailVo>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (getActivity() == null) {
                    return;
                }
                mStateViewManager.showLoadFail();
                showMessage(getString(R.string.ele_ctf_thowable_no_net));
            }

            @Override
            public void onNext(CertificateDetailVo certificateDetailVo) {
                if (getActivity() == null) {
                    return;
                }
                // The field is assigned only when the result is not null. Otherwise the empty
                // state is shown and the old data is kept for handlers still bound to it.
                if (certificateDetailVo != null) {
                    mCertificateDetailVo = certificateDetailVo;
                    showContent();
                } else {
                    mStateViewManager.showEmpty();

                }
            }


        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Replaces the button's click handler. FastClickUtils filters rapid repeats. Each accepted
     * click records an analytics event, then opens the apply screen with the current detail
     * serialized and start_activity_from set to 1.
     */
    public void applyCertificate(final boolean isReplay) {
        mBtnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.isFastDoubleClick()) {
                    // A first application records a plain event. A reapplication also records the
                    // certificate id and the current time.
                    if (!isReplay) {
                        DataCollectUtil.dataCollect(getContext(), "certificate_app001003002", null, "1");
                    } else {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("certificate_id", certificateId);
                        param.put("certificate_time", DataCollectEvent.simpleDateFormat.format(new Date()));
                        DataCollectUtil.dataCollect(getContext(), "certificate_app001003002003001", param, "1");
                    }

                    Intent intent = new Intent(getActivity(), CertificateApplyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("certificate_detail_vo", mCertificateDetailVo);
                    bundle.putInt("start_activity_from", 1);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }

            }
        });

    }

    /**
     * Asks the server to change the certificate's status, with results delivered on the main
     * thread. On success it records an event chosen by hasEntity and reloads the detail, so
     * showContent reflects the new status. Any failure only shows a toast.
     */
    public void alterCertificateStatus(final boolean hasEntity) {
        getClienApi().alterCertificateStatus(certificateId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("certificate_id", mCertificateDetailVo.getId());
                        param.put("certificate_time", DataCollectEvent.simpleDateFormat.format(new Date()));
                        if (hasEntity) {
                            DataCollectUtil.dataCollect(getContext(), "certificate_app001003002002001", param, "1");
                        } else {
                            DataCollectUtil.dataCollect(getContext(), "certificate_app001003002002002", param, "1");

                        }
                        requestRemoteData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(getString(R.string.ele_ctf_receive_failed));
                    }
                });
    }

    /**
     * Unregisters the download receiver and the bus receiver before calling super.
     */
    @Override
    public void onDestroyView() {
        if (mDownloadReciever != null) {
            getActivity().unregisterReceiver(mDownloadReciever);
        }
        EventBus.unregisterReceiver(this);
        super.onDestroyView();
    }

    /**
     * Reacts only to download-complete broadcasts. The download id defaults to 0 when the extra is
     * missing, and only the id equal to mTaskId shows the success toast.
     */
    private class DownloadReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                if (downloadId == mTaskId) {
                    ToastUtil.toast(getContext(), getResources().getString(R.string.ele_ctf_download_success));
                }

            }
        }
    }

    /**
     * Adds no behavior of its own. It only passes its target to ElCertificateRetryListener's
     * constructor, and the anonymous subclass in initStateViewManager supplies onRetry.
     */
    private static class EleCertificateRetryImpl<T> extends ElCertificateRetryListener<T> {
        public EleCertificateRetryImpl(T t) {
            super(t);
        }
    }
}
