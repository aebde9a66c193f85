/*
 * Shows a course's introduction tab: title, HTML description, rating and classmate counts,
 * schedule, pass rules, study progress, lecturers, recommendations and pay/enroll panels. Data
 * enters through observableCourse, fed either by bindData (local store) or requestData (network);
 * on the UI thread it stores mCourseInfo and, when allowed, calls refreshCourseInfo, which fans
 * out to the show/refresh helpers. Bus events and MethodBridge exports mostly set flags
 * (isGoCourse, isRefreshCatalog, isNeedRefreshCourseInfo) that onReadyResume acts on, so their
 * work waits for the next resume. findView must run before initListener, initView and bindData,
 * because those use the view fields it fills. Static sQaCanReply and sUnLearnTip expose the last
 * computed learn state to other screens without an instance.
 */
package com.nd.hy.android.lesson.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.view.base.ContainerActivity;
import com.nd.hy.android.ele.evaluation.view.base.MenuFragmentTag;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.course.activity.CourseUserActivity;
import com.nd.hy.android.lesson.core.utils.BizViewUtil;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseEnrollUtil;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.utils.PayUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.lesson.data.model.CourseConfigVo;
import com.nd.hy.android.lesson.data.model.CourseResourceSerializer;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;
import com.nd.hy.android.lesson.data.serializable.Resource;
import com.nd.hy.android.lesson.data.store.BusinessCourseStore;
import com.nd.hy.android.lesson.data.util.DisplayUtil;
import com.nd.hy.android.lesson.utils.CourseInfoResolveUtil;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.hy.android.lesson.utils.HtmlUtils;
import com.nd.hy.android.lesson.utils.MapPlatformUtil;
import com.nd.hy.android.lesson.utils.StringUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.RingProgressBar;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.react.ReactContainerFragment;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <p>
 * Title：课程介绍界面
 * </p>
 */
public class CourseInfoFragment extends BaseCourseFragment implements CourseUnlockInfo.GoCourseListener {

    /**
     * Only PROGRESS_STATUS_COMPLETE is read here: refreshStudyProgress forces the shown percent to
     * 100 when a course has that status, whatever the server percent says.
     */
    public static final int PROGRESS_STATUS_NOTSTART = 0;
    public static final int PROGRESS_STATUS_STUDYING = 1;
    public static final int PROGRESS_STATUS_COMPLETE = 2;
    /**
     * Values of CourseVo.getPeriodDisplayType(); refreshStudyProgress switches on them to pick the
     * progress text. A null type is treated like PERIOD_DISPLAY_TYPE_TIMES, and any value outside
     * 0 to 2 leaves mTvProgress text unchanged.
     */
    public static final int PERIOD_DISPLAY_TYPE_AMOUNT = 2;
    public static final int PERIOD_DISPLAY_TYPE_PERCENT = 1;
    public static final int PERIOD_DISPLAY_TYPE_TIMES = 0;   //课时显示类型 0 X/Y 1 百分比 2 数量
    private static final String TAG = "CourseInfoFragment";

    /**
     * Key under which mNeedRequestFromNet is restored; only when that flag is true does
     * onFirstCreate go to the network after reading the local store.
     */
    private static final String NEED_REQUEST_FROM_NET = "NEED_REQUEST_FROM_NET";
    /**
     * Same key that createTabItem puts the course id under, and that the courseId field below is
     * restored from.
     */
    private static final String COURSE_ID = "course_id";
    /**
     * Height in pixels used both as the threshold that turns folding on and as the folded height
     * of the description WebView.
     */
    private static final int INDRO_AREA_DEFAULT_HEIGHT = 500;

    private SwipeRefreshLayout srlMainRefresh;
    private TextView mResourceCountTv;
    private RelativeLayout mRlCourseResource;
    private WebView mWvCourseInfo;

    private TextView mCourseTitle;
    private RatingBar mRatingBar;
    private TextView mRatingScore;
    private TextView mMessageCount;
    private RelativeLayout mLlSuitableCrowd;
    private TextView mTvSuitableCrowd;
    private LinearLayout mLlCourseAppraiseAccess;
    private LinearLayout mLlCourseAppraise;
    private LinearLayout mLlAccessCount;
    private TextView mAccessCount;

    private RelativeLayout mLlCourseTime;
    private TextView mTvCourseTime;
    private RelativeLayout mLlCoursePlace;
    private TextView mTvCoursePlace;
    private RelativeLayout mLlCourseAvaliable;
    private TextView mTvTitleCourseAvaliableTime;
    private TextView mTvCourseAvaliableTime;
    private FrameLayout mFlPlaceHolderOne;
    private TextView mTvFold;
    private FrameLayout mFlStateView;
    private LinearLayout mContentLayout;
    private RingProgressBar mRpbProgress;
    private TextView mTvProgressPercent;
    private TextView mTvProgress;
    private RelativeLayout mRlCoursePass;
    private TextView mTvCoursePass;
    private FrameLayout mFlRecommendCourseContainer;
    private View mViewRecommendCourseSeparator;

    private StateViewManager mStateViewManager;

    /**
     * Set once, the first time a layout pass measures the WebView taller than the threshold; it is
     * never cleared, so folding is set up only once per view.
     */
    private boolean mNeedFold;
    /**
     * Current fold state; the fold button flips it through setDescriptionViewFold.
     */
    private boolean mIsFold;
    /**
     * Full measured height captured just before the first fold, restored when the user unfolds.
     */
    private int mIntroContentHeight;

    /**
     * Compared with the current user id on every resume; a mismatch means the account changed and
     * the cached data is rebound.
     */
    @Restore
    private String mUserId = "";
    @Restore(NEED_REQUEST_FROM_NET)
    private boolean mNeedRequestFromNet;
    @Restore(COURSE_ID)
    private String courseId;

    private CourseVo mCourseInfo;

    /**
     * True once any course result has been drawn; while false, a failed network load replaces the
     * content with the error state view, afterwards errors only stop the spinner.
     */
    private boolean isCourseShowed;
    /**
     * Set by the exported refresh methods and cleared only when a result is actually drawn; while
     * it stays true every resume triggers another network request.
     */
    private boolean isNeedRefreshCourseInfo;
    /**
     * Set by the catalog refresh event and consumed on the next resume, so the catalog refresh
     * runs once after it is raised.
     */
    @Restore
    private boolean isRefreshCatalog;

    /**
     * Holds only the live-end timer; autoRefreshAdjacentLive clears it before adding, so at most
     * one timer is pending.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Static, so the last instance to draw a course decides the value; reset to true in onDestroy.
     */
    private static boolean sQaCanReply = true;
    /**
     * Status tip from the last drawn course, read through getUnLearnTip; reset to empty in
     * onDestroy.
     */
    private static String sUnLearnTip = "";

    /**
     * Holds the data loads and the delayed recommend-fragment insert so onDestroy can cancel them
     * before they touch dead views.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Set by goCourse and consumed on the next resume, which then requests fresh data from the
     * network.
     */
    @Restore
    private boolean isGoCourse;


    private FrameLayout mFlPriceContainer, mFlDiscountInfoContainer, mFlDiscountAndVipContainer,
            mFlEnrollInfoContainer;
    private TextView mTvFree;
    private FrameLayout mFlPrice;

    /**
     * Last enroll payload accepted by showPayInfoView; refreshPayInfoView reads its show-pay flag
     * and status tip from it.
     */
    private MapScriptable mEnrollInfo;

