/*
 * Shows a training's introduction screen. The screen has a cover header, tabs for the
 * introduction, course catalog, exams, certificate and barrier list, a bottom bar holding either a
 * status button or the enrollment view, and a header popup menu. On each resume the screen runs a
 * chain of loads. It checks the action rule, then loads the train info, then, for logged-in users,
 * progress, unlock state, selected courses and module settings. Each request runs on the io
 * scheduler and its result is handled on the main thread. Fetched values are kept in fields that
 * the tab fragments share. Summary values are also written to a SharedPreferences file keyed by
 * user and train id, which other screens and the evaluation entry read back. Favourite toggles
 * change the UI at once and are confirmed by a single background consumer that drains a blocking
 * queue.
 */
package com.nd.hy.android.e.train.certification.library.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.SimpleHeader;
import com.nd.hy.android.commons.util.net.NetUtil;
import com.nd.hy.android.e.train.certification.library.common.TrainTabItem;
import com.nd.hy.android.e.train.certification.library.constant.AppFactoryConstants;
import com.nd.hy.android.e.train.certification.library.sdp.helper.CmpHelper;
import com.nd.hy.android.e.train.certification.library.sdp.helper.ComponentHelper;
import com.nd.hy.android.e.train.certification.library.utils.BizViewUtil;
import com.nd.hy.android.e.train.certification.library.utils.BuriedPointUtils;
import com.nd.hy.android.e.train.certification.library.utils.DateUtil;
import com.nd.hy.android.e.train.certification.library.utils.DimensUtils;
import com.nd.hy.android.e.train.certification.library.utils.LayoutDirectionUtil;
import com.nd.hy.android.e.train.certification.library.utils.PayUtil;
import com.nd.hy.android.e.train.certification.library.utils.PictureAdaptiveUtil;
import com.nd.hy.android.e.train.certification.library.utils.TabUtil;
import com.nd.hy.android.e.train.certification.library.utils.TimeUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainAnalysisUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainEnrollUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainLaunchUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainLoginUtil;
import com.nd.hy.android.e.train.certification.library.view.adapter.EleEtcTrainIntroViewPagerAdapter;
import com.nd.hy.android.e.train.certification.library.view.base.BaseActivity;
import com.nd.hy.android.e.train.certification.library.view.fragment.EleEtcTrainExamListFragment;
import com.nd.hy.android.e.train.certification.library.view.fragment.EleEtcTrainIntroCourseCatalogFragment;
import com.nd.hy.android.e.train.certification.library.view.fragment.EleEtcTrainIntroSubFragment;
import com.nd.hy.android.e.train.certification.library.view.fragment.EleTrainStatusBtnFragment;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.BottomBar;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.EleEtcHeaderMenuPopupWindow;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.TrainCertificationConfirmDialog;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.view.base.ContainerActivity;
import com.nd.hy.android.ele.evaluation.view.base.MenuFragmentTag;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.data.model.RankConfigItem;
import com.nd.hy.android.frame.data.model.RankConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.e.train.certification.data.exception.InternalServerException;
import com.nd.hy.e.train.certification.data.model.BottomBarMenuItem;
import com.nd.hy.e.train.certification.data.model.CustomShareItem;
import com.nd.hy.e.train.certification.data.model.EleEtcHeaderMenuItem;
import com.nd.hy.e.train.certification.data.model.LinkParam;
import com.nd.hy.e.train.certification.data.model.LinkParamBody;
import com.nd.hy.e.train.certification.data.model.ModuleSettings;
import com.nd.hy.e.train.certification.data.model.ResultEntry;
import com.nd.hy.e.train.certification.data.model.ShareItem;
import com.nd.hy.e.train.certification.data.model.SourceInfo;
import com.nd.hy.e.train.certification.data.model.TrainActionRule;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.model.TrainProgress;
import com.nd.hy.e.train.certification.data.model.TrainShareInfo;
import com.nd.hy.e.train.certification.data.model.TrainUnlockInfo;
import com.nd.hy.e.train.certification.data.model.UserPreTrainInfo;
import com.nd.hy.e.train.certification.data.store.PreTrainsStore;
import com.nd.hy.e.train.certification.data.store.TrainActionRuleStore;
import com.nd.hy.e.train.certification.data.store.TrainInfoIntroStore;
import com.nd.hy.e.train.certification.data.store.TrainProgressStore;
import com.nd.hy.e.train.certification.data.store.TrainQuitStore;
import com.nd.hy.e.train.certification.data.store.TrianUnlockInfoStore;
import com.nd.hy.e.train.certification.data.utils.CmpUtils;
import com.nd.hy.e.train.certification.data.utils.JSONUtil;
import com.nd.hy.e.train.certification.data.utils.TrainAnalyticsUtil;
import com.nd.hy.e.train.certification.data.utils.TrainGoPageUtil;
import com.nd.hy.e.train.certification.data.utils.UcManagerUtil;
import com.nd.hy.ele.common.widget.lazyviewpager.LazyViewPager;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements three callbacks: header popup entries arrive in onClick(int), bottom-bar menu items
 * in onItemClick and the status button in onBtnClick. The train status codes read from
 * TrainInfoIntro drive both the bottom button label in showButtonState and the click action in
 * onBtnClick, so a new code must be handled in both places together.
 */
public class EleTrainCertificationTrainIntroActivity extends BaseActivity implements EleEtcHeaderMenuPopupWindow.PopMenuListener, AppFactoryConstants, BottomBar.OnMenuItemClickListener, EleTrainStatusBtnFragment.OnBtnClickListener {

    private static final String TAG = EleTrainCertificationTrainIntroActivity.class.getSimpleName();
    /**
     * Bound of mCollectionQueue; shouldPutCollectionQueue refuses a toggle and shows the
     * too-frequent message once the queue already holds this many entries.
     */
    private static final int    CAPACITY = 20;

    /**
     * Also overwritten from the launch intent in initData. It is the key for every store, for the
     * cmp links and for the preferences file name, so it must be set before requestActionRule
     * runs.
     */
    @Restore("train_id")
    private String mTrainId;
    @Restore("train_title")
    private String mTrainTitle;

    /**
     * Set by getTrainInfoItem; most later steps read it without a null check, so they must only
     * run after that load has succeeded.
     */
    private TrainInfoIntro              mTrainInfoIntro;
    /**
     * Stays null for logged-out users, because progress is only requested after login;
     * showButtonState reads it only inside its logged-in branch, and saveState checks it for null.
     */
    private TrainProgress               mTrainProgress;
    /**
     * Stays null when the train's unlock criteria is 0; the unlock checks in saveState and
     * initHeaderMenuPopWindow treat criteria 0 as unlocked before they read this field.
     */
    private TrainUnlockInfo             mUnlockInfo;
    private List<UserPreTrainInfo>      mPreTrainInfos;
    private ModuleSettings              mModuleSettings;
    private CollapsingToolbarLayout     mCollapsingToolbarLayout;

    private SimpleHeader                mShHeader;
    private TextView                    mTvHint;
    private EleEtcHeaderMenuPopupWindow mHeaderMenuPopupWindow;

    private LinearLayout mLlPassLayout;
    private ImageView    mIvTrainIntroLogo;
    private ImageView    mIvTrainPassStatus;
    private TextView     mTvPassStatus;
    private ImageView    mIvExamDot;


    private LazyViewPager                         mViewPager;
    private EleEtcTrainIntroViewPagerAdapter      mViewPagerAdapter;
    private TabLayout                             mTabLayout;
    private View                                  mTabLine;
    private FrameLayout mainLayout;

    private RelativeLayout                        mRlFloating;
    private TextView                              mTvOptionHourRequire;
    private TextView                              mTvGoCoursePick;
    private RelativeLayout mPosterRelativeLayout;
    private BottomBar                      mBottomBar;
    private List<BottomBarMenuItem>        mBottomBarMenuItems;
    /**
     * Makes selectCatalogTab jump to the catalog tab only once per activity, so later reloads do
     * not move the user away from the tab they picked.
     */
    private boolean                        isAutoSelect     = false;

    private PictureAdaptiveUtil mPictureAdaptiveUtil;

    private List<TrainCourse> mTrainCourseList;
    /**
     * Rank page link with {project_id} and {class_id} already substituted. It is cached after the
     * first successful config lookup so that later populateOtherMenuView calls add the rank item
     * at once.
     */
    private String            mRankCmp;
    public static final String TRAIN = "train";
    public static final String SMARTLINK_QRCODE_SHARE_ITEM = "smartlink_qrcode_share_item";
    public static final  String QRCODE_ITEM                 = "qrcode_item";
    public static final String SHARE_USER_ID = "shareUserId";
    public static final String PRODUCTOR_CODE = "productor_code";
    public static final String LINK_PARAM = "link_param";
    public static final String TRAIN_ID = "trainId";
    public static final String TRAIN_RANK_TYPE = "train";
    public static final int RANK_OPEN = 1;
    public static final int URL_TYPE_CMP = 1;
    private boolean mIsStart;//是否已经调用收藏接口，因收藏接口使用阻塞队列只能开启一个异步接口
    /**
     * Set only by the enroll component's cart event; showButtonState clears it whenever the status
     * button replaces the enrollment view.
     */
    private boolean mIsShowCart;//是否显示购物车入口

    public static final String COM_ND_SDP_COMPONENT_ELEARNING_APPRAISE = "com.nd.sdp.component.elearning-appraise";
    public static final String COM_ND_SDP_COMPONENT_ELEARN_ENROLL = "com.nd.sdp.component.elearn-enroll";//报名组件
    public static final String ELENROLL_ADD_ENROLL_WHOLE = "ELENROLL_ADD_ENROLL_WHOLE";
    public static final String ELENROLL_ENROLL_REFRESH = "ELENROLL_ENROLL_REFRESH";
    public static final String KEY_ELENROLL_CONTAINER = "KEY_ELENROLL_CONTAINER";// cmp传递过来的容器，是容器的包名，用于容器内部跳转
    public static final String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";//学习单元id
    public static final String KEY_ELENROLL_CONTAINER_ID = "KEY_ELENROLL_CONTAINER_ID";//容器的hashcode，用于容器内跳转到主流程界面的标识
    public static final String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";


    private View                           mPopupMenuMaskView;//菜单Mask
    private PoponDismissListener           mPopupMenuDismissListener = new PoponDismissListener(); //菜单关闭事件
    /**
     * Header popup entries; they are cleared and rebuilt on each initHeaderMenuPopWindow call, so
     * the popup reflects the latest train state.
     */
    private List<EleEtcHeaderMenuItem>     items;

    /**
     * True until the first requestActionRule call; only that first call asks the server for the
     * action rule.
     */
    private boolean isFirst = true;

    private StateViewManager mViewManager;

