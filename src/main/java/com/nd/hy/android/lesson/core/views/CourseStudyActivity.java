/*
 * Runs the study page for one course: a collapsing header with the cover, a pager of study tabs, a
 * player area and a bottom bar of action buttons and menu items. afterCreate builds the views and
 * then asks for the course's action rule, first from the local store and then from the network. A
 * passing rule starts the expander, binds the stored course info and, for the network rule,
 * fetches fresh course info together with the plugin config. Each course update rebuilds the tabs,
 * cover, bottom bar and AI tips from that info. Resource open, close, seek and download requests
 * arrive as bus events or exported methods and go through the expander, the policy and the player
 * launcher. Favourite toggles are queued and sent by one background loop, and every subscription
 * sits in mSubscriptions until onDestroy clears it.
 */
package com.nd.hy.android.lesson.core.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.net.NetUtil;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.view.base.ContainerActivity;
import com.nd.hy.android.ele.evaluation.view.base.MenuFragmentTag;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.lifecycle.ActivityEvent;
import com.nd.hy.android.lesson.core.ai.AIManager;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.expand.CourseStudyExpander;
import com.nd.hy.android.lesson.core.expand.listener.OnChapterReady;
import com.nd.hy.android.lesson.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.fragment.JoinBtnFragment;
import com.nd.hy.android.lesson.core.fragment.StatusBtnFragment;
import com.nd.hy.android.lesson.core.fragment.StudyBtnFragment;
import com.nd.hy.android.lesson.core.inject.CourseStudyComponent;
import com.nd.hy.android.lesson.core.model.AppBarExpendedEventObject;
import com.nd.hy.android.lesson.core.model.BottomBarMenuItem;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.OpenResourceInfo;
import com.nd.hy.android.lesson.core.model.PlatformActionRule;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.PlatformResourceWithLocation;
import com.nd.hy.android.lesson.core.model.PlayResParam;
import com.nd.hy.android.lesson.core.model.ResultEntry;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.player.CoursePlayerLauncher;
import com.nd.hy.android.lesson.core.utils.BizViewUtil;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.CollectionUtil;
import com.nd.hy.android.lesson.core.utils.CompareUtil;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseEnrollUtil;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.core.utils.CourseUtil;
import com.nd.hy.android.lesson.core.utils.ELessonGoPageUtil;
import com.nd.hy.android.lesson.core.utils.ExerciseUtil;
import com.nd.hy.android.lesson.core.utils.NextResourceHelper;
import com.nd.hy.android.lesson.core.utils.NoteUtil;
import com.nd.hy.android.lesson.core.utils.ObjectMapperWrapperUtils;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.core.utils.TabUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.core.views.base.BaseCourseActivity;
import com.nd.hy.android.lesson.core.views.common.FrontChangeService;
import com.nd.hy.android.lesson.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.lesson.core.views.common.IUserRecordPolicy;
import com.nd.hy.android.lesson.core.views.common.ItemType;
import com.nd.hy.android.lesson.core.views.common.SimpleCourseStudyPolicy;
import com.nd.hy.android.lesson.core.views.common.StudyEvents;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.lesson.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.lesson.core.views.widget.AppBarManager;
import com.nd.hy.android.lesson.core.views.widget.BottomBar;
import com.nd.hy.android.lesson.core.views.widget.CourseCommonHeaderView;
import com.nd.hy.android.lesson.data.model.BizParam;
import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;
import com.nd.hy.android.lesson.data.model.CourseAiDeadlineTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiPassedTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiStudyTipInfo;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.model.UserResourceRecordVo;
import com.nd.hy.android.lesson.data.model.Zip2Container;
import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;
import com.nd.hy.android.lesson.data.store.BusinessCourseStore;
import com.nd.hy.android.lesson.data.store.CourseAiDeadlineTipInfoStore;
import com.nd.hy.android.lesson.data.store.CourseAiPassedTipInfoStore;
import com.nd.hy.android.lesson.data.store.CourseAiStudyTipInfoStore;
import com.nd.hy.android.lesson.data.store.UserResourceRecordVoStore;
import com.nd.hy.ele.common.widget.lazyviewpager.LazyViewPager;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * 课程学习主界面
 */