    private MapScriptable[] ctfResult;
    private boolean hasRequestCertificate;

    private Class qaFragment;

    private Class noteFragment;


    /**
     * Builds the tab descriptor for this fragment, carrying the course id under COURSE_ID so the
     * new instance can restore it into courseId; the tab type is fixed at 0.
     */
    public static StudyTabItem createTabItem(String courseId) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(COURSE_ID, courseId);
        StudyTabItem studyTabItem = new StudyTabItem();
        studyTabItem.setArguments(bundle);
        studyTabItem.setFragmentClazz(CourseInfoFragment.class);
        studyTabItem.setTitleResId(R.string.e_lesson_str_course_introduce);
        studyTabItem.setType(0);
        return studyTabItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_course_info;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        // Reset before the first load so a network failure in this session still shows the error
        // view.
        isCourseShowed = false;
        mUserId = UCManagerUtil.getUserId();
        findView();
        initListener();
        initView();
        // The local store is read first so cached data can appear before the optional network call
        // below replies.
        bindData();
        if (mNeedRequestFromNet) {
            requestData(false, false);
        }
    }


    @Override
    public void onDestroy() {
        // Cancels the pending live-end timer so it cannot fire after the fragment is gone.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
        // Cancels in-flight loads and the delayed recommend insert, whose callbacks would
        // otherwise touch released views.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        // The statics outlive the instance, so they go back to defaults when it is destroyed.
        sQaCanReply = true;
        sUnLearnTip = "";
        unRegister();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();

        // Registers the exported methods on every resume; onDestroy unregisters them.
        register();
        String changeUserId = UCManagerUtil.getUserId();
        // An account switch rebinds the store stream for the new user and tells the QA part to
        // reload its data.
        if (!(changeUserId.equals(mUserId))) {
            mUserId = changeUserId;
            bindData();
            EventBus.postEvent("ele_qa_login_success_and_refresh_data");
        }
        // The flag is cleared only after the request is issued, so one goCourse callback yields
        // exactly one refresh.
        if (isGoCourse) {
            requestData(false, true);
            isGoCourse = false;
        }
        if (isRefreshCatalog) {
            refreshCatalog();
            isRefreshCatalog = false;
        }

        // Not cleared here; observableCourse clears it when a result is drawn, so an undrawn
        // result lets the next resume try again.
        if (isNeedRefreshCourseInfo) {
            requestData(false, true);
        }
    }

    /**
     * Only records the request; the catalog refresh runs on the next resume. Clearing the sticky
     * event keeps it from being redelivered to later subscribers.
     */
    @ReceiveEvents(name = "course_refresh_platform_catalog")
    public void courseRefreshCatalog() {
        isRefreshCatalog = true;
        EventBus.clearStickyEvents("course_refresh_platform_catalog");
    }

    private void refreshCatalog() {
        MethodBridgeUtil.refreshCatalog();
    }

    private void register() {
        MethodBridge.registerAnnotatedClass(this);
    }

    private void unRegister() {
        MethodBridge.unregisterAnnotatedClass(this);
    }

    /**
     * Binds every view field from the layout; everything else in the class assumes these are
     * non-null, so this must run first.
     */
    private void findView() {
        srlMainRefresh = (SwipeRefreshLayout) findViewCall(R.id.srl_course_main_refresh);
        mResourceCountTv = (TextView) findViewCall(R.id.tv_course_intro_include_content);
        mRlCourseResource = (RelativeLayout) findViewCall(R.id.rl_course_resource);
        mWvCourseInfo = (WebView) findViewCall(R.id.wv_course_info);
        mCourseTitle = (TextView) findViewCall(R.id.tv_course_course_title);
        mRatingBar = (RatingBar) findViewCall(R.id.rb_course_rating_bar);
        mRatingScore = (TextView) findViewCall(R.id.tv_course_rating_score);
        mMessageCount = (TextView) findViewCall(R.id.tv_course_message_num);
        mLlAccessCount = (LinearLayout) findViewCall(R.id.ll_course_available_access_count);
        mAccessCount = (TextView) findViewCall(R.id.tv_course_available_access_count);
        mLlSuitableCrowd = (RelativeLayout) findViewCall(R.id.ll_course_suitable_crowd);
        mTvSuitableCrowd = (TextView) findViewCall(R.id.tv_course_suitable_crowd);
        mLlCourseAppraiseAccess = (LinearLayout) findViewCall(R.id.ll_course_appraise_access);
        mLlCourseAppraise = (LinearLayout) findViewCall(R.id.ll_course_appraise);
        mFlPlaceHolderOne = (FrameLayout) findViewCall(R.id.fl_placeholder_1);

        mLlCourseTime = (RelativeLayout) findViewCall(R.id.ll_course_start_time);
        mTvCourseTime = (TextView) findViewCall(R.id.tv_course_start_time);
        mLlCoursePlace = (RelativeLayout) findViewCall(R.id.ll_course_place);
        mTvCoursePlace = (TextView) findViewCall(R.id.tv_course_place);
        mRlCoursePass = (RelativeLayout) findViewCall(R.id.rl_course_pass);
        mTvCoursePass = (TextView) findViewCall(R.id.tv_course_intro_pass);
        mLlCourseAvaliable = (RelativeLayout) findViewCall(R.id.ll_course_valid_time);
        mTvTitleCourseAvaliableTime = (TextView) findViewCall(R.id.tv_title_valid_time);
        mTvCourseAvaliableTime = (TextView) findViewCall(R.id.tv_course_valid_time);
        mTvFold = (TextView) findViewCall(R.id.tv_fold);
        mRpbProgress = (RingProgressBar) findViewCall(R.id.rpb_progress);
        mTvProgressPercent = (TextView) findViewCall(R.id.tv_progress_percent);
        mTvProgress = (TextView) findViewCall(R.id.tv_progress);
        mFlDiscountInfoContainer = (FrameLayout) findViewCall(R.id.fl_discount_info_container);
        mFlPriceContainer = (FrameLayout) findViewCall(R.id.fl_price_container);
        mFlPrice = (FrameLayout) findViewCall(R.id.fl_price);
        mTvFree = (TextView) findViewCall(R.id.tv_free);
        mFlDiscountAndVipContainer = (FrameLayout) findViewCall(R.id.fl_discount_and_vip_container);
        mFlEnrollInfoContainer = (FrameLayout) findViewCall(R.id.fl_enroll_info_container);
        mViewRecommendCourseSeparator = (View) findViewCall(R.id.view_recommend_course_separator);
        mFlRecommendCourseContainer = (FrameLayout) findViewCall(R.id.fl_recommend_course);

        mContentLayout = (LinearLayout) findViewCall(R.id.ll_course_main_content);
        mFlStateView = (FrameLayout) findViewCall(R.id.fl_common_state);
        // The state view sits centered in its frame; its retry shows loading again and repeats the
        // network request.
        mStateViewManager = StateViewManager.in(mFlStateView)
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        requestData(false, true);
                    }
                })
                .build();
        // Loading is the first visible state; showContent or the error path replaces it.
        mStateViewManager.showLoading();
    }

    private void initListener() {
        //底部评论的点击事件
        mLlCourseAppraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAppraise();
            }
        });

        //底部看准人数的点击事件
        mLlAccessCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCourseUserActivity();
            }
        });

        //刷新页面
        srlMainRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(false, true);
            }
        });

        //点击展开,收起的监听
        mTvFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles between the folded 500 px height and the full measured height saved in
                // mIntroContentHeight.
                setDescriptionViewFold(!mIsFold);
            }
        });
    }

    /**
     * Subscribes to the local store for this course and user. The defer delays the store lookup
     * until subscription, which observableCourse moves to the io scheduler. isNetwork is false, so
     * every emitted course is drawn and errors never show the error view.
     */
    private void bindData() {
        observableCourse(Observable.defer(
                new Func0<Observable<CourseVo>>() {
                    @Override
                    public Observable<CourseVo> call() {
                        return BusinessCourseStore.get(courseId, UCManagerUtil.getUserId()).bind();
                    }
                }), false, false);
    }


    /**
     * Exported through MethodBridge under the given name. Passes isEnrollChange false, so
     * observableCourse keeps the returned course in mCourseInfo but does not redraw from it.
     */
    @ExportMethod(name = "com.nd.hy.android.platform.course.RequestCourseInfo")
    private void requestTabCourseInfo() {
        isNeedRefreshCourseInfo = true;
        requestData(false, true);
    }

    /**
     * Exported through MethodBridge; isEnrollChange is true, so the network result is drawn right
     * away and the enroll-change flag reaches showOffLineInfo.
     */
    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.CourseInfoFragment.requestData")
    private void refreshAfterEnroll() {
        isNeedRefreshCourseInfo = true;
        requestData(true, true);
    }

    private void initView() {

        srlMainRefresh.setColorSchemeResources(R.color.ele_lesson_refresh_color_scheme);
        // Content sections start hidden and are shown only once a course arrives, so partial empty
        // views are never visible.
        srlMainRefresh.setVisibility(View.GONE);
        mLlSuitableCrowd.setVisibility(View.GONE);

        mLlCourseAppraiseAccess.setVisibility(View.GONE);
        mLlCourseAppraise.setVisibility(View.GONE);
        mLlAccessCount.setVisibility(View.GONE);


        WebSettings webSettings = mWvCourseInfo.getSettings();
        // Single-column layout keeps the description text within the view width, with no
        // horizontal scrolling.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWvCourseInfo.setHorizontalScrollBarEnabled(false);
        mWvCourseInfo.setVerticalScrollBarEnabled(false);
        mWvCourseInfo.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning true after loading the URL into the same WebView keeps link clicks inside
            // the description view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Runs on every layout pass of the whole fragment view; the mNeedFold guard makes the fold
        // setup happen only once, the first time the WebView measures over 500 px. Once folded, it
        // is 500 px high, so the check cannot pass again anyway.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!mNeedFold && mWvCourseInfo.getMeasuredHeight() > INDRO_AREA_DEFAULT_HEIGHT) {
                    mNeedFold = true;
                    mIntroContentHeight = mWvCourseInfo.getMeasuredHeight();
                    mTvFold.setVisibility(View.VISIBLE);
                    setDescriptionViewFold(true);
                }
            }
        });


    }

    /**
     * Does nothing unless the recommend component is present. Otherwise it inserts the recommend
     * fragment after delayTimeMs milliseconds, with threads chosen by applyIoSchedulers. The
     * subscription goes into mSubscriptions so destroy cancels it. refreshCourseInfo calls this on
     * every draw, passing 10.
     */
    private void delayAddRecommendFragment(int delayTimeMs) {
        if (ComponentHelper.isRecommendCourseExist()) {
            Subscription mSubscription = Observable.just(null)
                    .delay(delayTimeMs, TimeUnit.MILLISECONDS)
                    .compose(CourseInfoFragment.this.<Object>applyIoSchedulers())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            addRecommendFragment();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
            mSubscriptions.add(mSubscription);
        }

    }


    /**
     * Asks the React container for a recommend-course page whose URL carries this course id; a
     * null result leaves the container empty. replace keeps at most one such child however often
     * this runs.
     */
    private void addRecommendFragment() {
        Fragment fragment = ReactContainerFragment.getReactFragment(getContext(),
                "react://com.nd.sdp.component.e-recommend-course/recommend_course?courseId=" + courseId);
        if (fragment != null) {
            Log.d(TAG, "addRecommendFragment");
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fl_recommend_course, fragment);
            ft.commit();

        }
    }

    /**
     * Receives the React page's content height as a string of dp and sizes the container to it.
     * For example "212.7" truncates to 212 dp, which dip2px converts to pixels. A non-string,
     * unparsable or non-positive value leaves the container and separator as they were. The
     * separator is only ever shown here, never hidden.
     */
    @ReceiveEvents(name = "event_rec_course_list_height")
    private void setRecommendFragmentHeight(MapScriptable param) {
        if(param != null) {
            Log.d(TAG, "event_rec_course_list_height param = "+param.values());
            int viewHeight = 0;
            Object obj = param.get("viewHeight");
            if(obj != null && obj instanceof String) {
                String viewHeightStr = (String) obj;
                try {
                    float viewHeightFloat = Float.valueOf(viewHeightStr);
                    viewHeight = (int) viewHeightFloat;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "event_rec_course_list_height viewHeight = "+viewHeight);
                if(viewHeight > 0) {
                    mViewRecommendCourseSeparator.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = mFlRecommendCourseContainer.getLayoutParams();
                    params.height = DisplayUtil.dip2px(getContext(), viewHeight);
                    mFlRecommendCourseContainer.setLayoutParams(params);
                }

            }
        }
    }

    /**
     * Writes the new height into the existing layout params and asks the parent to lay out again,
     * since changing params alone does not re-measure. The button label always shows the opposite
     * action of the new state.
     */
    private void setDescriptionViewFold(boolean isFold) {
        mIsFold = isFold;
        ViewGroup.LayoutParams lp = mWvCourseInfo.getLayoutParams();
        if (isFold) {
            lp.height = INDRO_AREA_DEFAULT_HEIGHT;
            mTvFold.setText(R.string.e_lesson_intro_unfold);
        } else {
            lp.height = mIntroContentHeight;
            mTvFold.setText(R.string.e_lesson_intro_fold);
        }
        mWvCourseInfo.getParent().requestLayout();
    }

    /**
     * Single sink for course data. With isNetwork false, from bindData, results are drawn. With
     * isNetwork true and isEnrollChange false, from requestData(false, ...), only mCourseInfo
     * changes. With isEnrollChange true, results are drawn.
     */
    private void observableCourse(Observable<CourseVo> obsevable, final boolean isNetwork, final boolean isEnrollChange) {
        Subscription subscription = obsevable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseVo>() {
                    @Override
                    public void call(CourseVo courseInfo) {

                        // A result that arrives after the fragment is detached is dropped
                        // entirely, since its views and resources can no longer be used.
                        if (CourseInfoFragment.this.isAdded()) {
                            // Assigned before the null check, so a null emission also clears
                            // mCourseInfo; goAppraise, startCourseUserActivity and showPayInfoView
                            // check for that.
                            mCourseInfo = courseInfo;
                            srlMainRefresh.setRefreshing(false);
                            if (courseInfo == null) {
                                return;
                            }
                            if (!isNetwork || isEnrollChange) {
                                // Cleared only when something is drawn, so a pending refresh
                                // request from an exported method ends here.
                                isNeedRefreshCourseInfo = false;
                                showContent();
                                refreshCourseInfo(courseInfo, isEnrollChange);
                                /*直播结束时自动刷新课程信息*/
                                refreshLiveEndCountDown(courseInfo);
                                isCourseShowed = true;
                            }

                        }

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, "observableCourse error", throwable);
                        srlMainRefresh.setRefreshing(false);
                        // The error view replaces content only for a network failure before
                        // anything was ever drawn; cached content stays on screen otherwise.
                        if (isNetwork && !isCourseShowed) {
                            ErrorHandlerUtil.handlerErrorView(throwable, mStateViewManager);
                            mContentLayout.setVisibility(View.GONE);
                            mFlStateView.setVisibility(View.VISIBLE);
                        }

                    }

                });
        mSubscriptions.add(subscription);

    }

    /**
     * 刷新课程信息, 包括课程字段和控件设置
     *
     * @param courseInfo 课程信息
     */
    private void refreshCourseInfo(CourseVo courseInfo, boolean isEnrollChange) {
        // Order matters: the type-specific rows are set first, then statics and evaluation config,
        // then text, lecturers, pass rules, progress and finally pay info. refreshPayInfoView may
        // overwrite the progress text set just before it.
        List<ModulSettingVo> modulSettings = courseInfo.getModulSettingVos();
        boolean isShowAppraise = BizViewUtil.evaluateEnabled(courseInfo.getBizViewConfig());
        boolean isShowAvailable = MapPlatformUtil.isEnabled(modulSettings, "classmate");
        //课程是否可以再UC上学习
        boolean isAccessed = courseInfo.getIsAccessed();
        String businessType = courseInfo.getBusinessType();
        // Types other than the four listed fall through without touching the resource, time or
        // place rows.
        switch (businessType) {
            case "teaching_course"://演播室
            case "live_course":  //直播
            case "exercise_course": //练习
                showCommonInfo(courseInfo);
                break;
            case "offline_course": //线下培训
                showOffLineInfo(courseInfo, isEnrollChange);
                break;
        }
        int statusCode = courseInfo.getStatusCode();
        // Uses the course's business id, not the courseId field, for the status tip.
        String courseId = courseInfo.getBusinessCourseId();
        //设置状态文案
        String statusText = CourseEnrollUtil.getUnLearnTip(courseId, isAccessed, statusCode, false);
        sUnLearnTip = statusText;
        sQaCanReply = CourseInfoResolveUtil.isCanLearn(courseInfo);
        // 是否展示评价,准入人数
        isShowAppraiseShowAvailable(isShowAppraise, isShowAvailable, courseInfo);
        //是否可以发评论
        EleEvaluationConfig.getInstance().setCanUserEvaluate(CourseInfoResolveUtil.isCanLearn(courseInfo));
        // Sticky, so the evaluation screen sees the new can-evaluate setting even if it subscribes
        // after this post.
        EventBus.postEventSticky("ele_evaluation_login_success_and_refresh_data");

        String courseTitle = courseInfo.getTitle();
        String userSuit = courseInfo.getUserSuit();
        String description = courseInfo.getDescription();

        mCourseTitle.setText(courseTitle);
        setWvCourseInfo(description);

        if (TextUtils.isEmpty(userSuit)) {
            mLlSuitableCrowd.setVisibility(View.GONE);
        } else {
            mLlSuitableCrowd.setVisibility(View.VISIBLE);
            mTvSuitableCrowd.setText(userSuit);
        }

        //讲师列表
        refreshLecturerList();
        refreshPassWay();
        refreshStudyProgress(courseInfo);
        refreshPayInfoView(courseInfo);
        // Schedules the recommend insert 10 ms later on every draw; replace in
        // addRecommendFragment keeps a single child.
        delayAddRecommendFragment(10);

    }

    /**
     * Joins the applicable pass rules with " + " and shows the row only when some text results.
     * For a teaching course with a period rule and counted exams, "A + " then "B + " gives "A + B
     * + ", and deleting the last 3 characters leaves "A + B". Reads mCourseInfo, which
     * observableCourse sets before calling refreshCourseInfo.
     */
    private void refreshPassWay() {
        String businessType = mCourseInfo.getBusinessType();
        HashMap passRule = mCourseInfo.getPassRule();
        StringBuilder stringBuilder = new StringBuilder();
        switch (businessType) {
            case "teaching_course"://对于“标准化课程”，该模块显示如下
                if (passRule != null) {
                    //通过规则（周期类型）
                    if (passRule.containsKey("period_rule_type")) {
                        getPeriodTypePassRule(passRule, stringBuilder);
                        stringBuilder.append(" + ");
                    }
                    //通过规则（完成所有课程测评）
                    if (passRule.containsKey("evaluate_all_pass")
                            && (boolean) passRule.get("evaluate_all_pass")) {
                        stringBuilder.append(getString(R.string.e_lesson_main_pass_all_chapter_test));
                        stringBuilder.append(" + ");
                    }
                    //考试类型
                    if (passRule.containsKey("exam_rule_type")) {
                        //考试类型为指定
                        if ("$stipulated".equals(passRule.get("exam_rule_type"))) {
                            if (passRule.get("stipulated_exam") != null
                                    && ((List) passRule.get("stipulated_exam")).size() > 0) {
                                stringBuilder.append(getString(R.string.e_lesson_main_pass_required_exam));
                                stringBuilder.append(" + ");
                            }
                        } else {
                            //考试类型为全部
                            if (BizViewUtil.getExamCount(mCourseInfo.getBizViewConfig()) > 0) {
                                stringBuilder.append(getString(R.string.e_lesson_main_pass_all_exam));
                                stringBuilder.append(" + ");
                            }
                        }
                    }
                    if (stringBuilder.length() > 0) {
                        stringBuilder.delete(stringBuilder.length() - 3, stringBuilder.length());
                    }
                }
                break;
            case "live_course"://对于“直播课程”，该模块显示如下：
                // Live courses show only the period rule, with no separator, so nothing needs
                // trimming.
                if (passRule != null && passRule.containsKey("period_rule_type")) {
                    getPeriodTypePassRule(passRule, stringBuilder);
                }
                break;
            case "offline_course": //对于“线下培训”，该模块显示如下,直接写死
                stringBuilder.append(getString(R.string.e_lesson_main_pass_general_score));
                break;
            // Exercise courses, and any unlisted type, leave the builder empty, which hides the
            // row below.
            case "exercise_course": //练习
                break;
        }
        if (stringBuilder.length() > 0) {
            mRlCoursePass.setVisibility(View.VISIBLE);
            mTvCoursePass.setText(stringBuilder.toString());
        } else {
            mRlCoursePass.setVisibility(View.GONE);
        }

    }

    /**
     * Appends the period part of the pass rule. stipulated_hour may arrive as Integer, String or
     * Double; other types leave dHour at 0. A stipulated value at or above the course total shows
     * the all-hours text; for example 12 against a total of 10 gives all hours, while 6 against 10
     * formats the stored value 6 into the stipulated text. Any rule type other than $stipulated
     * also shows all hours.
     */
    private void getPeriodTypePassRule(HashMap passRule, StringBuilder stringBuilder) {
        if ("$stipulated".equals(passRule.get("period_rule_type"))) {//指定课时数量
            Object stipulatedHour = passRule.get("stipulated_hour");
            double dHour = 0;
            if (stipulatedHour instanceof Integer) {
                dHour = (int) stipulatedHour;
            } else if (stipulatedHour instanceof String) {
                dHour = Double.valueOf((String) stipulatedHour);
            } else if (stipulatedHour instanceof Double) {
                dHour = (double) stipulatedHour;
            }
            if (dHour >= mCourseInfo.getTotalPeriod()) {
                //全部课程
                stringBuilder.append(getString(R.string.e_lesson_main_get_all_hours));
            } else {
                // Formats the raw stored object, not dHour, so a String or Double value prints in
                // its original form.
                stringBuilder.append(getString(R.string.e_lesson_main_get_stipulated_hours, stipulatedHour));
            }
        } else {
            //全部课程
            stringBuilder.append(getString(R.string.e_lesson_main_get_all_hours));
        }
    }

    /**
     * Accepts an enroll payload only when its target hash equals this fragment's host activity
     * hashCode, so payloads meant for other screens are ignored. The sticky event is cleared only
     * on a match, leaving it for the intended receiver otherwise. The hash value must be an
     * Integer for the cast.
     */
    @ReceiveEvents(name = "com.nd.hy.android.lesson.isShowPayInfo")
    private void showPayInfoView(MapScriptable param) {

        if (param != null) {
            if (param.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
                int targetHashCode = (int) param.get("KEY_ELENROLL_TARGET_HASHCODE");
                Activity mActivity = CourseInfoFragment.this.getActivity();
                if (mActivity != null && targetHashCode == mActivity.hashCode()) {
                    EventBus.clearStickyEvents("com.nd.hy.android.lesson.isShowPayInfo");
                    mEnrollInfo = param;

                    // The payload can arrive before the course; in that case refreshPayInfoView
                    // picks it up later through refreshCourseInfo.
                    if (mCourseInfo != null) {
                        refreshPayInfoView(mCourseInfo);
                    }
                }
            }
        }
    }

    /**
     * For a user without access, all three pay panels are hidden first and re-shown only if the
     * enroll payload allows it. Then the enroll panel is always shown. With access, every pay and
     * enroll panel is hidden.
     */
    private void refreshPayInfoView(CourseVo courseInfo) {
        if (courseInfo.getIsAccessed() == false) {

            hidePriceInfoView();
            hideDisCountInfoView();
            hideDiscountAndOpenVipView();
            if (mEnrollInfo != null) {
                boolean isShowPayInfo = (boolean) mEnrollInfo.get("KEY_ELENROLL_IS_SHOW_PAY_INFO");
                if (isShowPayInfo) {

                    // Inside this branch isShowPayInfo is true, so the free flag passed is false
                    // and the price fragment branch of showPriceInfoView runs.
                    showPriceInfoView(courseInfo, !isShowPayInfo);
                    showDiscountInfoView(courseInfo);
                    showDiscountAndOpenVipView(courseInfo);
                }
                // This runs after refreshStudyProgress, so a non-empty tip for a logged-in user
                // replaces the progress text; otherwise the progress line is hidden.
                String statusTip = CourseEnrollUtil.getStatusTip(mEnrollInfo);
                if (!TextUtils.isEmpty(statusTip) && UCManagerUtil.isUserLogin()) {
                    mTvProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setText(statusTip);
                } else {
                    mTvProgress.setVisibility(View.GONE);
                }
            }
            showEnrollInfoView(courseInfo);
        } else {
            hidePriceInfoView();
            hideDisCountInfoView();
            hideDiscountAndOpenVipView();
            hideEnrollInfoView();
        }

    }

    /**
     * Every business type except exercise_course reaches the shared branch, because default is
     * grouped with the listed cases; exercise courses hide all three progress views. A logged-out
     * user sees no ring or percent, and the text line stays visible with its previous text.
     */
    private void refreshStudyProgress(CourseVo courseInfo) {
        String businessType = courseInfo.getBusinessType();
        switch (businessType) {
            case "teaching_course"://演播室
            case "live_course": //直播
            case "offline_course": //线下培训
            default:
                mRpbProgress.setVisibility(View.VISIBLE);
                mTvProgressPercent.setVisibility(View.VISIBLE);
                mTvProgress.setVisibility(View.VISIBLE);
                if (!UCManagerUtil.isUserLogin()) {
                    mRpbProgress.setVisibility(View.GONE);
                    mTvProgressPercent.setVisibility(View.GONE);
                    return;
                }
                ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(getResources().getColor(R.color.e_lesson_color4));
                ForegroundColorSpan foregroundColorSpan14 = new ForegroundColorSpan(getResources().getColor(R.color.e_lesson_color14));
                int percentFinishCount = 0;
                int percentCount = 0;
                int taskTotal = courseInfo.getResourceTotalCount();
                int taskComplete = courseInfo.getFinishResourceCount();

                // Resource-count mode: percent is complete/total using integer division, e.g. 3 of
                // 8 resources gives 300 / 8 = 37. A zero total gives 0 instead of dividing by
                // zero.
                if (CourseLaunchUtil.isVrLanLearn()) {
                    percentFinishCount = taskComplete;
                    percentCount = taskTotal;
                    // 没有资源时进度为0
                    int progressPer = percentCount > 0 ? percentFinishCount * 100 / percentCount : 0;

                    mRpbProgress.setPerCent(progressPer);
                    mTvProgressPercent.setText(progressPer + "%");

                    SpannableStringBuilder builder = new SpannableStringBuilder(
                            AppContextUtil.getString(R.string.e_lesson_has_learned));

                    builder.append(" ");
                    int startPos = builder.length();
                    // Label is drawn in color4, the finished count in color14, and the "/total
                    // task" tail in color4 again.
                    builder.setSpan(foregroundColorSpan4, 0, startPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(String.valueOf(percentFinishCount));
                    builder.setSpan(foregroundColorSpan14, startPos, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    startPos = builder.length();
                    builder.append("/");
                    builder.append(String.valueOf(percentCount));
                    builder.append(" ");
                    builder.append(AppContextUtil.getString(R.string.e_lesson_tab_title_task));
                    builder.setSpan(foregroundColorSpan4, startPos, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTvProgress.setText(builder);

                } else {
                    courseInfo.getEffectivePeriod();
                    double totalPeriod = courseInfo.getTotalPeriod();
                    int progressStatus = courseInfo.getProgressStatus();
                    Integer progressPercent = courseInfo.getProgressPercent();
                    Integer periodDisplayType = courseInfo.getPeriodDisplayType();
                    // A completed course always shows 100, whatever the server percent is; a
                    // missing percent shows 0.
                    int percent = progressStatus == PROGRESS_STATUS_COMPLETE ? 100 : (progressPercent == null ? 0 : progressPercent);

                    if (periodDisplayType != null) {
                        switch (periodDisplayType) {
                            case PERIOD_DISPLAY_TYPE_TIMES:
                                setDescPercent(percent, totalPeriod);
                                break;
                            case PERIOD_DISPLAY_TYPE_PERCENT:
                                SpannableStringBuilder builder = new SpannableStringBuilder(
                                        AppContextUtil.getString(R.string.e_lesson_has_learned));

                                builder.append(" ");
                                int startPos = builder.length();
                                builder.setSpan(foregroundColorSpan4, 0, startPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                builder.append(String.valueOf(percent));
                                builder.append("%");
                                builder.setSpan(foregroundColorSpan14, startPos, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                mTvProgress.setText(builder);
                                break;
                            case PERIOD_DISPLAY_TYPE_AMOUNT:
                                String strPercent = StringUtil.getAppContextString(R.string.e_lesson_schedule_amount, taskComplete, taskTotal);
                                // Greedy match from the first whitespace to the last slash; the
                                // span end is pulled back by one so the slash itself keeps color4.
                                // For a text like "learned 3/8" the match is " 3/" and " 3" is
                                // highlighted.
                                Matcher matcher = Pattern.compile("\\s.*/").matcher(strPercent);
                                SpannableString spannableString = new SpannableString(strPercent);
                                spannableString.setSpan(foregroundColorSpan4, 0, strPercent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                if (matcher.find()) {
                                    spannableString.setSpan(foregroundColorSpan14, matcher.start(), matcher.end() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                mTvProgress.setText(spannableString);
                                break;
                        }
                    } else {
                        setDescPercent(percent, totalPeriod);
                    }
                    // Ring and percent label always use the same percent, whichever text variant
                    // was chosen above.
                    mRpbProgress.setPerCent(percent);
                    mTvProgressPercent.setText(percent + "%");
                }
                break;
            case "exercise_course":
                mRpbProgress.setVisibility(View.GONE);
                mTvProgressPercent.setVisibility(View.GONE);
                mTvProgress.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds "<learned>N%/<total label><period><unit>" with N in color14 and the rest in color4.
     * totalPeriod is a double, so 12 prints as "12.0". Unlike the percent branch above, no space
     * follows the learned label.
     */
    private void setDescPercent(int percent, double totalPeriod) {
        String periodUnit = StringUtil.getAppContextString(R.string.e_lesson_train_course_unit);
        ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(getResources().getColor(R.color.e_lesson_color4));
        ForegroundColorSpan foregroundColorSpan14 = new ForegroundColorSpan(getResources().getColor(R.color.e_lesson_color14));
        SpannableStringBuilder builder = new SpannableStringBuilder(
                AppContextUtil.getString(R.string.e_lesson_has_learned));

        int startPos = builder.length();
        builder.setSpan(foregroundColorSpan4, 0, startPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(String.valueOf(percent));
        builder.append("%");
        builder.setSpan(foregroundColorSpan14, startPos, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        startPos = builder.length();
        builder.append("/");
        builder.append(getString(R.string.e_lesson_total_unit));
        builder.append(String.valueOf(totalPeriod));
        builder.append(periodUnit);
        builder.setSpan(foregroundColorSpan4, startPos, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvProgress.setText(builder);
    }

    /**
     * Enrollment window, shown when the user cannot learn yet. The row appears only when a start
     * time exists; a missing end time is formatted as an empty string.
     */
    private void showUnLearnInfo(CourseVo courseInfo) {
        String enrollStartTime = "";
        String enrollEndTime = "";
        if (!TextUtils.isEmpty(courseInfo.getRegistStartTime())) {

            enrollStartTime = TimeUtils.getDateWholeStr(TimeUtils.isoToDate(courseInfo.getRegistStartTime()));
        }
        if (!TextUtils.isEmpty(courseInfo.getRegistEndTime())) {
            enrollEndTime = TimeUtils.getDateWholeStr(TimeUtils.isoToDate(courseInfo.getRegistEndTime()));
        }

        if (TextUtils.isEmpty(enrollStartTime)) {
            mLlCourseAvaliable.setVisibility(View.GONE);
        } else {
            mLlCourseAvaliable.setVisibility(View.VISIBLE);
            mTvTitleCourseAvaliableTime.setText(getString(R.string.ele_lesson_enroll_avaliable_time));
            mTvCourseAvaliableTime.setText(getString(R.string.ele_lesson_course_time, enrollStartTime, enrollEndTime));
        }
    }

    /**
     * Study window, shown to users who can learn; same rule: no start time hides the row, and an
     * empty end time is still formatted.
     */
    private void showCanLearnInfo(CourseVo courseInfo) {
        String courseStartTime = "";
        String courseEndTime = "";
        if (!TextUtils.isEmpty(courseInfo.getCourseStartTime())) {
            courseStartTime = TimeUtils.getDateWholeStr(TimeUtils.isoToDate(courseInfo.getCourseStartTime()));
        }
        if (!TextUtils.isEmpty(courseInfo.getCourseEndTime())) {
            courseEndTime = TimeUtils.getDateWholeStr(TimeUtils.isoToDate(courseInfo.getCourseEndTime()));
        }

        if (TextUtils.isEmpty(courseStartTime)) {
            mLlCourseAvaliable.setVisibility(View.GONE);
        } else {
            mLlCourseAvaliable.setVisibility(View.VISIBLE);
            mTvTitleCourseAvaliableTime.setText(getString(R.string.ele_lesson_learning_avaliable_time));
            mTvCourseAvaliableTime.setText(getString(R.string.ele_lesson_course_time, courseStartTime, courseEndTime));
        }
    }


    /**
     * An empty description is replaced by a placeholder text, so the WebView never loads an empty
     * document.
     */
    private void setWvCourseInfo(String description) {
        if (TextUtils.isEmpty(description)) {
            setWebViewText(mWvCourseInfo, getString(R.string.e_lesson_description_empty));
        } else {
            setWebViewText(mWvCourseInfo, HtmlUtils.normalizeHtml(description));
        }
    }

    /**
     * Adds a style to every "<img" tag so images shrink to the view width and keep their aspect
     * ratio. A null base URL loads the HTML without a page origin.
     */
    private void setWebViewText(WebView webView, String text) {
        webView.loadDataWithBaseURL(null, text.replace("<img", "<img style='max-width:100%;height:auto'"),
                "text/html", "UTF-8", null);
    }


    /**
     * Online course types show the resource row and hide the offline time and place rows. canLearn
     * decides between the study window and the enrollment window.
     */
    private void showCommonInfo(CourseVo courseInfo) {

        mRlCourseResource.setVisibility(View.VISIBLE);
        mResourceCountTv.setText(buildCourseLearnContent(courseInfo));
        mLlCourseTime.setVisibility(View.GONE);
        mLlCoursePlace.setVisibility(View.GONE);
        if (canLearn(courseInfo)) {
            showCanLearnInfo(courseInfo);
        } else {
            showUnLearnInfo(courseInfo);
        }

    }

    /**
     * Offline courses hide the resource and validity rows and show study time and place, using
     * undetermined texts when the config or place is missing. When the room feature is enabled,
     * the screenings component is asked over MethodBridge to refresh, with the course in the
     * bundle.
     */
    private void showOffLineInfo(CourseVo courseInfo, boolean isEnrollChange) {
        mRlCourseResource.setVisibility(View.GONE);
        mLlCourseAvaliable.setVisibility(View.GONE);

        String startTime = "";
        String endTime = "";
        CourseConfigVo courseConfigVo = courseInfo.getCourseConfigVo();
        if (courseConfigVo != null) {
            if (!TextUtils.isEmpty(courseConfigVo.getStudyStartTime())) {
                startTime = TimeUtils.getDateWholeStr(TimeUtils.isoToDate(courseConfigVo.getStudyStartTime()));
            }
            if (!TextUtils.isEmpty(courseConfigVo.getStudyEndTime())) {
                endTime = TimeUtils.getDateWholeStr(TimeUtils.isoToDate(courseConfigVo.getStudyEndTime()));
            }
        }
        if (TextUtils.isEmpty(startTime)) {
            mTvCourseTime.setText(getString(R.string.ele_lesson_course_time_undetermined));
        } else {
            mTvCourseTime.setText(getString(R.string.ele_lesson_course_time, startTime, endTime));
        }

        mLlCoursePlace.setVisibility(View.VISIBLE);
        String coursePlace = courseInfo.getCourseArea();
        mTvCoursePlace.setText(TextUtils.isEmpty(coursePlace) ? getString(R.string.ele_lesson_course_place_undetermined) : coursePlace);

        boolean enableRoom = BizViewUtil.roomEnabled(courseInfo.getBizViewConfig());
        boolean isAccessed = courseInfo.getIsAccessed();
        Bundle bundle = new Bundle();
        bundle.putSerializable("course_info", courseInfo);
        if (enableRoom) {
            //刷新场次
            MethodBridge.call("com.nd.hy.android.lesson.fragment.refreshScreenings", bundle);
        }
    }

    /**
     * The shared row is hidden only when both parts are off; otherwise each part is shown or
     * hidden on its own.
     */
    private void isShowAppraiseShowAvailable(boolean isShowAppraise, boolean isShowAvailable, CourseVo courseInfo) {
        if (!isShowAppraise && !isShowAvailable) {
            mLlCourseAppraiseAccess.setVisibility(View.GONE);
        } else {
            mLlCourseAppraiseAccess.setVisibility(View.VISIBLE);
            if (isShowAppraise) {
                mLlCourseAppraise.setVisibility(View.VISIBLE);
                float avgStar = courseInfo.getAppraiseAvgStar();
                int totalNumber = courseInfo.getAppraiseTotalNumber();

                mRatingBar.setRating(avgStar);
                mRatingScore.setText(String.valueOf(avgStar));
                String number = getString(R.string.e_lesson_unit_bar, totalNumber);
                SpannableString spannable = new SpannableString(number);
                // Highlights the first occurrence of the count's digits in the formatted label,
                // e.g. 25 colors the first "25". If the digits are not found, the text is left
                // plain.
                int pos = number.indexOf(totalNumber + "");
                if (pos >= 0) {
                    spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color2)), pos,
                            pos + (totalNumber + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mMessageCount.setText(spannable);
                // Spoken description combining score and count, since the stars and number are
                // separate views.
                mLlCourseAppraise.setContentDescription(getString(R.string.e_lesson_score_comment,
                        avgStar, totalNumber));
            } else {
                mLlCourseAppraise.setVisibility(View.GONE);
            }

            if (isShowAvailable) {
                mLlAccessCount.setVisibility(View.VISIBLE);
                int accessCount = courseInfo.getAvailableAccessCount();
                mAccessCount.setText(String.valueOf(accessCount));
            } else {
                mLlAccessCount.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Learning is allowed only for a non-null course with status code 10 that the user has access
     * to.
     */
    private boolean canLearn(CourseVo courseVo) {
        return null != courseVo && courseVo.getStatusCode() == 10 && courseVo.getIsAccessed();
    }


    /**
     * Shows the content and hides the state frame; the refresh layout stays visible from here on.
     */
    private void showContent() {
        srlMainRefresh.setVisibility(View.VISIBLE);
        mFlStateView.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        mStateViewManager.showContent();
    }


    /**
     * Joins one formatted part for each non-zero count. The all-zero case returns early, so at
     * least one part is appended and the final deleteCharAt always has a character to remove.
     */
    private String buildCourseLearnContent(CourseVo courseInfo) {

        int videoCount = courseInfo.getVideoCount();
        int documentCount = courseInfo.getDocumentCount();
        int exerciseCount = courseInfo.getExerciseCount();
        StringBuilder builder = new StringBuilder();
        if (videoCount == 0 && documentCount == 0 && exerciseCount == 0) {
            return getString(R.string.e_lesson_public_course_no_resource);
        }
        if (videoCount != 0) {
            String videoFormat = getString(R.string.e_lesson_intro_include_learn_video);
            builder.append(String.format(videoFormat, videoCount));
        }
        if (documentCount != 0) {
            String docFormat = getString(R.string.e_lesson_intro_include_learn_doc);
            builder.append(String.format(docFormat, documentCount));
        }
        if (exerciseCount != 0) {
            String exerciseFormat = getString(R.string.e_lesson_intro_include_learn_exercise);
            builder.append(String.format(exerciseFormat, exerciseCount));
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Asks the app factory, through the synchronous event onGetLectureListView2, for a lecturer
     * view for this course id and title. The defer runs that call only when subscribed, with
     * threads chosen by applyIoSchedulers.
     */
    private void refreshLecturerList() {
        Observable
                .defer(new Func0<Observable<MapScriptable[]>>() {
                    @Override
                    public Observable<MapScriptable[]> call() {
                        MapScriptable<String, Object> params = new MapScriptable<>();
                        params.put("courseId", courseId);
                        params.put("courseName", mCourseInfo.getTitle());
                        MapScriptable[] result = AppFactory.instance().getIApfEvent()
                                .triggerEventSync(AppContextUtil.getContext(), "onGetLectureListView2",
                                        params);
                        return Observable.just(result);
                    }
                })
                .compose(CourseInfoFragment.this.<MapScriptable[]>applyIoSchedulers())
                .subscribe(new Action1<MapScriptable[]>() {
                    @Override
                    public void call(MapScriptable[] mapScriptables) {

                        // No result or no view clears the placeholder and its padding, so a course
                        // without lecturers leaves no gap.
                        if (mapScriptables == null || mapScriptables[0].get("lecturersView") == null) {
                            mFlPlaceHolderOne.removeAllViews();
                            mFlPlaceHolderOne.setPadding(0, 0, 0, 0);
                            return;
                        }
                        boolean hasAdded = false;
                        View view = (View) mapScriptables[0].get("lecturersView");
                        view.setBackgroundColor(AppContextUtil.getContext().getResources().getColor(android.R.color.transparent));
                        view.setTag("lecturer");

                        // A child tagged "lecturer" is swapped in place at the same index, so
                        // repeated refreshes keep a single lecturer view in its original position.
                        if (mFlPlaceHolderOne.getChildCount() > 0) {
                            for (int i = 0; i < mFlPlaceHolderOne.getChildCount(); i++) {
                                if ("lecturer".equals(mFlPlaceHolderOne.getChildAt(i).getTag())) {
                                    mFlPlaceHolderOne.removeViewAt(i);
                                    mFlPlaceHolderOne.addView(view, i);
                                    mFlPlaceHolderOne.setPadding(0, ResourceUtils.dpToPx(AppContextUtil.getContext(), 18f), 0, 0);
                                    hasAdded = true;
                                    break;
                                }
                            }
                        }
                        // First time: append the view and add the 18 dp top spacing.
                        if (!hasAdded) {
                            mFlPlaceHolderOne.addView(view);
                            mFlPlaceHolderOne.setPadding(0, ResourceUtils.dpToPx(AppContextUtil.getContext(), 18f), 0, 0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, "refreshLecturerList error", throwable);
                    }
                });

    }


    /**
     * Refreshes the can-evaluate flag from the current course before opening the evaluation
     * screen, since access may have changed since the last draw. The same business id is passed as
     * both target and custom id.
     */
    private void goAppraise() {
        if (mCourseInfo != null) {
            CourseAnalyticsUtil.ele2CourseViewEvaluateClick(mCourseInfo.getBusinessCourseId());
            CourseAnalyticsUtil.ele2CourseEvacheck();
            String courseId = mCourseInfo.getBusinessCourseId();
            Bundle bundle = new Bundle();
            bundle.putString("target_id", courseId);
            bundle.putString("custom_id", courseId);
            bundle.putString("custom_type", "businesscourse_2");
            EleEvaluationConfig.getInstance().setCanUserEvaluate(CourseInfoResolveUtil.isCanLearn(mCourseInfo));
            ContainerActivity.start(getActivity(), MenuFragmentTag.EvaluationFragment, bundle);

        }
    }


    /**
     * Opens the classmates list for the current course; does nothing until a course has been
     * loaded.
     */
    private void startCourseUserActivity() {
        if (mCourseInfo != null) {
            String courseId = mCourseInfo.getBusinessCourseId();
            Context context = getActivity();
            Intent intent = new Intent(context, CourseUserActivity.class);
            intent.putExtra("course_id", courseId);
            context.startActivity(intent);
        }

    }

    public boolean isCourseShowed() {
        return isCourseShowed;
    }

    /**
     * Clears the sticky event so it is handled once, then refreshes the same way as the exported
     * method.
     */
    @ReceiveEvents(name = "ele_qa_event_refresh_qa_list")
    private void refreshQaList() {
        EventBus.clearStickyEvents("ele_qa_event_refresh_qa_list");
        requestTabCourseInfo();
    }

    @ReceiveEvents(name = "notify_course_component_update")
    private void notifyCourseComponentUpdate() {
         requestTabCourseInfo();
    }

    /**
     * Only records the request; onReadyResume issues the network refresh and clears the flag.
     */
    @Override
    public void goCourse() {
        isGoCourse = true;
    }

    /**
     * Times a refresh for when the adjacent live session ends: the delay is the end time minus
     * now, e.g. an end 90 s away gives 90000 ms. Missing live data leaves any existing timer as it
     * is.
     */
    private void refreshLiveEndCountDown(CourseVo courseVo) {
        if (courseVo != null) {
            CourseResourceSerializer courseResource = courseVo.getAdjacentLive();
            if (courseResource != null) {
                Resource resource = courseResource.getResourceData();
                if (resource != null) {
                    String endTime = resource.getLiveEndTime();
                    long endTimeLong = TimeUtils.isoToDate(endTime).getTime();
                    autoRefreshAdjacentLive(endTimeLong - System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * A negative delay means the session already ended, so any pending timer is just cancelled.
     * Otherwise the old timer is replaced, so only the latest end time counts. When the timer
     * fires it requests network data and clears itself.
     */
    private void autoRefreshAdjacentLive(long time) {

        if (time < 0) {
            mCompositeSubscription.clear();
        } else {
            mCompositeSubscription.clear();

            Subscription subscription = Observable.just(true).delay(time, TimeUnit.MILLISECONDS)
                    .compose(CourseInfoFragment.this.<Boolean>applyIoSchedulers())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            requestData(false, true);
                            mCompositeSubscription.clear();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.w(TAG, "autoRefreshAdjacentLive error", throwable);
                        }
                    });
            mCompositeSubscription.add(subscription);
        }

    }


    /**
     * Always a network load (isNetwork true); isEnrollChange decides whether the result is drawn
     * and is also passed to the store together with isSaveDb.
     */
    private void requestData(boolean isEnrollChange, boolean isSaveDb) {
        observableCourse(BusinessCourseStore.get(courseId, UCManagerUtil.getUserId(), isEnrollChange, isSaveDb).network(), true, isEnrollChange);
    }


    /**
     * Read by other screens; true until some instance draws a course the user cannot learn.
     */
    public static boolean isQaCanReply() {
        return sQaCanReply;
    }

    public static String getUnLearnTip() {
        return sUnLearnTip;
    }


    /**
     * Adds the discount fragment only while the container has no child view, passing this
     * fragment's hashCode as its target. replace keeps a single fragment if the call repeats
     * before the first view attaches.
     */
    private void showDiscountInfoView(CourseVo courseInfo) {
        if (courseInfo != null && mFlDiscountInfoContainer != null) {
            if (mFlDiscountInfoContainer.getChildCount() <= 0) {
                Fragment fragment = PayUtil.getDiscountInfoFragment(getContext(), courseInfo.getBusinessCourseId(), this.hashCode());

                if (fragment != null) {
                    FragmentManager fm = getChildFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.fl_discount_info_container, fragment);
                    ft.commit();

                }
            }

            mFlDiscountInfoContainer.setVisibility(View.VISIBLE);
        }

    }

    private void hideDisCountInfoView() {
        mFlDiscountInfoContainer.setVisibility(View.GONE);
    }


    /**
     * Free courses show the free label instead of the price. Otherwise the price/VIP fragment is
     * added once, with the same empty-container check and hashCode target, and the price frame is
     * shown.
     */
    private void showPriceInfoView(CourseVo courseInfo, boolean isFree) {
        if (courseInfo != null && mFlPrice != null && mTvFree != null && mFlPriceContainer != null) {

            if (isFree) {
                mTvFree.setVisibility(View.VISIBLE);
                mFlPrice.setVisibility(View.GONE);
            } else {
                if (mFlPrice.getChildCount() <= 0) {
                    Fragment fragment = PayUtil.getPriceAndVIPInfoFragment(getContext(), courseInfo.getBusinessCourseId(), this.hashCode());

                    if (fragment != null) {
                        FragmentManager fragmentManager = getChildFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fl_price, fragment);
                        fragmentTransaction.commit();
                    }
                }

                mTvFree.setVisibility(View.GONE);
                mFlPrice.setVisibility(View.VISIBLE);

            }
            mFlPriceContainer.setVisibility(View.VISIBLE);
        }
    }


    private void hidePriceInfoView() {

        mFlPriceContainer.setVisibility(View.GONE);

    }

    /**
     * Same once-only insert as the discount panel, using the discount-and-VIP fragment and its own
     * container.
     */
    private void showDiscountAndOpenVipView(CourseVo courseInfo) {
        if (courseInfo != null && mFlDiscountAndVipContainer != null) {

            if (mFlDiscountAndVipContainer.getChildCount() <= 0) {
                Fragment fragment = PayUtil.getDiscountAndOpenVipFragment(getContext(), courseInfo.getBusinessCourseId(), this.hashCode());

                if (fragment != null) {
                    FragmentManager fm = getChildFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.fl_discount_and_vip_container, fragment);
                    ft.commit();

                }
            }

            mFlDiscountAndVipContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideDiscountAndOpenVipView() {
        mFlDiscountAndVipContainer.setVisibility(View.GONE);
    }

    /**
     * Adds the enroll fragment once, targeted by this fragment's hashCode; refreshPayInfoView
     * shows it for every user without access.
     */
    private void showEnrollInfoView(CourseVo courseInfo) {
        if (courseInfo != null && mFlEnrollInfoContainer != null) {

            if (mFlEnrollInfoContainer.getChildCount() <= 0) {
                Fragment fragment = CourseEnrollUtil.getEnrollInfoFragment(getContext(), courseInfo.getBusinessCourseId(), this.hashCode());

                if (fragment != null) {
                    FragmentManager fm = getChildFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.fl_enroll_info_container, fragment);
                    ft.commit();

                }
            }

            mFlEnrollInfoContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideEnrollInfoView() {
        mFlEnrollInfoContainer.setVisibility(View.GONE);
    }


}
