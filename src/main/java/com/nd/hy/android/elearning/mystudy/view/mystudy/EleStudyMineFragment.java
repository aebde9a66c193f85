/*
 * A fragment for the "my study" screen (我的学习) that combines three things: a study-statistics
 * header, a grid of function tiles, and a ViewPager of course-list tabs under a TabLayout.
 * afterCreate sets it up once: it binds views, builds the tab fragments and their custom
 * StudyTabItem titles, and subscribes to stored data through bindDefer. Each resume or un-hide
 * runs requestData, which reloads module settings, the assessment channel setting and the status
 * counts. Those results feed two rebuild paths. addModuleSetting rebuilds the tile list and the
 * app bar children. setTabTextWithStatusCount adds or removes the enroll and require tabs and
 * rewrites every title with its count. EventBus events drive adding the review tab, refreshing
 * counts and confirming a registration cancel from a long click.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.config.StudyStatus;
import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.UserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStatusCountVoStore;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.ViewUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.EleBaseViewPagerNewAdapter;
import com.nd.hy.android.elearning.mystudy.view.exam.EleMyStudyExamCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.mine.EleRequiredCourseFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleMyStudyModuleSettingAdapter;
import com.nd.hy.android.elearning.mystudy.widget.BaseViewPager;
import com.nd.hy.android.elearning.mystudy.widget.CommonConfirmDlg;
import com.nd.hy.android.elearning.mystudy.widget.RankInfoView;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.elearning.mystudy.widget.StudyTabItem;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.module.mutual.common.ChannelInfo;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 学习中心 我的学习
 */
public class EleStudyMineFragment extends BaseFragment {

    /**
     * Channel type passed to both requestChannelSetting and bindChannelSetting; its open flag
     * decides whether the exam tile appears.
     */
    private static final String CHANNEL_TYPE_EASSESSMENT = "measurement";

    protected SimpleHeader mHeaderView;
    private FragmentActivity mFragmentActivity;

    private TabLayout mTabLayout;
    private AppBarLayout mTopAppbarLayout;
    private BaseViewPager mViewPager;
    /**
     * Each of these four holds the tab's index in mStudyMineSubFragment, tbs and mTabItems, or -1
     * when that tab is absent. addTab and removeTab shift them whenever a tab is inserted or
     * removed before them.
     */
    private int studyPostion = -1;
    private int finishPostion = -1;
    private int enrollPostion = -1;
    private int requirePostision = -1;

    private EleMyStudyModuleSettingAdapter mModuleSettingAdapter;
    private GridView mGvModuleSetting;

    // 标题
    private String[] tbs;
    // 学习、完成、参与培训
    private String titleOfLearing;
    /**
     * These hold the base tab titles without counts, filled by initTbs. They let each refresh
     * rebuild a title such as T(3) from the base T instead of stacking suffixes.
     */
    private String titleOfObligations;
    private String titleOfCompleted;
    private String titleOfRequireCourse;
    /**
     * Latest status counts received. addEnrollTab reads the enrolling count from here when it
     * creates the enroll tab's title.
     */
    private MyStudyStatusCountVo statusCount;

    // Fragment
    private EleStudyMineLearningFragment mLearningFragment;
    private EleStudyMineCompletedFragment mCompletedFragment;
    private EleMyStudyEnrollUnderwayFragment mObligationsFragment;
    private EleStudyMineReviewFragment mReviewFragment;
    private EleRequiredCourseFragment mRequiredCourseFragment;
    /**
     * Page list shared with the ViewPager adapter; its order must match tbs and mTabItems index
     * for index.
     */
    private ArrayList<Fragment> mStudyMineSubFragment;
    private EleBaseViewPagerNewAdapter mStudyMineViewPagerAdapter;

    private List<EleMyStudySetting> mSettingList;
    boolean hasOnLineCertificate = false;

    /**
     * Tile models reused across rebuilds: setModuleView and setChannelView mutate them in place
     * and addModuleSetting re-adds those whose status is 1.
     */
    EleMyStudySetting qa = new EleMyStudySetting();
    EleMyStudySetting voucher = new EleMyStudySetting();
    EleMyStudySetting note = new EleMyStudySetting();
    EleMyStudySetting wrongTitle = new EleMyStudySetting();
    EleMyStudySetting certificate = new EleMyStudySetting();
    EleMyStudySetting exam = new EleMyStudySetting();

    View mFunView;
    View mVDivider;
    View mVDividerAboveVp;
    private RankInfoView rankInfoView;
    /**
     * Created lazily by postOffsetChanged, detached in onPause and re-attached on the next resume
     * or un-hide, so the same instance is never lost.
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener;
    private Subscription mSubscription;
    private Observer<EleModuleSettings> mStudySettingObserver;
    private Observer<EleChannelSetting> mChannelSettingObserver;
    /**
     * Previous count snapshot, compared against each new response in postCountChangedEvents to
     * decide which change events to post.
     */
    private MyStudyStatusCountVo mMyStudyStatusCountVo;
    /**
     * One custom tab view per TabLayout tab, same index as tbs; rebuilt whenever tabs are added or
     * removed because setupWithViewPager recreates the tabs.
     */
    private StudyTabItem[] mTabItems;

    /**
     * Set to false after the first non-null count response, which only seeds the snapshot so that
     * no change events are posted for it.
     */
    private boolean isFirst = true;
    /**
     * Packs the title-visibility flag and a ChannelInfo carrying the main title string into the
     * arguments; isShowTitle is restored from the "is_show_title" key.
     */
    public static EleStudyMineFragment newInstance(boolean isShowTitle) {
        EleStudyMineFragment fragment = new EleStudyMineFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("is_show_title", isShowTitle);
        String content = AppContextUtil.getString(R.string.ele_mystudy_main_title);
        // If AppContextUtil yields no string, the title is read from the application context held
        // by AppFactory instead.
        if (content == null) {
            content = AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.ele_mystudy_main_title);
        }

