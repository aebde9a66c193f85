/*
 * Shows a course's introduction tab: title, resource counts, an HTML description in a foldable
 * WebView, rating and participant counts, suitable audience, and an unlock panel for the course in
 * the restored course id. Course data comes from two streams sent through observableCourse: a
 * store binding set up by bindData, and network fetches started by requestData. Only non-null
 * emissions from the bound stream render the page; network emissions only stop the refresh spinner
 * or show the error view. Events, MethodBridge exports and the unlock panel's callback mostly set
 * flags that onReadyResume acts on later. Static fields carry the last rendered course's reply
 * permission and tip to other code until the view is destroyed.
 */
package com.nd.hy.android.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.activity.CourseUserActivity;
import com.nd.hy.android.course.utils.BackgroundPlayUtil;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.course.utils.CourseInfoResolveUtil;
import com.nd.hy.android.course.utils.HtmlUtils;
import com.nd.hy.android.course.utils.MapPlatformUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.course.utils.UCManagerUtil;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.view.base.ContainerActivity;
import com.nd.hy.android.ele.evaluation.view.base.MenuFragmentTag;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.store.CourseInfoStore;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.data.model.KVInfoVo;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.PadUtil;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 描    述：课程首页
 */
public class CourseInfoFragment extends BaseCourseFragment implements CourseUnlockInfo.GoCourseListener {

    private static final String COURSE_ID = "course_id";
    private static final String NEED_REQUEST_FROM_NET = "NEED_REQUEST_FROM_NET";
    private static final String TAG = "CourseInfoFragment";
    /**
     * Collapsed height of the description WebView, in pixels; folding is set up once the WebView
     * measures taller than this.
     */
    private static final int INDRO_AREA_DEFAULT_HEIGHT = 500;//px

    /**
     * Key and second argument for ElearningConfigs.getSyncRecommendKvs in refreshBgPlay; the value
     * read is split on commas into course ids, and a leading "*" means every course.
     */
    private static final String BACKGROUND_COURSEID_LIS_KEY = "video_background_courseid_list";
    private static final int BACKGROUND_COURSEID_LIS_OLATION = 0;

    /**
     * Static, so shared by all instances and last writer wins: refreshCourseInfo writes both,
     * onDestroyView resets them, and isQaCanReply / getUnLearnTip read them.
     */
    private static boolean sQaCanReply = true;
    private static String sUnLearnTip = "";

    /**
     * User id seen at the last load; onReadyResume compares it with the current user to detect an
     * account switch or logout.
     */
    @Restore
    private String mUserId = "";

    private WebView mWvCourseInfo;
    private LinearLayout mContentLayout;
    private FrameLayout mFlStateView;
    private TextView mResourceCountTv;
    private TextView mCourseTitle;
    private SwipeRefreshLayout srlMainRefresh;
    private RatingBar mRatingBar;
    private TextView mRatingScore;
    private TextView mMessageCount;
    private LinearLayout mLlAccessCount;
    private TextView mAccessCount;
    private LinearLayout mLlSuitableCrowd;
    private TextView mTvSuitableCrowd;
    private FrameLayout mFlCourseUnlock;
    private LinearLayout mLlCourseAppraiseAccess;

    private LinearLayout mLlCourseAppraise;
    private FrameLayout mFlPlaceHolderOne;
    private TextView mTvFold;

    @Restore("course_id")
    private String courseId;
    private MapScriptable[] ctfResult;
    /**
     * Holds every DB and network subscription; it lives from the constructor until onDestroy, not
     * per view.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Current store binding; observableCourse drops the previous one from mSubscriptions before
     * storing a new one, so one binding stays active.
     */
    private Subscription mBindSubscription;
    private StateViewManager mStateViewManager;
    /**
     * Latest emitted course, possibly null; goAppraise and startCourseUserActivity do nothing
     * while it is null.
     */
    private CourseInfo mCourseInfo;
    private View divider1;
    /**
     * 标记当前课程数据是否刷完
     */
    private boolean isCourseShowed;

    /**
     * Restored across recreation, so afterCreate makes its initial network request at most once
     * for this fragment's saved state.
     */
    @Restore
    private boolean isFirstCreat;
    /**
     * 是否需要重新刷新，主要在课程组件刷完后，重新刷新数据
     */
    private boolean isNeedRefresh;