public class CourseStudyActivity extends BaseCourseActivity implements AppBarManager, StudyEvents,
        ICourseStudyPolicy, OnPlatformDataListener, OnChapterReady, BottomBar.OnMenuItemClickListener {

    private static final String TAG = "CourseStudyActivity";

    /**
     * Key for the candidate tab list: initFields unwraps it with Parcels from the data getExData
     * returns, and onSaveInstanceState writes it back the same way, so a re-created page rebuilds
     * the same tabs.
     */
    public static final String STUDY_TAB_ITEMS = "studyTabItems";

    public static final String COURSE_ID = "courseId";

    public static final String COURSE_INFO = "courseInfo";

    public static final String CATA_ID = "cata_id";

    public static final String CATA_TYPE  = "cata_type";

    public static final String RESOURCE_ID = "resource_id";

    public static final String COURSE_STUDY_CONFIGURATION = "courseStudyConfiguration";

    /**
     * Private restore key for mRootCatalog; onCatalogUpdate keeps that field current, and the
     * GetCatalog exported method hands it to other components.
     */
    private static final String PLATFORM_CATALOG = "platformCatalog";

    /**
     * Created in initFields. Whether it is running decides what back press, isStudyState and the
     * study record refresh do, and openResource and closeResource drive it.
     */
    CoursePlayerLauncher mCoursePlayerLauncher;

    /**
     * Filled by injection when a CourseStudyComponent exists; createPolicy otherwise puts in a
     * SimpleCourseStudyPolicy, so after initFields it is not null. The ICourseStudyPolicy methods
     * of this activity forward to it.
     */
    @Inject
    ICourseStudyPolicy mCourseStudyPolicy;

    @Restore(COURSE_ID)
    String mCourseId;

    @Restore(COURSE_INFO)
    PlatformCourseInfo mCourseInfo;

    /**
     * Checked for null only in onBaseCreate, onPause and setHeaderSize.
     * resolveActionRuleFromNetwork, setDefaultTabItem, openResource and isSingleResourceMode read
     * it directly, so those paths need it to have been restored.
     */
    @Restore(COURSE_STUDY_CONFIGURATION)
    CourseStudyConfiguration mConfiguration;

    @Restore
    private boolean isAnalytics;

    CoordinatorLayout mMainContent;

    AppBarLayout mAppBar;

    FrameLayout mFlStateView;

    CollapsingToolbarLayout mCollapsingToolbarLayout;

    TabLayout mTabs;

    LazyViewPager mViewpager;

    /**
     * Created on the first setStudyTabs that has tab items. getCurrentTabItem, setDefaultTabItem
     * and refreshTabCount use it without a null check, so they need that first call to have
     * happened.
     */
    StudyTabPagerAdapter mTabPagerAdapter;

    ImageView mCourseImage;

    /**
     * The full list of candidate tabs from the start data. setStudyTabs filters it into a new list
     * per course update and does not remove items from it. When it is null, setStudyTabs does
     * nothing and no tabs are built.
     */
    List<StudyTabItem> mStudyTabItems;

    /**
     * Started once in successInitActionRule. Most course, catalog and resource callbacks forward
     * to it without a null check, so they depend on a passing action rule having come first.
     */
    CourseStudyExpander mCourseStudyExpander;

    /**
     * Created at the top of afterCreate before anything subscribes. It collects the action rule,
     * course info binding and favourite consumer subscriptions, and onDestroy clears it.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * The binding from bindCourseInfo. A later bind replaces it, and onDestroy ends it with
     * mSubscriptions.
     */
    private Subscription mCourseInfoSubscription;

    /**
     * True while the favourite consumer subscription is alive. startCollectionConsumer only
     * subscribes when it is false, and the consumer's error and completion handlers set it back to
     * false.
     */
    private boolean mIsStart = false;

    /**
     * Favourite state last confirmed by course info or by a successful server call. The consumer
     * skips any queued toggle whose value differs from it, and updates it after each successful
     * add or delete.
     */
    private boolean mLastIsFav = false;

    private CourseCommonHeaderView mShHeader;

    /**
     * Emits DESTROY in onDestroy; no other method in this class emits to it.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    /**
     * Posts the delayed tab reveal from showTabsDelayed. onDestroy removes everything still
     * pending on it.
     */
    private Handler mHandler = new Handler();

    /**
     * Preference file and key for the non-wifi study flag. onBaseCreate copies the stored value
     * into the configuration and onPause writes the configuration's value back, so a change made
     * while the page is shown carries over to the next open.
     */
    public static final String SP_ENABLE_NON_WIFI = "hy_cs_study_play_video_non_wifi";

    public static final String EXTRA_NON_WIFI = "play_video_non_wifi";

    /**
     * Scroll flags of the collapsing toolbar as inflated, read in initFields before
     * setAppBarLayoutShrinkable replaces them with its own fixed values.
     */
    int mAppBarScrollFlags;

    /**
     * 分享到微博的request_code，用于活动的回调
     */
    private static final int SHARE_WEIBO_REQUEST_CODE = 5668;

    /**
     * Set by onChapterReady. Together with mCourseRequestReady it gates the one-time resume
     * request, and the two can arrive in either order.
     */
    private boolean mChapterReady;

    /**
     * Set by onCourseReqReady when the course info request returns, even if it returned nothing
     * usable.
     */
    private boolean mCourseRequestReady;

    /**
     * Last non-null action rule from either source. getActionRule shows the error view on
     * completion if this is still null, and requestActionRule can check it.
     */
    PlatformActionRule mPlatformActionRule;

    ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * Makes the resume request post at most once per activity instance; it is only read and
     * written while holding isPlayedLock.
     */
    private boolean isPlayed;

    private final Object isPlayedLock = new Object();

    /**
     * Pending favourite toggles, created with room for CAPACITY entries in afterCreate. Each value
     * is the favourite state before the tap: true asks for a delete, false for an add.
     */
    private ArrayBlockingQueue<Boolean> mCollectionQueue;

    BottomBar mBottomBar;

    /**
     * Bound of the favourite queue; shouldPutQueue refuses a new toggle once the queue holds this
     * many.
     */
    private static final int CAPACITY = 20;

    /**
     * Combined with the configuration flag in isSingleResourceMode; this class never reassigns it.
     */
    boolean mIsSingleResMode = true;

    /**
     * Created lazily by getStudyBtnFragment, so the button that is shown and the one that receives
     * resource and catalog callbacks are the same instance.
     */
    private StudyBtnFragment mStudyBtnFragment;

    private StatusBtnFragment mStatusBtnFragment;

    boolean mHasCatalogInit = false;

    /**
     * Injected alongside the policy. It supplies the user id used in per-user preference keys and
     * in the player config, and the download filters set on resume; only onReadyResume checks it
     * for null.
     */
    @Inject
    IUserRecordPolicy mUserRecordPolicy;

    View mTabsLine;

    /**
     * Lesson id from the start data, sent in the resume request and passed as current_position to
     * the exercise-course catalog and knowledge map tabs.
     */
    @Restore(value = CATA_ID)
    String mCataId;

    @Restore(value = CATA_TYPE)
    String mCataType;

    /**
     * Catalog tree; it is replaced on every onCatalogUpdate and restored under PLATFORM_CATALOG.
     */
    @Restore(value = PLATFORM_CATALOG)
    PlatformChapterTree mRootCatalog;

    /**
     * Resource id from the start data. The resume request is posted only when this, the course id
     * and the lesson id are all non-null.
     */
    @Restore(value = RESOURCE_ID)
    String mResourceId;

    /**
     * Becomes true after the first passing action rule; from then on every onStart rebinds the
     * stored course info.
     */
    boolean mReCreate = false;

    /**
     * Last resource handed to openResource. The next-resource and restudy events do nothing while
     * it is null.
     */
    private PlatformResource mCurrentResource;

    View mPlayerBackground;

    /**
     * 是否从数据库来读取的数据
     */
    private boolean mIsFromDB;

    /**
     * 是否已经开始学习
     */
    private Boolean mHasStudyYet;

    /**
     * sp中存储学习记录的key
     */
    public static final String SP_STUDY_RECORD = "hy_cs_study_record";

    /**
     * Preference file in which a per-user, per-course flag records that the counted tab's red dot
     * has been dismissed.
     */
    public static final String SP_HAS_SHOW_EXAM_DOT = "has_show_exam_dot";
    /**
     * Fragment class of the tab whose red dot refreshTabCount made visible; onPageSelected
     * compares the selected tab's class with it to clear the dot.
     */
    Class showDotFragment;

    /**
     * Built in initFields over the state frame. It shows loading, error or content, and its retry
     * shows loading again and re-requests the action rule from the network only.
     */
    private StateViewManager mViewManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the share request code is handled: the request code, result code and result intent
        // are forwarded as an event_authorize_callback event through AppFactory to whoever is
        // listening.
        if (requestCode == SHARE_WEIBO_REQUEST_CODE) {
            MapScriptable<String, Object> map = new MapScriptable<>();
            map.put("share_request_code", requestCode);
            map.put("share_result_code", resultCode);
            map.put("share_data", data);
            AppFactory.instance().triggerEvent(this, "event_authorize_callback", map);
        }
    }

    @Override
    protected int getLayoutId() {
        return com.nd.app.preschool.training.R.layout.ele_lesson_activity_course_study;
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        // Runs before afterCreate. The stored non-wifi flag is copied into the configuration, and
        // a non-zero style id from the configuration is applied as the activity theme; with no
        // configuration, both steps are skipped.
        if (mConfiguration != null) {
            mConfiguration.setEnableStudyOnNonWifi(isEnabledStudyNonWifi());
            if (mConfiguration.getStudyActivityStyle() != 0)
                setTheme(mConfiguration.getStudyActivityStyle());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mConfiguration != null) {
            // Persists the configuration's non-wifi flag, which onBaseCreate reads on the next
            // open, then tells the foreground change service, if one exists, that the page paused.
            setEnableStudyOnNonWifi(mConfiguration.isEnableStudyOnNonWifi());
        }
        if (FrontChangeService.get() != null) {
            FrontChangeService.get().onFrontPause();
        }
    }

    /**
     * The order matters here. Any running player is stopped first. Then the annotated method
     * handlers are registered; the event handlers are registered after this returns. Fields and
     * views must exist before getActionRule, because its callbacks touch mViewManager and mBottomBar.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Logs whether the app context is ready, then records the course-enter analytics event for
        // mCourseId.
        Log.d("Course", "afterCreate, isReady = " + AppContextUtil.isReady());
        CourseAnalyticsUtil.ele2CourseEnterCourse(mCourseId);
        mSubscriptions = new CompositeSubscription();
        //停止之前的播放
        EventBus.postEvent("com.nd.hy.android.platform.course.CoursePlayerLauncherStop");
        // Makes the @ExportMethod methods of this class callable through MethodBridge; onDestroy
        // unregisters them and onReadyResume registers them again.
        MethodBridge.registerAnnotatedClass(this);
        initFields(savedInstanceState);
        //添加收藏的缓存队列
        mCollectionQueue = new ArrayBlockingQueue<>(CAPACITY);
        // Called last because its callbacks use mViewManager, mBottomBar and mCollectionQueue,
        // which the steps above create.
        getActionRule();

    }

    private void getActionRule() {
        // Marks the next emission as the cached one. concat runs the store query first and each
        // source is cut to one value by lastOrDefault(null), so onNext runs twice in order: cached
        // rule, then network rule. Example: both sources hold a passing rule, so
        // successInitActionRule(true) binds stored info, then successInitActionRule(false) binds
        // again and requests fresh info.
        mIsFromDB = true;
        Subscription subscription = Observable.concat(observableForGetActionRuleFromDB(),
                observableForGetActionFromNetwork())
                .compose(applyIoSchedulers())
                .subscribe(new Action1<PlatformActionRule>() {
                               @Override
                               public void call(PlatformActionRule platformActionRule) {
                                   if (mIsFromDB) {
                                       if (platformActionRule != null) {
                                           mPlatformActionRule = platformActionRule;
                                           resolveActionRuleFromDB(platformActionRule);
                                       }
                                       // Cleared even when the cached rule was null, so the
                                       // following emission is treated as the network result.
                                       mIsFromDB = false;
                                   } else {
                                       if (platformActionRule != null) {
                                           mPlatformActionRule = platformActionRule;
                                           resolveActionRuleFromNetwork(platformActionRule);
                                       }
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // An error during the cached phase ends the concat before the
                                // network source runs, so the network rule is requested again on
                                // its own; an error after that shows the error view directly.
                                if (!mIsFromDB) {
                                    showError(throwable);
                                } else {
                                    requestActionRule(false);
                                }
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                // Completion with no rule from either source, for example when
                                // both returned null, leaves nothing to decide access, so the
                                // error view is shown.
                                if (mPlatformActionRule == null) {
                                    showError(null);
                                }
                            }
                        });
        mSubscriptions.add(subscription);
    }

    private void resolveActionRuleFromDB(@NonNull PlatformActionRule platformActionRule) {
        // A cached rule only opens the page when it passes; a failing cached rule is ignored, and
        // the network result decides what action to take.
        boolean result = platformActionRule.getResult();
        if (result) {
            successInitActionRule(true);
        }
    }

    private void resolveActionRuleFromNetwork(PlatformActionRule platformActionRule) {
        boolean result = platformActionRule.getResult();
        if (result) {
            successInitActionRule(false);
        } else {
            // A failing network rule carries an action. Without one, the error view replaces the
            // page. The code is matched against prompt and redirect, and any other code leaves the
            // view as it is.
            PlatformActionRule.CourseAction courseAction = platformActionRule.getAction();
            if (courseAction != null) {
                String actionCode = courseAction.getCode();
                switch (actionCode) {
                    case "prompt":
                        showMessage(courseAction.getMessage());
                        // After the prompt message, the page closes only when the configuration
                        // has a non-zero custom back icon; otherwise it stays on screen with the
                        // loading or content view.
                        int resIcBack = mConfiguration.getCustomBackIcon();
                        if (resIcBack != 0) {
                            finish();
                        }
                        break;
                    case "redirect":
                        // Redirect with params opens the cmp link when it is non-empty, or shows
                        // the action's message when it is empty; the same back-icon test then
                        // decides whether to close. Missing params count as an error.
                        PlatformActionRule.CourseAction.Params params = courseAction.getParams();
                        if (params != null) {
                            String cmpLink = params.getCmpLink();
                            if (TextUtils.isEmpty(cmpLink)) {
                                showMessage(courseAction.getMessage());
                            } else {
                                ELessonGoPageUtil.goPage(this, cmpLink);
                            }
                            int resIcKBack = mConfiguration.getCustomBackIcon();
                            if (resIcKBack != 0) {
                                finish();
                            }
                        } else {
                            showError(null);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                showError(null);
            }
        }
    }

    private Observable<PlatformActionRule> observableForGetActionRuleFromDB() {
        // Without a data manager the cached source becomes a single null, which getActionRule
        // skips, so the run ends at completion with the error view.
        return (hasDataProvider()) ?
                getDataManager().queryActionRule(mCourseId)
                        .lastOrDefault(null) :
                Observable.just(null);
    }

    private Observable<PlatformActionRule> observableForGetActionFromNetwork() {
        // The network source is cut to its last value, or null if it completes empty, so it always
        // adds exactly one emission to the concat unless it fails.
        return (hasDataProvider()) ?
                getDataManager().requestActionRule(mCourseId).compose(applyIoSchedulers())
                        .lastOrDefault(null)
                : Observable.just(null);
    }


    private void requestActionRule(final boolean isFromNetWork) {
        // Network-only request used after a cached-phase error and by the state view's retry, both
        // of which pass false. With false, a null rule or an error always shows the error view;
        // with true it would only do so when no rule had been stored.
        if (hasDataProvider()) {
            getDataManager().requestActionRule(mCourseId)
                    .compose(applyIoSchedulers())
                    .lastOrDefault(null)
                    .subscribe(new Action1<PlatformActionRule>() {
                                   @Override
                                   public void call(PlatformActionRule platformActionRule) {
                                       if (platformActionRule != null) {
                                           resolveActionRuleFromNetwork(platformActionRule);
                                       } else {
                                           if (!isFromNetWork || mPlatformActionRule == null) {
                                               showError(null);
                                           }
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Log.w(TAG, "requestActionRule error", throwable);
                                    if (!isFromNetWork || mPlatformActionRule == null) {
                                        showError(throwable);
                                    }
                                }
                            });
        } else {
            showError(null);
        }
    }

    private void showError(Throwable throwable) {
        // The throwable may be null here, as several callers pass; the bottom bar is hidden so no
        // course actions stay visible beside the error.
        ErrorHandlerUtil.handlerErrorView(throwable, mViewManager);
        //课程错误需要隐藏底部栏
        mBottomBar.setVisibility(View.GONE);
    }

    private void showLoading() {
        mViewManager.showLoading();
    }


    /**
     * 成功权限回调后的初始化
     */
    private void successInitActionRule(boolean isFromDB) {
        // Runs for a passing cached rule and again for a passing network rule. The null check
        // keeps the expander from starting twice, while bindCourseInfo replaces its earlier
        // binding. Only the network pass requests fresh course info, so a passing cached rule on
        // its own shows only stored data.
        if (mCourseStudyExpander == null) {
            // The expander gets the configuration, the two container ids for its entry and dialog
            // views, and the course info known at this point, which may still be null.
            mCourseStudyExpander = CourseStudyExpander.start(this, mConfiguration,
                    com.nd.app.preschool.training.R.id.fr_expand_entry, com.nd.app.preschool.training.R.id.fr_expand_dialog, mCourseInfo);
        }
        bindCourseInfo();
        if (!isFromDB) {
            requestCourseInfo();
        }
        //课程数据获取成功才支持appbar的展开缩小
        setAppBarLayoutShrinkable(true);
        // From now on onStart rebinds stored course info, so data changed on other pages shows
        // when the user returns.
        mReCreate = true;
    }

    /**
     * 注意：
     * 需要在生命周期中初始化数据
     */
    @Override
    protected void onStart() {
        // Before the first passing rule nothing is bound here; getActionRule does the first
        // binding itself.
        super.onStart();
        if (mReCreate) {
            bindCourseInfo();
        }
    }

    /**
     * 初始化字段
     */
    private void initFields(Bundle savedInstanceState) {
        CourseStudyComponent courseStudyComponent = (CourseStudyComponent) CourseStudyComponent.Instance.get();
        if (courseStudyComponent != null) {
            // Injection runs first so createPolicy can tell whether an injected policy exists
            // before it creates the default.
            courseStudyComponent.inject(this);
        }
        // The launcher is created before the views are looked up; openResource later gives it the
        // player background view and container id.
        mCoursePlayerLauncher = new CoursePlayerLauncher(this);
        mShHeader = (CourseCommonHeaderView) findViewFromId(com.nd.app.preschool.training.R.id.sh_header);
        mTabs = (TabLayout) findViewFromId(com.nd.app.preschool.training.R.id.tab_course_study);
        mTabsLine = (View) findViewFromId(com.nd.app.preschool.training.R.id.tab_course_line);
        mAppBar = (AppBarLayout) findViewFromId(com.nd.app.preschool.training.R.id.abl_course_study);
        mViewpager = (LazyViewPager) findViewFromId(com.nd.app.preschool.training.R.id.vp_course_study);
        mMainContent = (CoordinatorLayout) findViewFromId(com.nd.app.preschool.training.R.id.main_content);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewFromId(com.nd.app.preschool.training.R.id.ctb_course_study);
        // The original flags are read here, before any call to setAppBarLayoutShrinkable replaces
        // them.
        mAppBarScrollFlags = ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams()).getScrollFlags();
        mCourseImage = (ImageView) findViewFromId(com.nd.app.preschool.training.R.id.sdv_cover);
        mPlayerBackground = (View) findViewFromId(com.nd.app.preschool.training.R.id.player_background);
        mFlStateView = (FrameLayout) findViewFromId(com.nd.app.preschool.training.R.id.fl_state_view);
        mBottomBar = (BottomBar) findViewFromId(com.nd.app.preschool.training.R.id.bottom_bar);
        mBottomBar.setOnMenuItemClickListener(this);
        // Retry shows loading and asks the network for the rule again, skipping the cached store.
        mViewManager = StateViewManager.in(mFlStateView)
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {

                        mViewManager.showLoading();
                        requestActionRule(false);
                    }
                }).build();
        // Loading stays up until an error view or showTabsDelayed replaces it.
        mViewManager.showLoading();
        createPolicy();
        Bundle data = getExData(savedInstanceState);
        // Tab items only exist when the start data or saved state holds them under
        // STUDY_TAB_ITEMS; without them setStudyTabs builds no tabs.
        if (data != null && data.containsKey(STUDY_TAB_ITEMS)) {
            mStudyTabItems = Parcels.unwrap(data.getParcelable(STUDY_TAB_ITEMS));
        }
        //设置高度
        setHeaderSize();
        //加载封面
        setCover();
        //设置shHeader
        setHeader();

    }


    private void createPolicy() {
        if (mCourseStudyPolicy == null) {
            // Only fills the policy when injection left it null; either way the policy gets this
            // activity's support fragment manager.
            mCourseStudyPolicy = new SimpleCourseStudyPolicy();
        }
        mCourseStudyPolicy.setFragmentManager(getSupportFragmentManager());
    }

    /**
     * This activity's own setter ignores the value; createPolicy already gave the delegate policy
     * the fragment manager.
     */
    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
    }

    @Override
    public void setCatalogVisibleFlag(int catalogVisibleFlag) {
        mCourseStudyPolicy.setCatalogVisibleFlag(catalogVisibleFlag);
    }


    private void setHeaderSize() {
        // Width is the screen width and height is the configured height when non-zero, else width
        // times 8/15 in integer math. Example: a 1080 px wide screen gives 1080 * 8 / 15 = 576 px.
        ViewGroup.LayoutParams layoutParams = mCollapsingToolbarLayout.getLayoutParams();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        //最大高度适配
        layoutParams.width = dm.widthPixels;
        if (mConfiguration != null && mConfiguration.getCollapsingToolbarHeight() != 0) {
            layoutParams.height = mConfiguration.getCollapsingToolbarHeight();
        } else {
            layoutParams.height = layoutParams.width * 8 / 15;
        }
        mCollapsingToolbarLayout.setLayoutParams(layoutParams);

        //状态视图占用头部以下的剩余高度
        int minHeight = layoutParams.height;
        ViewGroup.LayoutParams params = mFlStateView.getLayoutParams();
        // The state view takes the height left under the header. Example: on a 1920 px high screen
        // with a 576 px header and a chapter bar dimension of 120 px, it gets 1920 - 576 - 120 =
        // 1224 px.
        params.height = dm.heightPixels - minHeight - getResources().getDimensionPixelSize(com.nd.app.preschool.training.R.dimen.ele_lesson_catalog_chapter_height);

        mFlStateView.setLayoutParams(params);
    }

    private void setCover() {
        if (mCourseInfo != null) {
            // No course info means no cover. On API 17 and up a destroyed activity also returns
            // early, because Glide.with rejects a destroyed activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && isDestroyed()) {
                return;
            }
        } else {
            return;
        }


        if (mCourseImage != null && mCollapsingToolbarLayout != null) {
            // Glide shows the default cover placeholder while loading. The toolbar background is
            // set to white only when the course has a non-empty image url.
            Glide.with(this)
                    .load(FixedEbpUrl.from(mCourseInfo.getImageUrl()))
                    .placeholder(com.nd.app.preschool.training.R.drawable.e_lesson_core_course_cover_default)
                    .into(mCourseImage);
            if (!TextUtils.isEmpty(mCourseInfo.getImageUrl())) {
                mCollapsingToolbarLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
            }
        }
    }

    private void setHeader() {
        // The back icon calls onBackPressed, so a running player gets back presses from the header
        // too.
        if (mShHeader != null) {
            //设置背景
            mShHeader.setBackgroundColor(getResources().getColor(com.nd.app.preschool.training.R.color.color10));
            //BackIcon click
            mShHeader.bindLeftView(com.nd.app.preschool.training.R.drawable.ele_lesson_ic_back_selector, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            mShHeader.getLeftView().setContentDescription(getString(com.nd.app.preschool.training.R.string.e_lesson_go_back));
            //标题
            mShHeader.setTitle(com.nd.app.preschool.training.R.string.e_lesson_core_lesson_title);
            mShHeader.getCenterView().setTextColor(getResources().getColor(com.nd.app.preschool.training.R.color.color1));
        }
    }

    /**
     * 处理课程的反馈
     *
     * @param courseInfo 课程的反馈
     */
    private void setStudyTabs(CourseVo courseInfo) { //设置Tab的条目
        // Rebuilds the shown tabs from mStudyTabItems on every course update. Each type has its
        // own rule: 0 is always kept; 1, 5, 6, 8, 9 and 10 depend on one view config flag each; 2
        // and 3 need the flag and a business type other than exercise_course, 11 and 12 the flag
        // and exercise_course; 4 needs the note flag; 7 needs status code 10 and the pk flag. Any
        // other type is dropped.
        if (mStudyTabItems != null) {
            // A new list is built each time, but the items are the same objects as in
            // mStudyTabItems, so arguments set here stay on them for later updates.
            List<StudyTabItem> studyTabItems = new ArrayList<>();
            Class<? extends Fragment> examFragmentClazz = null;
            for (StudyTabItem studyTabItem : mStudyTabItems) {
                if (studyTabItem.getType() == 0) {//课程无论如何都显示
                    studyTabItems.add(studyTabItem);
                } else if (studyTabItem.getType() == 1) {//班级室
                    // Type 1 gets the course info argument before the room test, so the item
                    // carries it even when it is left out.
                    boolean enableRoom = BizViewUtil.roomEnabled(courseInfo.getBizViewConfig());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("course_info", courseInfo);
                    studyTabItem.setArguments(bundle);
                    if (enableRoom) {
                        studyTabItems.add(studyTabItem);
                    }
                } else if (studyTabItem.getType() == 2) {//课程目录
                    // Types 2 and 11 split on business type: with the catalogue enabled, 2 is kept
                    // for other courses and 11 only for exercise_course. Types 3 and 12 below
                    // split the same way.
                    if (BizViewUtil.catalogueEnabled(courseInfo.getBizViewConfig())) {
                        String businessType = courseInfo.getBusinessType();
                        if (!"exercise_course".equals(businessType))//不是新习题课
                            studyTabItems.add(studyTabItem);
                    }
                } else if (studyTabItem.getType() == 11) {//课程目录
                    if (BizViewUtil.catalogueEnabled(courseInfo.getBizViewConfig())) {
                        String businessType = courseInfo.getBusinessType();
                        if ("exercise_course".equals(businessType)) {//新习题课
                            // Existing arguments are reused so earlier values on the item are
                            // kept. The QA flag is stored as the string true or false, and the QA
                            // params JSON is added only when QA shows.
                            Bundle bundle = studyTabItem.getArguments();
                            if (bundle == null) {
                                bundle = new Bundle();
                            }
                            //加入问答信息
                            boolean isShowQa = isShowQa(courseInfo);
                            bundle.putString("is_show_qa", String.valueOf(isShowQa));
                            if (isShowQa) {
                                bundle.putString("qa_param", ObjectMapperWrapperUtils.writeValueAsString(CourseUtil.generateQaParams(getPlatformCourseInfo(), null, -1L)));
                            }
                            bundle.putString("current_position", mCataId);//设置当前location的type和id
                            studyTabItem.setArguments(bundle);
                            studyTabItems.add(studyTabItem);
                        }
                    }
                } else if (studyTabItem.getType() == 3) {
                    if (BizViewUtil.knowledgeMapEnabled(courseInfo.getBizViewConfig())) {//知识图谱
                        String businessType = courseInfo.getBusinessType();
                        if (!"exercise_course".equals(businessType))//不是新习题课
                            studyTabItems.add(studyTabItem);
                    }
                } else if (studyTabItem.getType() == 12) {
                    if (BizViewUtil.knowledgeMapEnabled(courseInfo.getBizViewConfig())) {//知识图谱
                        String businessType = courseInfo.getBusinessType();
                        if ("exercise_course".equals(businessType)) {//新习题课
                            Bundle bundle = studyTabItem.getArguments();
                            if (bundle == null) {
                                bundle = new Bundle();
                            }
                            //加入问答信息
                            boolean isShowQa = isShowQa(courseInfo);
                            bundle.putString("is_show_qa", String.valueOf(isShowQa));
                            if (isShowQa) {
                                bundle.putString("qa_param",
                                        ObjectMapperWrapperUtils.writeValueAsString(CourseUtil.generateQaParams(getPlatformCourseInfo(), null, -1L)));
                            }
                            bundle.putString("current_position", mCataId);//设置当前location的type和id

                            studyTabItem.setArguments(bundle);
                            studyTabItems.add(studyTabItem);
                        }
                    }

                } else if (studyTabItem.getType() == 5) {//考试
                    if (BizViewUtil.examEnabled(courseInfo.getBizViewConfig())) {
                        // Remembers the exam tab's fragment class so its count badge can be set
                        // once the tabs exist; with several enabled exam items the last one wins.
                        examFragmentClazz = studyTabItem.getFragmentClazz();
                        studyTabItems.add(studyTabItem);
                    }
                } else if (studyTabItem.getType() == 4) {//笔记
                    if (BizViewUtil.noteEnabled(courseInfo.getBizViewConfig())) {
                        Bundle notesBundle = new Bundle();
                        notesBundle.putString("target_id", NoteUtil.formatTagetId(new NoteUtil.Target(NoteUtil.TargetType.ALL, null), mCourseId));
                        // course_study_yet comes from hasStudyYet, which prefers the value from
                        // the last refresh event over the course's progress status.
                        notesBundle.putBoolean("course_study_yet", hasStudyYet(courseInfo));
                        notesBundle.putString("biz_url", NoteUtil.getBizUrl());
                        notesBundle.putString("APIVersion", "v2");//课程笔记走v2
                        notesBundle.putString("course_all_note_title", courseInfo.getTitle());//全部笔记界面的title为课程名称
                        notesBundle.putBoolean("is_show_interior_add_btn", false); //不要内部的添加按钮
                        studyTabItem.setArguments(notesBundle);
                        studyTabItems.add(studyTabItem);
                    }
                } else if (studyTabItem.getType() == 6) {//问答
                    if (BizViewUtil.faqEnabled(courseInfo.getBizViewConfig())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("target_id", mCourseId);
                        bundle.putString("course_name", courseInfo.getTitle());//课程名称
                        bundle.putString("custom_id", mCourseId);//课程id
                        bundle.putString("custom_type", "business_course_new");//课程类型
                        bundle.putString("context_id", courseInfo.getContextId());//课程库id
                        bundle.putSerializable("course_info_map", null);//课程信息
                        bundle.putBoolean("is_from_course", true);//是否是课程跳转过来的
                        bundle.putBoolean("show_ask_entrance", false);//不再展示发起提问入口
                        studyTabItem.setArguments(bundle);
                        studyTabItems.add(studyTabItem);
                    }
                } else if (studyTabItem.getType() == 7) {//PK
                    // Type 7 needs status code 10 as well as its view config flag.
                    if (courseInfo.getStatusCode() == 10 && BizViewUtil.pkEnabled(courseInfo.getBizViewConfig())) {
                        studyTabItems.add(studyTabItem);
                    }
                } else if (studyTabItem.getType() == 8) {//证书
                    if (BizViewUtil.certEnabled(courseInfo.getBizViewConfig()))
                        studyTabItems.add(studyTabItem);
                } else if (studyTabItem.getType() == 9) {//闯关中心
                    if (BizViewUtil.levelGameEnabled(courseInfo.getBizViewConfig())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("business_course_id", mCourseId);
                        bundle.putInt("user_study_progress", courseInfo.getProgressPercent());
                        bundle.putInt("barrier_list_type", 0);
                        studyTabItem.setArguments(bundle);
                        studyTabItems.add(studyTabItem);
                    }
                } else if (studyTabItem.getType() == 10) {//练习报告
                    if (BizViewUtil.exerciseReportEnabled(courseInfo.getBizViewConfig())) {
                        studyTabItems.add(studyTabItem);
                    }
                }
            }
            // The offscreen limit equals the tab count, so once a page is built it is kept for
            // every tab.
            mViewpager.setOffscreenPageLimit(studyTabItems.size());
            // The adapter is created once. Later updates swap its data and notify it only when
            // CompareUtil reports that the filtered list differs, so an unchanged list does not
            // reset the pages.
            if (mTabPagerAdapter == null) {
                mTabPagerAdapter = new StudyTabPagerAdapter(this,
                        getSupportFragmentManager(), studyTabItems);
                mViewpager.setAdapter(mTabPagerAdapter);

            } else if (!CompareUtil.twoListCompareUtil(studyTabItems, mTabPagerAdapter.getTabItems())) {
                mTabPagerAdapter.setData(studyTabItems);
                mTabPagerAdapter.notifyDataSetChanged();
            }
            if (mTabs != null) {
                // setupWithViewPager fills the tab strip from the adapter, and notifyPagerChanged
                // then replaces those tabs with ones using custom views.
                mTabs.setupWithViewPager(mViewpager);
            }
            // Picks the configured default tab before the strip is rebuilt, so the rebuild marks
            // the right tab as selected.
            setDefaultTabItem();
            notifyPagerChanged(mViewpager.getCurrentItem());

            // Needs the custom tab views that notifyPagerChanged just made, since the count and
            // dot live in them.
            if (examFragmentClazz != null) {
                refreshTabCount(examFragmentClazz, BizViewUtil.getExamCount(courseInfo.getBizViewConfig()));  //设置考试未完成的数量
            }
            // The listener is created and registered once, although this runs on every update.
            if (mOnPageChangeListener == null) {
                //监听事件
                mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        // Analytics for the tab switch only fire once course info exists; the tab
                        // title comes from the adapter.
                        if (mCourseInfo != null) {
                            String title = mTabPagerAdapter.getPageTitle(position).toString();
                            String courseId = mCourseId;
                            String courseName = mCourseInfo.getTitle();
                            //课程tab切换
                            CourseCoreAnalyticsUtil.ele2CourseTabSwith(title, courseId, courseName);
                            CourseAnalyticsUtil.ele2CourseViewtabClickandSlid(courseId);

                        }
                        StudyTabItem studyTabItem = mTabPagerAdapter.getTabItems().get(position);
                        //如果切换到考试界面需要清除考试红点
                        if (studyTabItem.getFragmentClazz().equals(showDotFragment)) {
                            // Switching to the tab whose dot refreshTabCount showed stores the
                            // dismissed flag under user id plus course id, the same key
                            // refreshTabCount reads.
                            SharedPreferences resourceShared = getSharedPreferences(SP_HAS_SHOW_EXAM_DOT, Context.MODE_PRIVATE);
                            resourceShared.edit().putBoolean(mUserRecordPolicy.getUserId() + mCourseId, true).commit();
                            // The NullPointerException catch covers a tab with no custom view or
                            // no dot view in it.
                            try {
                                View v = mTabs.getTabAt(position).getCustomView().findViewById(com.nd.app.preschool.training.R.id.ele_lesson_tab_dot);
                                v.setVisibility(View.GONE);
                            }catch (NullPointerException e){

                            }
                        }
                        // The expander parts hear of the tab change first, then the bottom bar
                        // menu is rebuilt for the new tab type.
                        mCourseStudyExpander.onStudyTabChanged(studyTabItem);
                        mViewpager.setCurrentItem(position);
                        onStudyTabChanged(studyTabItem);
                        //如果是从目录切换Tab则头部弹出ai提醒
                        showAiStudyTip(studyTabItem);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };
                // Registered once, while the tab set may change on later updates; onDestroy
                // removes it.
                mViewpager.addOnPageChangeListener(mOnPageChangeListener);
            }
            // A delay of 0 still goes through the handler, so the tabs become visible on a later
            // turn of the main loop.
            showTabsDelayed(0);
        }
    }

    private void showAiStudyTip(StudyTabItem studyTabItem) {
        // Only for a logged-in user switching to a type 2 tab with course info present. The cached
        // tip setting and the network study record are zipped, so nothing is posted unless both
        // emit.
        if (UCManagerUtil.isUserLogin() && studyTabItem.getType() == 2) {
            final PlatformCourseInfo courseInfo = getPlatformCourseInfo();
            if (courseInfo != null) {
                Observable<CourseAiStudyTipInfo> courseAiStudyTipInfoObservable = CourseAiStudyTipInfoStore.get(courseInfo.getCourseId(), UCManagerUtil.getUserId()).query();
                Observable<UserResourceRecordVo> studyRecordObservable = UserResourceRecordVoStore.get(courseInfo.getCourseId(), UCManagerUtil.getUserId()).network();
                Observable.zip(courseAiStudyTipInfoObservable, studyRecordObservable, new Func2<CourseAiStudyTipInfo, UserResourceRecordVo, Zip2Container<CourseAiStudyTipInfo, UserResourceRecordVo>>() {
                    @Override
                    public Zip2Container<CourseAiStudyTipInfo, UserResourceRecordVo> call(CourseAiStudyTipInfo courseAiStudyTipInfo, UserResourceRecordVo userResourceRecordVo) {
                        return new Zip2Container<>(courseAiStudyTipInfo, userResourceRecordVo);
                    }
                })
                        .compose(applyIoSchedulers())
                        .subscribe(new Action1<Zip2Container<CourseAiStudyTipInfo, UserResourceRecordVo>>() {
                            @Override
                            public void call(Zip2Container<CourseAiStudyTipInfo, UserResourceRecordVo> zip2Container) {
                                if (zip2Container != null) {
                                    CourseAiStudyTipInfo aiStudyTipInfo = zip2Container.getT();
                                    UserResourceRecordVo userResourceRecordVo = zip2Container.getF();
                                    // A missing tip setting counts as enabled. AI event 1 is then
                                    // posted only when there is no study record, progress status
                                    // is 0, the business type is teaching_course and the status
                                    // code is 10.
                                    if (aiStudyTipInfo == null || aiStudyTipInfo.getEnable()) {
                                        int progressStatus = (int) courseInfo.getExData().get("courseInfo_prpgress_status");
                                        //如果有学习记录或者学习了资源，则认为是学习中状态
                                        if (userResourceRecordVo == null && progressStatus == 0) {
                                            String type = (String) courseInfo.getExData().get("courseinfo_business_type");
                                            int statusCode = courseInfo.getStatusCode();
                                            if ("teaching_course".equals(type) && 10 == statusCode) {
                                                Map param = new HashMap();
                                                param.put("course_id", mCourseId);
                                                param.put("user_id", UCManagerUtil.getUserId());
                                                AIManager.getInstance().postEvent(1, param);
                                            }
                                        }
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e(TAG, throwable.toString());
                            }
                        });
            }
        }
    }


    private void onStudyTabChanged(StudyTabItem studyTabItem) {
        // The bottom menu follows the tab type: 4 gets the note menu, 6 the question menu, any
        // other type the favourite, evaluate and rank menu.
        if (studyTabItem.getType() == 4) {
            buildNoteTabMenu();
        } else if (studyTabItem.getType() == 6) {
            buildQaTabMenu();
        } else {
            buildOtherTabMenu();
        }
    }


    private void setTitle() {
        if (mCourseInfo != null) {
            String title = mCourseInfo.getTitle();
            // Only sends the course detail analytics event, once per restored state, and sets no
            // view title.
            if (!isAnalytics) {
                isAnalytics = true;
                String courseId = mCourseInfo.getCourseId();
                CourseCoreAnalyticsUtil.ele2CourseDetail(courseId, title);
            }
        }
    }

    public StudyTabItem getCurrentTabItem() {
        return mTabPagerAdapter.getTabItems().get(mViewpager.getCurrentItem());
    }

    /**
     * True while the player launcher is running a resource.
     */
    public boolean isStudyState() {
        return mCoursePlayerLauncher.isRunning();
    }


    /**
     * 设置AppBar的是否可以伸缩
     */
    private void setAppBarLayoutShrinkable(boolean isShrinkable) {
        // With true, the scroll and exit-until-collapsed flags let the header collapse as content
        // scrolls. With false, the header is expanded first and then the flags are cleared,
        // keeping it open while a resource plays. requestLayout makes the new flags take effect.
        if (isShrinkable) {
            ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams())
                    .setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            mAppBar.setExpanded(true);
            ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams())
                    .setScrollFlags(0);
        }
        mAppBar.requestLayout();
    }

    /**
     * 检测AppBar是否可以伸缩
     */
    private boolean isAppBarLayoutShrinkable() {
        // Any non-zero flag set counts as shrinkable; collapseAppBar and expandAppBar do nothing
        // while the flags are cleared.
        return ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams())
                .getScrollFlags() != 0;
    }

    private void saveStudyRecord(PlatformResource platformResource) {
        SharedPreferences resourceShared = getSharedPreferences(SP_STUDY_RECORD, Context.MODE_PRIVATE);
        // Key is the user id followed by the course id and the value is the resource uuid; commit
        // writes at once on the calling thread.
        resourceShared.edit().putString(mUserRecordPolicy.getUserId() + mCourseId, platformResource.getUuid()).commit();
    }

    /**
     * 设置默认的Tab选中项目
     */
    private void setDefaultTabItem() {
        // A positive configured tab id selects the first tab with that id and rebuilds its bottom
        // menu. With no id, or no match, the pager's current page is used, which needs at least
        // one tab.
        if (mConfiguration.getDefaultSelectedTabId() > 0
                && !mTabPagerAdapter.getTabItems().isEmpty()) {
            for (int i = 0; i < mTabPagerAdapter.getTabItems().size(); i++) {
                StudyTabItem tabItem = mTabPagerAdapter.getTabItems().get(i);
                if (mConfiguration.getDefaultSelectedTabId() == tabItem.getId()) {
                    onStudyTabChanged(tabItem);
                    mViewpager.setCurrentItem(i);
                    return;
                }
            }
        }
        //第一个默认选中项设置
        StudyTabItem tabItem = mTabPagerAdapter.getTabItems().get(mViewpager.getCurrentItem());
        onStudyTabChanged(tabItem);
    }

    @ReceiveEvents(name = "EVENT_LESSON_SWITCH_TAB")
    private void switchTabTo(MapScriptable mapScriptable) {
        // Tabs are found by their displayed title text, so the title must match the resource
        // string exactly.
        if (mapScriptable != null && mapScriptable.get("tabTitle") != null) {
            setDefaultTabItem((String) mapScriptable.get("tabTitle"));
        }
    }

    /**
     * 设置默认的Tab选中项目
     */
    private void setDefaultTabItem(String tabTitle) {
        if (!mTabPagerAdapter.getTabItems().isEmpty()) {
            for (int i = 0; i < mTabPagerAdapter.getTabItems().size(); i++) {
                StudyTabItem tabItem = mTabPagerAdapter.getTabItems().get(i);
                // There is no early return, so when several tabs share the title each is selected
                // in turn and the last one ends up current.
                if (getString(tabItem.getTitleResId()).equals(tabTitle)) {
                    onStudyTabChanged(tabItem);
                    mViewpager.setCurrentItem(i);
                }
            }
        }
    }

    private void notifyPagerChanged(int selectedPos) {
        // Every tab is rebuilt: each page gets a new tab with its title and, when the adapter
        // gives one, a fresh custom view with the title set; only selectedPos is marked selected.
        mTabs.removeAllTabs();
        int count = mTabPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mTabPagerAdapter.getPageTitle(i);
            TabLayout.Tab tab = mTabs.newTab();
            tab.setText(title);
            View tabView = mTabPagerAdapter.getTabView();
            if (tabView != null) {
                TextView tvTitle = (TextView) tabView.findViewById(com.nd.app.preschool.training.R.id.ele_lesson_tab_name);
                tvTitle.setText(title);
                tab.setCustomView(tabView);
            }
            mTabs.addTab(tab, i == selectedPos);
        }
        // TabUtil then sets the tab mode from the number of tabs.
        TabUtil.setTabModeByCount(getBaseContext(), mTabs);
    }


    /**
     * The ICourseStudyPolicy methods below forward to mCourseStudyPolicy, so views that ask the
     * activity get the injected or default policy.
     */
    @Override
    public int getItemLayoutId(ItemType itemType) {
        return mCourseStudyPolicy.getItemLayoutId(itemType);
    }

    @Override
    public BaseStudyViewHolder getViewHolderFromType(View view, ItemType itemType) {
        return mCourseStudyPolicy.getViewHolderFromType(view, itemType);
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return mCourseStudyPolicy.isSwipeRefreshEnabled();
    }

    @Override
    public boolean isSupportOpenResource(PlatformResource platformResource) {
        return mCourseStudyPolicy.isSupportOpenResource(platformResource);
    }

    @Override
    public boolean openUnsupportedResource(FragmentActivity activity, PlatformResource resource) {
        return mCourseStudyPolicy.openUnsupportedResource(activity, resource);
    }

    @Override
    public boolean hasListHeader() {
        return mCourseStudyPolicy.hasListHeader();
    }

    /**
     * Observes the stored course info for mCourseId, in place of any earlier binding. A null
     * emission is only logged, and errors go through onCourseError.
     */
    private void bindCourseInfo() {
        if (hasDataProvider()) {
            Observable<PlatformCourseInfo> result = getDataManager().bindCourseInfo(mCourseId);
            if (result != null) {
                // Removing the earlier binding from the composite also unsubscribes it, so only
                // the newest binding delivers updates.
                mSubscriptions.remove(mCourseInfoSubscription);
                mCourseInfoSubscription = result.compose(applyIoSchedulers())
                        .subscribe(new Action1<PlatformCourseInfo>() {
                                       @Override
                                       public void call(PlatformCourseInfo courseInfo) {
                                           Log.i(TAG, "bindCourseInfo catch new CourseInfo");
                                           if (courseInfo == null) {
                                               Log.i(TAG, "bindCourseInfo CourseInfo is null");
                                           } else {
                                               onCourseUpdate(courseInfo);
                                           }
                                       }
                                   },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        Log.w(TAG, "bindCourseInfo error", throwable);
                                        onCourseError(throwable);
                                    }
                                });
                mSubscriptions.add(mCourseInfoSubscription);
            }
        }
    }

    private boolean hasDataProvider() {
        // Every data request in this class depends on this; without a data manager no course info
        // or action rule is loaded.
        return getDataManager() != null;
    }


    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnOpenResource")
    private void openResource(PlatformResource platformResource) {
        // The sticky event is cleared first so it is not delivered again; -1 means the resource
        // starts without a seek position.
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnOpenResource");
        openResource(platformResource, -1);
    }


    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnOpenResourceWithLocation")
    private void openResourceWithLocation(PlatformResourceWithLocation platformResourceWithLocation) {

        //如果是该课程的资源
        if (mCourseId.equals(platformResourceWithLocation.getCourseId())) {
            // Only events for this course are consumed and cleared; events for other courses stay
            // sticky for whichever page owns that course.
            EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnOpenResourceWithLocation");
            openResource(platformResourceWithLocation.getPlatformResource(), platformResourceWithLocation.getLocation());
        }
    }

    @ReceiveEvents(name = "e_lesson_study_next_res")
    private void studyNextRes(MapScriptable param) {
        // Acts only for this course and only once a resource has been opened and course info
        // exists. NextResourceHelper finds the resource after the current one.
        if(param!=null && param.containsKey("course_id")) {
            String courseId = (String) param.get("course_id");
            if(mCourseId.equals(courseId)) {
                if(mCurrentResource!=null && mCourseInfo!=null) {
                    PlatformResourceVo nextPlatformResourceVo = NextResourceHelper.findNextResource(mCurrentResource, mCourseInfo);

                    if (nextPlatformResourceVo != null) {
                        // Opened at location 0, so the launcher's start is called with an explicit
                        // position of 0 rather than without one.
                        openResource(ResTransformUtil.mapToResource(nextPlatformResourceVo), 0);
                    } else {
                        // With no next resource, the AI tip is used when AI is enabled and its
                        // component exists; otherwise a short toast says there is no next
                        // resource.
                        if (AIManager.getInstance().isEnable() && ComponentHelper.isAiComponentExist()) {
                            showAiNoNextResTip();
                        } else {
                            ToastUtil.showShort(com.nd.app.preschool.training.R.string.e_lesson_core_no_next_resource);
                        }
                    }
                }
            }
        }

    }

    private void showAiNoNextResTip(){
        // Posts AI event 6 with only the course id.
        Map param = new HashMap();
        param.put("course_id", mCourseId);
        AIManager.getInstance().postEvent(6, param);
    }

    /**
     * @param platformResource 资源数据
     * @param location         资源播放位置
     */
    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.openResourceWithLocation")
    private void openResource(PlatformResource platformResource, long location) {

        // Handles both bus and exported open requests. The current resource and its location are
        // recorded before any check, so next-resource and restudy use it even when the open is
        // refused below.
        mCurrentResource = platformResource;
        platformResource.setLocation(location);
        // A resource the launcher already has open is not restarted; when a location was given,
        // only a seek request is posted.
        if (!mCoursePlayerLauncher.isResourceOpening(platformResource)) {
            // Expander parts can veto the open by returning false, in which case nothing else
            // happens.
            if (mCourseStudyExpander.onBeforeResourceAction(OnResourceListener.Action.OPEN, platformResource)) {
                EventBus.postEvent("com.nd.hy.android.platform.course.AfterOpenResource", platformResource);
                ResourceType resourceType = platformResource.getType();
                // Panorama resources skip the policy and launcher checks and play from their
                // downloaded file in a separate player page.
                if (resourceType == ResourceType.LESSON_PANORAMA) {
                    playPanoramaResource(platformResource, resourceType);
                } else if (mCourseStudyPolicy.isSupportOpenResource(platformResource) &&
                        mCoursePlayerLauncher.isSupport(platformResource.getType())) {
                    // SCORM resources open only when the suffix CourseUtil.getSuffix takes from
                    // the url path equals html, ignoring case; any other suffix or a malformed url
                    // shows a toast and stops a running player.
                    if (platformResource.getType() == ResourceType.LESSON_SCORM) {
                        URL url;
                        try {
                            url = new URL(platformResource.getUrlLocation());
                            String path = url.getPath();
                            String encode = CourseUtil.getSuffix(path);
                            if (!"html".equalsIgnoreCase(encode)) {
                                handleScormTypeError();
                                return;
                            }
                        } catch (MalformedURLException e) {
                            handleScormTypeError();
                            return;
                        }
                    }
                    // The header is locked open before the player starts, so the mini size read
                    // from the toolbar below is its expanded size.
                    setAppBarLayoutShrinkable(false);
                    getStudyBtnFragment().onResourceAction(OnResourceListener.Action.OPEN, platformResource);
                    String id = platformResource.getResourceId();
                    String name = platformResource.getTitle();
                    String type = String.valueOf(platformResource.getOriginalType());
                    CourseCoreAnalyticsUtil.ele2CoursePlay(id, name, type);
                    // The opened resource's uuid becomes the stored study record for this user and
                    // course.
                    saveStudyRecord(platformResource);
                    mCoursePlayerLauncher.setPlayerBackground(mPlayerBackground);
                    // Mini size is the toolbar size plus the header view's measured height.
                    // Example: a 1080 x 576 toolbar and a 96 px header give 1080 x 672.
                    CoursePlayerLauncher.ConfigBuilder configBuilder = new CoursePlayerLauncher
                            .ConfigBuilder()
                            .setContainerId(com.nd.app.preschool.training.R.id.player_container)
                            .setPlatformCourseInfo(mCourseInfo)
                            .setPlatformResource(platformResource)
                            .setMiniSize(mCollapsingToolbarLayout.getWidth(), mCollapsingToolbarLayout.getHeight() + mShHeader.getMeasuredHeight())
                            .setFullScreen(mConfiguration.getFullScreenType())
                            .setScaleType(mConfiguration.getScaleTypePlayer())
                            .setUserId(mUserRecordPolicy.getUserId())//设置用户ID
                            .setExercisePlayer(mConfiguration.getExercisePlayer());//练习播放器配置信息
                    // Video types get the configured video plugin path and document types the
                    // reader plugin path; other types keep the builder's default.
                    if (platformResource.getType() == ResourceType.LESSON_VIDEO || platformResource.getType() ==
                            ResourceType.LESSON_NDR_VIDEO) {
                        configBuilder.setPluginPath(mConfiguration.getVideoPluginPath());
                    } else if (platformResource.getType() == ResourceType.LESSON_DOCUMENT || platformResource.getType() ==
                            ResourceType.LESSON_NDR_DOCUMENT) {
                        configBuilder.setPluginPath(mConfiguration.getReaderPluginPath());
                    }
                    // -1 starts without a seek; any other value, including 0, starts at that
                    // location.
                    if (location == -1) {
                        mCoursePlayerLauncher.start(configBuilder.build());
                    } else {
                        mCoursePlayerLauncher.start(configBuilder.build(), location);
                    }
                } else {
                    // The policy or launcher does not support this resource: a running player is
                    // stopped, then the policy may open it another way. Only when it reports
                    // success do the expander parts hear of the open; otherwise an unknown-player
                    // message shows.
                    if (mCoursePlayerLauncher.isRunning()) {
                        mCoursePlayerLauncher.stop();
                    }
                    if (mCourseStudyPolicy.openUnsupportedResource(this, platformResource)) {
                        mCourseStudyExpander.onResourceAction(OnResourceListener.Action.OPEN, platformResource);
                    } else {
                        showMessage(com.nd.app.preschool.training.R.string.ele_lesson_unknown_resource_player);
                    }
                }
            }
        } else {
            // Seek requests go out on the bus with the course id, resource id and location.
            if (location != -1) {
                OpenResourceInfo openResourceInfo = new OpenResourceInfo(mCourseId, platformResource.getResourceId(), location);
                EventBus.postEvent("com.nd.hy.android.platform.course.SeekTo", openResourceInfo);
            }
        }
    }

    /**
     * @description scorm资源后缀后的处理
     */
    private void handleScormTypeError() {
        // Shows the SCORM type toast and stops the player only if one exists and is running.
        ToastUtil.showShort(com.nd.app.preschool.training.R.string.ele_lesson_scorm_type_error);
        if (mCoursePlayerLauncher != null && mCoursePlayerLauncher.isRunning()) {
            mCoursePlayerLauncher.stop();
        }
    }

    /**
     * @param platformResource 资源数据
     * @param resourceType     资源类型
     * @description 播放全景资源
     */
    private void playPanoramaResource(PlatformResource platformResource, ResourceType resourceType) {
        // A panorama plays only from a finished download. Without a task, or with a task that has
        // no resources, the user is asked to download first.
        DownloadTask downloadTask = DownloadHelper.getDownloadTask(resourceType.toString(), platformResource.getUuid());
        if (downloadTask == null) {
            showMessage(com.nd.app.preschool.training.R.string.ele_lesson_res_download_first);
        } else {
            PlayResParam playResParam = new PlayResParam();
            List<DownloadResource> resources = downloadTask.getResources();
            // Only the first downloaded file is used. Its extra data panorama_photo gives media
            // type 1 and panorama_video gives 2; anything else leaves the default.
            if (resources != null && !resources.isEmpty()) {
                playResParam.path = resources.get(0).getLocalPath();
                playResParam.name = platformResource.getTitle();

                switch (resources.get(0).getExtraData()) {
                    case "panorama_photo":
                        playResParam.mediaType = 1;
                        break;
                    case "panorama_video":
                        playResParam.mediaType = 2;
                        break;
                    default:
                        break;
                }
                // The params are written as JSON with Gson into the play_params value of the cmp
                // url that opens the player page.
                Gson gson = new Gson();
                String cmp = String.format("cmp://com.nd.sdp.component.el-main-player/play?play_type=vr360&play_params=%s",
                        gson.toJson(playResParam));
                ELessonGoPageUtil.goPage(this, cmp);
            } else {
                showMessage(com.nd.app.preschool.training.R.string.ele_lesson_res_download_first);
            }
        }
    }


    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnCloseResource")
    private void closeResource(PlatformResource platformResource) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnCloseResource");
        // Closing unlocks header collapse, then the expander parts and the study button hear of
        // the close, in that order.
        setAppBarLayoutShrinkable(true);
        mCourseStudyExpander.onResourceAction(OnResourceListener.Action.CLOSE, platformResource);
        getStudyBtnFragment().onResourceAction(OnResourceListener.Action.CLOSE, platformResource);

    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnDownloadResource")
    private void downloadResource(PlatformResourceVo platformResourceVo) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnDownloadResource");
        // Download goes ahead only if no expander part vetoes it; the resource object is mapped
        // from the view object first.
        if (mCourseStudyExpander.onBeforeResourceAction(OnResourceListener.Action.DOWNLOAD, ResTransformUtil.mapToResource(platformResourceVo))) {
            DownloadHelper.download(mCourseInfo, platformResourceVo, null);
        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.PlayerFullScreenChanged")
    private void onPlayerFullScreenChanged(boolean fullScreen) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.PlayerFullScreenChanged");
        mCourseStudyExpander.onPlayerScreenSizeChanged(fullScreen);
    }


    @ReceiveEvents(name = "com.nd.hy.android.platform.course.CoursePlayerLauncherStop")
    private void onCoursePlayerLauncerStop() {
        // Also handles the stop that afterCreate posts when a course page opens, so an earlier
        // page's player stops.
        if (mCoursePlayerLauncher != null) {
            mCoursePlayerLauncher.stop();
        }
    }


    @ReceiveEvents(name = "com.nd.hy.android.platform.course.CoursePlayerLauncherConfigClear")
    private void onCoursePlayerLauncerClear(PlatformResource platformResource) {
        if (mCoursePlayerLauncher != null) {
            // Tells the launcher to drop its current config for this resource.
            mCoursePlayerLauncher.clearCurrentConfig(platformResource);
        }
    }

    private void requestCourseInfo() {
        Log.d(TAG, "requestCourseInfo hasDataProvider? " + hasDataProvider());
        if (hasDataProvider()) {
            //如果业务层的courseid为空，取课程中的courseid
            if (TextUtils.isEmpty(mCourseId) && mCourseInfo != null) {
                // An empty course id from the caller is taken from the course info, so the request
                // and later keys use that id.
                mCourseId = mCourseInfo.getCourseId();
            }
            Observable<PlatformCourseInfo> courseInfoObservable = getDataManager()
                    .getCourseInfo(mCourseId);
            Observable<BusinessCoursePluginConfig> pluginConfigObservable = getDataManager().getPluginConfig(mCourseId, 0);
            // zip emits once both course info and plugin config have emitted; an error from either
            // goes to onCourseError.
            Observable.zip(courseInfoObservable, pluginConfigObservable, new Func2<PlatformCourseInfo, BusinessCoursePluginConfig, Zip2Container<PlatformCourseInfo, BusinessCoursePluginConfig>>() {
                @Override
                public Zip2Container<PlatformCourseInfo, BusinessCoursePluginConfig> call(PlatformCourseInfo platformCourseInfo, BusinessCoursePluginConfig businessCoursePluginConfig) {
                    return new Zip2Container<>(platformCourseInfo, businessCoursePluginConfig);
                }
            })
                    .compose(applyIoSchedulers())
                    .subscribe(new Action1<Zip2Container<PlatformCourseInfo, BusinessCoursePluginConfig>>() {
                                   @Override
                                   public void call(Zip2Container<PlatformCourseInfo, BusinessCoursePluginConfig> platformCourseInfoBusinessCoursePluginConfigZip2Container) {
                                       // The course request is marked ready before the result is
                                       // checked, so the resume request can go out even when the
                                       // result is null.
                                       onCourseReqReady();
                                       if (platformCourseInfoBusinessCoursePluginConfigZip2Container == null) {
                                           Log.e(TAG, "catch courseInfo or pluginConfig is null");
                                       } else {
                                           PlatformCourseInfo courseInfo = platformCourseInfoBusinessCoursePluginConfigZip2Container.getT();
                                           BusinessCoursePluginConfig pluginConfig = platformCourseInfoBusinessCoursePluginConfigZip2Container.getF();
                                           if (courseInfo == null) {
                                               Log.e(TAG, "catch new CourseInfo is null");
                                           } else {
                                               // A fresh course info updates the page, then AI is
                                               // set up with the plugin config and the 3D character
                                               // is shown.
                                               onCourseUpdate(courseInfo);
                                               //初始化AI
                                               AIManager.getInstance().init(pluginConfig);
                                               AIManager.getInstance().show3dCharacter();
                                           }
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Log.w(TAG, "requestCourseInfo error", throwable);
                                    onCourseError(throwable);
                                }
                            });
        }
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.GetCourseInfo")
    public PlatformCourseInfo getPlatformCourseInfo() {
        // Exported through MethodBridge; null until course info is restored or the first update
        // arrives.
        return mCourseInfo;
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.GetCatalog")
    public PlatformChapterTree getPlatformCatalog() {
        return mRootCatalog;
    }


    @ExportMethod(name = "com.nd.hy.android.platform.course.IsSingleResourceMode")
    private boolean isSingleResourceMode() {
        // Exported; true only when the configuration enables single-resource mode and the local
        // flag is still true.
        return mConfiguration.isEnableSingleResource() && mIsSingleResMode;
    }

    /**
     * Puts a count into the title of the tab that hosts the given fragment class. Counts from 1 to
     * 99 are shown as they are, and larger ones show "99+". A count of 0 or less keeps the plain
     * title and no dot. The red dot shows until the per-user, per-course flag is set when the tab
     * is opened.
     */
    private synchronized void refreshTabCount(Class<? extends Fragment> tabFragmentClazz, int count) {
        List<StudyTabItem> currentItems = mTabPagerAdapter.getTabItems();
        int size = currentItems.size();
        for (int i = 0; i < size; i++) {

            StudyTabItem studyTabItem = currentItems.get(i);
            Class<? extends Fragment> fragmentClazz = studyTabItem.getFragmentClazz();
            // Every tab that hosts the given fragment class is updated, not just the first match.
            if (tabFragmentClazz.equals(fragmentClazz)) {
                TabLayout.Tab tab = mTabs.getTabAt(i);
                if (tab != null) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        TextView tvTitle = (TextView) view.findViewById(com.nd.app.preschool.training.R.id.ele_lesson_tab_name);
                        ImageView tabDot = (ImageView) view.findViewById(com.nd.app.preschool.training.R.id.ele_lesson_tab_dot);
                        // Example: a count of 7 puts the tab title followed by the formatted count
                        // 7; 150 puts 99+ instead.
                        if (tabDot != null && tvTitle != null && count > 0) {
                            if (count <= 99) {
                                tvTitle.setText(String.format("%s%s", mTabPagerAdapter.getPageTitle(i), getString(com.nd.app.preschool.training.R.string.ele_lesson_tab_count, String.valueOf(count))));
                            } else {
                                tvTitle.setText(String.format("%s%s", mTabPagerAdapter.getPageTitle(i), getString(com.nd.app.preschool.training.R.string.ele_lesson_tab_count, "99+")));
                            }
                            SharedPreferences resourceShared = getSharedPreferences(SP_HAS_SHOW_EXAM_DOT, Context.MODE_PRIVATE);
                            boolean rpCode = resourceShared.getBoolean(mUserRecordPolicy.getUserId() + mCourseId, false);
                            if (!rpCode) {
                                // Remembered so that selecting this tab later writes the dismissed
                                // flag and hides the dot.
                                showDotFragment = tabFragmentClazz;
                                //红点被点过一次后不再显示
                                tabDot.setVisibility(View.VISIBLE);
                            } else {
                                tabDot.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * @param platformResource
     * @description 刷新学习记录
     */
    @ExportMethod(name = "com.nd.hy.android.platform.course.OnRefreshStudyRecord")
    private void updateStudyRecord(PlatformResource platformResource, boolean syncComplete) {
        //播放器运行中不刷新，避免课件列表的播放状态被重置
        if (!mCoursePlayerLauncher.isRunning()) {
            // The record refresh reaches the expander parts only while no player runs.
            mCourseStudyExpander.onRecordResource(platformResource);
        }

    }

    @ExportMethod(name="com.nd.hy.android.platform.course.getCourseStudyExpander")
    private CourseStudyExpander getCourseStudyExpander(){
        // Exported so other components can reach the expander, which is null before the first
        // passing rule.
        return mCourseStudyExpander;
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        // Handles both bound and requested course info. The CourseVo under extension key
        // courseInfo drives the tab filter and is dereferenced there whenever tab items exist.
        mCourseInfo = platformCourseInfo;
        setStudyTabs((CourseVo) platformCourseInfo.getExData().get("courseInfo"));

        // The tab choice and bottom menu are applied again after setStudyTabs, so the menu is
        // built twice per update.
        setDefaultTabItem();
        // 设置标题
        setTitle();
        if (!mHasCatalogInit) {
            mHasCatalogInit = true;
        }
        setCover();
        // AfterRefreshCourseInfo goes out before the expander and the bottom bar are updated.
        EventBus.postEvent("com.nd.hy.android.platform.course.AfterRefreshCourseInfo", platformCourseInfo);
        mCourseStudyExpander.onCourseUpdate(platformCourseInfo);
        // Resets the favourite baseline the consumer compares against to the latest course info;
        // the cast needs courseInfo_is_fav to be present.
        mLastIsFav = (boolean) platformCourseInfo.getExData().get("courseInfo_is_fav");
        updateBottomBarBtn(platformCourseInfo);
        getStudyBtnFragment().onCourseUpdate(platformCourseInfo);
        showAiDeadlineTip(platformCourseInfo);
        showPassedTip(platformCourseInfo);
    }

    /**
     * 课程通过后的AI提示
     * @param platformCourseInfo
     */
    private void showPassedTip(final PlatformCourseInfo platformCourseInfo) {
        // For a logged-in user whose pass tip setting is missing or enabled, with pass status 1
        // and a teaching or offline course, AI event 5 gets the time elapsed since the evaluate
        // time.
        if(UCManagerUtil.isUserLogin()){
            CourseAiPassedTipInfoStore.get(platformCourseInfo.getCourseId(), UCManagerUtil.getUserId())
                    .query()
                    .compose(applyIoSchedulers())
                    .subscribe(new Action1<CourseAiPassedTipInfo>() {
                        @Override
                        public void call(CourseAiPassedTipInfo courseAiPassedTipInfo) {
                            if(courseAiPassedTipInfo == null||courseAiPassedTipInfo.getEnable()){
                                int passStatus = platformCourseInfo.getPassStatus();
                                if (passStatus == 1) {
                                    Map param = new HashMap();
                                    long currentTime = System.currentTimeMillis();
                                    String evaluateTime = (String) platformCourseInfo.getExData().get("courseinfo_evaluate_time");
                                    String type = (String) platformCourseInfo.getExData().get("courseinfo_business_type");
                                    if("teaching_course".equals(type)||"offline_course".equals(type)){
                                        if(!TextUtils.isEmpty(evaluateTime)){
                                            // Elapsed time is now minus the value
                                            // TimeUtils.formatLong gives for the evaluate time;
                                            // for example now 9000 and evaluate 6000 gives 3000,
                                            // and zero or less is not sent.
                                            long lastTime = currentTime - TimeUtils.formatLong(evaluateTime);
                                            if(lastTime>0){
                                                param.put("course_id", mCourseId);
                                                param.put("user_id", UCManagerUtil.getUserId());
                                                param.put("time", lastTime);
                                                AIManager.getInstance().postEvent(5, param);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e(TAG, throwable.toString());
                        }
                    });
        }
    }

    private void showAiDeadlineTip(final PlatformCourseInfo platformCourseInfo) {
        // For a logged-in user whose deadline tip setting is missing or enabled, on a teaching
        // course not yet passed, AI event 0 gets the time left before the end time.
        if (UCManagerUtil.isUserLogin()) {
            CourseAiDeadlineTipInfoStore.get(platformCourseInfo.getCourseId(), UCManagerUtil.getUserId())
                    .query()
                    .compose(applyIoSchedulers())
                    .subscribe(new Action1<CourseAiDeadlineTipInfo>() {
                        @Override
                        public void call(CourseAiDeadlineTipInfo courseAiDeadlineTipInfo) {
                            if(courseAiDeadlineTipInfo == null||courseAiDeadlineTipInfo.getEnable()){
                                String type = (String) platformCourseInfo.getExData().get("courseinfo_business_type");
                                // Counts as enrolled when the course is accessed or the status
                                // code is 10.
                                boolean enroll = platformCourseInfo.getIsAccessed() || platformCourseInfo.getStatusCode() == 10;
                                if ("teaching_course".equals(type) && enroll && platformCourseInfo.getPassStatus() != 1) {
                                    Object endTime = platformCourseInfo.getExData().get("courseInfo_end_time");
                                    if (endTime instanceof String && !TextUtils.isEmpty((String) endTime)) {
                                        Map param = new HashMap();
                                        long currentTime = System.currentTimeMillis();
                                        long lastTime = TimeUtils.formatLong((String) endTime);
                                        // Time left is the end time from TimeUtils.formatLong
                                        // minus now; for example end 5000 and now 2000 gives 3000.
                                        // An end time already past sends nothing.
                                        long leftTime = lastTime - currentTime;
                                        if (leftTime > 0) {
                                            param.put("course_id", mCourseId);
                                            param.put("user_id", UCManagerUtil.getUserId());
                                            param.put("time", leftTime);
                                            AIManager.getInstance().postEvent(0, param);
                                        }
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e(TAG, throwable.toString());
                        }
                    });
        }
    }

    /**
     * @description 根据不同的课程报名状态展示不同的btn
     */
    private void updateBottomBarBtn(PlatformCourseInfo platformCourseInfo) {
        if (platformCourseInfo != null) {
            // The bottom bar reappears here after any earlier error view hid it.
            mBottomBar.setVisibility(View.VISIBLE);
            FragmentManager fm = getSupportFragmentManager();
            final ExtendData courseInfoExtend = platformCourseInfo.getExData();
            int statusCode = platformCourseInfo.getStatusCode();
            // Status code 1 shows the enroll view in place of both side buttons; every other code
            // hides the enroll view and the left button and picks a right button by code.
            switch (statusCode) {
                case 1://报名
                    mBottomBar.hideRightBtnView();
                    mBottomBar.hideLeftBtnView();
                    FragmentTransaction transaction;
                    // The enroll fragment is added only the first time, tagged with this
                    // activity's hashCode; later updates ask the enroll component to refresh it
                    // and show it again.
                    if (mBottomBar.getEnrollViewChildCount() == 0) {
                        transaction = fm.beginTransaction();
                        mBottomBar.addEnrollBtnView(transaction, CourseEnrollUtil.getEnrollNewWholeBtn(getApplicationContext(), mCourseId, hashCode()));
                    } else {
                        refreshEnrollBtn();
                        mBottomBar.showEnrollBtnView();
                    }
                    break;
                default:
                    // Every status code other than 1 posts a sticky false for the cart flag.
                    EventBus.postEventSticky("e_lesson_is_show_cart", false);
                    mBottomBar.hideLeftBtnView();
                    mBottomBar.hideEnrollBtnView();
                    switch (statusCode) {
                        // Code 0 shows an enabled status button; codes 3, 11 and 12 show disabled
                        // ones with different text.
                        case 0:
                            showStatusBtnFragment(getString(com.nd.app.preschool.training.R.string.e_lesson_core_unlogin), null, true);
                            break;
                        case 3:
                            showStatusBtnFragment(getString(com.nd.app.preschool.training.R.string.e_lesson_core_offline_enroll), null, false);
                            break;
                        case 10:
                            String businessType = (String) courseInfoExtend.get("courseinfo_business_type");
                            // Code 10 splits by business type: exercise_course gets the exercise
                            // button, an accessed offline course a disabled status button, an
                            // unaccessed offline course the join button, and anything else the
                            // study button.
                            if("exercise_course".equalsIgnoreCase(businessType)){//习题课
                                showExerciseBtnFragment(platformCourseInfo);
                            }else{
                                if ("offline_course".equalsIgnoreCase(businessType)) {
                                    if (platformCourseInfo.getIsAccessed()) {
                                        showStatusBtnFragment(getString(com.nd.app.preschool.training.R.string.e_lesson_core_offline_study), null, false);
                                    } else {
                                        showJoinBtnFragment();
                                    }
                                } else {
                                    showStudyBtnFragment();
                                }
                            }
                            break;
                        case 11:
                            // The ISO start time becomes a date string shown as the tip; a missing
                            // start time leaves the tip empty.
                            Object time = courseInfoExtend.get("courseinfo_course_start_time");
                            String startTime = "";
                            if (time != null) {
                                String timeStr = (String) time;
                                Date timeDate = TimeUtils.isoToDate(timeStr);
                                startTime = TimeUtils.getDateStr(timeDate);
                            }
                            showStatusBtnFragment(getString(com.nd.app.preschool.training.R.string.e_lesson_core_will_begin), startTime, false);
                            break;
                        case 12:
                            showStatusBtnFragment(getString(com.nd.app.preschool.training.R.string.e_lesson_core_course_over), null, false);
                            break;
                        // Any other code hides both side buttons and shows no right button.
                        default:
                            mBottomBar.hideLeftBtnView();
                            mBottomBar.hideRightBtnView();
                            break;
                    }
                    break;
            }
        }
    }


    @ReceiveEvents(name = "ELENROLL_SHOW_BUY_BTN")
    private void receiveShowBuyBtnEvent(MapScriptable mapScriptable) {
        // The event carries the hash of the page that owns the enroll button. Only a match with
        // this activity's hashCode is consumed, and its flag is passed on as the sticky cart
        // event.
        int hashCode = (int) mapScriptable.get("KEY_ELENROLL_TARGET_HASHCODE");
        if (hashCode() == hashCode) {
            EventBus.clearStickyEvents("ELENROLL_SHOW_BUY_BTN");
            EventBus.postEventSticky("e_lesson_is_show_cart",
                    (boolean) mapScriptable.get("KEY_ELENROLL_IS_SHOW_BUY_BTN"));
        }
    }

    private void showExerciseBtnFragment(PlatformCourseInfo platformCourseInfo){
        int statusCode = platformCourseInfo.getStatusCode();
        Boolean isAccessed = platformCourseInfo.getIsAccessed();
        String courseId = platformCourseInfo.getCourseId();
        String unLearnTip = CourseEnrollUtil.getUnLearnTip(courseId, isAccessed, statusCode, false);
        Fragment rightFragment = mBottomBar.getRightFragment();
        //加入问答信息
        boolean isShowQa = false;
        Map<String,String> qaParams = null;
        // QA params are built only when course info exists, its view config enables faq and the QA
        // component is installed.
        if(mCourseInfo!=null){
            HashMap bizviewConfig = (HashMap) mCourseInfo.getExData().get("courseinfo_biz_view");
            if(BizViewUtil.faqEnabled(bizviewConfig) && ComponentHelper.isQaComponentExist()){
                isShowQa = true;
                String contextId = NoteUtil.getContextId(mCourseInfo);
                String courseTitle = mCourseInfo.getTitle();
                BizParam bizParam = new BizParam.Builder().setCourseId(mCourseId).build();
                qaParams = CourseUtil.generateQaParams("business_course_new", courseId, contextId, URLEncoder.encode(NoteUtil.getBizUrl()), "course2_biz_view",courseTitle,courseId,bizParam);
            }
        }
        Fragment exerciseBtnFragment = ExerciseUtil.getExerciseBtnFragment(this,
                 mCourseId, unLearnTip, isShowQa, qaParams);
        // A new exercise fragment is added when none is shown, either side is null or the classes
        // differ; otherwise the shown one is refreshed with the new tip.
        if(exerciseBtnFragment == null || rightFragment == null || rightFragment.getClass() != exerciseBtnFragment.getClass()){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mBottomBar.addRightBtnView(transaction, exerciseBtnFragment);
        }else{
            ExerciseUtil.refreshExerciseView(this,mCourseId,unLearnTip);
        }
        mBottomBar.showRightBtnView();
    }

    private void showStudyBtnFragment() {
        Fragment rightFragment = mBottomBar.getRightFragment();
        // The shared study button is added only when the right slot holds a different fragment
        // class or nothing.
        if (rightFragment == null || rightFragment.getClass() != StudyBtnFragment.class) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            StudyBtnFragment studyBtnFragment = getStudyBtnFragment();
            mBottomBar.addRightBtnView(transaction, studyBtnFragment);
        }
        mBottomBar.showRightBtnView();
    }

    private StudyBtnFragment getStudyBtnFragment() {
        // Created on first use, so callbacks made before it is shown still reach the instance
        // later added to the bar.
        if (mStudyBtnFragment == null) {
            mStudyBtnFragment = new StudyBtnFragment();
        }
        return mStudyBtnFragment;
    }

    /**
     * @description 显示加入
     */
    private void showJoinBtnFragment() {
        // JoinBtnFragment gets the course id and is added only when the right slot holds another
        // class or nothing.
        Fragment rightFragment = mBottomBar.getRightFragment();
        if (rightFragment == null || rightFragment.getClass() != JoinBtnFragment.class) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            JoinBtnFragment fragment = JoinBtnFragment.getInstance(mCourseId);
            mBottomBar.addRightBtnView(transaction, fragment);
        }
        mBottomBar.showRightBtnView();
    }

    private void showStatusBtnFragment(String content, String tip, boolean enabled) {
        StatusBtnFragment statusBtnFragment = getStatusBtnFragment();
        Fragment rightFragment = mBottomBar.getRightFragment();
        if (rightFragment == null || rightFragment.getClass() != StatusBtnFragment.class) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mBottomBar.addRightBtnView(transaction, statusBtnFragment);
        }
        mBottomBar.showRightBtnView();
        // Content, tip and enabled are set after showing, on the single shared instance, so a
        // later status change updates the button already on screen.
        statusBtnFragment.setContent(content);
        statusBtnFragment.setTip(tip);
        statusBtnFragment.setEnabled(enabled);
    }

    private StatusBtnFragment getStatusBtnFragment() {
        if (mStatusBtnFragment == null) {
            mStatusBtnFragment = new StatusBtnFragment();
            mStatusBtnFragment.setOnClickListener(new StatusBtnFragment.OnBtnClickListener() {
                @Override
                public void onBtnClick() {
                    // A click needs a valid login and course info. Status code 23 does nothing;
                    // any other code records the apply analytics event and opens the enroll page
                    // for the course.
                    if (loginValidate() && mCourseInfo != null) {
                        ExtendData data = mCourseInfo.getExData();
                        int statusCode = mCourseInfo.getStatusCode();
                        switch (statusCode) {
                            case 23:
                                break;
                            default:
                                CourseAnalyticsUtil.ele2CourseApply();
                                CmpLaunchUtil.cmpLaunchEnroll(CourseStudyActivity.this, mCourseInfo.getCourseId());
                                break;
                        }
                    }

                }
            });
        }
        return mStatusBtnFragment;
    }

    /**
     * @description 刷新报名按钮
     */
    private void refreshEnrollBtn() {
        // Asks the enroll component to refresh the button for this course, tagged with this
        // activity's hashCode.
        MapScriptable param = new MapScriptable();
        param.put("KEY_ELENROLL_UNIT_ID", mCourseId);
        param.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        AppFactory.instance().getIApfEvent().triggerEvent(this, "ELENROLL_ENROLL_REFRESH", param);
    }


    @Override
    public boolean onBeforeCourseError(Throwable throwable) {
        // True means some expander part handled the error and onCourseError does nothing more.
        return mCourseStudyExpander.onBeforeCourseError(throwable);
    }

    /**
     * The full error view replaces the page only while the tabs are still hidden, meaning no
     * content has been shown yet. An error that no part handled beforehand is passed on to the
     * expander's parts.
     */
    @Override
    public void onCourseError(Throwable throwable) {
        if (!onBeforeCourseError(throwable)) {
            if (mTabs.getVisibility() == View.GONE) {
                ErrorHandlerUtil.handlerErrorView(throwable, mViewManager);
            }
            mCourseStudyExpander.onCourseError(throwable);
        }
    }

    @Override
    public void onCatalogUpdate(PlatformChapterTree platformCatalog) {
        // The catalog tree is stored before AfterRefreshCatalog is posted, so listeners that call
        // GetCatalog get the new tree.
        mRootCatalog = platformCatalog;
        EventBus.postEvent("com.nd.hy.android.platform.course.AfterRefreshCatalog");
        mCourseStudyExpander.onCatalogUpdate(platformCatalog);
        getStudyBtnFragment().onCatalogUpdate(platformCatalog);
    }

    @Override
    public boolean onBeforeCatalogError(Throwable throwable) {
        // True means an expander part handled the catalog error itself.
        return mCourseStudyExpander.onBeforeCatalogError(throwable);
    }

    @Override
    public void onCatalogError(Throwable throwable) {
        if (!onBeforeCatalogError(throwable)) {
            // An unhandled catalog error shows its message and then goes to the expander parts.
            showMessage(throwable.getMessage());
            mCourseStudyExpander.onCatalogError(throwable);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: expander, pending handler posts, cover load, page listener, lifecycle
        // event, exported methods, foreground service, subscriptions, favourite queue, then the
        // progress report.
        if (mCourseStudyExpander != null) {
            mCourseStudyExpander.stop();
        }
        mHandler.removeCallbacksAndMessages(null);
        if (mCourseImage != null) {
            Glide.clear(mCourseImage);
        }
        if (mViewpager != null&&mOnPageChangeListener!=null) {
            mViewpager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        MethodBridge.unregisterAnnotatedClass(this);
        if (FrontChangeService.get() != null) {
            FrontChangeService.get().onFrontDestroy();
        }
        if (mSubscriptions != null) {
            // clear unsubscribes every tracked subscription, including the course info binding and
            // the favourite consumer.
            mSubscriptions.clear();
        }
        if (mCollectionQueue != null) {
            mCollectionQueue.clear();
        }

        // When course info exists, its progress percent from extension data is sent with the
        // course id as event_get_businesscourse_progress.
        if (mCourseInfo != null) {
            MapScriptable param = new MapScriptable();
            param.put("courseId", mCourseId);
            param.put("progress", mCourseInfo.getExData().get("courseInfo_progress_percent"));
            AppFactory.instance().getIApfEvent().triggerEvent(this,
                    "event_get_businesscourse_progress", param);
        }
        super.onDestroy();
    }


    @Override
    public void finish() {
        // The transition runs after super.finish, and this includes the finish calls made by the
        // action rule, exit event and up navigation.
        super.finish();
        //退出导航切换的动画效果
        overridePendingTransition(com.nd.app.preschool.training.R.anim.ele_lesson_anim_course_study_enter, com.nd.app.preschool.training.R.anim.ele_lesson_anim_course_study_exit);
    }

    @Override
    public void onBackPressed() {
        // While a player runs, back goes to the player. Only otherwise is the exit recorded, the
        // AI character hidden and cleared, and the page closed.
        if (mCoursePlayerLauncher != null && mCoursePlayerLauncher.isRunning()) {
            mCoursePlayerLauncher.onBackPressed();
        } else {
            CourseAnalyticsUtil.ele2CourseOutPageAnyway(mCourseId);
            AIManager.getInstance().hide3dCharacter();
            AIManager.getInstance().clear();
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Tab items are saved with Parcels so a re-created page can filter them again.
        if (mStudyTabItems != null) {
            outState.putParcelable(STUDY_TAB_ITEMS, Parcels.wrap(mStudyTabItems));
        }
        // The support fragment state is replaced with null, so fragments are not restored on
        // re-creation and are rebuilt from course data.
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation records the exit event and closes the page; it returns false.
        CourseCoreAnalyticsUtil.ele2CourseExit();
        finish();
        return false;
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Registers the exported methods again and shows the AI character on every resume.
        MethodBridge.registerAnnotatedClass(this);
        AIManager.getInstance().show3dCharacter();
        if (mUserRecordPolicy != null) {
            Log.d("StudyContent", "setTaskFilter = " + mUserRecordPolicy.getTaskFilter());
            // Download task filter and document type come from the user record policy, if one was
            // injected.
            DownloadHelper.setTaskFilter(mUserRecordPolicy.getTaskFilter());
            DownloadHelper.setDocType(mUserRecordPolicy.getDocType());
        }
        if (FrontChangeService.get() != null) {
            FrontChangeService.get().onFrontResume();
        }
    }

    @Override
    public void collapseAppBar() {
        // Only acts while the header may collapse; while a player locks it the call does nothing.
        if (isAppBarLayoutShrinkable()) {
            mAppBar.setExpanded(false, true);
        }
    }

    @Override
    public void expandAppBar() {
        if (isAppBarLayoutShrinkable()) {
            mAppBar.setExpanded(true, true);
        }
    }

    @Override
    public int getVisibleHeightForRecyclerViewInPx() {
        // Window decor height minus the app bar's current height; for example 1920 - 672 = 1248 px
        // for the list below.
        final int windowHeight = getWindow().getDecorView().getHeight();
        final int appBarHeight = mAppBar.getHeight();
        return windowHeight - appBarHeight;
    }

    private void setEnableStudyOnNonWifi(boolean enable) {
        // commit writes at once; the value is read in onBaseCreate on the next open.
        getSharedPreferences(SP_ENABLE_NON_WIFI, Context.MODE_PRIVATE).edit()
                .putBoolean(EXTRA_NON_WIFI, enable)
                .commit();
    }

    private boolean isEnabledStudyNonWifi() {
        // Defaults to false, so non-wifi study stays off until it has been stored as true.
        return getSharedPreferences(SP_ENABLE_NON_WIFI, Context.MODE_PRIVATE)
                .getBoolean(EXTRA_NON_WIFI, false);
    }

    private void showTabsDelayed(long delayedMills) {
        // Content replaces loading on every call. The tab reveal is posted only while the tabs are
        // hidden, and any earlier pending post is removed first.
        mViewManager.showContent();
        if (mTabs != null && mTabs.getVisibility() != View.VISIBLE) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Visibility is checked again when the post runs, so a reveal that already
                    // happened is not repeated.
                    if (mTabs != null && mTabs.getVisibility() != View.VISIBLE) {
                        mTabs.setVisibility(View.VISIBLE);
                        mTabsLine.setVisibility(View.VISIBLE);
                        mViewpager.setVisibility(View.VISIBLE);
                    }
                }
            }, delayedMills);
        }
    }

    @Override
    public void onChapterReady() {
        // Either ready signal may come last; each tries the resume request.
        mChapterReady = true;
        playResourceAfterChapterAndCourseReqReady();
    }

    private void onCourseReqReady() {
        mCourseRequestReady = true;
        playResourceAfterChapterAndCourseReqReady();
    }

    private void playResourceAfterChapterAndCourseReqReady() {
        synchronized (isPlayedLock) {
            // Posts only once both ready flags are set, it has not played yet, and course, lesson
            // and resource ids all exist. Sticky, so a catalog view that registers later still
            // receives it.
            if (mChapterReady && mCourseRequestReady && !isPlayed && mCourseId != null && mCataId != null && mResourceId != null) {
                MapScriptable map = new MapScriptable<>();
                map.put("type", "type_go_on");
                map.put("course_id", mCourseId);
                map.put("lesson_id", mCataId);
                map.put("resource_id", mResourceId);
                EventBus.postEventSticky("com.nd.hy.android.platform.course.StartOrGoOn", map);
                isPlayed = true;
            }
        }

    }

    /**
     * 其余tab底部设置
     */
    private void buildOtherTabMenu() {
        // With no course info the menu is emptied. Otherwise favourite needs its module setting
        // and component; evaluate and rank need their view config flags.
        List<BottomBarMenuItem> items = new ArrayList<>(3);
        if (mCourseInfo != null) {
            List<ModulSettingVo> modulSettings = getModulSettings(mCourseInfo);
            final ExtendData courseInfoExtend = mCourseInfo.getExData();
            HashMap bizviewConfig = (HashMap) courseInfoExtend.get("courseinfo_biz_view");
            //收藏
            boolean isShowCollection = isShowModule(modulSettings, "collection");
            // The favourite item is shown as collected or not from courseInfo_is_fav, which must
            // be present for the cast.
            boolean isCollectionExist = ComponentHelper.isCollectionComponentExist();
            if (isShowCollection && isCollectionExist) {
                boolean hasCollection = (boolean) courseInfoExtend.get("courseInfo_is_fav");
                if (hasCollection) {
                    items.add(new BottomBarMenuItem(com.nd.app.preschool.training.R.drawable.e_lesson_ic_collection_collected, com.nd.app.preschool.training.R.string.e_lesson_core_uncollect, com.nd.app.preschool.training.R.id.e_lesson_item_menu_collection));
                } else {
                    items.add(new BottomBarMenuItem(com.nd.app.preschool.training.R.drawable.e_lesson_ic_collection_uncollected, com.nd.app.preschool.training.R.string.e_lesson_core_collect, com.nd.app.preschool.training.R.id.e_lesson_item_menu_collection));
                }
            }
            //评价
            boolean isShowAppraise = BizViewUtil.evaluateEnabled(bizviewConfig);
            if (isShowAppraise) {
                items.add(new BottomBarMenuItem(com.nd.app.preschool.training.R.drawable.e_lesson_ic_evaluation, com.nd.app.preschool.training.R.string.e_lesson_core_evaluation, com.nd.app.preschool.training.R.id.e_lesson_item_menu_evaluation));
            }
            //排行榜
            boolean isShowRank = BizViewUtil.rankEnabled(bizviewConfig);
            if (isShowRank) {
                items.add(new BottomBarMenuItem(com.nd.app.preschool.training.R.drawable.e_lesson_ic_ranking, com.nd.app.preschool.training.R.string.e_lesson_core_rank_board, com.nd.app.preschool.training.R.id.e_lesson_item_menu_ranking));
            }
        }
        // setMenuData replaces the whole menu, so items of an earlier tab type go away.
        mBottomBar.setMenuData(items);
    }

    /**
     * 笔记设置
     */
    private void buildNoteTabMenu() {
        List<BottomBarMenuItem> items = new ArrayList<>(3);
        if (mCourseInfo != null) {
            HashMap bizviewConfig = (HashMap) mCourseInfo.getExData().get("courseinfo_biz_view");
            boolean isShowNote = BizViewUtil.noteEnabled(bizviewConfig);
            boolean isNoteExist = ComponentHelper.isNoteComponentExist();
            // Shown only when the view config enables notes and the note component is installed.
            if (isShowNote && isNoteExist) {
                items.add(new BottomBarMenuItem(com.nd.app.preschool.training.R.drawable.e_lesson_ic_note, com.nd.app.preschool.training.R.string.e_lesson_core_note, com.nd.app.preschool.training.R.id.e_lesson_item_menu_note));
            }
        }
        mBottomBar.setMenuData(items);
    }


    /**
     * 提问设置
     */
    private void buildQaTabMenu() {
        List<BottomBarMenuItem> items = new ArrayList<>(3);
        if (mCourseInfo != null) {
            HashMap bizviewConfig = (HashMap) mCourseInfo.getExData().get("courseinfo_biz_view");
            boolean isShowQa = BizViewUtil.faqEnabled(bizviewConfig);
            boolean isQaExist = ComponentHelper.isQaComponentExist();
            // Shown only when the view config enables faq and the QA component is installed.
            if (isShowQa && isQaExist) {
                items.add(new BottomBarMenuItem(com.nd.app.preschool.training.R.drawable.e_lesson_ic_question, com.nd.app.preschool.training.R.string.e_lesson_core_question, com.nd.app.preschool.training.R.id.e_lesson_item_menu_question));
            }
        }
        mBottomBar.setMenuData(items);
    }

    /**
     * 获取tab设置
     *
     * @param platformCourseInfo 返回的课程信息
     * @return 列表设置
     */
    private List<ModulSettingVo> getModulSettings(PlatformCourseInfo platformCourseInfo) {
        // Reads the module settings out of the course info's extension data.
        final ExtendData courseInfoExtend = platformCourseInfo.getExData();
        return getModulSettings(courseInfoExtend);
    }

    /**
     * 获取tab设置
     *
     * @param courseInfoExtend 获取各个模块的信息
     * @return 列表设置
     */
    private List<ModulSettingVo> getModulSettings(ExtendData courseInfoExtend) {
        List<ModulSettingVo> modulSettings = null;
        // Missing settings give null, which isShowModule treats as not shown; the list cast is
        // unchecked.
        Object modulsSettingsObj = courseInfoExtend.get("courseinfo_module_settings");
        if (modulsSettingsObj != null) {
            modulSettings = (List<ModulSettingVo>) modulsSettingsObj;
        }
        return modulSettings;
    }

    private boolean isShowModule(List<ModulSettingVo> modulSettings, String key) {
        // False when there are no module settings at all.
        boolean show = false;
        if (modulSettings != null) {
            show = isEnabled(modulSettings, key);
        }
        return show;
    }

    private boolean isEnabled(List<ModulSettingVo> modulSettings, String type) {
        boolean result = false;
        if (modulSettings != null) {
            for (ModulSettingVo modulSettingVo : modulSettings) {
                // The first entry whose type matches decides: status 1 enables, anything else
                // disables. Example: [collection status 0, collection status 1] gives false.
                if (modulSettingVo.getType().equals(type)) {
                    if (modulSettingVo.getStatus() == 1) {
                        result = true;
                    }
                    break;
                }
            }
        }
        return result;
    }

    private void collectCourse() {
        // Needs course info, the favourite component and a valid login. The bottom bar and
        // extension data flip at once, then the request is queued for the consumer.
        if (mCourseInfo != null && ComponentHelper.isCollectionComponentExist() && loginValidate()) {
            CourseAnalyticsUtil.ele2CourseCollect();
            final ExtendData courseInfoExtend = mCourseInfo.getExData();
            boolean hasCollection = (boolean) courseInfoExtend.get("courseInfo_is_fav");
            CourseAnalyticsUtil.ele2CourseFavouritechangeClick(mCourseId, !hasCollection);
            // The queued value is the state before the tap: true asks the consumer to delete,
            // false to add.
            if (hasCollection) {//处理
                try {
                    if (shouldPutQueue()) {
                        // Cleared before the put, so only the newest tap waits. Example: not a
                        // favourite, two quick taps: the first queues false; the second clears it
                        // and queues true. The consumer takes true, which differs from mLastIsFav
                        // false, and skips it, so no request is sent and the bar shows uncollected
                        // again, matching the server.
                        mCollectionQueue.clear();
                        mCollectionQueue.put(hasCollection);//取消收藏
                        changeCollectionStatus(false);
                        courseInfoExtend.put("courseInfo_is_fav", false);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (shouldPutQueue()) {
                        mCollectionQueue.clear();
                        mCollectionQueue.put(hasCollection);//加入收藏
                        courseInfoExtend.put("courseInfo_is_fav", true);
                        changeCollectionStatus(true);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Called on every tap; the mIsStart guard keeps a single consumer alive.
            startCollectionConsumer();
        }
    }

    /**
     * 验证用户的登录状态
     *
     * @return 是否处于登录
     */
    private boolean loginValidate() {
        // Login check shared by favourites and the status button; the fragment manager is passed
        // to CourseLoginValidateUtil.
        return CourseLoginValidateUtil.loginValidate(getSupportFragmentManager());
    }

    /**
     * 检测收藏队列是否可以push数据
     *
     * @return 是否可以push数据
     */
    private boolean shouldPutQueue() {
        boolean putFlag = true;
        /**** 在进行操作的情况下，判断点击的速度与consume的速度******/
        if (mCollectionQueue.size() < CAPACITY) {
            // Refuses only when the queue already holds CAPACITY entries, showing the too-frequent
            // message.
            putFlag = true;
        } else {
            showMessage(com.nd.app.preschool.training.R.string.e_lesson_core_operate_too_frequent);
            putFlag = false;
        }
        return putFlag;
    }

    /**
     * @description 用于处理请求服务开启收藏或者取消收藏的队列
     */
    private void startCollectionConsumer() {
        // One subscription runs an endless loop on the scheduler that applyIoSchedulers sets.
        // Course id, title, image url, summary and share link are read once at subscribe; each
        // taken toggle then calls the collection service and emits a result for the main thread.
        // The loop ends only when take is interrupted.
        if (!mIsStart) {
            mIsStart = true;
            final Subscription subscription = Observable.create(new Observable.OnSubscribe<CollectionResult>() {
                @Override
                public void call(Subscriber<? super CollectionResult> subscriber) {
                    final ExtendData courseInfoExtend = mCourseInfo.getExData();
                    final String courseId = mCourseInfo.getCourseId();
                    final String title = mCourseInfo.getTitle();
                    final String imgUrl = mCourseInfo.getImageUrl();
                    final String summary = getCourseSummary(courseInfoExtend);
                    Object shareWeblinkObj = courseInfoExtend.get("courseinfo_share_weblink");
                    String shareWeblink = "";
                    if (shareWeblinkObj != null) {
                        shareWeblink = (String) shareWeblinkObj;
                    }
                    while (true) {
                        Boolean hasCollection = null;
                        try {                //获取(读取,堵塞):最多CAPACITY
                            //如果没有元素时候,take方法堵塞
                            hasCollection = (Boolean) mCollectionQueue.take();
                        } catch (InterruptedException e) {
                            Log.d(TAG, e.toString());
                            return;
                        }
                        // Skips stale toggles: only a value equal to the last confirmed server
                        // state is acted on.
                        if (hasCollection == null || mLastIsFav != hasCollection) {//与上次服务端状态不一致则跳过
                            continue;
                        }
                        // Without a network a failure result is emitted at once and the loop waits
                        // again.
                        if (NetUtil.isNetworkAvailable(getApplicationContext())) {
                            try {
                                if (hasCollection) {//取消收藏
                                    String favId = (String) courseInfoExtend.get("courseInfo_fav_id");
                                    // The favourite id is stored as a string and parsed to a long
                                    // for the delete call.
                                    ResultEntry deleteVo = CollectionUtil.deleteCollection(Long.valueOf(favId));
                                    if (deleteVo != null && deleteVo.isSuccess()) {
                                        mLastIsFav = false;
                                        // After a successful delete the stored CourseVo is read
                                        // blocking, marked not favourite with id 0, and saved to
                                        // disk.
                                        CourseVo courseVo = BusinessCourseStore.get(mCourseInfo.getCourseId(), UCManagerUtil.getUserId()).query().toBlocking().first();
                                        if (courseVo!=null) {
                                            courseVo.setIsFav(false);
                                            courseVo.setFavId(0);
                                            BusinessCourseStore.get(mCourseInfo.getCourseId(), UCManagerUtil.getUserId()).saveToDisk(courseVo);
                                        }
                                    }
                                    // The second argument is the requested new state: false for a
                                    // delete, true for an add.
                                    subscriber.onNext(new CollectionResult(deleteVo, !hasCollection));
                                } else {//添加收藏
                                    ResultEntry resultEntry = CollectionUtil
                                            .collect(title, UCManagerUtil.getUserAvatar(), imgUrl, null, "eLearning-businesscourse_2-" + courseId, summary, "LINK", CourseUtil.getCourseComponentUrl(courseId), shareWeblink);
                                    if (resultEntry != null && resultEntry.isSuccess()) {
                                        mLastIsFav = true;
                                        // The new collection id is kept in extension data so a
                                        // later delete can find it.
                                        courseInfoExtend.put("courseInfo_fav_id", String.valueOf(resultEntry.getCollectionId()));
                                        CourseVo courseVo = BusinessCourseStore.get(mCourseInfo.getCourseId(), UCManagerUtil.getUserId()).query().toBlocking().first();
                                        if (courseVo!=null) {
                                            courseVo.setIsFav(true);
                                            // The stored course keeps the collection id narrowed
                                            // from long to int.
                                            courseVo.setFavId((int) resultEntry.getCollectionId());
                                            BusinessCourseStore.get(mCourseInfo.getCourseId(), UCManagerUtil.getUserId()).saveToDisk(courseVo);
                                        }
                                    }
                                    subscriber.onNext(new CollectionResult(resultEntry, !hasCollection));
                                }
                            } catch (Exception e) {
                                // Any exception from the service becomes a failure result instead
                                // of ending the loop.
                                ResultEntry resultEntry = new ResultEntry();
                                resultEntry.setSuccess(false);
                                subscriber.onNext(new CollectionResult(resultEntry, !hasCollection));
                            }
                        } else {
                            ResultEntry resultEntry = new ResultEntry();
                            resultEntry.setSuccess(false);
                            subscriber.onNext(new CollectionResult(resultEntry, !hasCollection));
                        }
                    }
                }

            })
                    .compose(applyIoSchedulers())
                    .subscribe(new Action1<CollectionResult>() {
                                   @Override
                                   public void call(CollectionResult collectionResult) {
                                       handleCollectionResult(collectionResult);
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Error and completion both reset the flag, so the next tap
                                    // starts a new consumer.
                                    mIsStart = false;
                                    Log.w(TAG, "collect error", throwable);
                                }
                            }, new Action0() {
                                @Override
                                public void call() {
                                    mIsStart = false;
                                }
                            });
            mSubscriptions.add(subscription);
        }
    }

    private void handleCollectionResult(CollectionResult collectionResult) {
        if (collectionResult != null) {
            final ExtendData courseInfoExtend = mCourseInfo.getExData();
            // Failure undoes the tap: a failed delete puts back collected and a failed add puts
            // back uncollected, both in extension data and in the bar.
            if (!collectionResult.isCollectionOperation) {
                if (collectionResult.resultEntry != null && collectionResult.resultEntry.isSuccess()) {
                    showMessage(com.nd.app.preschool.training.R.string.e_lesson_core_collect_cancel_success);
                } else {
                    showMessage(com.nd.app.preschool.training.R.string.e_lesson_core_collect_cancel_fail);
                    courseInfoExtend.put("courseInfo_is_fav", true);
                    changeCollectionStatus(true);
                    Log.w(TAG, collectionResult.resultEntry.getMessage());
                }
            } else {
                if (collectionResult.resultEntry != null && collectionResult.resultEntry.isSuccess()) {
                    showMessage(com.nd.app.preschool.training.R.string.e_lesson_core_collect_success);
                } else {
                    showMessage(com.nd.app.preschool.training.R.string.e_lesson_core_collect_fail);
                    courseInfoExtend.put("courseInfo_is_fav", false);
                    changeCollectionStatus(false);
                    Log.w(TAG, collectionResult.resultEntry.getMessage());
                }
            }
        }
    }

    private String getCourseSummary(ExtendData courseInfoExtend) {
        Object object = courseInfoExtend.get("courseinfo_summary");
        String summary;
        // Anything other than a string under courseinfo_summary gives an empty summary.
        if (object != null && object instanceof String) {
            summary = (String) object;
        } else {
            summary = "";
        }
        return summary;
    }

    /**
     * Result of one favourite request; isCollectionOperation is true for an add and false for a
     * delete.
     */
    private class CollectionResult {
        private ResultEntry resultEntry;
        private boolean isCollectionOperation;

        public CollectionResult(ResultEntry resultEntry, boolean isCollectionOperation) {
            this.resultEntry = resultEntry;
            this.isCollectionOperation = isCollectionOperation;
        }
    }

    /**
     * Replaces the favourite item in the bar with the collected or uncollected icon and text.
     */
    private void changeCollectionStatus(boolean isCollect) {
        if (isCollect) {
            BottomBarMenuItem menuItem = new BottomBarMenuItem(com.nd.app.preschool.training.R.drawable.e_lesson_ic_collection_collected, com.nd.app.preschool.training.R.string.e_lesson_core_uncollect, com.nd.app.preschool.training.R.id.e_lesson_item_menu_collection);
            mBottomBar.refreshMenuItem(menuItem);
        } else {
            BottomBarMenuItem menuItem= new BottomBarMenuItem(com.nd.app.preschool.training.R.drawable.e_lesson_ic_collection_uncollected, com.nd.app.preschool.training.R.string.e_lesson_core_collect, com.nd.app.preschool.training.R.id.e_lesson_item_menu_collection);
            mBottomBar.refreshMenuItem(menuItem);
        }
    }

    @Override
    public void onItemClick(int itemId) {
        // Taps that FastClickUtils counts as too fast are ignored; the rest go by menu item id.
        if(!FastClickUtils.isFastClick()){
            if (com.nd.app.preschool.training.R.id.e_lesson_item_menu_collection == itemId) {
                collectCourse();
            } else if (com.nd.app.preschool.training.R.id.e_lesson_item_menu_evaluation == itemId) {
                appraiseCourse();
            } else if (com.nd.app.preschool.training.R.id.e_lesson_item_menu_ranking == itemId) {
                goToRankPage();
            } else if (com.nd.app.preschool.training.R.id.e_lesson_item_menu_note == itemId) {
                //记笔记
                makeNote();
            } else if (com.nd.app.preschool.training.R.id.e_lesson_item_menu_question == itemId) {
                //进行提问
                createQuestion();
            }
        }
    }


    private void createQuestion() {
        // Posts creat_question with no payload.
        EventBus.postEvent("creat_question");

    }

    private void makeNote() {
        // The add-note request carries this activity's hashCode.
        EventBus.postEvent("ele_note_cmp.EVENT_ASK_COURSE_TO_ADD_NOTE", hashCode());
    }

    private void appraiseCourse() {
        if (mCourseInfo != null) {
            CourseAnalyticsUtil.ele2CourseViewEvaluateClick(mCourseId);
            boolean isCanEvaluate = false;
            // Evaluation is allowed only at status code 10; the shared evaluation config is set
            // before the evaluation page opens.
            if (mCourseInfo.getStatusCode() == 10) {
                isCanEvaluate = true;
            }
            CourseAnalyticsUtil.ele2CourseEvacheck();
            String courseId = mCourseInfo.getCourseId();
            Bundle bundle = new Bundle();
            bundle.putString("target_id", courseId);
            bundle.putString("custom_id", courseId);
            bundle.putString("custom_type", "businesscourse_2");
            EleEvaluationConfig.getInstance().setCanUserEvaluate(isCanEvaluate);
            ContainerActivity.start(this, MenuFragmentTag.EvaluationFragment, bundle);//课程
        }
    }

    private void goToRankPage() {
        // Reads mCourseInfo without a null check, so the rank item must only be reachable once
        // course info exists.
        CourseAnalyticsUtil.ele2CourseViewrankClick(mCourseId,"ele-rank");
        CmpLaunchUtil.cmpLaunchRank(this, mCourseInfo.getCourseId());
    }

    /**
     * 是否显示QA模块的
     * @param courseInfo  course 信息
     * @return 是否显示qa模块
     */
    private boolean isShowQa(CourseVo courseInfo){
        // QA shows only when the view config enables faq and the QA component is installed.
        return BizViewUtil.faqEnabled(courseInfo.getBizViewConfig()) && ComponentHelper.isQaComponentExist();
    }

    @ReceiveEvents(name = "e_lesson_refresh_note_status")
    private void refreshNoteTabStatus(Boolean hasStudyYet){
        // Stores the value for hasStudyYet, updates the course_study_yet argument of the first
        // note tab that has arguments, and forwards the value to the note component.
        if(hasStudyYet!=null) {
            mHasStudyYet = hasStudyYet;
            if (mTabPagerAdapter != null) {
                List<StudyTabItem> studyTabItems = mTabPagerAdapter.getTabItems();
                if (studyTabItems != null) {
                    for (StudyTabItem studyTabItem : studyTabItems) {
                        if (studyTabItem.getType() == 4) {
                            Bundle bundle = studyTabItem.getArguments();
                            if (bundle != null) {
                                bundle.putBoolean("course_study_yet", hasStudyYet);
                            }
                            break;
                        }
                    }
                }
            }
            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_COURSE_STUDY",hasStudyYet);
        }
    }

    private boolean hasStudyYet(CourseVo courseVo){
        boolean hasStudyYet = false;
        // A value from the refresh event wins; without one, any progress status other than 0
        // counts as started, and a null course gives false.
        if(mHasStudyYet!=null){
            hasStudyYet = mHasStudyYet;
        }else if(courseVo!=null){
            if(courseVo.getProgressStatus()!=0){
                hasStudyYet = true;
            }
        }
        return hasStudyYet;

    }

    @ReceiveEvents(name = "e_lesson_set_app_bar_expended")
    private void setAppBarExpanded(final AppBarExpendedEventObject object){

        if(mAppBar!=null){

            // The listener fires when the header is fully collapsed, with the offset equal to
            // minus the total scroll range. It removes itself and runs the next action 200 ms
            // later; after an expand, it stays until a later full collapse.
            mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (verticalOffset == -mAppBar.getTotalScrollRange()) {
                        mAppBar.removeOnOffsetChangedListener(this);
                        Runnable runnable = object.getNextAction();
                        if(runnable!=null){
                            mAppBar.postDelayed(runnable,200L);
                        }
                    }

                }
            });
            mAppBar.setExpanded(object.isExpended());

        }
    }

    @ReceiveEvents(name = "e_lesson_restudy")
    private void restudy(MapScriptable param){
        if(param!=null && param.containsKey("course_id")) {
            String courseId = (String) param.get("course_id");
            if(mCourseId.equals(courseId)) {
                if(mCurrentResource!=null && mCourseInfo!=null) {
                    // Restudy stops the player and selects each type 2 tab by its title; it only
                    // acts for this course once a resource has been opened.
                    onCoursePlayerLauncerStop();
                    if(mStudyTabItems!=null && !mStudyTabItems.isEmpty()){
                        for(StudyTabItem studyTabItem:mStudyTabItems){
                            if(studyTabItem.getType() == 2){
                                setDefaultTabItem(getString(studyTabItem.getTitleResId()));
                            }
                        }
                    }
                }
            }
        }

    }

    @ReceiveEvents(name = "e_lesson_exit")
    private void onExit(MapScriptable param){
        if(param!=null && param.containsKey("course_id")) {
            String courseId = (String) param.get("course_id");
            if(mCourseId.equals(courseId)) {
                // Exit clears and hides the AI character and closes the page, only for this
                // course.
                AIManager.getInstance().clear();
                AIManager.getInstance().hide3dCharacter();
                finish();
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the 3D character and tells AI about it; any other orientation shows it
        // again.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            AIManager.getInstance().hide3dCharacter();
            AIManager.getInstance().setOrientationLandscape(true);
        }else{
            AIManager.getInstance().show3dCharacter();
            AIManager.getInstance().setOrientationLandscape(false);
        }
    }
}