    /**
     * The three tab fragment references are filled from the adapter in initTabFragment and stay
     * null when their tab is absent; the async callbacks push data into them only when they are
     * present.
     */
    private EleEtcTrainIntroSubFragment mIntroFragment;
    private EleEtcTrainExamListFragment mCourseExamFragment;
    private EleEtcTrainIntroCourseCatalogFragment mCourseCatalogFragment;
    /**
     * Shared arguments for the introduction, catalog and exam tabs, holding only train_id.
     */
    private Bundle mBundle;
    /**
     * Preferences file whose name joins the user id and train id; checkSp opens it lazily.
     */
    SharedPreferences sp;
    private static final int SHARE_WEIBO_REQUEST_CODE = 5668;
    /**
     * Each entry is the favourite state from before a tap. collectTrain produces the entries and
     * the consumer thread started in startCollectionConsumer takes them.
     */
    private ArrayBlockingQueue<Boolean> mCollectionQueue = new ArrayBlockingQueue<>(
            CAPACITY);
    /**
     * Favourite state last confirmed, either by the loaded train info or by a successful
     * collection call; the consumer drops queued requests whose before-tap state differs from it.
     */
    private boolean mLastIsFav = false;
    /**
     * Only the train info load and the collection consumer are added here, so only those two are
     * cancelled in onDestroy.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Single editor reused by every write once checkSpEditor has run; each group of puts ends with
     * commit.
     */
    SharedPreferences.Editor editor;



    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        // Applies the font-size style from FontPref on top of the activity theme, forcing its
        // attributes over the theme's own.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // initView runs first because it creates mViewManager, which onReadyResume checks before
        // starting the load chain; initData then fills mTrainId from the intent.
        initView();
        initData();
        HashMap<String,String> buryParams = new HashMap<>();
        buryParams.put(TRAIN_ID,mTrainId);
        // Records a page-entry tracking event tagged with the train id.
        BuriedPointUtils.buryPoint(this,"edu_apptra_trahomepage_entering_load",null,buryParams,null,null);
        TrainAnalysisUtil.ele2Train(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_train_activity_intro;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Weibo share request code is handled here. Its request code, result code and
        // data are forwarded as an app-wide event so the share component can finish authorisation.
        if (requestCode == SHARE_WEIBO_REQUEST_CODE) {
            MapScriptable<String, Object> map = new MapScriptable<>();
            map.put("share_request_code", requestCode);
            map.put("share_result_code", resultCode);
            map.put("share_data", data);
            AppFactory.instance().triggerEvent(this, "event_authorize_callback", map);
        }
    }