    /**
     * Current fold state; the fold button toggles it through setFold.
     */
    private boolean mIsFold;
    /**
     * Full WebView height captured when folding is first set up; setFold(false) restores the
     * WebView to this height.
     */
    private int mIntroContentHeight;
    /**
     * Latch for the global layout listener: once true it is never reset, so folding is set up a
     * single time.
     */
    private boolean mNeedFold;
    private boolean hasRequestCertificate;
    /**
     * Set by the catalog refresh event and consumed on the next onReadyResume, so the refresh runs
     * while the fragment is resumed.
     */
    @Restore
    private boolean isRefreshCatalog;
    /**
     * Set by goCourse from the unlock panel; onReadyResume reloads course data when it is set and
     * then clears it.
     */
    @Restore
    private boolean isGoCourse;

    @SuppressWarnings("unused")
    @Restore(NEED_REQUEST_FROM_NET)
    private boolean mNeedRequestFromNet;

    public static StudyTabItem createTabItem(String courseId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(COURSE_ID, courseId);

        StudyTabItem item = new StudyTabItem();
        item.setArguments(bundle);
        item.setFragmentClazz(CourseInfoFragment.class);
        item.setTitleResId(R.string.course_str_course_introduce);
        item.setType(0);
        return item;
    }

    /**
     * Creating the CompositeSubscription here, not in afterCreate, lets it survive view recreation
     * until onDestroy unsubscribes it.
     */
    public CourseInfoFragment() {
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_course_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Reset for the new view so a network error can show the error state until the first DB
        // render.
        isCourseShowed = false;
        mUserId = UCManagerUtil.getUserId();
        // Order matters: views must be found before listeners and initView use them, and bindData
        // comes last because its subscriber writes to those views.
        findView();
        initListener();
        initView();
        bindData();

        // DB必须是第一次数据
        if (!isFirstCreat) {
            // Arguments mean no enrollment change and no store save; later view recreations rely
            // on the DB binding alone.
            if (mNeedRequestFromNet) {
                requestData(false, false);
            }

            isFirstCreat = true;
        }
    }