        bundle.putSerializable("channel_info", new ChannelInfo(content));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_study_mine;
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        if (mFunView!=null){
            setVisibleStatues();
            requestData();
            postOffsetChanged();
            requestCheckTabFragment();
        }
    }

    @Restore("is_show_title")
    private boolean isShowTitle;

    /**
     * The left header button finishes the host activity; the header itself shows only when the
     * fragment was created with isShowTitle true.
     */
    private void initHeaderView() {
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragmentActivity.finish();
            }
        });

        mHeaderView.setCenterText(getString(R.string.ele_mystudy_main_title));
        if (isShowTitle) {
            mHeaderView.setVisibility(View.VISIBLE);
        } else {
            mHeaderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestData();
            postOffsetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mOnOffsetChangedListener != null) {
            mTopAppbarLayout.removeOnOffsetChangedListener(mOnOffsetChangedListener);
        }
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        CloudAtlasUtil.eventMyStudyHome(mFragmentActivity);
        initData();
        initView();
        initGridView();
        initHeaderView();
        setListener();
        setView();
        bindDefer();
        checkLogin();
    }

    /**
     * When no user is logged in, opens the login component page with guest mode disabled.
     */
    private void checkLogin() {
        boolean isLogin = UCManagerUtil.isUserLogin();
        if (!isLogin) {
            EleAppFactory.getInstance().goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
        }
    }

    /**
     * Module settings are requested only when the top function area is shown; the channel setting
     * and counts are always requested. Results arrive in the shared observers and the count
     * callback.
     */
    private void requestData() {
        requestStudyData();
        if (!AppFactoryConfWrapper.get().isHideTopFun())
            bindLifecycle(MyStudyStore.get().requestModuleSetting()).subscribe(getStudySettingObserver());

        bindLifecycle(MyStudyStore.get().requestChannelSetting(CHANNEL_TYPE_EASSESSMENT)).subscribe(getChannelSettingObserver());
        refreshMyStudyStatusCount();
    }


    /**
     * Three cases for count. If it is above zero and the require tab exists, only its title
     * changes to base(count). If it is zero, the tab is removed. If it is above zero and the tab
     * is absent, a tab is inserted at 0, provided config allows the request tab.
     */
    private void setRequireTabCount(int count) {
        if (count > 0 && requirePostision > -1) {
            tbs[requirePostision] = titleOfRequireCourse + String.format("(%d)", count);
            mTabItems[requirePostision].setTabTitle(tbs[requirePostision]);
        }
        if (count == 0 && requirePostision >= 0) {
            removeRequestTab();
        } else if (count > 0 && requirePostision == -1) {
            if (AppFactoryConfWrapper.get().isShowRequestTab())
                addTab(0, "require", count);
        }

    }

    /**
     * Skipped when the statistics view was not found in the layout; otherwise its own observer
     * receives the data.
     */
    private void requestStudyData() {
        if (rankInfoView != null) {
            bindLifecycle(rankInfoView.requestStudyData()).subscribe(rankInfoView.getStudyDataObserver());
        }
    }

    private void initData() {
        mFragmentActivity = getActivity();
        mStudyMineSubFragment = new ArrayList<>();
    }

    /**
     * The same mSettingList instance is later handed to the adapter by addModuleSetting, so grid
     * positions index this list.
     */
    private void initGridView() {
        mModuleSettingAdapter = new EleMyStudyModuleSettingAdapter(mFragmentActivity);
        mSettingList = new ArrayList<>();
        mGvModuleSetting.setAdapter(mModuleSettingAdapter);
    }

    private void initView() {
        rankInfoView = (RankInfoView) findViewCall(R.id.ele_rl_study_learning_data);
        mTopAppbarLayout = (AppBarLayout) findViewCall(R.id.abl_study_mine_top);
        mTabLayout = (TabLayout) findViewCall(R.id.ele_fg_study_mine_indicator);
        mViewPager = (BaseViewPager) findViewCall(R.id.ele_fg_study_mine_container);
        mFunView = (View) findViewCall(R.id.ele_mystudy_layout_fun);
        mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
        mGvModuleSetting = (GridView) findViewCall(R.id.gv_module_setting);
        mVDivider = (View) findViewCall(R.id.v_divider);
        mVDividerAboveVp = (View) findViewCall(R.id.v_divider_above_vp);
        // Applies the hide-top-function config as soon as the views are bound.
        setVisibleStatues();
    }

    private void setStudyStatisticViewVisibleStatues(){
        if (AppFactoryConfWrapper.get().isHideStudyStatistic()){
            rankInfoView.setVisibility(View.GONE);
        }else{
            rankInfoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding the top function area hides the statistics view too; otherwise the statistics view
     * follows its own hide flag.
     */
    private void setVisibleStatues(){
        if (AppFactoryConfWrapper.get().isHideTopFun()) {
            mFunView.setVisibility(View.GONE);
            rankInfoView.setVisibility(View.GONE);
        } else {
            mFunView.setVisibility(View.VISIBLE);
            setStudyStatisticViewVisibleStatues();
        }
    }

    /**
     * Only the review fragment gets an explicit refresh here; it is null unless assigned
     * elsewhere.
     */
    private void requestCheckTabFragment() {
        if (mReviewFragment != null) {
            mReviewFragment.requestRefreshData();
        }
    }

    /**
     * The observer is created once and reused for every requestData call, so repeated resumes do
     * not allocate new observers.
     */
    private Observer<EleModuleSettings> getStudySettingObserver() {
        if (mStudySettingObserver == null)
            mStudySettingObserver = new Observer<EleModuleSettings>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only shown to the user; the tiles keep their current state.
                    showSnackBar(e);
                    onCompleted();
                }

                @Override
                public void onNext(EleModuleSettings info) {
                    // Responses with no module list are ignored; otherwise the tiles are rebuilt
                    // with isCache false.
                    if (info != null && info.getModule_settings() != null) {
                        setModuleView(info, false);
                    }
                    onCompleted();
                }
            };
        return mStudySettingObserver;
    }

    /**
     * Same lazy reuse as the module observer, for the assessment channel setting.
     */
    private Observer<EleChannelSetting> getChannelSettingObserver() {
        if (mChannelSettingObserver == null)
            mChannelSettingObserver = new Observer<EleChannelSetting>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    showSnackBar(e);
                    onCompleted();
                }

                @Override
                public void onNext(EleChannelSetting info) {
                    // A response without an open flag is ignored so the exam tile keeps its last
                    // state.
                    if (info != null && info.getIs_open() != null) {
                        setChannelView(info);
                    }
                    onCompleted();
                }
            };
        return mChannelSettingObserver;
    }

    private void setListener() {
        mTopAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Highlights the StudyTabItem whose index equals the selected page, relying on
            // mTabItems being aligned with the tabs.
            @Override
            public void onPageSelected(int position) {
                // 监听viewpager事件，更新tablayout
                if (mTabLayout != null) {
                    for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                        if (i == position) {
                            mTabItems[i].setTextSelect(true);
                        } else {
                            mTabItems[i].setTextSelect(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mGvModuleSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps directly into mSettingList because that list is what the adapter
                // displays.
                EleMyStudySetting setting = mSettingList.get(position);
                if (setting != null) {
                    // The exam tile has no cmp set, so it opens the exam center activity directly;
                    // other tiles navigate to their cmp uri when it is non-empty.
                    if (setting.getType() == EleMyStudySetting.MODULE_TYPE_EXAM) {
                        CloudAtlasUtil.eventMyStudyFuncExam(mFragmentActivity, getString(R.string.ele_my_func_exam));
                        Intent intent = new Intent(mFragmentActivity, EleMyStudyExamCenterActivity.class);
                        startActivity(intent);
                    } else {
                        String uri = setting.getCmp();
                        if (!TextUtils.isEmpty(uri))
                            EleAppFactory.getInstance().goPage(mFragmentActivity, uri);
                    }
                }
            }
        });
    }


    private void setView() {
        // Enables swiping before the tab fragments and adapter are created.
        mViewPager.setScrollable(true);
        // 初始化Fragment
        initTabFragment();
    }

    /**
     * These subscriptions use the store's bind streams rather than the request calls, so the views
     * fill from that source at creation; module tiles from here pass isCache true.
     */
    private void bindDefer() {
        bindStudyData();
        // Module tiles are bound only when the top function area is visible, mirroring
        // requestData.
        if (!AppFactoryConfWrapper.get().isHideTopFun())
            bindLifecycle(Observable.defer(new Func0<Observable<EleModuleSettings>>() {
                @Override
                public Observable<EleModuleSettings> call() {
                    return MyStudyStore.get().bindModuleSetting();
                }
            }))
                    .subscribe(new Action1<EleModuleSettings>() {
                        @Override
                        public void call(EleModuleSettings info) {
                            // Same null checks as the request observer; errors are only printed.
                            if (info != null && info.getModule_settings() != null) {
                                setModuleView(info, true);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });

        bindLifecycle(Observable.defer(new Func0<Observable<EleChannelSetting>>() {
            @Override
            public Observable<EleChannelSetting> call() {
                return MyStudyStore.get().bindChannelSetting(CHANNEL_TYPE_EASSESSMENT);
            }
        }))
                .subscribe(new Action1<EleChannelSetting>() {
                    @Override
                    public void call(EleChannelSetting info) {
                        if (info != null && info.getIs_open() != null) {
                            setChannelView(info);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        // Counts from this stream only update tab titles and tab presence; unlike
        // refreshMyStudyStatusCount they post no change events.
        bindLifecycle(Observable.defer(new Func0<Observable<MyStudyStatusCountVo>>() {
            @Override
            public Observable<MyStudyStatusCountVo> call() {
                return MyStudyStatusCountVoStore.get().bindMyStudyStatusCountVo();
            }
        }))
                .subscribe(new Action1<MyStudyStatusCountVo>() {
                    @Override
                    public void call(MyStudyStatusCountVo myStudyStatusCountVo) {
                        setTabTextWithStatusCount(myStudyStatusCountVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Subscribes the statistics view to its loader stream with its own observer, if the view
     * exists.
     */
    private void bindStudyData() {
        if (rankInfoView != null) {
            bindLifecycle(rankInfoView.getStudyDataLoader()).subscribe(rankInfoView.getStudyDataObserver());
        }
    }

    /**
     * Copies status from each matching setting onto the reused tile models and fills their name,
     * icon, type and cmp only when status is 1. The rank type instead sets the statistics view's
     * rank status. Then it rebuilds the tiles.
     */
    private void setModuleView(EleModuleSettings info, boolean isCache) {
        for (int i = 0; i < info.getModule_settings().size(); i++) {
            EleMyStudySetting setting = info.getModule_settings().get(i);
            // A null entry returns at once, leaving the remaining settings unread and skipping
            // addModuleSetting for this response.
            if (setting == null) {
                return;
            }
            if (setting.getType() == EleMyStudySetting.MODULE_TYPE_QA) {
                qa.setStatus(setting.getStatus());
                // Status 0 still overwrites the stored status, so a module switched off drops out
                // on the next rebuild.
                if (setting.getStatus() == 1) {
                    qa.setFunctionIcon(R.drawable.ele_mystudy_my_icon_faq);
                    qa.setType(setting.getType());
                    qa.setFunctionName(getResources().getString(R.string.ele_mystudy_study_mine_answer));
                    qa.setCmp("cmp://com.nd.sdp.component.ele-qa/qacenter");
                }
            } else if (setting.getType() == EleMyStudySetting.MODULE_TYPE_RANK) {
                rankInfoView.setmRankStatus(setting.getStatus(), isCache);
            } else if (setting.getType() == EleMyStudySetting.MODULE_TYPE_VOUCH) {
                voucher.setStatus(setting.getStatus());
                if (setting.getStatus() == 1) {
                    voucher.setFunctionName(getResources().getString(R.string.ele_mystudy_study_mine_voucher));
                    voucher.setType(setting.getType());
                    voucher.setFunctionIcon(R.drawable.ele_mystudy_icon_my_voucher);
                    voucher.setCmp("cmp://com.nd.sdp.component.elearning-coin-certificate/my");
                }
            } else if (setting.getType() == EleMyStudySetting.MODULE_TYPE_NOTE) {
                note.setStatus(setting.getStatus());
                if (setting.getStatus() == 1) {
                    note.setFunctionName(getResources().getString(R.string.ele_mystudy_exercise_header_note));
                    note.setFunctionIcon(R.drawable.ele_mystudy_my_note);
                    note.setType(setting.getType());
                    note.setCmp("cmp://com.nd.sdp.component.ele-note/my_note");
                }
            } else if (setting.getType() == EleMyStudySetting.MODULE_TYPE_WRONG_TITLE) {
                wrongTitle.setStatus(setting.getStatus());
                if (setting.getStatus() == 1) {
                    wrongTitle.setType(setting.getType());
                    wrongTitle.setFunctionIcon(R.drawable.ele_mystudy_mystudy_error);
                    wrongTitle.setFunctionName(getResources().getString(R.string.ele_mystudy_wrong_title));
                    wrongTitle.setCmp("cmp://com.nd.sdp.component.elearning-exam-player/wq_set?type=index");
                }
            }
        }
        // Runs after every setting has been applied, so one rebuild reflects the whole response.
        addModuleSetting();
    }

    /**
     * Rebuilds the list from scratch in a fixed order: qa, note, voucher, wrong title,
     * certificate, then exam put at index 0. For example, with qa, note and the exam channel
     * enabled, the grid shows [exam, qa, note].
     */
    private void addModuleSetting() {
        /**
         * 先清空data，再重新add
         */
        mSettingList.clear();
        // Each tile is added only if its cmp component exists in the app configuration; the
        // contains checks guard against adding the same model twice in one pass.
        if (qa.getStatus() == 1 && !mSettingList.contains(qa) ) {
            if (AppFactoryConfWrapper.get().componentExist(qa.getCmp()))
            mSettingList.add(qa);
        }
        if (note.getStatus() == 1 && !mSettingList.contains(note)) {
            if (AppFactoryConfWrapper.get().componentExist(note.getCmp()))
            mSettingList.add(note);
        }
        if (voucher.getStatus() == 1 && !mSettingList.contains(voucher)) {
            if (AppFactoryConfWrapper.get().componentExist(voucher.getCmp()))
            mSettingList.add(voucher);
        }

        if (wrongTitle.getStatus() == 1 && !mSettingList.contains(wrongTitle)) {
            if (AppFactoryConfWrapper.get().componentExist(wrongTitle.getCmp()))
            mSettingList.add(wrongTitle);
        }

        // A certificate with status 1 is added directly. Otherwise, unless hasOnLineCertificate is
        // set, checkAndAddLocalCertificate builds the local certificate tile.
        if (!mSettingList.contains(certificate)) {
            if (certificate.getStatus() == 1) {
                if (AppFactoryConfWrapper.get().componentExist(certificate.getCmp()))
                mSettingList.add(certificate);
            } else {
                if (!hasOnLineCertificate) {
                    checkAndAddLocalCertificate();
                }
            }
        }

        // Exam is inserted first and, unlike the others, without a component check, since its
        // click opens an activity rather than a cmp page.
        if (exam.getStatus() == 1 && !mSettingList.contains(exam)) {
            mSettingList.add(0, exam);
        }

        // With no tiles, the function area and its divider are removed from the app bar. Otherwise
        // all children are re-added in a fixed order, which restores views removed by an earlier
        // empty pass.
        if (mSettingList.size() == 0) {
            mTopAppbarLayout.removeView(mFunView);
            mTopAppbarLayout.removeView(mVDivider);
        } else {
            mTopAppbarLayout.removeAllViews();
            mTopAppbarLayout.addView(rankInfoView);
            mTopAppbarLayout.addView(mFunView);
            mTopAppbarLayout.addView(mVDivider);
            mTopAppbarLayout.addView(mTabLayout);
            mTopAppbarLayout.addView(mVDividerAboveVp);
        }
        // Hands the same list instance to the adapter, keeping click positions aligned with
        // displayed tiles.
        mModuleSettingAdapter.setmData(mSettingList);
    }

    /**
     * Unless config hides certificates, fills the certificate model with status 1, icon, name and
     * cmp. It is added only if that component exists.
     */
    private void checkAndAddLocalCertificate() {
        if (!AppFactoryConfWrapper.get().isHideCertificate()) {
            certificate.setStatus(1);
            certificate.setType(EleMyStudySetting.MODULE_TYPE_CERTIFICATE);
            certificate.setFunctionIcon(R.drawable.ele_mystudy_mystudy_certificate);
            certificate.setFunctionName(getResources().getString(R.string.ele_mystudy_certificate));
            certificate.setCmp("cmp://com.nd.sdp.component.ele-certificate/my-certificate");
            if (AppFactoryConfWrapper.get().componentExist(certificate.getCmp()))
                mSettingList.add(certificate);
        }
    }

    private void setChannelView(EleChannelSetting info) {

        // Resetting to 0 first means a closed channel or the hide-exam config removes the exam
        // tile on the rebuild below.
        exam.setStatus(0);
        if (info.getIs_open() == 1) {
            if (!AppFactoryConfWrapper.get().isHideStudyExam()) {
                // getIs_open is 1 inside this branch, so the exam status becomes 1.
                exam.setStatus(info.getIs_open());
                exam.setFunctionName(getResources().getString(R.string.ele_mystudy_study_mine_evaluation));
                exam.setFunctionIcon(R.drawable.ele_mystudy_mystudy_exam);
                exam.setType(EleMyStudySetting.MODULE_TYPE_EXAM);
            }
        }

        addModuleSetting();
    }

    /**
     * Creates the listener once and attaches it. On later calls the same listener is re-attached
     * after onPause removed it.
     */
    private void postOffsetChanged() {
        if (mOnOffsetChangedListener == null) {
            if (mTopAppbarLayout != null) {
                mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // The posted flag is true only when the vertical offset is 0, i.e. the app
                        // bar is fully expanded.
                        EventBus.postEvent("StudyMineAppBarLayoutOffsetChanged", verticalOffset == 0);
                    }
                };
                mTopAppbarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
            }
        } else {
            mTopAppbarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
        }
    }

    /**
     * Builds pages in the order require (optional), learning, completed, enroll and records each
     * index as size minus one after adding. With the require tab enabled this gives require 0,
     * learning 1, completed 2, enroll 3; without it, 0, 1, 2.
     */
    private void initTabFragment() {

        if (AppFactoryConfWrapper.get().isShowRequestTab()) {
            mRequiredCourseFragment = new EleRequiredCourseFragment();
            mStudyMineSubFragment.add(mRequiredCourseFragment);
            requirePostision = 0;
        }
        mLearningFragment = EleStudyMineLearningFragment.newInstance(false, false, StudyStatus.LEARNING);
        mStudyMineSubFragment.add(mLearningFragment);
        studyPostion = mStudyMineSubFragment.size() - 1;

        mCompletedFragment = new EleStudyMineCompletedFragment();
        mStudyMineSubFragment.add(mCompletedFragment);
        finishPostion = mStudyMineSubFragment.size() - 1;
        mObligationsFragment = new EleMyStudyEnrollUnderwayFragment();
        mStudyMineSubFragment.add(mObligationsFragment);
        enrollPostion = mStudyMineSubFragment.size() - 1;
        // Keeping every page offscreen-alive stops the ViewPager from destroying tab fragments
        // while switching.
        mViewPager.setOffscreenPageLimit(mStudyMineSubFragment.size());
        // 初始化ViewPager
        mStudyMineViewPagerAdapter = new EleBaseViewPagerNewAdapter(mFragmentActivity,
                getChildFragmentManager(), mStudyMineSubFragment);

        mViewPager.setAdapter(mStudyMineViewPagerAdapter);
        if (mTabLayout != null) {
            doSkinLoader(mTabLayout);
            // setupWithViewPager creates one tab per adapter page, which is why tbs and mTabItems
            // are sized from getTabCount afterwards.
            mTabLayout.setupWithViewPager(mViewPager);
        }
        initTbs();
        // Each tab gets a custom StudyTabItem view carrying its title; the first is marked
        // selected to match the ViewPager's initial page.
        mTabItems = new StudyTabItem[mTabLayout.getTabCount()];
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            mTabItems[i] = new StudyTabItem(getContext());
            tab.setCustomView(mTabItems[i].getTabView());
            mTabItems[i].setTabTitle(tbs[i]);
        }
        mTabItems[0].setTextSelect(true);

    }

    /**
     * Assigns each page's title by matching its fragment's simple class name. A non-empty
     * configured title wins over the string resource, and each chosen title is saved as the base
     * title for count suffixes.
     */
    private void initTbs() {
        // Sized by tab count, which equals the page count right after setupWithViewPager.
        tbs = new String[mTabLayout.getTabCount()];
        for (int i = 0; i < mStudyMineSubFragment.size(); i++) {
            String className = mStudyMineSubFragment.get(i).getClass().getSimpleName();
            if (className.contentEquals(EleRequiredCourseFragment.class.getSimpleName())) {
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfRequireCourse())) {
                    tbs[i] = getString(R.string.ele_mystudy_mine_require);
                } else {
                    tbs[i] = AppFactoryConfWrapper.get().getTitleOfRequireCourse();
                }
                titleOfRequireCourse = tbs[i];
            } else if (className.contentEquals(EleStudyMineLearningFragment.class.getSimpleName())) {
                // 学习中
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfLearning())) {
                    tbs[i] = getString(R.string.ele_mystudy_mine_learning);
                } else {
                    tbs[i] = AppFactoryConfWrapper.get().getTitleOfLearning();
                }
                titleOfLearing = tbs[i];
            } else if (className.contentEquals(EleStudyMineCompletedFragment.class.getSimpleName())) {
                //已完成
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfCompleted())) {
                    tbs[i] = getString(R.string.ele_mystudy_mine_complete);
                } else {
                    tbs[i] = AppFactoryConfWrapper.get().getTitleOfCompleted();
                }
                titleOfCompleted = tbs[i];
            } else if (className.contentEquals(EleMyStudyEnrollUnderwayFragment.class.getSimpleName())) {
                //未完成
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfObligations())) {
                    tbs[i] = getString(R.string.ele_mystudy_mine_obligations);
                } else {
                    tbs[i] = AppFactoryConfWrapper.get().getTitleOfObligations();
                }
                titleOfObligations = tbs[i];
            }
        }
    }


    /**
     * After the page list changes, refreshes the adapter, re-skins the tabs and recreates them
     * from the ViewPager. Each call also adds a page listener that reports tab analytics while
     * scrolling.
     */
    private void TabFragmentViewPagerNotify() {
        mStudyMineViewPagerAdapter.notifyDataSetChanged();
        if (mTabLayout != null) {
            doSkinLoader(mTabLayout);
            mTabLayout.setupWithViewPager(mViewPager);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    tabCloudAtlas(position);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Maps a page index to an analytics label: 0 is starting; 1 is finish when there are exactly
     * three pages and pending otherwise; 2 is finish; other indexes report nothing.
     */
    private void tabCloudAtlas(int position) {
        switch (position) {
            case 0:
                CloudAtlasUtil.eventMyStudyTab(mFragmentActivity, getString(R.string.ele_my_tab_starting));
                break;
            case 1:
                if (mStudyMineSubFragment.size() == 3) {
                    CloudAtlasUtil.eventMyStudyTab(mFragmentActivity, getString(R.string.ele_my_tab_finish));
                } else {
                    CloudAtlasUtil.eventMyStudyTab(mFragmentActivity, getString(R.string.ele_my_tab_pending));
                }
                break;
            case 2:
                CloudAtlasUtil.eventMyStudyTab(mFragmentActivity, getString(R.string.ele_my_tab_finish));
                break;
            default:
                break;
        }

    }


    /**
     * Removes the review page only if it is currently in the list, then refreshes the pager and
     * tabs.
     */
    private void removeCheckTab() {
        if (mReviewFragment != null && mStudyMineSubFragment.indexOf(mReviewFragment) != -1) {
            mStudyMineSubFragment.remove(mReviewFragment);
            TabFragmentViewPagerNotify();
        }
    }

    private void addCheckTab() {
        if (mReviewFragment != null && mStudyMineSubFragment.indexOf(mReviewFragment) == -1) {
            // The review page is inserted at index 1, right after the first page.
            mStudyMineSubFragment.add(1, mReviewFragment);
            TabFragmentViewPagerNotify();
        }
    }

    /**
     * Handles the checking-show event: true adds the review tab, false removes it.
     */
    @ReceiveEvents(name = "event_mystudy_checking_show")
    private void onReceiveEvents(boolean isShow) {
        if (isShow) {
            addCheckTab();
        } else {
            removeCheckTab();
        }
    }

    /**
     * Does nothing when the require tab is already absent.
     */
    private void removeRequestTab() {
        if (requirePostision != -1)
            removeTab(requirePostision, "require");

    }

    private void removeEnrollTab() {
        Log.e("EnrollTab", "removeEnrollTab" + enrollPostion);
        removeTab(enrollPostion, "enroll");
    }

    private void addEnrollTab() {
        Log.e("EnrollTab", "addEnrollTab" + enrollPostion);
        // Adds the enroll tab at the end only when it is absent, so repeated positive counts do
        // not duplicate it.
        if (enrollPostion < 0)
            addTab(mTabLayout.getTabCount(), "enroll", statusCount == null ? 0 : statusCount.getEnrollingCount());
    }

    /**
     * Removes the page at removePostion, fixes the stored indexes, recreates the tabs, and
     * compacts tbs and mTabItems by one around the gap. Example: removing require at 0 from
     * [require, learning, completed, enroll] moves learning to 0, completed to 1 and enroll to 2.
     */
    private synchronized void removeTab(int removePostion, String type) {
        // 动态删除tab页，更新postion并刷新tab
        if (removePostion < 0 || removePostion >= mTabLayout.getTabCount()) {
            // Out-of-range positions, including -1 for an absent tab, leave everything unchanged;
            // this makes repeated removals a no-op.
            return;
        }
        // EleMyStudyEnrollUnderwayFragment
        if (type.contentEquals("enroll")) {
            // Enroll is placed last when added, so no other index needs shifting when it is
            // removed.
            enrollPostion = -1;
        } else if (type.contentEquals("require")) {
            // Require sits at index 0, so every later tab index moves down by one.
            requirePostision = -1;
            if (enrollPostion != -1) {
                enrollPostion--;
            }
            studyPostion--;
            finishPostion--;
        }
        // The page list shrinks before the adapter is notified, so setupWithViewPager below builds
        // one fewer tab.
        mStudyMineSubFragment.remove(removePostion);

        mStudyMineViewPagerAdapter.notifyDataSetChanged();
        mTabLayout.removeAllTabs();
        mTabLayout.setupWithViewPager(mViewPager);
        StudyTabItem[] tempItem = new StudyTabItem[mTabLayout.getTabCount()];
        String[] tbstemp = new String[tbs.length - 1];
        int i = 0;
        // Entries before the gap keep their index; entries at or after it take the element one
        // step later.
        for (i = 0; i < tempItem.length; i++) {
            if (i < removePostion) {
                tempItem[i] = mTabItems[i];
                tbstemp[i] = tbs[i];
            } else {
                tempItem[i] = mTabItems[i + 1];
                tbstemp[i] = tbs[i + 1];
            }
        }

        tbs = tbstemp;
        mTabItems = tempItem;
        // Fresh tabs from setupWithViewPager have no custom views, so the kept StudyTabItems are
        // reattached in their new order.
        for (i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(mTabItems[i].getTabView());
        }
    }

    /**
     * Inserts an enroll tab at addPosition (called with the current tab count) or a require tab at
     * index 0, titled base(tabCount). It then recreates the tabs and rebuilds tbs and mTabItems
     * with one extra slot at addPosition.
     */
    private void addTab(int addPosition, String type, int tabCount) {
        // 动态增加tab页，更新postion并刷新tab
        String title = "";
        if (addPosition >= 0) {
            if (type.contentEquals("enroll")) {
                // Enroll is only appended, so a position past the current end is rejected.
                if (addPosition > mTabLayout.getTabCount()) {
                    return;
                }
                enrollPostion = addPosition;
                if (mObligationsFragment == null)
                    mObligationsFragment = new EleMyStudyEnrollUnderwayFragment();
                mStudyMineSubFragment.add(mObligationsFragment);

                title = titleOfObligations + String.format("(%d)", tabCount);

            } else if (type.contentEquals("require")) {
                // Require always goes to index 0, shifting learning, completed and an existing
                // enroll tab up by one.
                requirePostision = 0;
                if (enrollPostion != -1) {
                    enrollPostion++;
                }
                studyPostion++;
                finishPostion++;
                if (mRequiredCourseFragment == null) {
                    if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfRequireCourse())) {
                        titleOfRequireCourse = getString(R.string.ele_mystudy_mine_require);
                    } else {
                        titleOfRequireCourse = AppFactoryConfWrapper.get().getTitleOfRequireCourse();
                    }
                    mRequiredCourseFragment = new EleRequiredCourseFragment();
                }
                // The fragment and its base title are created once and reused if the tab is
                // removed and added again.
                mStudyMineSubFragment.add(addPosition, mRequiredCourseFragment);
                title = titleOfRequireCourse + String.format("(%d)", tabCount);
            }

            // Notifying the adapter and recreating tabs yields the new tab count used to size the
            // rebuilt arrays below.
            mStudyMineViewPagerAdapter.notifyDataSetChanged();
            mTabLayout.removeAllTabs();
            mTabLayout.setupWithViewPager(mViewPager);
        }

        StudyTabItem[] tempItem = new StudyTabItem[mTabLayout.getTabCount()];
        String[] tbstemp = new String[mTabLayout.getTabCount()];
        // Walks from the end. The slot at addPosition gets a new StudyTabItem and the new title.
        // For insertion at 0 every other slot takes the element one index lower; for an append the
        // old elements keep their index.
        for (int i = tbstemp.length - 1; i >= 0; i--) {
            if (i == addPosition) {
                tempItem[i] = new StudyTabItem(getContext());
                tbstemp[i] = title;
            } else if (addPosition == 0) {
                tempItem[i] = mTabItems[i - 1];
                tbstemp[i] = tbs[i - 1];
            } else {
                tempItem[i] = mTabItems[i];
                tbstemp[i] = tbs[i];

            }
        }
        tbs = tbstemp;
        mTabItems = tempItem;
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(mTabItems[i].getTabView());
        }
        // The new tab's title is set only after its view is attached; the moved items keep the
        // titles they already showed.
        tempItem[addPosition].setTabTitle(tbstemp[addPosition]);
    }

    @ReceiveEvents(name = "event_refresh_my_study_status_count")
    private void refreshReviewData() {
        refreshMyStudyStatusCount();
    }

    /**
     * Fetches fresh counts. The first non-null response seeds the snapshot, so
     * postCountChangedEvents sees no difference for it. Every response then adjusts the enroll
     * tab, rewrites the titles and posts events for the counts that changed.
     */
    private void refreshMyStudyStatusCount() {
        bindLifecycle(MyStudyStatusCountVoStore.get().getMyStudyStatusCountVo()).subscribe(new Action1<MyStudyStatusCountVo>() {
            @Override
            public void call(MyStudyStatusCountVo myStudyStatusCountVo) {
                // 第一次请求数据时，mMyStudyStatusCountVo为空，不应发送广播。
                if (isFirst && myStudyStatusCountVo != null){
                    mMyStudyStatusCountVo = myStudyStatusCountVo;
                    isFirst = false;
                }
                checkEnrollTab(myStudyStatusCountVo);
                setTabTextWithStatusCount(myStudyStatusCountVo);
                postCountChangedEvents(myStudyStatusCountVo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showSnackBar(throwable.getMessage());
            }
        });
    }

    /**
     * For each count that differs from the previous snapshot, posts its change event unless the
     * visible page is the fragment for that count. Example: studying 4 to 5 while the completed
     * tab is shown posts only the studying event. The new counts then become the snapshot.
     */
    private void postCountChangedEvents(MyStudyStatusCountVo myStudyStatusCountVo) {
        // 当前的Tab不需要发送广播 更新角标数字
        // 与当前显示的tab不一样才发送广播
            if (myStudyStatusCountVo != null && mMyStudyStatusCountVo != null) {
            // The current ViewPager index is used to look up the visible fragment in the page
            // list, which relies on both staying in the same order.
            int currentFragmentPosition = mViewPager.getCurrentItem();
            if (mMyStudyStatusCountVo.getStudyingRequireCourseCount()!= myStudyStatusCountVo.getStudyingRequireCourseCount()
                    && !(mStudyMineSubFragment.get(currentFragmentPosition) instanceof EleRequiredCourseFragment)){
                EventBus.postEvent("event_on_study_status_require_count_changed");
            }
            if (mMyStudyStatusCountVo.getStudyingCount() != myStudyStatusCountVo.getStudyingCount()
                    && !(mStudyMineSubFragment.get(currentFragmentPosition) instanceof EleStudyMineLearningFragment)){
                EventBus.postEvent("event_on_study_status_studying_count_changed");
            }
            if (mMyStudyStatusCountVo.getFinishCount() != myStudyStatusCountVo.getFinishCount()
                    && !(mStudyMineSubFragment.get(currentFragmentPosition) instanceof EleStudyMineCompletedFragment)){
                EventBus.postEvent("event_on_study_status_finish_count_changed");
            }
            if (mMyStudyStatusCountVo.getEnrollingCount() != myStudyStatusCountVo.getEnrollingCount()
                    && !(mStudyMineSubFragment.get(currentFragmentPosition) instanceof EleMyStudyEnrollUnderwayFragment)){
                EventBus.postEvent("event_on_study_status_enrolling_count_changed");
            }
            mMyStudyStatusCountVo = myStudyStatusCountVo;
        }
    }

    /**
     * Records the counts, then adds the enroll tab when the enrolling count is positive and
     * removes it when it is exactly 0.
     */
    private void checkEnrollTab(MyStudyStatusCountVo myStudyStatusCountVo) {
        if (myStudyStatusCountVo != null) {
            statusCount = myStudyStatusCountVo;
            if (statusCount.getEnrollingCount() > 0) {
                addEnrollTab();
            } else if (statusCount.getEnrollingCount() == 0) {
                removeEnrollTab();
            }
        }
    }

    /**
     * Adjusts the enroll tab first, so enrollPostion is current before titles are written. It then
     * writes count suffixes into tbs and lets setRequireTabCount add, remove or retitle the
     * require tab. Titles written before that step move with their tabs, because addTab and
     * removeTab shift tbs. Finally every tab view receives its title.
     */
    private void setTabTextWithStatusCount(MyStudyStatusCountVo myStudyStatusCountVo) {
        if (myStudyStatusCountVo != null) {
            statusCount = myStudyStatusCountVo;
            if (myStudyStatusCountVo.getEnrollingCount()>0){
                addEnrollTab();
            }else{
                removeEnrollTab();
            }
            // Tabs that are absent (-1) are skipped, so only existing slots of tbs are written.
            if (studyPostion != -1)
                tbs[studyPostion] = titleOfLearing + String.format("(%d)", myStudyStatusCountVo.getStudyingCount());
            if (finishPostion != -1)
                tbs[finishPostion] = titleOfCompleted + String.format("(%d)", myStudyStatusCountVo.getFinishCount());
            if (enrollPostion != -1)
                tbs[enrollPostion] = titleOfObligations + String.format("(%d)", myStudyStatusCountVo.getEnrollingCount());
            setRequireTabCount(myStudyStatusCountVo.getStudyingRequireCourseCount());
            // Pushes every title in tbs to its tab view so all tabs show the latest counts.
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                mTabItems[i].setTabTitle(tbs[i]);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStudyMineSubFragment != null) {
            mStudyMineSubFragment.clear();
            mStudyMineSubFragment = null;
        }
    }

    @ReceiveEvents(name = "Vtevent_longclick")
    public void onCmd(String event, Object data) {
        if (data != null) {
            UserStudyUnitVo userStudyUnitVo = CommonUtils.ObjectToUserStudyUnitVo(data);
            if (userStudyUnitVo == null || userStudyUnitVo.getStatus() == 2
                    || CommonUtils.getRequired(userStudyUnitVo)) {
                return;
            }
            showCandleDialog(userStudyUnitVo);
        }
    }

    /**
     * The dialog is built lazily through the builder and shown with the dialog class name as tag.
     */
    private void showCandleDialog(UserStudyUnitVo item) {
        ViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(),
                new ViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                    @Override
                    public CommonConfirmDlg build() {
                        return getCancelConfirmDlg(item);
                    }
                }, CommonConfirmDlg.class.getSimpleName());
    }

    /**
     * The left button only dismisses; the right button starts the cancel request and then
     * dismisses.
     */
    private CommonConfirmDlg getCancelConfirmDlg(final UserStudyUnitVo item) {
        CommonConfirmDlg cancelConfirmDlg = new CommonConfirmDlg();
        cancelConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnLeftClickListener() {
                cancelConfirmDlg.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                requestForCancel(item);
                cancelConfirmDlg.dismiss();
            }
        });
        return cancelConfirmDlg;
    }

    /**
     * Maps the unit type to the object type for the cancel call: auxo-train to 2, open-course to
     * 1, anything else, including null, to 3.
     */
    private void requestForCancel(final UserStudyUnitVo item) {
        int objectType;
        if ("auxo-train".equals(item.getUnitType())) {
            objectType = 2;
        } else if ("open-course".equals(item.getUnitType())) {
            objectType = 1;
        } else {
            objectType = 3;
        }
        bindLifecycle(MyStudyStore.get().requestCancleRegister(item.getUnitId(), objectType))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // On success, the count refresh event makes this fragment reload counts
                        // and tab titles, and the cancel-roll event carries the cancelled unit. A
                        // long toast confirms the cancel.
                        EventBus.postEvent("event_refresh_my_study_status_count");
                        EventBus.postEvent("event_refresh_by_cancel_roll", item);
                        Toast.makeText(getActivity(),
                                getString(R.string.ele_mystudy_mine_cancle_signup_success),
                                Toast.LENGTH_LONG).show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable.getMessage());
                    }
                });
    }

}