    private void initData() {
        mBundle = new Bundle();
        mTrainCourseList = new ArrayList<>();
        mBundle = new Bundle();
        // Intent extras replace any values restored into mTrainId and mTrainTitle, and the tab
        // argument bundle is built from the result.
        mTrainId = getIntent().getStringExtra("train_id");
        mTrainTitle = getIntent().getStringExtra("train_title");
        mBundle.putString("train_id",mTrainId);
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Every resume reloads the whole screen through requestActionRule, so changes made on
        // other screens (enrollment, course choice, unlock) show when the user returns.
        if(mViewManager != null) {
            requestActionRule();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BuriedPointUtils.buryPoint(this,"edu_apptra_trahomepage_outpage_anyway",null,null,null,null);
        if(mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    /**
     * 请求培训介绍数据
     */
    private void requestData() {
        // Always passes true, so progress is then fetched from the network rather than from the
        // store's cached query.
        getTrainInfoItem(TrainInfoIntroStore.get(mTrainId).network(mTrainId), true);

    }

    /**
     * Loads the train info and starts the rest of the chain. It fills the header, writes summary
     * fields to preferences and builds the tabs. It then fetches progress when the user is logged
     * in, or goes straight to populateView otherwise. isNetwork picks the progress source: the
     * network call or the store's query. A failure shows the retry state, whose retry re-enters
     * requestActionRule.
     */
    private void getTrainInfoItem(Observable<TrainInfoIntro> observable, final boolean isNetwork) {
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TrainInfoIntro>() {
                    @Override
                    public void call(TrainInfoIntro trainInfoIntro) {
                        Logger.write(4, "E_TRAIN_CERTIFICATE", "getTrainInfoItem success");
                        mTrainInfoIntro = trainInfoIntro;
                        if (trainInfoIntro != null) {
                            // A title passed in by the launcher wins for later use such as
                            // feedback, while the collapsing header always shows the fetched
                            // title.
                            if(mTrainTitle == null){
                                mTrainTitle = mTrainInfoIntro.getTitle();
                            }
                            SourceInfo info = mTrainInfoIntro.getSourceInfo();
                            // Seeds mLastIsFav from the loaded favourite state so that the
                            // collection consumer compares queued requests against it.
                            if(info != null) {
                                mLastIsFav = info.isfav();
                            }
                            if (!StringUtils.isEmpty(trainInfoIntro.getCoverUrl())) {
                                Glide.with(EleTrainCertificationTrainIntroActivity.this)
                                        .load(FixedEbpUrl.from(trainInfoIntro.getCoverUrl()))
                                        .placeholder(R.drawable.ele_etc_default_2)
                                        .into(mIvTrainIntroLogo);
                            }
                            mCollapsingToolbarLayout.setTitle(mTrainInfoIntro.getTitle());
                            //是否考试通过
                            switch (trainInfoIntro.getPassStatus()) {
                                case 1:
                                    mLlPassLayout.setVisibility(View.VISIBLE);
                                    mIvTrainPassStatus.setImageResource(R.drawable.ele_etc_pass_status_win);
                                    mTvPassStatus.setText(R.string.ele_etc_pass_tip);
                                    break;
                                case -1:
                                    mLlPassLayout.setVisibility(View.VISIBLE);
                                    mIvTrainPassStatus.setImageResource(R.drawable.ele_etc_pass_status_lose);
                                    mTvPassStatus.setText(R.string.ele_etc_not_pass_tip);
                                    break;
                                default:
                                    mLlPassLayout.setVisibility(View.GONE);
                                    break;
                            }

                            if(mIntroFragment != null) {
                                mIntroFragment.setTrainInfoIntro(trainInfoIntro);
                            }
                            // These keys go to the per-user, per-train preferences file so other
                            // screens can read the train's summary without fetching it again.
                            checkSpEditor();
                            editor.putString("STUDY_START_TIME", mTrainInfoIntro.getStudyStartTime());
                            editor.putString("train_title",mTrainInfoIntro.getTitle());
                            editor.putFloat("demand_option_hour", (float) mTrainInfoIntro.getDemandOptionHour());
                            editor.putString("select_course_caption", mTrainInfoIntro.getSelectCourseCaption());
                            editor.putInt("user_train_study_status", mTrainInfoIntro.getTrainStatus());
                            editor.putInt("user_train_regist_type", mTrainInfoIntro.getRegistType());
                            editor.putBoolean("user_train_is_accessed", mTrainInfoIntro.getIsAccessed());
                            editor.putInt("unlock_criteria", mTrainInfoIntro.getUnlockCriteria());
                            editor.commit();

                            if (!trainInfoIntro.isEnabled()) {
                                showMessage(getString(R.string.ele_etc_train_offline));
                            }

                            // Tabs are rebuilt on every load, because the set of enabled tabs
                            // comes from this train info's view config.
                            initTabFragment();

                            // Logged-out users get no progress, unlock or selected-course
                            // requests; populateView then runs with those fields still null.
                            if (UcManagerUtil.isUserLogin()) {
                                //获取培训进度
                                if (isNetwork) {
                                    getTrainInfoProgress(TrainProgressStore.get(mTrainId).network(mTrainId));
                                } else {
                                    getTrainInfoProgress(TrainProgressStore.get(mTrainId).query());
                                }
                            } else {
                                populateView();
                            }


                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(6, "E_TRAIN_CERTIFICATE", "getTrainInfoItem failed " + throwable.getMessage());
                        throwable.printStackTrace();
                        mViewManager.showLoadFail();
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * Builds the tab list from the train's view config and the installed components, binds it to
     * the pager and rebuilds the TabLayout with custom views. Fragment references are looked up
     * afterwards by title resource, and the current train info and course list are pushed into
     * them at once. Example: with course and exam enabled in a left-to-right layout, the tabs are
     * introduction, catalog and exams, in that order.
     */
    private void initTabFragment() {
        // Hides the loading overlay now that the first data has arrived.
        mViewManager.showContent();
        ArrayList<TrainTabItem> items = new ArrayList<>();
        items.add(new TrainTabItem(R.string.ele_etc_trin_intro_table_title_intro_sub, EleEtcTrainIntroSubFragment.class,mBundle));
        if (mTrainInfoIntro != null && BizViewUtil.courseEnabled(mTrainInfoIntro.getBizViewConfig())) {
            items.add(new TrainTabItem(R.string.ele_etc_trin_intro_table_title_course_catalog, EleEtcTrainIntroCourseCatalogFragment.class,mBundle));
        }
        if (mTrainInfoIntro != null && BizViewUtil.examEnabled(mTrainInfoIntro.getBizViewConfig())) {
            items.add(new TrainTabItem(R.string.ele_etc_trin_intro_table_title_exam_list, EleEtcTrainExamListFragment.class,mBundle));
        }
        if (mTrainInfoIntro != null && BizViewUtil.certEnabled(mTrainInfoIntro.getBizViewConfig())) {
            TrainTabItem ctfItem = buildCertificateTabItem();
            if(ctfItem != null) {
                items.add(ctfItem);
            }
        }
        // The barrier tab's fragment class comes from the barrier component through a synchronous
        // event. The tab is added only when that component exists and its first answer carries
        // CLASS_NAME; the tab gets its own bundle with list type 1.
        if (mTrainInfoIntro != null && BizViewUtil.levelGameEnabled(mTrainInfoIntro.getBizViewConfig()) && AppFactory.instance().componentExist("com.nd.sdp.component.elearning-barrier")) {
            MapScriptable[] results = AppFactory.instance().triggerEventSync(this, "ele_bar_request_class", null);
            if(results != null && results[0].get("CLASS_NAME") != null) {
                Bundle bundle = new Bundle();
                bundle.putString("train_id", mTrainId);
                bundle.putInt("barrier_list_type", 1);
                items.add(new TrainTabItem(R.string.ele_etc_train_intro_tab_barrier, (Class<? extends Fragment>) results[0].get("CLASS_NAME"), bundle));
            }
        }

        //适配从右到左的布局
        if (LayoutDirectionUtil.isLayoutDirectionRtl(this)) {
            // In a right-to-left layout the list is reversed, so the introduction tab ends up
            // last; the end of this method then selects the last page, so the screen still opens
            // on the introduction.
            Collections.reverse(items);
        }

        // 初始化Tab
        if (mViewPagerAdapter == null) {
            mViewPagerAdapter = new EleEtcTrainIntroViewPagerAdapter(this, getSupportFragmentManager(), mViewPager, items);
            mViewPager.setAdapter(mViewPagerAdapter);
        } else {
            mViewPagerAdapter.setData(items);
        }

        mTabLine.setVisibility(View.VISIBLE);

        // A single tab shows no selection indicator and, further down, a fixed title colour
        // instead of the selector, since there is nothing to switch to.
        if(items.size() == 1) {
            mTabLayout.setSelectedTabIndicatorHeight(0);
        } else {
            mTabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.ele_etc_selected_tab_indicator_height));
        }

        if (mTabLayout != null) {
            // setupWithViewPager creates default tabs from the adapter; they are removed at once
            // and replaced by the adapter's custom tab views in the loop.
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.removeAllTabs();
            for (int i = 0; i < items.size(); i++) {
                TabLayout.Tab tab = mTabLayout.newTab();
                View tabView = mViewPagerAdapter.getTabView(i);
                tab.setCustomView(tabView);
                TextView tvTitle = (TextView) tabView.findViewById(R.id.tv_tab_name);
                if(items.size() == 1) {
                    tvTitle.setTextColor(getResources().getColor(R.color.navigation_title_second_color));
                } else {
                    tvTitle.setTextColor(getResources().
                            getColorStateList(R.color.ele_etc_tab_color_selector));
                }
                tvTitle.setText(mViewPagerAdapter.getPageTitle(i));
                if(mViewPagerAdapter.getPageTitle(i).equals(getString(R.string.ele_etc_trin_intro_table_title_exam_list))) {
                    int examCount = BizViewUtil.getExamCount(mTrainInfoIntro.getBizViewConfig());
                    // The exam tab title carries the exam count: 1 to 99 shows the number, 100 or
                    // more shows 99+, and 0 or less keeps the plain title.
                    if(examCount > 0 && examCount <= 99) {
                        tvTitle.setText(getString(R.string.ele_etc_exam_count, String.valueOf(examCount)));
                    } else if (examCount > 99){
                        tvTitle.setText(getString(R.string.ele_etc_exam_count, "99+"));
                    }
                    mIvExamDot = (ImageView) tabView.findViewById(R.id.iv_exam_dot);
                    checkSp();
                    // The dot stays until the user first opens the exam tab; onPageSelected then
                    // stores has_show_exam_count, so the dot does not come back for this user and
                    // train.
                    if(sp.getBoolean("has_show_exam_count",false) == false) {
                        mIvExamDot.setVisibility(View.VISIBLE);
                    }else{
                        mIvExamDot.setVisibility(View.GONE);
                    }
                }
                // Marks the tab as selected when its index equals the pager's current page, so
                // after a rebuild the visible page and the selected tab agree.
                mTabLayout.addTab(tab, i == mViewPager.getCurrentItem());
            }
        }

        //根据Tab数量调整Tab布局方式
        TabUtil.setTabModeByCount(this, mTabLayout);

        //设置fragment引用
        Fragment fragment;
        fragment = mViewPagerAdapter.getFragment(R.string.ele_etc_trin_intro_table_title_intro_sub);
        if(fragment != null && fragment instanceof EleEtcTrainIntroSubFragment) {
            mIntroFragment = (EleEtcTrainIntroSubFragment) fragment;
        }
        fragment = mViewPagerAdapter.getFragment(R.string.ele_etc_trin_intro_table_title_course_catalog);
        if(fragment != null && fragment instanceof EleEtcTrainIntroCourseCatalogFragment) {
            mCourseCatalogFragment = (EleEtcTrainIntroCourseCatalogFragment) fragment;
        }
        fragment = mViewPagerAdapter.getFragment(R.string.ele_etc_trin_intro_table_title_exam_list);
        if(fragment != null && fragment instanceof EleEtcTrainExamListFragment) {
            mCourseExamFragment = (EleEtcTrainExamListFragment) fragment;
        }

        //给Fragment赋值要显示的内容
        if(mIntroFragment != null && mTrainInfoIntro != null) {
            mIntroFragment.setTrainInfoIntro(mTrainInfoIntro);
        }
        if(mCourseExamFragment != null && mTrainInfoIntro != null) {
            mCourseExamFragment.setTrainInfoIntro(mTrainInfoIntro);
        }
        if(mCourseCatalogFragment != null && mTrainCourseList != null) {
            mCourseCatalogFragment.setTrainCourseList(mTrainCourseList);
        }

        // Opens on the last page in right-to-left layouts, which after the reversal above is the
        // introduction tab; the count check skips an empty adapter.
        if(LayoutDirectionUtil.isLayoutDirectionRtl(this)) {
            if(mViewPager.getAdapter().getCount() != 0) {
                mViewPager.setCurrentItem(mViewPager.getAdapter().getCount() - 1);
            }
        }
    }

    /**
     * Asks the certificate component for its fragment class name through a synchronous event and
     * loads that class by reflection. It returns null when no answer carries CLASS_NAME or the
     * class cannot be found, and initTabFragment then leaves the certificate tab out. The fragment
     * gets the train id under object_id.
     */
    private TrainTabItem buildCertificateTabItem() {
        TrainTabItem tabItem = null;
        Bundle bundle = new Bundle();
        bundle.putString("object_id",mTrainId);
        MapScriptable[] classScrip = AppFactory.instance().triggerEventSync(this,"EVENT_REQUEST_NEW_CTF_CLASS",null);
        if(null != classScrip && classScrip[0].get("CLASS_NAME")  != null) {
            try {
                Class<Fragment> baseType = (Class<Fragment>) Class.forName((String)classScrip[0].get("CLASS_NAME"));
                tabItem = new TrainTabItem(R.string.ele_etc_trin_intro_table_certificate,baseType,bundle);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return tabItem;
    }

    /**
     * Fetches the courses the user picked and stores them on mTrainInfoIntro before populateView,
     * so that the button and menus built there can see them.
     */
    private void getSelectedCourses() {
        //获取自选课程
        getDataLayer().getmTrainCertificationService().getTrainSelectedCourses(mTrainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TrainCourse>>() {
                    @Override
                    public void call(List<TrainCourse> trainCourses) {
                        // Runs only when the train has selectable courses. On error populateView
                        // still runs, without the selected courses.
                        mTrainInfoIntro.setSelectedCourses(trainCourses);
                        populateView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(6, "E_TRAIN_CERTIFICATE", "getSelectedCourses fail " + throwable.getMessage());
                        populateView();
                    }
                });
    }

    /**
     * 获取模块权限
     *
     */
    private void getModuleSettings(int projectId) {
        // Fetches which modules are switched on for the project. On success the intro tab, the
        // header popup and the bottom-bar menu are rebuilt from the result. A failure is only
        // logged and leaves mModuleSettings null, so the share entry is missing and the bottom-bar
        // items are not built.
        getDataLayer().getmTrainCertificationService().getModuleSettings(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ModuleSettings>() {
                    @Override
                    public void call(ModuleSettings moduleSettings) {
                        if (moduleSettings != null) {
                            mModuleSettings = moduleSettings;
                            if(mIntroFragment != null) {
                                mIntroFragment.setModuleSettings(moduleSettings);
                            }
                            initHeaderMenuPopWindow(moduleSettings);
                            //服务端指示评论收藏
                            populateOtherMenuView(moduleSettings);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(6,"E_TRAIN_CERTIFICATE","getModuleSetting fail " + throwable.getMessage());
                    }
                });
    }


    /**
     * Ends each branch of the load chain. Module settings are fetched asynchronously while
     * showButtonState runs at once, so the header popup built there can lack the share entry until
     * the settings arrive.
     */
    private void populateView() {
        //获取权限模块
        getModuleSettings(mTrainInfoIntro.getProjectId());
        showButtonState();
    }

    /**
     * 显示按钮状态
     */
    private void showButtonState() {
        // Chooses between the enrollment component's view and the status button fragment, and sets
        // the button's label and enabled state from the train status. It first saves the derived
        // flags through saveState and resets the course-choice flag, which showChooseStatus sets
        // again for status 1800. It ends by refreshing the catalog tab's course list.
        String views = null;
        boolean isEnable = false;
        mRlFloating.setVisibility(View.GONE);
        mBottomBar.setVisibility(View.VISIBLE);

        saveState();
        int trianStatus = mTrainInfoIntro.getTrainStatus();
        int registType = mTrainInfoIntro.getRegistType();
        Boolean isAccessed =  mTrainInfoIntro.getIsAccessed();

        checkSpEditor();
        editor.putBoolean("IS_NEED_CHOOSE_COURSE", false);//设置当前状态不是选课状态
        editor.putInt("user_train_study_status", trianStatus);
        editor.commit();

        FragmentManager fm = getSupportFragmentManager();
        // The enrollment view is added once and afterwards only refreshed through an event. The
        // hash code passed in lets the enroll component address its later events to this activity
        // instance.
        if(TrainEnrollUtil.isShowEnrollContainer(isAccessed,registType,trianStatus) && UcManagerUtil.isUserLogin()) {
            mBottomBar.hideRightBtnView();
            mBottomBar.hideLeftBtnView();
            if(mBottomBar.getEnrollViewChildCount() == 0) {
                FragmentTransaction transaction = fm.beginTransaction();
                 mBottomBar.addEnrollBtnView(transaction, TrainEnrollUtil.getEnrollNewWholeBtn(getApplicationContext(),mTrainId,hashCode()));
            }else{
                refreshEnrollBtn();
                mBottomBar.showEnrollBtnView();
            }
        } else {
            // Leaving the enrollment view drops the cart entry, and the header popup is rebuilt
            // without it.
            mIsShowCart = false;
            initHeaderMenuPopWindow(mModuleSettings);
            mBottomBar.hideLeftBtnView();
            mBottomBar.hideEnrollBtnView();
            Fragment rightFragment = mBottomBar.getRightFragment();
            // A status button fragment is created and attached only when the bar holds none or
            // holds another fragment type; otherwise the existing one is reused and updated below.
            if(rightFragment == null || rightFragment.getClass() != EleTrainStatusBtnFragment.class) {
                rightFragment = new EleTrainStatusBtnFragment();
                ((EleTrainStatusBtnFragment) rightFragment).setOnClickListener(this);
                FragmentTransaction rightTransction = fm.beginTransaction();
                mBottomBar.addRightBtnView(rightTransction, rightFragment);
            }

            if (UcManagerUtil.isUserLogin()) {
                switch (trianStatus) {
                    case 1001:
                    case 1002:
                    case 1003:
                        // For 1001 to 1003 the button shows only when progress names a last
                        // studied course; otherwise it is hidden and views stays null, which keeps
                        // it hidden below.
                        if (mTrainProgress.getLastStudyCourseName() == null) {
                            mBottomBar.hideRightBtnView();
                        } else {
                            mBottomBar.showRightBtnView();
                            switch (trianStatus) {
                                case 1001:
                                    views = getString(R.string.ele_etc_str_train_start_btn);
                                    break;
                                case 1002:
                                case 1003:
                                    views = getString(R.string.ele_etc_str_train_start_btn_continue);
                                    break;
                                default:
                                    views = null;
                                    break;
                            }
                            isEnable = true;
                        }
                        break;
                    case 1700:
                        views = getString(R.string.ele_etc_train_unlock_train);
                        isEnable = true;
                        break;
                    case 1100:
                        views = getString(R.string.ele_etc_training_require_offline_register);
                        isEnable = false;
                        break;
                    case 1010:
                        views = getString(R.string.ele_etc_start_enroll_check_pending);
                        isEnable = false;
                        break;
                    case 1020:
                        StringBuilder descBuilder = new StringBuilder();
                        descBuilder.append(getString(R.string.ele_etc_start_re_enroll));
                        // Appends the remaining places when a registration limit is set. Example:
                        // with a limit of 50 and 48 registered the text shows 2; with 53
                        // registered the difference of -3 is clamped to 0. A limit of 0 or less
                        // adds nothing.
                        if(mTrainInfoIntro.getRegistNumLimit() > 0) {
                            int remainCount = mTrainInfoIntro.getRegistNumLimit() - mTrainInfoIntro.getRegistNum();
                            if(remainCount < 0) {
                                remainCount = 0;
                            }
                            descBuilder.append(" ").append("(")
                                    .append(String.format(getString(R.string.ele_etc_train_remain_regist_num),
                                            String.valueOf(remainCount))).append(")");
                        }
                        views = descBuilder.toString();
                        isEnable = true;
                        break;
                    case 1030:
                        StringBuilder descBuilder1 = new StringBuilder();
                        descBuilder1.append(getString(R.string.ele_etc_start_enroll_right_now));
                        if(mTrainInfoIntro.getRegistNumLimit() > 0) {
                            int remainCount = mTrainInfoIntro.getRegistNumLimit() - mTrainInfoIntro.getRegistNum();
                            if(remainCount < 0) {
                                remainCount = 0;
                            }
                            descBuilder1.append(" ").append("(")
                                    .append(String.format(getString(R.string.ele_etc_train_remain_regist_num),
                                            String.valueOf(remainCount))).append(")");
                        }
                        views = descBuilder1.toString();
                        isEnable = true;
                        break;
                    case 1300:
                        StringBuilder descBuilder2 = new StringBuilder();
                        // Shows the study start date, formatted as yyyy-MM-dd, in front of the
                        // start-study text.
                        descBuilder2.append(" ")
                                .append(TimeUtil.dateToString(DateUtil.format(mTrainInfoIntro.getStudyStartTime()), "yyyy-MM-dd"))
                                .append(getString(R.string.ele_etc_start_study));
                        views = descBuilder2.toString();
                        isEnable = false;
                        break;
                    case 1200:
                        views = getString(R.string.ele_etc_train_study_finished);
                        isEnable = false;
                        break;
                    case 1400:
                        views = getString(R.string.ele_etc_start_enroll_has_finished);
                        isEnable = false;
                        break;
                    case 1500:
                        StringBuilder descBuilder3 = new StringBuilder();
                        descBuilder3.append(getString(R.string.ele_etc_training_wait_to_open_sign_up)).append(" ")
                                .append("(")
                                .append(TimeUtil.dateToString(DateUtil.format(mTrainInfoIntro.getRegistStartTime()), "yyyy-MM-dd"))
                                .append(")");
                        views = descBuilder3.toString();
                        isEnable = false;
                        break;
                    case 1600:
                        views = getString(R.string.ele_etc_train_without_seats);
                        isEnable = false;
                        break;
                    case 1800:
                        // Status 1800 also records in preferences whether optional hours must be
                        // chosen; the button then opens course choice.
                        showChooseStatus();
                        views = getString(R.string.ele_etc_pick_first);
                        isEnable = true;
                        break;
                    default:
                        views = null;
                        break;
                }
            } else {
                // Logged-out users always see an enabled start button; onBtnClick answers it with
                // the login prompt.
                views = getString(R.string.ele_etc_str_train_start_btn);
                isEnable = true;
            }
            if (TextUtils.isEmpty(views)) {
                mBottomBar.hideRightBtnView();
            } else {
                mBottomBar.showRightBtnView();
                ((EleTrainStatusBtnFragment) rightFragment).setContent(views);
                ((EleTrainStatusBtnFragment) rightFragment).setEnabled(isEnable);
            }
        }
        // Pushes the current course list to the catalog tab; loadCourses may already have filled
        // that list or may fill it later.
        notifyCourseList();
    }

    /**
     * Handles the enroll component's cart visibility event. Only the instance whose hashCode
     * matches KEY_ELENROLL_TARGET_HASHCODE reacts. It clears the sticky event so it is not
     * delivered again, then rebuilds the header popup with or without the cart entry.
     */
    @ReceiveEvents(name = {"ele.train.EVENT_SHOW_CART_MENU"})
    private void receiveShowBuyBtnEvent(MapScriptable mapScriptable) {
        int targetHashcode = (int) mapScriptable.get(KEY_ELENROLL_TARGET_HASHCODE);
        if(hashCode() == targetHashcode){
            EventBus.clearStickyEvents("ele.train.EVENT_SHOW_CART_MENU");
            mIsShowCart = (boolean)mapScriptable.get("KEY_ELENROLL_IS_SHOW_BUY_BTN");
            initHeaderMenuPopWindow(mModuleSettings);
        }
    }

    /**
     * Derives two flags from the unlock and registration state and stores them together with the
     * registration start time. is_train_enroll needs the train unlocked (criteria 0 or unlock
     * status 1) and registration status 2; in that case it also selects the catalog tab and posts
     * CHECK_PASSED. user_can_comment also accepts registration type 0 in place of status 2, but it
     * needs a logged-in user.
     */
    private void saveState() {
        checkSpEditor();
        if((mTrainInfoIntro.getUnlockCriteria() == 0 || (mUnlockInfo != null && mUnlockInfo.getUnlockStatus() == 1))
                && (mTrainProgress != null && mTrainProgress.getRegistStatus() == 2)){
            // 存储报名成功的状态，当不需要解锁或者用户已解锁，且报名成功
            editor.putBoolean("is_train_enroll", true);
            selectCatalogTab();
            EventBus.postEvent("CHECK_PASSED");
        } else {
            editor.putBoolean("is_train_enroll", false);
        }

        if(((mTrainInfoIntro.getUnlockCriteria() == 0 || (mUnlockInfo != null && mUnlockInfo.getUnlockStatus() == 1))
                && (mTrainInfoIntro.getRegistType() == 0 || (mTrainProgress != null && mTrainProgress.getRegistStatus() == 2)))
            && UcManagerUtil.isUserLogin()){
            editor.putBoolean("user_can_comment", true);
        } else {
            editor.putBoolean("user_can_comment", false);
        }
        editor.putLong("ENROLL_START_TIME", DateUtil.formatLong(mTrainInfoIntro.getRegistStartTime()));
        editor.commit();
    }
    /**
     * When getTabAt gives null, isAutoSelect stays false, so a later call can still select the
     * catalog tab.
     */
    private void selectCatalogTab() {
        if(!isAutoSelect){
            TabLayout.Tab catTab = mTabLayout.getTabAt(mViewPagerAdapter.getFragmentPosition(R.string.ele_etc_trin_intro_table_title_course_catalog));
            if (catTab != null) {
                catTab.select();
                isAutoSelect = true;
            }
        }
    }

    /**
     * IS_NEED_CHOOSE_COURSE is true only when the train demands more than zero optional hours.
     */
    private void showChooseStatus() {
        checkSpEditor();
        if (mTrainInfoIntro.getDemandOptionHour() > 0) {
            editor.putBoolean("IS_NEED_CHOOSE_COURSE", true); //当前为选课状态
        } else {
            editor.putBoolean("IS_NEED_CHOOSE_COURSE", false);
        }
        editor.commit();
    }

    /**
     * Stores progress and picks the next step. With no unlock criteria it goes to the selected
     * courses or to populateView. Otherwise it fetches the unlock state, which continues the same
     * way, and for criteria 2 or 3 it also fetches the pre-trains in parallel. A null progress or
     * a failure ends the chain here, leaving the bottom bar as it was.
     */
    private void getTrainInfoProgress(Observable<TrainProgress> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TrainProgress>() {
                    @Override
                    public void call(TrainProgress trainProgress) {
                        Logger.write(4, "E_TRAIN_CERTIFICATE", "getTrainInfoProgress success");
                        mTrainProgress = trainProgress;
                        if (trainProgress != null) {
                            if(mTrainInfoIntro.getUnlockCriteria() == 0){
                                if(mTrainInfoIntro.getSelectCourseConfig() == 1) {//有自选课程
                                    getSelectedCourses();
                                } else {
                                    populateView();
                                }
                            } else {
                                    getUnlockState();
                                if(mTrainInfoIntro.getUnlockCriteria() == 3 || mTrainInfoIntro.getUnlockCriteria() == 2){
                                    getPreTrains();
                                }

                            }

                            // Finished optional and required hours go to preferences for other
                            // screens, and the intro tab receives the progress together with the
                            // train info.
                            checkSpEditor();
                            editor.putFloat("finish_option_hour", (float) trainProgress.getFinishOptionHour());
                            editor.putFloat("finish_require_hour", (float)trainProgress.getFinishRequireHour());
                            editor.commit();
                            if(mIntroFragment != null) {
                                mIntroFragment.setTrainProgress(trainProgress, mTrainInfoIntro);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(6, "E_TRAIN_CERTIFICATE", "getTrainInfoProgress fail " + throwable.getMessage() );
                    }
                });
    }

    /**
     * Loads the pre-trains for unlock criteria 2 or 3. The list feeds the catalog tab and the
     * unlock tip dialogs, which name the first pre-train whose user status is 0.
     */
    private void getPreTrains() {
        PreTrainsStore.get(mTrainId).network(mTrainId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<UserPreTrainInfo>>() {
                    @Override
                    public void call(List<UserPreTrainInfo> preTrainInfos) {
                        if(preTrainInfos != null) {
                            mPreTrainInfos = preTrainInfos;
                            if(mCourseCatalogFragment != null) {
                                mCourseCatalogFragment.setPreTrainInfos(mPreTrainInfos);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(6, "E_TRAIN_CERTIFICATE", "getPreTrans fail " + throwable.getMessage());
                    }
                });
    }

    /**
     * 获取解锁信息
     */
    private void getUnlockState() {
        // Fetches the unlock state, hands it to the catalog tab, then continues the chain the same
        // way getTrainInfoProgress does for trains without criteria; a null result or a failure
        // ends the chain without populateView.
        TrianUnlockInfoStore.get(mTrainId).network(mTrainId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TrainUnlockInfo>() {
                    @Override
                    public void call(TrainUnlockInfo unlockInfo) {
                        if(unlockInfo != null) {
                            mUnlockInfo = unlockInfo;
                            if(mCourseCatalogFragment != null) {
                                mCourseCatalogFragment.setUnlockInfo(mUnlockInfo);
                            }

                            if(mTrainInfoIntro.getSelectCourseConfig() == 1) {//有自选课程
                                getSelectedCourses();
                            } else {
                                populateView();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(6, "E_TRAIN_CERTIFICATE", "getTrainUnlockInfo fail " + throwable.getMessage());
                    }
                });
    }

    /**
     * Binds the views, sizes the state overlay and creates mViewManager in its loading state; the
     * overlay's retry restarts the whole load through requestActionRule.
     */
    private void initView() {


        mTvHint = (TextView) findViewById(R.id.tv_hint);

        mPopupMenuMaskView = findViewById(R.id.v_ele_etc_train_popup_menu_mask);

        mPosterRelativeLayout = (RelativeLayout) findView(R.id.ele_train_poster_rl);

        mIvTrainIntroLogo = (ImageView) findView(R.id.ele_etc_train_intro_logo);
        mLlPassLayout = (LinearLayout) findView(R.id.ll_pass_layout);
        mIvTrainPassStatus = (ImageView) findView(R.id.iv_pass_status);
        mTvPassStatus = (TextView) findView(R.id.tv_pass_status);


        // The poster is resized before its layout height is read below for the overlay
        // calculation.
        mPictureAdaptiveUtil = new PictureAdaptiveUtil(this);
        mPictureAdaptiveUtil.resizeView(mPosterRelativeLayout);

        mShHeader = (SimpleHeader) findView(R.id.sh_header);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewCall(R.id.ctl_train_intro);

        mViewPager = (LazyViewPager) findView(R.id.vp_ele_etc_train_intro);
        mTabLayout = (TabLayout) findView(R.id.tbl_ele_etc_train);
        mTabLine = (View) findView(R.id.tab_line);

        mRlFloating = (RelativeLayout) findView(R.id.rl_current_job_container);
        mTvOptionHourRequire = (TextView) findViewById(R.id.tv_job_list_current_job);
        mTvGoCoursePick = (TextView) findViewById(R.id.tv_job_list_start);
        mRlFloating.setVisibility(View.GONE);

        mainLayout = (FrameLayout) findView(R.id.ele_etc_fl_train_main);

        FrameLayout flStateView = (FrameLayout) findViewById(R.id.fl_state_view);

        // 测量屏幕长度
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels   ;

        ViewGroup.LayoutParams lp1 = mPosterRelativeLayout.getLayoutParams();
        ViewGroup.LayoutParams lp2 = flStateView.getLayoutParams();
        //重新计算flStateView的高度
        lp2.height = screenHeight - lp1.height - DimensUtils.dip2px(getBaseContext(), 44);
        flStateView.setLayoutParams(lp2);


        //显示状态蒙版
        mViewManager = StateViewManager.in(flStateView).showModel(StateViewManager.SHOW_MODE_CENTER).retry(new RetryListener() {
            @Override
            public void onRetry() {
                mViewManager.showLoading();
                requestActionRule();
            }
        }).build();
        mViewManager.showLoading();
        mBottomBar = (BottomBar) findView(R.id.bottom_bar);
        mBottomBar.setOnMenuItemClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Opening the exam tab hides its dot and records has_show_exam_count. mIvExamDot is
            // only set when the exam tab exists, which is also the only case in which this title
            // can match. Selecting the intro or catalog tab sends a tracking event.
            @Override
            public void onPageSelected(int position) {
                if(mViewPagerAdapter != null) {
                    if (mViewPagerAdapter.getPageTitle(position).equals(getString(R.string.ele_etc_trin_intro_table_title_exam_list))) {
                        if (mIvExamDot.getVisibility() == View.VISIBLE) {
                            mIvExamDot.setVisibility(View.GONE);
                            checkSpEditor();
                            editor.putBoolean("has_show_exam_count",true);
                            editor.commit();
                        }
                    }
                    if(mViewPagerAdapter.getPageTitle(position).equals(getString(R.string.ele_etc_trin_intro_table_title_intro_sub))){
                        BuriedPointUtils.buryPoint(EleTrainCertificationTrainIntroActivity.this,"edu_apptra_trahomepage_introduce_click",null,null,null,null);

                    }
                    if(mViewPagerAdapter.getPageTitle(position).equals(getString(R.string.ele_etc_trin_intro_table_title_course_catalog))){
                        BuriedPointUtils.buryPoint(EleTrainCertificationTrainIntroActivity.this,"edu_apptra_trahomepage_course_click",null,null,null,null);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });



        setupHeader();
    }



    /**
     * Styles the header and binds the back action; the right-hand button is bound later by
     * initHeaderMenuPopWindow.
     */
    private void setupHeader() {
        if (mShHeader != null) {
            mShHeader.setBackgroundColor(getResources().getColor(R.color.ele_etc_color_10));
            mShHeader.bindBackAction(this, R.drawable.ele_etc_ic_back_selector);
            mShHeader.setCenterText(R.string.ele_etc_activity_train_intro_title);
            mShHeader.getCenterView().setTextColor(getResources().getColor(R.color.ele_etc_color_1));

        }

    }

    /**
     * 设置评论收藏 按钮
     *
     * @param moduleSettings
     */
    private void populateOtherMenuView(ModuleSettings moduleSettings) {
        // Builds the bottom-bar menu. Collection is added when its component exists and the module
        // is open; evaluation and rank are added when the view config enables them. Rank needs a
        // link. Without a cached mRankCmp the lookup runs off the main thread and adds the item
        // straight to the bar after setMenuData has shown the others, so it appears later and is
        // not held in mBottomBarMenuItems.
        mBottomBarMenuItems = new ArrayList<>(3);
        if (ComponentHelper.isCollectionComponentExist() && moduleSettings.isTypeStatusOpen("collection")) {
            if(mTrainInfoIntro.getSourceInfo() != null && mTrainInfoIntro.getSourceInfo().isfav()) {
                mBottomBarMenuItems.add(new BottomBarMenuItem(R.drawable.ele_etc_ic_collection_collected, R.string.ele_etc_uncollect, R.id.ele_etc_item_menu_collect));
            } else {
                mBottomBarMenuItems.add(new BottomBarMenuItem(R.drawable.ele_etc_ic_collection_uncollected, R.string.ele_etc_collect, R.id.ele_etc_item_menu_collect));
            }
        }
        if (BizViewUtil.evaluateEnabled(mTrainInfoIntro.getBizViewConfig())) {
            mBottomBarMenuItems.add(new BottomBarMenuItem(R.drawable.ele_etc_ic_evaluation, R.string.ele_etc_evaluation, R.id.ele_etc_item_menu_evaluation));
        }

        if(BizViewUtil.rankEnabled(mTrainInfoIntro.getBizViewConfig())) {
            if(!TextUtils.isEmpty(mRankCmp)) {
                mBottomBarMenuItems.add(new BottomBarMenuItem(R.drawable.ele_etc_ic_rank, R.string.ele_etc_train_intro_tab_rank_board, R.id.ele_etc_item_menu_rank));
            }else{
                Observable.defer(new Func0<Observable<RankConfigs>>() {
                    @Override
                    public Observable<RankConfigs> call() {
                        RankConfigs rankConfigs = ElearningConfigs.getSyncRankConfigs();
                        return Observable.just(rankConfigs);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<RankConfigs>() {
                            @Override
                            public void call(RankConfigs rankConfigs) {
                                if(rankConfigs != null){
                                    List<RankConfigItem> items = rankConfigs.getItems();
                                    if(items != null){
                                        String rank = getTrainBaseCmp(items);
                                        if(!StringUtils.isEmpty(rank)){
                                            int projectId = mTrainInfoIntro.getProjectId();

                                            // Example: a configured link ending in
                                            // project={project_id}&class={class_id}, with project
                                            // 7 and train id abc, becomes project=7&class=abc.
                                            mRankCmp = rank.replace("{project_id}", String.valueOf(projectId));
                                            mRankCmp = mRankCmp.replace("{class_id}", mTrainId);
                                            mBottomBar.addMenuItem(new BottomBarMenuItem(R.drawable.ele_etc_ic_rank, R.string.ele_etc_train_intro_tab_rank_board, R.id.ele_etc_item_menu_rank));
                                        }
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            // A failed lookup leaves the rank item out and mRankCmp empty, so the
                            // next call tries again.
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
            }
        }

        mBottomBar.setMenuData(mBottomBarMenuItems);
    }

    /**
     * Returns the rank URL of the first config item of type train whose status is RANK_OPEN and
     * whose URL type is URL_TYPE_CMP. Items failing either check are skipped, and null means no
     * item matched.
     */
    private String getTrainBaseCmp(List<RankConfigItem> items) {
        for (RankConfigItem item : items) {
            if (item.getType().equals(TRAIN_RANK_TYPE)) {
                int status = item.getStatus();
                if (status != RANK_OPEN) {
                    continue;
                }
                int urlType = item.getUrlType();
                if (urlType == URL_TYPE_CMP) {
                    return item.getRankUrl();
                }
            }
        }
        return null;
    }

    /**
     * 初始化右上角菜单
     *
     * @param moduleSettings
     */
    private void initHeaderMenuPopWindow(ModuleSettings moduleSettings) {

        // Rebuilds the header popup entries from scratch. Each entry's number is the code that
        // onClick(int) receives: 5 voucher, 4 quit, 6 scan, 0 course choice, 1 share, 7 feedback,
        // 8 cart. Course choice needs the train unlocked, the user registered or the registration
        // type 0, and selectable courses configured. A null moduleSettings only leaves out the
        // share entry.
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (mTrainInfoIntro.isHasEnrollVoucheer()) {
            items.add(new EleEtcHeaderMenuItem(R.drawable.ele_etc_header_menu_voucher, getString(R.string.ele_etc_view_voucher), 5));
        }
        if(mTrainInfoIntro.getIsAccessed()) { //报名，选课成功可退出
            items.add(new EleEtcHeaderMenuItem(R.drawable.ele_etc_header_menu_quit, getString(R.string.ele_etc_quit_train), 4));
        }
        if(mTrainInfoIntro.isCanScanUserEnrollVoucher()) {
            items.add(new EleEtcHeaderMenuItem(R.drawable.ele_etc_header_menu_scanning, getString(R.string.ele_etc_scanning_qr), 6));
        }
        if (((mTrainInfoIntro.getUnlockCriteria() == 0) || (mUnlockInfo != null && mUnlockInfo.getUnlockStatus() == 1))
                && (mTrainInfoIntro.getRegistType() == 0 || (mTrainProgress != null && mTrainProgress.getRegistStatus() == 2))
                && (mTrainInfoIntro.getSelectCourseConfig() == 1)) { //已解锁且报名成功或零门槛
            items.add(new EleEtcHeaderMenuItem(R.drawable.ele_etc_choose_course, getString(R.string.ele_etc_choose_course_manage), 0));
        }
        if (moduleSettings != null && ComponentHelper.isEleShareComponentExist() && moduleSettings.isTypeStatusOpen("share")) {
            items.add(new EleEtcHeaderMenuItem(R.drawable.ele_etc_header_menu_share, getString(R.string.ele_etc_share), 1));
        }
        if(ComponentHelper.isFeedbackComponentExist()) {
            items.add(new EleEtcHeaderMenuItem(R.drawable.ele_etc_feedback, getString(R.string.ele_etc_feedback), 7));
        }
        if(ComponentHelper.isPayComponentExist() && mIsShowCart) {
            items.add(new EleEtcHeaderMenuItem(R.drawable.ele_etc_ic_cart, getString(R.string.ele_etc_data_cart), 8));
        }
        // With no entries the right header button is cleared; otherwise the popup object is reused
        // and bound to the more button.
        if (items.size() > 0) {
            if(mHeaderMenuPopupWindow == null) {
                mHeaderMenuPopupWindow = new EleEtcHeaderMenuPopupWindow(this);
            }
            mHeaderMenuPopupWindow.setOnDismissListener(mPopupMenuDismissListener);
            mHeaderMenuPopupWindow.initPop(items, this, 0);
            mShHeader.bindRightView(R.drawable.ele_etc_ic_more_selector, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup opens only when it has entries; the mask shown behind it is hidden
                    // again by PoponDismissListener.
                    if(mHeaderMenuPopupWindow.getDataList() != null && mHeaderMenuPopupWindow.getDataList().size() > 0) {
                        mPopupMenuMaskView.setVisibility(View.VISIBLE);
                        mHeaderMenuPopupWindow.showPopupWindow(mShHeader);
                        TrainAnalysisUtil.ele2TrainMore(EleTrainCertificationTrainIntroActivity.this);
                    }


                }
            });

        } else {
            mShHeader.bindRightView(0, null, null);
        }

    }

    /**
     * Opens the enroll component's voucher page for this train and the current user; nothing
     * happens when the user is logged out.
     */
    private void viewVoucher() {
        if (UcManagerUtil.isUserLogin()) {
            Map<String, String> map = new HashMap<>();
            map.put("unit_id", mTrainId);
            map.put("user_id", UcManagerUtil.getUserId());
            String url = CmpUtils.montageCmpParam("cmp://com.nd.sdp.component.elearn-enroll/voucher", map);
            TrainGoPageUtil.goPage(this,url);
        }
    }

    /**
     * Opens the enroll component's scanning page for this train; nothing happens when the user is
     * logged out.
     */
    private void scanningQr() {
        if(UcManagerUtil.isUserLogin()){
            Map<String, String> map = new HashMap<>();
            map.put("unit_id", mTrainId);
            String url = CmpUtils.montageCmpParam("cmp://com.nd.sdp.component.elearn-enroll/scanning", map);
            TrainGoPageUtil.goPage(this,url);
        }
    }

    /**
     * Asks for confirmation, then calls the quit store. On success the screen reloads through
     * requestActionRule; since the first call has already happened, this skips the remote rule and
     * fetches the train info and courses again.
     */
    private void quitLearning() {
        if(UcManagerUtil.isUserLogin()){
            final TrainCertificationConfirmDialog dialog = TrainCertificationConfirmDialog.newInstance(true,true,true);
            dialog.setTitle(getString(R.string.ele_etc_notice));
            dialog.setContent(getString(R.string.ele_etc_quit_study_tip));
            dialog.setSureStr(getString(R.string.ele_etc_train_confirm));
            dialog.setCancelStr(getString(R.string.ele_etc_train_cancle));
            dialog.setOnConfirmClickListener(new TrainCertificationConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    TrainQuitStore.get(mTrainId, Long.valueOf(UcManagerUtil.getUserId())).network()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    showMessage(R.string.ele_etc_quit_success);
                                    requestActionRule();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // A server error whose code contains QUIT_LEARNING gets its
                                    // own message; any other failure shows the throwable's
                                    // message.
                                    if(throwable instanceof InternalServerException && !TextUtils.isEmpty(((InternalServerException) throwable).getCode())) {
                                        String code = ((InternalServerException) throwable).getCode();
                                        if(code.contains("QUIT_LEARNING")) {//针对报名后不能退出的情况，自定义提示
                                            showMessage(R.string.ele_etc_quit_train_failure);
                                            return;
                                        }
                                    }

                                    showMessage(throwable.getMessage());
                                }
                            });
                }

                @Override
                public void onCancle() {

                }
            });
            dialog.show(getSupportFragmentManager(),"TipDialog");
        }
    }

    /**
     * Only the first call asks the server for the action rule; later resumes and retries
     * substitute a passing rule and go straight to reloading data.
     */
    private void requestActionRule() {
        if(isFirst) {
            isFirst = false;
            requestActionRule(true);
        } else {
            requestActionRule(false);
        }
    }

    /**
     * Wraps the choice in an observable so that both paths share one subscriber: a null rule or a
     * failure shows the retry state, and any other rule goes to resolvePlatformActionRule.
     */
    private void requestActionRule(boolean isNeedRemote) {
        Observable.just(isNeedRemote).flatMap(new Func1<Boolean, Observable<TrainActionRule>>() {
            @Override
            public Observable<TrainActionRule> call(Boolean isNeedRemote) {
                Observable<TrainActionRule> trainActionRuleObservable;
                if (isNeedRemote) {
                    trainActionRuleObservable = TrainActionRuleStore.get(mTrainId).network();
                } else {
                    TrainActionRule trainActionRule = new TrainActionRule();
                    trainActionRule.setResult(true);
                    trainActionRuleObservable = Observable.just(trainActionRule);
                }
                return trainActionRuleObservable;
            }
        }).compose(applyIoSchedulers())
                .subscribe(new Action1<TrainActionRule>() {
                    @Override
                    public void call(TrainActionRule trainActionRule) {
                        if (trainActionRule != null) {
                            resolvePlatformActionRule(trainActionRule);
                        } else {
                            mViewManager.showLoadFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mViewManager.showLoadFail();
                    }
                });
    }

    /**
     * A passing rule reveals the main layout and starts two loads in parallel: the train info,
     * which drives the rest of the chain, and the course list. A failing rule either redirects to
     * its cmp link or shows its message, and both close this screen. A redirect without a link or
     * a missing action shows the retry state, and an unknown action code leaves the screen as it
     * is.
     */
    private void resolvePlatformActionRule(TrainActionRule trainActionRule) {
        boolean result = trainActionRule.getResult();
        if (result) {
            mainLayout.setVisibility(View.VISIBLE);
            requestData();
            loadCourses();
        } else {
            TrainActionRule.TrainAction action = trainActionRule.getAction();
            if (action != null) {
                String actionCode = action.getCode();
                int position = -1;
                switch (actionCode) {
                    case "redirect": {
                        position = 0;
                        break;
                    }
                    case "prompt": {
                        position = 1;
                        break;
                    }
                    default:
                        break;
                }
                switch (position) {
                    case 0: {
                        TrainActionRule.TrainAction.Params param = action.getParams();
                        if (param != null) {
                            String appCmp = param.getCmpLink();
                            if (appCmp != null && appCmp.length() > 0) {
                                TrainGoPageUtil.goPage(this,appCmp);
                                finish();
                            } else {
                                mViewManager.showLoadFail();
                            }
                        } else {
                            mViewManager.showLoadFail();
                        }

                        break;
                    }
                    case 1: {
                        showMessage(action.getMessage());
                        finish();
                        break;
                    }
                    default:
                        break;
                }
            } else {
                mViewManager.showLoadFail();
            }
        }
    }

    /**
     * Passes the whole train info to the course choice screen under TRAIN_INFO.
     */
    private void goChooseCoursePage() {
        Intent chooseCourseIntent = new Intent(EleTrainCertificationTrainIntroActivity.this, EleTrainChooseCourseActivity.class);
        //传递对象必须是可序列化
        chooseCourseIntent.putExtra("TRAIN_INFO", mTrainInfoIntro);
        startActivity(chooseCourseIntent);
    }

    /**
     * Updates the collection item's icon and label and redraws the bar from mBottomBarMenuItems;
     * true shows the collected icon with the uncollect label.
     */
    private void changeCollectMenuState(boolean isFav) {
        if(mBottomBarMenuItems != null) {
            for(BottomBarMenuItem item : mBottomBarMenuItems) {
                if(item.getId() == R.id.ele_etc_item_menu_collect) {
                    if(isFav) {
                        item.setDrawableId(R.drawable.ele_etc_ic_collection_collected);
                        item.setTextId(R.string.ele_etc_uncollect);
                    } else {
                        item.setDrawableId(R.drawable.ele_etc_ic_collection_uncollected);
                        item.setTextId(R.string.ele_etc_collect);
                    }
                    mBottomBar.setMenuData(mBottomBarMenuItems);
                    break;
                }
            }
        }
    }

    /**
     * Builds the share payload and hands it to the social share component through an event. The
     * QR-code custom item and the link parameters are attached only when getCustomItems returns
     * non-empty JSON.
     */
    private void shareTraining() {
        MapScriptable map = new MapScriptable();
        map.put("shareTitle", getString(R.string.ele_etc_share_course_content,mTrainInfoIntro.getTitle()));
        map.put("shareImgURL", mTrainInfoIntro.getCoverUrl());
        if(mTrainInfoIntro.getTrainShareInfo() != null) {
            map.put("shareJumpWebURL", mTrainInfoIntro.getTrainShareInfo().getWebUrl());
        }
        map.put("shareJumpCmpURL",TrainLaunchUtil.getTrainComponentUrl(mTrainId));

        String customParamJson = getCustomItems();
        if (!TextUtils.isEmpty(customParamJson)) {
            map.put("customIcon", customParamJson);
            map.put("shareAddition", getShareAdditionMap());
        }

        AppFactory.instance().triggerEvent(this, "event_ele_social_share_on_menu", map);
        TrainAnalysisUtil.ele2TrainShare(this,getString(R.string.ele_etc_share));
    }

    /**
     * Lets other screens switch tabs by sending the localised tab title under tabTitle.
     */
    @ReceiveEvents(name = "EVENT_TRAIN_SWITCH_TAB")
    private void switchTabTo(MapScriptable mapScriptable) {
        if(mapScriptable != null && mapScriptable.get("tabTitle") != null){
            setCurrentTabItemByTitle((String)mapScriptable.get("tabTitle"));
        }
    }

    /**
     * Asks the smart-link component for its QR-code share item and wraps it as the app share list,
     * serialised with Jackson. It returns an empty string when nothing answers or serialisation
     * fails, which shareTraining treats as no custom items.
     */
    private String getCustomItems() {
        //自定义菜单
        CustomShareItem customshare = new CustomShareItem();
        List<ShareItem> mAppShareList = new ArrayList<>();

        String qrcodeJson = "";
        MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent().triggerEventSync(this, SMARTLINK_QRCODE_SHARE_ITEM, null);
        if (mapScriptables != null && mapScriptables.length != 0) {
            // Only the first answer's qrcode_item is used; it is parsed from JSON into a
            // ShareItem.
            String qrcodeParam = (String) mapScriptables[0].get(QRCODE_ITEM);
            ShareItem qrCodeItem = JSONUtil.parseObject(qrcodeParam, ShareItem.class);
            mAppShareList.add(qrCodeItem);
            customshare.setAppShare(mAppShareList);
            ObjectMapper mapper = new ObjectMapper();
            try {
                qrcodeJson = mapper.writeValueAsString(customshare);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return qrcodeJson;
    }

    /**
     * The link parameters travel with the share so that the opened link carries the train id and
     * the sharing user's id, tagged with productor code train.
     */
    private Map<String, Object> getShareAdditionMap() {
        Map<String, Object> additionMap = new HashMap<>();

        LinkParamBody linkParamBody = new LinkParamBody();
        List<LinkParam> paramList = new ArrayList<>();
        LinkParam param1 = new LinkParam();
        param1.setKey("trainId");
        param1.setValue(mTrainId);
        paramList.add(param1);
        LinkParam param2 = new LinkParam();
        param2.setKey(SHARE_USER_ID);
        param2.setValue(UcManagerUtil.getUserId());
        paramList.add(param2);
        linkParamBody.setLink_params(paramList);
        additionMap.put(PRODUCTOR_CODE, TRAIN);
        additionMap.put(LINK_PARAM, linkParamBody);

        return additionMap;
    }

    /**
     * Compares the given title against each tab's localised title and selects the first match; an
     * unknown title changes nothing.
     */
    private void setCurrentTabItemByTitle(String title) {
        if (!(mViewPagerAdapter.getTabItems().isEmpty())) {
            for (int i = 0;i < mViewPagerAdapter.getTabItems().size();i++) {
                if(getString(((TrainTabItem) mViewPagerAdapter.getTabItems().get(i)).getTitleResId()).equals(title)){
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    /**
     * Source type 1 opens the business course page with a course_id parameter; any other type
     * opens the course page with courseId. Both links ask for auto-play.
     */
    private void goToCourseStudyActivity(String courseId, int type) {
        StringBuilder url = new StringBuilder();
        if(type == 1){
            url.append("cmp://com.nd.sdp.component.elearning-businesscourse/").append("course").append("?course_id=").append(courseId).append("&auto_play=true");
        }else{
            url.append("cmp://com.nd.sdp.component.elearning-course/").append("ecourse").append("?courseId=").append(courseId).append("&auto_play=true");
        }

        TrainGoPageUtil.goPage(this,url.toString());
    }

    @ReceiveEvents(name = "COIN_UNLOCK_SECCESS")
    private void unlockSucess() {
        showMessage(getString(R.string.ele_etc_train_unlock_success));
    }

    /**
     * 显示前置培训未完成提示
     */
    private void showPreTrainUnDoneTip() {
        // Single-button tip that names the first pre-train the user has not finished (user status
        // 0). Without a pre-train list the text has no title argument, and when no pre-train has
        // status 0 no content is set.
        final TrainCertificationConfirmDialog dialog = TrainCertificationConfirmDialog.newInstance(false,true,false);
        if(mPreTrainInfos != null) {
            UserPreTrainInfo preTrainInfo;
            for (Iterator<UserPreTrainInfo> iterator = mPreTrainInfos.iterator(); iterator.hasNext(); ) {
                preTrainInfo = iterator.next();
                if (preTrainInfo.getUserTrainStatus() == 0) {
                    dialog.setContent(getString(R.string.ele_etc_train_unlock_coin_and_pretrain_tip, preTrainInfo.getPreTainDetail().getTitle()));
                    break;
                }
            }
        } else {
            dialog.setContent(getString(R.string.ele_etc_train_unlock_coin_and_pretrain_tip));
        }
        dialog.setSureStr(getString(R.string.ele_etc_got_it));
        dialog.show(getSupportFragmentManager(),"TipDialog");
    }

    private void showUseCouponTip() {
        // Two-button variant in which the cancel button is labelled use coupon and leads to
        // useCouponToUnlock; the confirm button only closes the dialog.
        final TrainCertificationConfirmDialog dialog = TrainCertificationConfirmDialog.newInstance(false,true,true);
        if(mPreTrainInfos != null) {
            UserPreTrainInfo preTrainInfo;
            for (Iterator<UserPreTrainInfo> iterator = mPreTrainInfos.iterator(); iterator.hasNext(); ) {
                preTrainInfo = iterator.next();
                if (preTrainInfo.getUserTrainStatus() == 0) {
                    dialog.setContent(getString(R.string.ele_etc_train_unlock_coin_or_pretrain_tip, preTrainInfo.getPreTainDetail().getTitle()));
                    break;
                }
            }
        } else {
            dialog.setContent(getString(R.string.ele_etc_train_unlock_coin_or_pretrain_tip));
        }
        dialog.setSureStr(getString(R.string.ele_etc_got_it));
        dialog.setCancelStr(getString(R.string.ele_etc_use_coupon));
        dialog.setOnConfirmClickListener(new TrainCertificationConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancle() {
                useCouponToUnlock();
            }
        });
        dialog.show(getSupportFragmentManager(),"TipDialog");
    }

    private void useCouponToUnlock() {
        StringBuilder builder = new StringBuilder();
        // Picks the coupon page by launch mode, using one component when
        // TrainLaunchUtil.isMutualFrameInit is true and another otherwise. Both links pass the
        // train id, the type train and the title as it stands.
        if(TrainLaunchUtil.isMutualFrameInit()) {
            builder.append("cmp://com.nd.hy.elearning/ecoupon/").append("available").append("?object_id=").append(mTrainId)
                    .append("&object_type=").append("train").append("&object_name=").append(mTrainInfoIntro.getTitle());
        } else {
            builder.append("cmp://com.nd.sdp.component.elearning-coin-certificate/").append("available").append("?object_id=").append(mTrainId)
                    .append("&object_type=").append("train").append("&object_name=").append(mTrainInfoIntro.getTitle());
        }
        TrainGoPageUtil.goPage(this,builder.toString());
    }

    /**
     * Evaluation reads user_can_comment, which saveState wrote to the same per-user, per-train
     * preferences file, and passes it to the evaluation config before opening the evaluation
     * fragment. Rank opens only once mRankCmp has been resolved.
     */
    @Override
    public void onItemClick(int menuItemId) {
        if (menuItemId == R.id.ele_etc_item_menu_collect) {
            collectTrain();
        } else if (menuItemId == R.id.ele_etc_item_menu_evaluation) {
            BuriedPointUtils.buryPoint(EleTrainCertificationTrainIntroActivity.this,"edu_apptra_trahomepage_evaluation_click" ,null,null,null,null);
            Bundle bundle = new Bundle();
            bundle.putString("target_id", mTrainId);
            bundle.putString("custom_id", mTrainId);
            bundle.putString("custom_type", "auxo-train");
            SharedPreferences sp = getSharedPreferences("SP_CACHE_FINISH_HOUR" + UcManagerUtil.getUserId() + mTrainId, 0);
            EleEvaluationConfig.getInstance().setCanUserEvaluate(sp.getBoolean("user_can_comment", false));
            ContainerActivity.start(this, MenuFragmentTag.EvaluationFragment, bundle);
            TrainAnalysisUtil.ele2TrainEvacheck(this);
        } else if(menuItemId == R.id.ele_etc_item_menu_rank){
            if(!StringUtils.isEmpty(mRankCmp)){
                TrainGoPageUtil.goPageWithContext(this, mRankCmp);
                BuriedPointUtils.buryPoint(this,"edu_apptra_trahomepage_list_click" ,null,null,null,null);
                TrainAnalysisUtil.ele2TrainTop(this);
            }
        }
    }

    /**
     * Maps the train status to an action that mirrors the labels set in showButtonState. 1800
     * opens course choice, 1001 to 1003 start or continue study, and 1700 starts the unlock flow
     * for the train's criteria. Every other status opens enrollment.
     */
    @Override
    public void onBtnClick() {
        if (!UcManagerUtil.isUserLogin()) {
            TrainLoginUtil.showLoginWarnDialog(this, getSupportFragmentManager());
        } else {
            int trainStatus = mTrainInfoIntro.getTrainStatus();
            if (trainStatus == 1800) {
                BuriedPointUtils.buryPoint(this,"edu_apptra_couhomepage_entering_load",null,null,null,null);
                goChooseCoursePage();
            } else if (trainStatus == 1002 || trainStatus == 1001 || trainStatus == 1003) {
                if (mTrainProgress != null) {
                    // A train with registration type 0 that the user has not registered for
                    // (registration status -1) is enrolled in the background while navigation goes
                    // on; autoEnroll updates the button when it succeeds.
                    if(mTrainInfoIntro.getRegistType() == 0 && mTrainProgress.getRegistStatus() == -1) {
                        autoEnroll();
                    }
                    // Continuing applies only past status 1001 and with a recorded last course.
                    // Otherwise study starts at the first course of the user's list, or a
                    // no-course message shows when that list is empty.
                    if (mTrainInfoIntro.getTrainStatus() != 1001 && !TextUtils.isEmpty(mTrainProgress.getLastStudyCourseId())) {
                        TrainAnalyticsUtil.studyContinue(mTrainId);
                           BuriedPointUtils.buryPoint(this,"edu_apptra_trahomepage_continuelearning_click",null,null,null,null);
                        //进入上次课程学习页面
                        goToCourseStudyActivity(mTrainProgress.getLastStudyCourseId(), mTrainProgress.getLastStudyCourseIdSource());
                    } else {
                        if (mTrainCourseList == null || mTrainCourseList.size() == 0) {
                            showMessage(getString(R.string.ele_etc_train_no_course));
                        } else {
                            TrainAnalyticsUtil.studyStart(mTrainId);
                            BuriedPointUtils.buryPoint(this,"edu_apptra_trahomepage_learning_click",null,null,null,null);
                            TrainCourse course = mTrainCourseList.get(0);
                            if (course != null) {
                                goToCourseStudyActivity(course.getCourseId(), course.getSource());
                            }
                        }
                    }
                    // The tracking label is the text of the floating course-pick view.
                    TrainAnalysisUtil.ele2TrainRecord(this,mTvGoCoursePick.getText().toString());
                }
            }else if(trainStatus == 1700){
                // Criteria 1 goes straight to coupons, criteria 3 first requires the pre-trains to
                // be done (pre-train status other than 0), and criteria 2 shows a tip that offers
                // coupons.
                if(mTrainInfoIntro.getUnlockCriteria() == 1) { // 金币解锁方式
                    useCouponToUnlock();
                } else if(mTrainInfoIntro.getUnlockCriteria() == 3) {
                    if(mUnlockInfo.getPreTrainStatus() == 0) {
                        showPreTrainUnDoneTip();
                    } else {
                        useCouponToUnlock();
                    }
                } else if(mTrainInfoIntro.getUnlockCriteria() == 2) {
                    showUseCouponTip();
                }
                TrainAnalysisUtil.ele2TrainUnlock(this);

            }else{
                onClickEnroll();
            }
        }
    }

    private void onClickEnroll() {
        TrainAnalysisUtil.ele2TrainApply(this);
        BuriedPointUtils.buryPoint(this,"edu_apptra_trahomepage_apply_click",null,null,null,null);
        starEnrollActivity(mTrainId);
    }

    /**
     * The enrollment page URL uses TrainLaunchUtil's component base under the mutual frame and the
     * enroll component directly otherwise; both pass the train id as unit_id.
     */
    private void starEnrollActivity(String trainId) {
        StringBuilder url = new StringBuilder();
        //判断当前APP启动方式
        if(TrainLaunchUtil.isMutualFrameInit()) {
            url.append(TrainLaunchUtil.getComponentUrlBase()).append("enroll").append("?unit_id=").append(trainId);
        } else {
            url.append("cmp://com.nd.sdp.component.elearn-enroll/").append("enroll").append("?unit_id=").append(trainId);
        }

        TrainGoPageUtil.goPage(this, url.toString());
    }

    /**
     * 自主报名
     */
    public void autoEnroll() {
        // Registers the user and updates local state without fetching again. It sets registration
        // status 2 and the enrolled flag in preferences, and sets status 1800 when courses are
        // selectable, otherwise 1001. The button, header popup and bottom menu are then rebuilt. A
        // failure is ignored, and the screen stays as it was.
        getDataLayer().getmTrainCertificationService().trainInfoEnroll(mTrainId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mTrainProgress.setRegistStatus(2);
                        checkSpEditor();
                        editor.putBoolean("is_train_enroll", true);
                        editor.commit();
                        if(mTrainInfoIntro.getSelectCourseConfig() == 1) {
                            mTrainInfoIntro.setTrainStatus(1800);
                        } else {
                            mTrainInfoIntro.setTrainStatus(1001);
                        }
                        showButtonState();
                        initHeaderMenuPopWindow(mModuleSettings);
                        populateOtherMenuView(mModuleSettings);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Opens the preferences file once. Its name joins the user id and train id, so each user and
     * train keeps separate cached values; the user id is read at first use only.
     */
    private void checkSp() {
        if(sp == null) {
            sp = getSharedPreferences("SP_CACHE_FINISH_HOUR" + UcManagerUtil.getUserId()+ mTrainId, 0);
        }
    }

    /**
     * Must run before any use of editor; the editor is created once and shared by all writers.
     */
    private void checkSpEditor() {
        checkSp();
        if (editor == null) {
            editor = sp.edit();
        }
    }

    /**
     * Fetches the user's courses in parallel with the train info. They feed the catalog tab and
     * the first-course start in onBtnClick. A failure keeps the previous list, which is empty on
     * the first load.
     */
    private void loadCourses() {

        getDataLayer().getmTrainCertificationService().getTrainUserCourses(mTrainId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TrainCourse>>() {
                    @Override
                    public void call(List<TrainCourse> trainCourseList) {
                        mTrainCourseList = trainCourseList;
                        notifyCourseList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(6, "E_TRAIN_CERTIFICATE", "getUserCourses fail " + throwable.getMessage());
                    }
                });
    }

    private void notifyCourseList() {
        if (mCourseCatalogFragment != null) {
            mCourseCatalogFragment.setTrainCourseList(mTrainCourseList);
        }
    }

    /**
     * 刷新底部菜单
     */
    private void refreshEnrollBtn(){
        // Asks the enroll component to refresh the view it already added, addressed by unit id and
        // this instance's hash code.
        MapScriptable param = new MapScriptable();
        param.put(KEY_ELENROLL_UNIT_ID,mTrainId);
        param.put(KEY_ELENROLL_TARGET_HASHCODE,hashCode());
        AppFactory.instance().triggerEvent(this,ELENROLL_ENROLL_REFRESH, param);
    }

    /**
     * Handles header popup entries by the codes set in initHeaderMenuPopWindow. Share and course
     * choice need login, and the popup is dismissed after any code.
     */
    @Override
    public void onClick(int code) {
        switch (code) {
            case 1:
                if (UcManagerUtil.isUserLogin()) {
                    BuriedPointUtils.buryPoint(this,"edu_apptra_trahomepage_share_click",null,null,null,null);
                    shareTraining();
                } else {
                    TrainLoginUtil.showLoginWarnDialog(this, getSupportFragmentManager());
                }
                break;
            case 2:
                collectTrain();
                break;
            case 4:
                quitLearning();
                break;
            case 5:
                viewVoucher();
                break;
            case 6:
                scanningQr();
                break;
            case 7: // 反馈
                CmpHelper.toFeedback(this,mTrainId,mTrainTitle);
                break;
            case 8: // 购物车
                PayUtil.gotoCartActivity(this);
                break;
            case 0:// 选课
                if(UcManagerUtil.isUserLogin()) {
                    goChooseCoursePage();
                    BuriedPointUtils.buryPoint(this,"edu_apptra_couhomepage_entering_click",null,null,null,null);
                    TrainAnalysisUtil.ele2TrainCoursemgr(this,getString(R.string.ele_etc_choose_course_manage));
                } else {
                    TrainLoginUtil.showLoginWarnDialog(this, getSupportFragmentManager());
                }
                break;
            default:
                break;
        }
        mHeaderMenuPopupWindow.dismiss();

    }

    /**
     * Toggles the favourite in the UI at once and queues the state from before the tap for the
     * consumer to confirm. Clearing the queue before each put leaves only the latest tap pending.
     * Example: the train is not a favourite and two quick taps land before the consumer takes
     * anything. The first tap puts false, then the second clears it and puts true. The consumer
     * takes true, which differs from mLastIsFav false, and skips it, so no server call runs and
     * the UI is back to not favourite.
     */
    private void collectTrain() {
        if (!UcManagerUtil.isUserLogin()) {
            TrainLoginUtil.showLoginWarnDialog(this, getSupportFragmentManager());
        } else {
            if(mTrainInfoIntro == null) {
                return;
            }
            SourceInfo sourceInfo = mTrainInfoIntro.getSourceInfo();
            if(sourceInfo == null) {
                return;
            }
            boolean isFav = sourceInfo.isfav();
            if (isFav) {
                try {
                    if(shouldPutCollectionQueue()) {
                        mCollectionQueue.clear();
                        mCollectionQueue.put(isFav);
                        changeCollectMenuState(false);
                        sourceInfo.setIsfav(false);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if(shouldPutCollectionQueue()) {
                        mCollectionQueue.clear();
                        mCollectionQueue.put(isFav);
                        changeCollectMenuState(true);
                        sourceInfo.setIsfav(true);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Called after every toggle, but mIsStart makes later calls return at once while a
            // consumer is running.
            startCollectionConsumer();
        }
    }

    /**
     * Refuses the toggle with a too-frequent message once the queue holds CAPACITY entries.
     */
    private boolean shouldPutCollectionQueue() {
        boolean shouldPut;
        if (mCollectionQueue.size() < CAPACITY) {
            shouldPut = true;
        } else {
            shouldPut = false;
            showMessage(getResources().getString(R.string.ele_etc_operate_too_frequent));
        }
        return shouldPut;
    }

    /**
     * Hides the mask that the more button shows together with the popup.
     */
    class PoponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            mPopupMenuMaskView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs one long-lived loop on a new thread. The loop takes queued requests, performs them
     * through synchronous collection component events and emits a CollectionResult for each to the
     * main thread. A request proceeds only when its before-tap state equals mLastIsFav, the last
     * confirmed state. When the network is down or the call throws, a failure result is emitted
     * instead.
     */
    private void startCollectionConsumer() {
        if(mIsStart) {
            return;
        }
        mIsStart = true;
        Subscription subscription = Observable.create(new Observable.OnSubscribe<CollectionResult>() {
            @Override
            public void call(Subscriber<? super CollectionResult> subscriber) {
                while (true) {
                    Boolean isFav = null;
                    try {
                        isFav = mCollectionQueue.take();
                    } catch (InterruptedException e) {
                        Log.d(TAG, e.toString());
                        return;
                    }
                    // An interrupted take ends the consumer when it is unsubscribed.
                    if(isFav == null) {
                        continue;
                    }
                    // Drops stale requests whose before-tap state no longer matches the confirmed
                    // state, such as one whose tap was undone by a later tap.
                    if(mLastIsFav != isFav) {
                        continue;
                    }

                    if (!NetUtil.isNetworkAvailable(AppContextUtil.getContext())) {
                        ResultEntry resultEntry = new ResultEntry();
                        resultEntry.setSuccess(false);
                        subscriber.onNext(new CollectionResult(resultEntry, isFav));
                        continue;
                    }
                    try {
                        // Removal uses the stored favourite id; a success sets mLastIsFav to
                        // false.
                        if (isFav) {//取消收藏
                            ResultEntry resultEntry = new ResultEntry();
                            SourceInfo sourceInfo = mTrainInfoIntro.getSourceInfo();
                            MapScriptable mapScriptable = new MapScriptable();
                            mapScriptable.put("fav_id", sourceInfo.getFavId());
                            MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(EleTrainCertificationTrainIntroActivity.this, "ele_collection_delete_event_sync", mapScriptable);
                            if(results != null && results.length != 0) {
                                MapScriptable tempResult = results[0];
                                resultEntry.setCollectionId((Long)tempResult.get("fav_id"));
                                resultEntry.setMessage((String) tempResult.get("error"));
                                resultEntry.setSuccess((Boolean) tempResult.get("result"));
                            }
                        if (resultEntry != null && resultEntry.isSuccess()) {
                            mLastIsFav = false;
                        }
                            subscriber.onNext(new CollectionResult(resultEntry, isFav));
                        } else {//先插收藏，再拿到返回的收藏id
                        // Saving sends the title, the cover or a fixed fallback image, the
                        // description and the train's cmp and web links. A success sets mLastIsFav
                        // to true and keeps the returned id for a later removal.
                        TrainAnalysisUtil.ele2TrainCollect(AppContextUtil.getContext(),getString(R.string.ele_etc_collect));
                            ResultEntry resultEntry = new ResultEntry();
                            resultEntry.setSuccess(false);
                            String imageUrl;
                            if(TextUtils.isEmpty(mTrainInfoIntro.getCoverUrl())) {
                                imageUrl = "http://images.example/s/p/1/0e3bccf4b3a344fa9eeeb69dbd307021.png";
                            } else {
                                imageUrl = mTrainInfoIntro.getCoverUrl();
                            }
                            MapScriptable mapScriptable = new MapScriptable();
                            mapScriptable.put("title", mTrainInfoIntro.getTitle());
                            mapScriptable.put("icon", UcManagerUtil.getUserAvatar());
                            mapScriptable.put("image_url", imageUrl);
                            mapScriptable.put("source", "");
                            mapScriptable.put("source_id", "eLearning-e-train-" + mTrainId);
                            mapScriptable.put("text", mTrainInfoIntro.getDescription());
                            mapScriptable.put("content_type", "LINK");
                            mapScriptable.put("link", TrainLaunchUtil.getTrainComponentUrl(mTrainId));
                            TrainShareInfo info = mTrainInfoIntro.getTrainShareInfo();
                            if(info != null) {
                                mapScriptable.put("link_web", info.getWebUrl());
                            }
                            MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(EleTrainCertificationTrainIntroActivity.this, "ele_collection_save_event_sync", mapScriptable);
                            if(results != null && results.length != 0) {
                                MapScriptable tempResult = results[0];
                                resultEntry = new ResultEntry();
                                resultEntry.setCollectionId((Long)tempResult.get("fav_id"));
                                resultEntry.setMessage((String) tempResult.get("error"));
                                resultEntry.setSuccess((Boolean) tempResult.get("result"));
                            }
                        if (resultEntry != null && resultEntry.isSuccess()) {
                            mLastIsFav = true;
                            mTrainInfoIntro.getSourceInfo().setFavId(resultEntry.getCollectionId());
                        }
                            subscriber.onNext(new CollectionResult(resultEntry, isFav));
                        }

                    } catch (Exception e) {
                        ResultEntry resultEntry = new ResultEntry();
                        resultEntry.setSuccess(false);
                        subscriber.onNext(new CollectionResult(resultEntry, isFav));
                    }
                }

            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CollectionResult>() {
                    // A success only shows a message, since the UI was already toggled; a failure
                    // shows the error and restores the favourite state and menu to what they were
                    // before the tap.
                    @Override
                    public void call(CollectionResult collectionResult) {
                        if (collectionResult != null) {
                            if (collectionResult.isFav) {
                                if (collectionResult.resultEntry.isSuccess()) {
                                    showMessage(getString(R.string.ele_etc_train_uncollecte_success));
                                } else {
                                    showMessage(collectionResult.resultEntry.getMessage());
                                    mTrainInfoIntro.getSourceInfo().setIsfav(true);
                                    changeCollectMenuState(true);
                                }
                            } else {
                                if (collectionResult.resultEntry.isSuccess()) {
                                    showMessage(getString(R.string.ele_etc_train_collecte_success));
                                } else {
                                    showMessage(collectionResult.resultEntry.getMessage());
                                    mTrainInfoIntro.getSourceInfo().setIsfav(false);
                                    changeCollectMenuState(false);
                                }

                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Clearing mIsStart lets the next collectTrain start a new consumer.
                        mIsStart = false;
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Pairs the component's outcome with the before-tap state, so the main thread knows whether
     * the request was a removal (true) or a save (false).
     */
    private class CollectionResult {
        private ResultEntry resultEntry;
        private boolean isFav;

        public CollectionResult(ResultEntry resultEntry, boolean isFav) {
            this.resultEntry = resultEntry;
            this.isFav = isFav;
        }
    }
}