    @Override
    public void onDestroyView() {
        // Mirrors register in onReadyResume so MethodBridge no longer calls exported methods on a
        // fragment without a view.
        unRegister();
        // Restore the static defaults (reply allowed, empty tip) so readers see no stale course
        // state once the view is gone.
        sQaCanReply = true;
        sUnLearnTip = "";
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The subscriptions are created in the constructor and disposed here (a DB binding is
        // also dropped when a new one replaces it), so DB and
        // network streams outlive the view; the isAdded checks in observableCourse guard against
        // late emissions.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Registered on every resume and unregistered in onDestroyView, so exported methods are
        // reachable only between these points.
        register();
        String changeUserId = UCManagerUtil.getUserId();
        if (!changeUserId.equals(mUserId)) {//登陆帐号发生了变化或登出了，重新请求数据
            mUserId = changeUserId;
            // bindData re-reads the user id inside its defer, so rebinding switches the store
            // lookup to the new account.
            bindData();
            EventBus.postEvent("ele_qa_login_success_and_refresh_data");
        }
        if (isGoCourse) {
            requestData();
            isGoCourse = false;
        }
        if (isRefreshCatalog) {
            refreshCatalog();
            isRefreshCatalog = false;
        }
        // isNeedRefresh stays true until a non-null DB emission clears it, so each resume repeats
        // the saving network request until content has rendered.
        if (isNeedRefresh) {
            requestData(false, true);
        }
    }

    /**
     * 重新刷新目录
     */
    @ReceiveEvents(name = "course_refresh_platform_catalog")
    public void courseRefreshCatalog() {
        isRefreshCatalog = true;
        EventBus.clearStickyEvents("course_refresh_platform_catalog");
    }

    private void refreshCatalog() {
        MethodBridgeUtil.refreshCatalog();
    }

    /**
     * 注册自身，开放方法供外部调用
     *
     */
    private void register() {
        // Makes the @ExportMethod methods (refreshEnrollStatus and requestData) callable by name
        // through MethodBridge.
        MethodBridge.registerAnnotatedClass(this);
    }

    /**
     * 注销自身，开放方法供外部调用
     *
     */
    private void unRegister() {
        MethodBridge.unregisterAnnotatedClass(this);
    }

    //通过findViewById（View.findViewById）来获取控件
    private void findView() {

        srlMainRefresh = findViewCall(R.id.srl_course_main_refresh);
        mResourceCountTv = findViewCall(R.id.tv_course_intro_include_content);
        mWvCourseInfo = findViewCall(R.id.wv_course_info);
        // Pad layouts provide divider1 but no title view, phone layouts the reverse, so later code
        // null-checks both fields.
        if (PadUtil.isPad()) {
            divider1 = findViewCall(R.id.divider1);
        } else {
            mCourseTitle = findViewCall(R.id.tv_course_course_title);
        }
        mRatingBar = findViewCall(R.id.rb_course_rating_bar);
        mRatingScore = findViewCall(R.id.tv_course_rating_score);
        mMessageCount = findViewCall(R.id.tv_course_message_num);
        mLlAccessCount = findViewCall(R.id.ll_course_available_access_count);
        mAccessCount = findViewCall(R.id.tv_course_available_access_count);
        mLlSuitableCrowd = findViewCall(R.id.ll_course_suitable_crowd);
        mTvSuitableCrowd = findViewCall(R.id.tv_course_suitable_crowd);
        mFlCourseUnlock = findViewCall(R.id.fl_course_unlock);
        mLlCourseAppraiseAccess = findViewCall(R.id.ll_course_appraise_access);
        mLlCourseAppraise = findViewCall(R.id.ll_course_appraise);
        mFlPlaceHolderOne = findViewCall(R.id.fl_placeholder_1);
        mTvFold = findViewCall(R.id.tv_fold);
    }

    //初始化事件监听
    private void initListener() {
        mLlCourseAppraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAppraise();
            }
        });
        mLlAccessCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCourseUserActivity();
            }
        });
        srlMainRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        mTvFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFold(!mIsFold);
            }
        });

        // Called on every layout pass; mNeedFold limits setup to the first time. Example: the
        // WebView measures 1200 px, so 1200 is kept as full height, the fold button appears, and
        // the WebView is cut to 500.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!mNeedFold && mWvCourseInfo.getMeasuredHeight() > INDRO_AREA_DEFAULT_HEIGHT) {
                    mNeedFold = true;
                    mIntroContentHeight = mWvCourseInfo.getMeasuredHeight();
                    mTvFold.setVisibility(View.VISIBLE);
                    setFold(true);
                }
            }
        });
    }

    /**
     * Switches the WebView's layout height between the 500 px default and the captured full height
     * and swaps the button label; the parent's requestLayout applies the new height.
     */
    private void setFold(boolean isFold) {
        mIsFold = isFold;
        ViewGroup.LayoutParams layoutParams = mWvCourseInfo.getLayoutParams();
        if (isFold) {
            layoutParams.height = INDRO_AREA_DEFAULT_HEIGHT;
            mTvFold.setText(R.string.ele_course_intro_unfold);
        } else {
            layoutParams.height = mIntroContentHeight;
            mTvFold.setText(R.string.ele_course_intro_fold);
        }
        mWvCourseInfo.getParent().requestLayout();
    }

    /**
     * defer postpones the store lookup and user id read until subscription; passed as non-network,
     * so its emissions render the page and it replaces any earlier binding.
     */
    private void bindData() {
        Observable<CourseInfo> obsevable = Observable.defer(new Func0<Observable<CourseInfo>>() {
            @Override
            public Observable<CourseInfo> call() {
                return CourseInfoStore.get(courseId, UCManagerUtil.getUserId()).bind();
            }
        });
        observableCourse(obsevable, false, isCourseShowed);
    }

    /**
     * 刷新课程报名状态－自学课程
     */
    @SuppressWarnings("unused")
    @ExportMethod(name = "com.nd.hy.android.course.fragment.CourseInfoFragment.refreshEnrollStatus")
    private void refreshEnrollStatus() {
        // Exported for enrollment changes: sets isNeedRefresh and fetches with enrollStatusChange
        // true and saving to the store.
        isNeedRefresh = true;
        requestData(true, true);
    }

    /**
     * 刷新课程简介
     */
    @SuppressWarnings("unused")
    @ExportMethod(name = "com.nd.hy.android.platform.course.RequestCourseInfo")
    private void requestData() {
        // Shared by swipe-to-refresh, the state view's retry, the component update event, goCourse
        // and MethodBridge callers; the result is saved to the store.
        isNeedRefresh = true;
        requestData(false, true);
    }

    /**
     * Network emissions go through observableCourse in network mode, so they do not render the
     * page themselves; the background-play setting is refreshed on every call.
     */
    private void requestData(boolean enrollStatusChange, boolean isSaveDb) {
        Observable<CourseInfo> observable = CourseInfoStore.get(courseId, UCManagerUtil.getUserId(), enrollStatusChange, isSaveDb)
                .network();
        observableCourse(observable, true, isCourseShowed);

        refreshBgPlay();
    }

    /**
     * Sets background play from config. Example: value "a,b" and courseId "b" stores true for "b",
     * sets the all-courses flag false, and posts true. Value "*,..." sets the all-courses flag
     * true and posts true.
     */
    private void refreshBgPlay() {
        Observable.defer(new Func0<Observable<KVInfoVo>>() {
            @Override
            public Observable<KVInfoVo> call() {
                KVInfoVo kVInfoVo = ElearningConfigs.getSyncRecommendKvs(BACKGROUND_COURSEID_LIS_KEY, BACKGROUND_COURSEID_LIS_OLATION);
                return Observable.just(kVInfoVo);
            }
        }).compose(applyIoSchedulers()).subscribe(new Action1<KVInfoVo>() {
            @Override
            public void call(KVInfoVo kVInfoVo) {
                // Both stay false when the config or its value is missing or empty, which turns
                // off the all-courses flag and background play for this course.
                boolean isCurrentCourseBackground = false;
                boolean isOpenAll = false;
                if (null != kVInfoVo) {
                    String value = kVInfoVo.getValue();
                    if (!StringUtil.isEmpty(value)) {
                        String[] split = value.split(",");
                        isOpenAll = isOpenAllBackground(split);

                        //如果全部打开则不需要遍历课程id
                        if (!isOpenAll) {
                            isCurrentCourseBackground = saveBackgroundCourseId(split);
                        }
                    }

                }

                SharedPreferencesUtil allUtil = BackgroundPlayUtil.getOpenAllUtil(getContext());
                if (isOpenAll) {
                    allUtil.putBoolean("ALL_VIDEO_BACKGROUND_OPEN_KEY", true);
                    EventBus.postEvent("com.nd.sdp.android.e-course.setBackgroundPlay", true);
                } else {
                    allUtil.putBoolean("ALL_VIDEO_BACKGROUND_OPEN_KEY", false);
                    SharedPreferencesUtil courseUtil = BackgroundPlayUtil.getBackgroundUtil(getContext());
                    if (isCurrentCourseBackground) {
                        courseUtil.putBoolean(CourseInfoFragment.this.courseId, true);
                    } else {
                        // Only an entry that already exists is overwritten with false, so a course
                        // never listed gets no stored key.
                        if (courseUtil.contains(CourseInfoFragment.this.courseId)) {
                            courseUtil.putBoolean(CourseInfoFragment.this.courseId, false);
                        }
                    }
                    EventBus.postEvent("com.nd.sdp.android.e-course.setBackgroundPlay", isCurrentCourseBackground);
                }

            }


        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.w(TAG, "requestData error", throwable);
            }
        });


    }

    /**
     * Only tests membership, with an exact string match: for value "a, b" the element is " b",
     * which does not match course id "b".
     */
    private boolean saveBackgroundCourseId(String[] split) {
        if (null != split) {
            for (String s : split) {
                if (s.equals(this.courseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isOpenAllBackground(String[] split) {
        // Only the first element is compared with "*". The length check matters because "," splits
        // into an empty array.
        if (null != split && split.length > 0 && split[0].equals("*")) {
            return true;
        }

        return false;
    }

    //view初始化
    private void initView() {
        // Content and optional sections start hidden; showContent and refreshModulSetting reveal
        // them after the first render.
        srlMainRefresh.setColorSchemeResources(R.color.ele_cs_refresh_color_scheme);
        srlMainRefresh.setVisibility(View.GONE);
        mLlSuitableCrowd.setVisibility(View.GONE);
        mLlCourseAppraiseAccess.setVisibility(View.GONE);
        mLlCourseAppraise.setVisibility(View.GONE);
        mLlAccessCount.setVisibility(View.GONE);

        WebSettings ws = mWvCourseInfo.getSettings();
        // Single-column layout without scrollbars keeps the description within the screen width
        // inside the outer refresh layout.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWvCourseInfo.setHorizontalScrollBarEnabled(false);
        mWvCourseInfo.setVerticalScrollBarEnabled(false);
        mWvCourseInfo.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView; returning true marks the URL as handled after
                // loading it here.
                view.loadUrl(url);
                return true;
            }
        });

        //内容区
        mContentLayout = findViewCall(R.id.ll_course_main_content);
        //状态区
        mFlStateView = findViewCall(R.id.fl_common_state);

        // Retry puts the state view back into loading and fetches from the network again.
        mStateViewManager = StateViewManager.in(mFlStateView)
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        requestData();
                    }
                }).build();
        // Loading shows until a DB render calls showContent or a network error replaces it with
        // the error view.
        mStateViewManager.showLoading();
    }

    /**
     * 处理课程请求
     *
     * @param obsevable
     * @param isNetwork
     */
    private void observableCourse(Observable<CourseInfo> obsevable, final boolean isNetwork, final boolean isCourseShowed) {
        // When the fragment is not attached, nothing is subscribed and no subscription is tracked.
        if (!isAdded()) {
            return;
        }

        Subscription subscription = obsevable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseInfo>() {
                    @Override
                    public void call(CourseInfo courseInfo) {
                        // The fragment may have detached between subscription and this emission on
                        // the main thread.
                        if (!isAdded()) {
                            return;
                        }
                        mCourseInfo = courseInfo;
                        srlMainRefresh.setRefreshing(false);
                        // Only non-null DB emissions render, and they clear isNeedRefresh so
                        // onReadyResume stops requesting again.
                        if (null != courseInfo && !isNetwork) {
                            isNeedRefresh = false;
                            showContent();
                            refreshCourseInfo(courseInfo);
                            CourseInfoFragment.this.isCourseShowed = true;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, "observableCourse error", throwable);
                        srlMainRefresh.setRefreshing(false);
                        // The field, not the parameter, is read here, so a network error shows the
                        // error view only if nothing has rendered yet. DB errors, or errors after
                        // content is shown, only log and stop the spinner.
                        if (isNetwork && !CourseInfoFragment.this.isCourseShowed) {
                            ErrorHandlerUtil.handlerErrorView(throwable, mStateViewManager);
                            mFlStateView.setVisibility(View.VISIBLE);
                            mContentLayout.setVisibility(View.GONE);
                        }
                    }
                });

        // Only the DB binding is tracked. CompositeSubscription.remove also unsubscribes the old
        // binding, while network subscriptions stay in the set until onDestroy.
        if (!isNetwork) {
            if (mBindSubscription != null) {
                mSubscriptions.remove(mBindSubscription);
            }
            mBindSubscription = subscription;
        }
        mSubscriptions.add(subscription);
    }

    /**
     * 填充数据
     */
    private void refreshCourseInfo(CourseInfo courseInfo) {

        Boolean isAccessed = courseInfo.getIsAccessed();
        int unLockType = courseInfo.getUnlockType();
        Boolean isPassAllObj = courseInfo.getPassAllPriorCourse();
        String priorTitle = MapPlatformUtil.getUnPriorTitle(courseInfo.getPriorCourses());
        int statusCode = courseInfo.getStatusCode();
        int registType = courseInfo.getCourseRegistType();
        String unLearnTip = null;
        // When detached, unLearnTip stays null and that null is stored in sUnLearnTip below.
        if (isAdded()) {
            unLearnTip = CourseEnrollUtil.getUnLearnTip(courseInfo.getId(), isAccessed, registType, statusCode, priorTitle, unLockType, isPassAllObj, false);
        }

        // The same isCanLearn result drives both reply permission and evaluation permission. The
        // sticky post lets evaluation components that register later still receive the refresh.
        sQaCanReply = CourseInfoResolveUtil.isCanLearn(courseInfo);
        sUnLearnTip = unLearnTip;
        EleEvaluationConfig.getInstance().setCanUserEvaluate(CourseInfoResolveUtil.isCanLearn(courseInfo));
        EventBus.postEventSticky("ele_evaluation_login_success_and_refresh_data");

        String courseTitle = courseInfo.getTitle();
        String userSuit = courseInfo.getUserSuit();
        String description = courseInfo.getDescription();

        // Null on pad layouts, which have no title view.
        if (mCourseTitle != null) {
            mCourseTitle.setText(courseTitle);
        }
        String learnContent = buildCourseLearnContent(courseInfo);
        mResourceCountTv.setText(learnContent);

        if (!StringUtil.isEmpty(description)) {
            // Gives every "<img" tag a style so images scale to the WebView width; the match is
            // case-sensitive, so "<IMG" tags are left unchanged.
            description = description.replace("<img", "<img style='max-width:100%;height:auto'");
            mWvCourseInfo.loadDataWithBaseURL(null, HtmlUtils.normalizeHtml(description), "text/html", "UTF-8", null);
        } else {
            String desc = getString(R.string.course_description_empty);
            // For right-to-left locales, the empty-description text is wrapped in a right-aligned
            // div.
            if (RtlUtil.isRtl()) {
                desc = "<div style=\"text-align:right;\">" + desc + "</div>";
            }
            mWvCourseInfo.loadData(desc, "text/html; charset=UTF-8", null);
        }

        refreshModulSetting(courseInfo);

        if (StringUtil.isEmpty(userSuit)) {
            mLlSuitableCrowd.setVisibility(View.GONE);
        } else {
            mLlSuitableCrowd.setVisibility(View.VISIBLE);
            mTvSuitableCrowd.setText(userSuit);
        }


        // Earlier panels are removed so re-renders don't stack unlock panels; the listener routes
        // the panel's go-course action to goCourse.
        if (courseInfo.getSequential() || courseInfo.getUnlockType() > 0) {
            if (mFlCourseUnlock.getChildCount() > 0) {
                mFlCourseUnlock.removeAllViews();
            }
            CourseUnlockInfo courseDeblockInfo = new CourseUnlockInfo(getContext(), courseInfo);
            courseDeblockInfo.setGoCourseListener(CourseInfoFragment.this);
            mFlCourseUnlock.addView(courseDeblockInfo.getView());
            mFlCourseUnlock.setVisibility(View.VISIBLE);
        } else {
            mFlCourseUnlock.setVisibility(View.GONE);
        }

    }

    private void refreshModulSetting(CourseInfo courseInfo) {
        List<CourseInfo.ModulSetting> modulSettings = courseInfo.getModulSettings();
        // Comments follow the biz view config, while the participant count follows the "classmate"
        // module setting.
        boolean isShowAppraise = BizViewUtil.evaluateEnabled(courseInfo.getBizViewConfig());//显示评论
        boolean isShowAvailable = MapPlatformUtil.isModulSettingEnabled(modulSettings, "classmate");//显示学员人数
        if (isShowAppraise || isShowAvailable) {
            mLlCourseAppraiseAccess.setVisibility(View.VISIBLE);
            // Non-null only on pad layouts.
            if (null != divider1) {
                divider1.setVisibility(View.VISIBLE);
            }
            if (isShowAppraise) {
                mLlCourseAppraise.setVisibility(View.VISIBLE);

                float avgStar = courseInfo.getAppraiseAvgStar();
                int totalNumber = courseInfo.getAppraiseTotalNumber();
                mRatingBar.setRating(avgStar);
                mRatingScore.setText(String.valueOf(avgStar));

                String comments;
                // RTL puts the unit before the count. Example: 12 comments gives "(" + unit +
                // "12)" instead of "(12" + unit + ")".
                if (RtlUtil.isRtl()) {
                    comments = "(" + getString(R.string.course_unit_bar) + totalNumber + ")";
                } else {
                    comments = "(" + totalNumber + getString(R.string.course_unit_bar) + ")";
                }
                mMessageCount.setText(comments);
                // The accessibility description is formatted with the average star and the total
                // count.
                mLlCourseAppraise.setContentDescription(getString(R.string.ele_course_score_comment, avgStar, totalNumber));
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
        } else {
            mLlCourseAppraiseAccess.setVisibility(View.GONE);
            // A null title view means the pad layout; there the divider is hidden when neither
            // section is shown.
            if (null == mCourseTitle) {//pad
                if (null != divider1) {
                    divider1.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 显示内容区域
     */
    private void showContent() {
        // Shows the content and hides the state view, including on later DB re-renders.
        srlMainRefresh.setVisibility(View.VISIBLE);
        mFlStateView.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        mStateViewManager.showContent();
    }

    /**
     * Appends the text for each nonzero count in a fixed order, then drops the last character of
     * the joined text. Example: videos 3, exams 2, others 0 gives the video text then the exam
     * text. All zero returns the no-resource string.
     */
    private String buildCourseLearnContent(CourseInfo courseInfo) {
        int videoCount = courseInfo.getVideoCount();
        int documentCount = courseInfo.getDocumentCount();
        int exerciseCount = courseInfo.getExerciseCount();
        int examCount = courseInfo.getExamCount();
        int urlCount = courseInfo.getUrlCount();
        int vrCount = courseInfo.getVrCount();

        StringBuilder sb = new StringBuilder();

        if (videoCount != 0 || documentCount != 0 || exerciseCount != 0 || examCount != 0 | urlCount != 0 | vrCount != 0) {
            if (videoCount != 0) {
                sb.append(String.format(getString(R.string.course_intro_include_learn_video), videoCount));
            }

            if (documentCount != 0) {
                sb.append(String.format(getString(R.string.course_intro_include_learn_doc), documentCount));
            }

            if (exerciseCount != 0) {
                sb.append(String.format(getString(R.string.course_intro_include_learn_exercise), exerciseCount));
            }

            if (examCount != 0) {
                sb.append(String.format(getString(R.string.course_intro_include_learn_exame), examCount));
            }

            if (urlCount != 0) {
                sb.append(String.format(getString(R.string.course_intro_include_learn_url), urlCount));
            }

            if (vrCount != 0) {
                sb.append(String.format(getString(R.string.course_intro_include_learn_vr), vrCount));
            }
            sb.deleteCharAt(sb.length() - 1);
        } else {
            return getString(R.string.course_public_course_no_resource);
        }

        return sb.toString();
    }

    /**
     * 去评论
     */
    private void goAppraise() {
        // Ignored until the first emission; both analytics calls use the courseId field, while the
        // bundle uses the id from mCourseInfo.
        if (null != mCourseInfo) {
            CourseAnalyticsUtil.ele2CourseEvacheck();
            CourseCoreAnalyticsUtil.ele2CourseViewEvaluateClick(courseId);

            String courseId = mCourseInfo.getId();
            Bundle bundle = new Bundle();
            bundle.putString("target_id", courseId);
            bundle.putString("custom_id", courseId);
            bundle.putString("custom_type", "business_course");
            // Evaluation permission is recomputed right before the evaluation screen opens, as
            // refreshCourseInfo does on render.
            EleEvaluationConfig.getInstance().setCanUserEvaluate(CourseInfoResolveUtil.isCanLearn(mCourseInfo));
            ContainerActivity.start(getActivity(), MenuFragmentTag.EvaluationFragment, bundle);
        }
    }

    /**
     * 跳转课程参与人员界面
     */
    private void startCourseUserActivity() {
        if (null != mCourseInfo) {

            String courseId = mCourseInfo.getId();
            // Uses the host activity as the context for starting CourseUserActivity.
            Context context = getActivity();

            Intent intent = new Intent(context, CourseUserActivity.class);
            intent.putExtra(COURSE_ID, courseId);

            context.startActivity(intent);
        }
    }

    /**
     * 课程数据是否显示
     */
    public boolean isCourseShowed() {
        // True once a non-null DB emission has rendered for the current view.
        return isCourseShowed;
    }

    /**
     * 通知刷新问答
     */
    @ReceiveEvents(name = "ele_qa_event_refresh_qa_list")
    private void refreshQaList() {
        // Clears the sticky event first so it is handled once, then asks for a course info refresh
        // through MethodBridgeUtil.
        EventBus.clearStickyEvents("ele_qa_event_refresh_qa_list");
        MethodBridgeUtil.refreshCourseInfo();
    }

    /**
     * 刷新课程组件的同时刷新简介
     */
    @ReceiveEvents(name = "notify_course_component_update")
    private void notifyCourseComponentUpdate() {
        // Runs the exported network refresh, which also sets isNeedRefresh.
        requestData();
    }

    @Override
    public void goCourse() {
        // Only flags the reload; onReadyResume performs it the next time this fragment resumes.
        isGoCourse = true;
    }

    public static boolean isQaCanReply() {
        // Reflects the last course rendered by any instance; true by default and again after
        // onDestroyView.
        return sQaCanReply;
    }


    public static String getUnLearnTip() {
        // The tip computed for the last rendered course, null if it was computed while detached,
        // and empty after onDestroyView.
        return sUnLearnTip;
    }
}
