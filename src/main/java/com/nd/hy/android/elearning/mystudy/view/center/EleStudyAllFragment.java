/*
 * Shows the learning-center screen: a header with back, filter and search buttons, a ViewPager of
 * study-status tabs linked to a TabLayout, and a filter panel of resource types. On creation it
 * sets up the views, then loads status counts and resource types together through bindData. Each
 * resume, and each refresh event, runs requestData, which reloads both sources. It posts
 * count-change events, adds or removes the enroll and required tabs, retitles the tabs and merges
 * new filter options. tabItems is the single list that the adapter, the tab titles and the
 * count-diff logic all index, so every change to it is followed by notifyDataSetChanged.
 */
package com.nd.hy.android.elearning.mystudy.view.center;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.elearning.mystudy.config.StudyStatus;
import com.nd.hy.android.elearning.mystudy.module.FilterCondition;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.module.UnitBusinessTypesItem;
import com.nd.hy.android.elearning.mystudy.module.UserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStatusCountVoStore;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.store.ResourceTypesStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.hy.android.elearning.mystudy.util.ViewUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.center.adapter.EleAllViewPagerAdapter;
import com.nd.hy.android.elearning.mystudy.view.mine.EleRequiredCourseFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyEnrollUnderwayFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineCompletedFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineLearningFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineNotStartFragment;
import com.nd.hy.android.elearning.mystudy.widget.CommonConfirmDlg;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.ele.common.ui.common.OnFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsCompoundFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.PanelFilterView;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func2;

/**
 * @title 学习中心
 */
public class EleStudyAllFragment extends BaseFragment {

    /**
     * Map keys used by both zip combiners and both subscribers to carry the two results in one
     * HashMap. The subscriber casts each value back by these keys, so producer and consumer must
     * use the same constant.
     */
    public final static String MY_STUDY_STATUS_COUNT_VO = "MyStudyStatusCountVo";
    public final static String RESOURCE_TYPE_VOS = "resourceTypeVos";

    private TabLayout mTabLayout;
    private ViewPager mVpPager;
    private EleAllViewPagerAdapter mPagerAdapter;
    private SimpleHeader mShHeader;
    private RelativeLayout mRlRoot;
    private StateViewManager mStateViewManager;

    /**
     * Ordered page list shared with EleAllViewPagerAdapter. A tab's index in the TabLayout and the
     * ViewPager is also its index here, which initTbTitles and postCountChangedEvents rely on.
     */
    private ArrayList<Fragment> tabItems = new ArrayList<Fragment>();

    /**
     * Last counts received, kept so that each reload can be compared with the previous one. It is
     * null until the first requestData result arrives.
     */
    private MyStudyStatusCountVo mMyStudyStatusCountVo;
    private PanelFilterView mPanelFilterView;
    /**
     * Filter options gathered across every load and never cleared. disposeFilterData appends only
     * values not already present, so repeated reloads do not duplicate entries.
     */
    private List<FilterCondition> filterConditionList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_all;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView must run first because every later step reads the view fields it assigns.
        // initEvent calls tabCloudAtlas(0) before the adapter exists, which works only because the
        // position 0 branch never reads mPagerAdapter. initTabFragment must precede bindData,
        // whose result retitles tabs that are looked up through tabItems.
        initView();
        initEvent();
        initHeaderView();
        initTabFragment();
        initStateViewManager();
        bindData();
    }

    private void initStateViewManager() {
        // The state manager wraps the root layout and starts in the loading state. Both the
        // success and the error paths of bindData and requestData switch it to content, so the
        // spinner does not stay up after a failure.
        mStateViewManager = StateViewManager.with(mRlRoot).build();
        mStateViewManager.showLoading();
    }

    @SuppressWarnings("unchecked")
    private void bindData() {
        // Combines the counts, read lazily through defer, with the resource types into one map
        // emission. zip emits only when both sources have produced a value.
        Observable.zip(Observable.defer(new Func0<Observable<MyStudyStatusCountVo>>() {
                           @Override
                           public Observable<MyStudyStatusCountVo> call() {
                               return MyStudyStatusCountVoStore.get().bindMyStudyStatusCountVo();
                           }
                       })
                , ResourceTypesStore.get().bind()
                , new Func2<MyStudyStatusCountVo, List<ResourceTypeVo>, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> call(MyStudyStatusCountVo myStudyStatusCountVo, List<ResourceTypeVo> resourceTypeVos) {


                        HashMap<String, Object> result = new HashMap<>();
                        result.put(MY_STUDY_STATUS_COUNT_VO, myStudyStatusCountVo);
                        result.put(RESOURCE_TYPE_VOS, resourceTypeVos);

                        return result;
                    }
                }
        )
                .compose(this.<HashMap<String, Object>>applyComputationSchedulers())
                .subscribe(new Action1<HashMap<String, Object>>() {
                    @Override
                    public void call(HashMap<String, Object> stringObjectHashMap) {
                        // The combiner always puts both keys, so this check only stops a null or
                        // empty map. The individual values may still be null, and
                        // disposeFilterData checks for that itself.
                        if(stringObjectHashMap==null || stringObjectHashMap.isEmpty()) {
                            return;
                        }

                        initTbTitles((MyStudyStatusCountVo) stringObjectHashMap.get(MY_STUDY_STATUS_COUNT_VO));
                        disposeFilterData((List<ResourceTypeVo>)stringObjectHashMap.get(RESOURCE_TYPE_VOS));
                        mStateViewManager.showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed here and produce no message. requestData, which
                        // runs on resume, reports its own failures through a snackbar.
                        throwable.printStackTrace();
                        mStateViewManager.showContent();
                    }
                });
    }

    /**
     * Turns each resource type into one filter option whose value encodes all of its units as
     * "unitType:businessType", separated by commas. A missing businessType becomes empty. For
     * example, a type titled Courses with units (open-course, null) and (auxo-train, x) yields the
     * text Courses and the value "open-course:,auxo-train:x".
     */
    private void disposeFilterData(List<ResourceTypeVo> resourceTypeVos) {
        if(resourceTypeVos==null || resourceTypeVos.isEmpty()) {
            return;
        }

        boolean hasUpdate = false;

        for (ResourceTypeVo resourceTypeVo : resourceTypeVos) {
            List<UnitBusinessTypesItem> unitBusinessTypesItemList = resourceTypeVo.getUnitBusinessTypes();
            // A resource type with no units has nothing to filter on, so no option is created for
            // it.
            if(unitBusinessTypesItemList==null || unitBusinessTypesItemList.isEmpty()) {
                continue;
            }

            FilterCondition filterCondition = new FilterCondition();
            filterCondition.setText(resourceTypeVo.getTitle());

            String value = "";

            for (UnitBusinessTypesItem item : unitBusinessTypesItemList) {
                String businessType = item.getBusinessType();

                businessType = TextUtils.isEmpty(businessType) ? "" : businessType;

                if(TextUtils.isEmpty(value)) {
                    value = item.getUnitType() + ":" + businessType;
                } else {
                    value = value + "," + item.getUnitType() + ":" + businessType;
                }
            }

            filterCondition.setValue(value);

            // The first option is added without a duplicate scan. Later ones are added only if no
            // existing option has an equal value; titles are not compared.
            if(filterConditionList.isEmpty()) {
                filterConditionList.add(filterCondition);
                hasUpdate = true;
                continue;
            }

            boolean isContains = false;

            for (FilterCondition filterCondition1 : filterConditionList) {
                if(filterCondition1.getValue().equals(filterCondition.getValue())) {
                    isContains = true;
                    break;
                }
            }

            if(!isContains) {
                filterConditionList.add(filterCondition);
                hasUpdate = true;
            }
        }

        // The panel is rebuilt only when at least one new option was added. This avoids resetting
        // the panel's conditions when a reload brings nothing new.
        if(hasUpdate) {
            setPanelFilterData(mPanelFilterView);
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();

        // Reloads on every resume, so counts, tabs and filters catch up with changes made on other
        // screens.
        requestData();
    }

    private void initEvent() {
        // Records the initially shown page, because onPageSelected does not fire for the first
        // page.
        tabCloudAtlas(0);
        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabCloudAtlas(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Forwards filter selections to the tab pages by event instead of calling the fragments
        // directly.
        mPanelFilterView.addFilterChangedListener(mOnFilterChangedListener);
    }

    private void initView() {
        mShHeader = (SimpleHeader) findViewCall(R.id.sh_ele_all_header);
        mTabLayout = (TabLayout) findViewCall(R.id.tab_layout_all);
        mVpPager = (ViewPager) findViewCall(R.id.vp_ele_all_type);
        mRlRoot = (RelativeLayout) findViewCall(R.id.rl_root);
        mPanelFilterView = (PanelFilterView) findViewCall(R.id.panelFilterView);
    }

    private void initHeaderView() {
        mShHeader.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EleStudyAllFragment.this.getActivity().finish();
            }
        });

        mShHeader.setCenterText(getString(R.string.ele_mystudy_main_title));
        mShHeader.bindCenterRightView(R.drawable.general_top_icon_screen_normal, "", mClickListener);
        mShHeader.bindRightView(R.drawable.general_top_icon_search_normal, "", mClickListener);
    }

    /**
     * Builds a single multi-select condition whose nodes mirror filterConditionList in insertion
     * order. Each node's value is the encoded unit string, so a selection result carries those
     * strings back. The condition uses the same string resource for both its key and its title.
     */
    private void setPanelFilterData(AbsCompoundFilterView view) {
        if (view != null) {
            List<AbsFilterCondition> panelFilterCondition = new ArrayList<AbsFilterCondition>();
            List<ConditionTreeNode> nodeList = new ArrayList<ConditionTreeNode>();

            // With no options there is nothing to show, and the panel keeps its previous
            // conditions.
            if(filterConditionList.isEmpty()) {
                return;
            }

            for (FilterCondition filterCondition : filterConditionList) {
                final ConditionTreeNode treeNode = new ConditionTreeNode();
                treeNode.setText(filterCondition.getText());
                treeNode.setValue(filterCondition.getValue());

                nodeList.add(treeNode);
            }

            SingleFilterCondition condition1 = new SingleFilterCondition()
                    .setKey(view.getContext().getString(R.string.ele_mystudy_filter_type))
                    .setTitle(view.getContext().getString(R.string.ele_mystudy_filter_type))
                    .setData(nodeList)
                    .setMultiMode(true)
                    .setShowFoldButton(false);

            panelFilterCondition.add(condition1.setShowSubTitle(false));

            view.setConditionList(panelFilterCondition);
        }
    }

    private OnFilterChangedListener mOnFilterChangedListener = new OnFilterChangedListener() {
        @Override
        public void onFilterResultChanged(AbsFilterView filterView, List<SingleFilterResult> filterResultList) {
            // Broadcasts the selected results under the event name ele_my_study_event_on_filter.
            // The panel's results go out unchanged, and each page does its own filtering.
            EventBus.postEventSticky("ele_my_study_event_on_filter", filterResultList);
        }
    };

    /**
     * One listener serves both header icons and tells them apart by view id. FastClickUtils drops
     * rapid repeat taps so the filter panel or search page does not open twice.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!FastClickUtils.isFastDoubleClick()) {
                int id = v.getId();
                if (R.id.tv_header_center_right == id) {
                    doFilter();

                } else if (R.id.tv_header_right == id) {
                    doSearch();
                }
            }
        }
    };

    private void doFilter() {
        // Hands off to the panel's own click handling rather than opening anything here.
        mPanelFilterView.performClick();
    }

    private void doSearch() {
        EleAppFactory.getInstance().goPage(getActivity(), "cmp://com.nd.sdp.component.elsearch.ele-search/el_search");
    }

    private void initTabFragment() {
        tabItems.clear();
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_new_ui", true);

        // The required-course tab is included only when the app config enables it, and then always
        // at index 0.
        if (AppFactoryConfWrapper.get().isShowRequestTab()) {
            EleRequiredCourseFragment requireItem = EleRequiredCourseFragment.newInstance(false, true);
            tabItems.add(requireItem);
        }

        EleStudyMineNotStartFragment notStart = EleStudyMineNotStartFragment.newInstance(false, true);
        tabItems.add(notStart);

        EleStudyMineLearningFragment learningItem = EleStudyMineLearningFragment.newInstance(false, true, StudyStatus.LEARNING);
        tabItems.add(learningItem);

        EleStudyMineCompletedFragment completedItem = EleStudyMineCompletedFragment.newInstance(false, true);
        tabItems.add(completedItem);


        // Setting the limit to the page count keeps every tab page alive, so switching tabs does
        // not recreate fragments or lose their loaded data.
        mVpPager.setOffscreenPageLimit(tabItems.size());
        mPagerAdapter = new EleAllViewPagerAdapter(getChildFragmentManager(), tabItems);
        mVpPager.setAdapter(mPagerAdapter);
        if (mTabLayout != null) {
            // Linking the TabLayout to the pager creates one tab per adapter page. The titles are
            // then overwritten by initTbTitles once data arrives.
            mTabLayout.setupWithViewPager(mVpPager);
        }
    }

    private void initTbTitles(MyStudyStatusCountVo myStudyStatusCountVo) {
        // Pairs tab i with tabItems.get(i) and chooses the title by the fragment's type, not by
        // its position. Each tab except not-started prefers a non-empty title from the app config
        // and falls back to a string resource.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {

            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            Fragment fragment = tabItems.get(i);

            if (fragment instanceof EleRequiredCourseFragment) {
                String titleOfRequireCourse = "";
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfRequireCourse())) {
                    titleOfRequireCourse = getString(R.string.ele_mystudy_mine_require);
                } else {
                    titleOfRequireCourse = AppFactoryConfWrapper.get().getTitleOfRequireCourse();
                }
                if (tab != null) {
                    tab.setText(titleOfRequireCourse);
                }
            } else if (fragment instanceof EleStudyMineLearningFragment) {
                String titleOfLearning = "";
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfLearning())) {
                    titleOfLearning = getString(R.string.ele_mystudy_mine_learning);
                } else {
                    titleOfLearning = AppFactoryConfWrapper.get().getTitleOfLearning();
                }
                if (tab != null) {
                    tab.setText(titleOfLearning);
                }
            } else if (fragment instanceof EleStudyMineNotStartFragment) {
                if (tab != null) {
                    tab.setText(getString(R.string.ele_mystudy_mine_not_start));
                }
            } else if (fragment instanceof EleStudyMineCompletedFragment) {
                String titleOfCompleted = "";
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfCompleted())) {
                    titleOfCompleted = getString(R.string.ele_mystudy_mine_complete);
                } else {
                    titleOfCompleted = AppFactoryConfWrapper.get().getTitleOfCompleted();
                }
                if (tab != null) {
                    tab.setText(titleOfCompleted);
                }
            } else if (fragment instanceof EleMyStudyEnrollUnderwayFragment) {
                String titleOfObligations = "";
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfObligations())) {
                    titleOfObligations = getString(R.string.ele_mystudy_mine_obligations);
                } else {
                    titleOfObligations = AppFactoryConfWrapper.get().getTitleOfObligations();
                }
                if (tab != null) {
                    tab.setText(titleOfObligations);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void requestData() {

        // Same pairing as bindData, but it reads through the store's request methods, and each
        // source runs on IO schedulers before being combined.
        Observable
                .zip(MyStudyStatusCountVoStore.get().getMyStudyStatusCountVo().compose(this.<MyStudyStatusCountVo>applyIoSchedulers())
                        , ResourceTypesStore.get().getResourceType().compose(this.<List<ResourceTypeVo>>applyIoSchedulers())
                        , new Func2<MyStudyStatusCountVo, List<ResourceTypeVo>, HashMap<String, Object>>() {
                            @Override
                            public HashMap<String, Object> call(MyStudyStatusCountVo myStudyStatusCountVo, List<ResourceTypeVo> resourceTypeVos) {

                                HashMap<String, Object> result = new HashMap<String, Object>();
                                result.put(MY_STUDY_STATUS_COUNT_VO, myStudyStatusCountVo);
                                result.put(RESOURCE_TYPE_VOS, resourceTypeVos);
                                return result;
                            }
                        })
                .compose(this.<HashMap<String, Object>>applyIoSchedulers())
                .subscribe(new Action1<HashMap<String, Object>>() {
                               @Override
                               public void call(HashMap<String, Object> stringObjectHashMap) {
                                   MyStudyStatusCountVo myStudyStatusCountVo = (MyStudyStatusCountVo) stringObjectHashMap.get(MY_STUDY_STATUS_COUNT_VO);
                                   if (myStudyStatusCountVo != null) {
                                       // Count diffing runs before checkTabChanged so that the
                                       // current page index still refers to the tab list the user
                                       // is looking at. Titles are set last, after any tab was
                                       // added or removed, so that the retitled tabs match the
                                       // final list.
                                       postCountChangedEvents(myStudyStatusCountVo);
                                       checkTabChanged(myStudyStatusCountVo);
                                       initTbTitles(myStudyStatusCountVo);
                                       mStateViewManager.showContent();
                                   }

                                   List<ResourceTypeVo> resourceTypeVoList = (List<ResourceTypeVo>) stringObjectHashMap.get(RESOURCE_TYPE_VOS);
                                   // Filter options are merged even when the counts were null, so
                                   // each source is handled independently.
                                   disposeFilterData(resourceTypeVoList);
                               }
                           }


                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error message is shown to the user, and the content state is
                        // restored so the loading view does not remain.
                        showSnackBar(throwable.getMessage());
                        mStateViewManager.showContent();
                    }
                });
    }

    /**
     * Adds or removes the optional tabs based on the counts. An enroll tab is appended at the end
     * and a required tab is put at the front. For example, enrolling 2 and required 0 appends the
     * enroll tab if it is missing and removes the required tab. A negative count matches neither
     * branch and leaves that tab unchanged.
     */
    private void checkTabChanged(MyStudyStatusCountVo myStudyStatusCountVo) {
        if (myStudyStatusCountVo.getEnrollingCount() > 0) {
            addTab("enroll", mTabLayout.getTabCount());
        } else if (myStudyStatusCountVo.getEnrollingCount() == 0) {
            removeTab("enroll");
        }

        if (myStudyStatusCountVo.getStudyingRequireCourseCount() > 0) {
            addTab("require", 0);
        } else if (myStudyStatusCountVo.getStudyingRequireCourseCount() == 0) {
            removeTab("require");
        }
    }

    /**
     * Adding is idempotent, because each branch returns early if a fragment of that type is
     * already in tabItems. An unknown type only refreshes the adapter.
     */
    private void addTab(String type, int addPosition) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("is_new_ui", true);

        if ("enroll".equals(type)) {
            for (Fragment baseStudyTabFragment : tabItems) {
                if (baseStudyTabFragment instanceof EleMyStudyEnrollUnderwayFragment) {
                    return;
                }
            }

            // The enroll fragment is built directly with the is_new_ui argument, unlike the other
            // tabs, which use newInstance factories.
            EleMyStudyEnrollUnderwayFragment enrollItem = new EleMyStudyEnrollUnderwayFragment();
            enrollItem.setArguments(bundle);
            tabItems.add(addPosition, enrollItem);
            mPagerAdapter.notifyDataSetChanged();

        } else if ("require".equals(type)) {

            // 是否要显示岗培任务tab
            if (AppFactoryConfWrapper.get().isShowRequestTab()) {
                for (Fragment baseStudyTabFragment : tabItems) {
                    if (baseStudyTabFragment instanceof EleRequiredCourseFragment) {
                        return;
                    }
                }

                EleRequiredCourseFragment requireItem = EleRequiredCourseFragment.newInstance(false, true);
                tabItems.add(addPosition, requireItem);
                mPagerAdapter.notifyDataSetChanged();
            }
        } else {
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the first fragment of the given type. Returning right after remove ends the loop
     * before its iterator is advanced again. If nothing matches, the adapter is still refreshed at
     * the end.
     */
    private void removeTab(String type) {
        if ("enroll".equals(type)) {
            for (Fragment baseStudyTabFragment : tabItems) {
                if (baseStudyTabFragment instanceof EleMyStudyEnrollUnderwayFragment) {
                    tabItems.remove(baseStudyTabFragment);
                    mPagerAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if ("require".equals(type)) {
            for (Fragment baseStudyTabFragment : tabItems) {
                if (baseStudyTabFragment instanceof EleRequiredCourseFragment) {
                    tabItems.remove(baseStudyTabFragment);
                    mPagerAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 通知状态计数已更改
     *
     * @param myStudyStatusCountVo 最新的计数数据
     */
    private void postCountChangedEvents(MyStudyStatusCountVo myStudyStatusCountVo) {
        // The first result only becomes the baseline, so no change events go out on the initial
        // load.
        if (mMyStudyStatusCountVo == null) {
            this.mMyStudyStatusCountVo = myStudyStatusCountVo;

        } else {
            // Each count that differs from the baseline posts its own event, unless the page
            // currently shown is the one that count belongs to. For example, if the finish count
            // goes from 3 to 4 while the learning tab is shown, only the finish event is posted.
            int currentFragmentPosition = mVpPager.getCurrentItem();

            // 如果状态有改变，就发送各个状态计数已经改变了
            if (mMyStudyStatusCountVo.getStudyingRequireCourseCount() != myStudyStatusCountVo.getStudyingRequireCourseCount()
                    && !(tabItems.get(currentFragmentPosition) instanceof EleRequiredCourseFragment)) {
                EventBus.postEvent("event_on_study_status_require_count_changed");
            }

            if (mMyStudyStatusCountVo.getStudyingCount() != myStudyStatusCountVo.getStudyingCount()
                    && !(tabItems.get(currentFragmentPosition) instanceof EleStudyMineLearningFragment)) {
                EventBus.postEvent("event_on_study_status_studying_count_changed");
            }

            if (mMyStudyStatusCountVo.getFinishCount() != myStudyStatusCountVo.getFinishCount()
                    && !(tabItems.get(currentFragmentPosition) instanceof EleStudyMineCompletedFragment)) {
                EventBus.postEvent("event_on_study_status_finish_count_changed");
            }

            if (mMyStudyStatusCountVo.getEnrollingCount() != myStudyStatusCountVo.getEnrollingCount()
                    && !(tabItems.get(currentFragmentPosition) instanceof EleMyStudyEnrollUnderwayFragment)) {
                EventBus.postEvent("event_on_study_status_enrolling_count_changed");
            }

            // The baseline moves to the new counts only after all four comparisons have been made.
            this.mMyStudyStatusCountVo = myStudyStatusCountVo;
        }
    }

    @ReceiveEvents(name = {"event_refresh_my_study_status_count"})
    private void refreshReviewData() {
        requestData();
    }

    /**
     * Sends a tab-view analytics event by page index. Index 0 logs the starting tab. Index 1 logs
     * finish when the adapter has exactly 3 pages and pending otherwise. Index 2 logs finish, and
     * any higher index logs nothing.
     */
    private void tabCloudAtlas(int position) {
        switch (position) {
            case 0:
                CloudAtlasUtil.eventMyStudyTab(getContext(), getString(R.string.ele_my_tab_starting));
                break;
            case 1:
                if (mPagerAdapter.getCount() == 3) {
                    CloudAtlasUtil.eventMyStudyTab(getContext(), getString(R.string.ele_my_tab_finish));
                } else {
                    CloudAtlasUtil.eventMyStudyTab(getContext(), getString(R.string.ele_my_tab_pending));
                }
                break;
            case 2:
                CloudAtlasUtil.eventMyStudyTab(getContext(), getString(R.string.ele_my_tab_finish));
                break;
            default:
                break;
        }
    }

    @ReceiveEvents(name = {"Vtevent_longclick"})
    public void onCmd(String event, Object data) {
        if (null != data) {
            final UserStudyUnitVo item = CommonUtils.ObjectToUserStudyUnitVo(data);
            if (item != null) {
                if (item.getStatus() != 2 && !CommonUtils.getRequired(item)) {
                    showCandleDialog(item);
                }
            }
        }
    }

    /**
     * 显示确认取消的Dialog
     */
    private void showCandleDialog(final UserStudyUnitVo item) {
        // Dialog creation is deferred to the builder and shown through ViewUtil under the dialog's
        // simple class name as the tag.
        ViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(),
                new ViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                    @Override
                    public CommonConfirmDlg build() {
                        return getCancelConfirmDlg(item);
                    }
                }, CommonConfirmDlg.class.getSimpleName());
    }

    /**
     * The left button only dismisses the dialog. The right button sends the cancel request first
     * and then dismisses, and the request keeps its own reference to the unit.
     */
    private CommonConfirmDlg getCancelConfirmDlg(final UserStudyUnitVo item) {
        final CommonConfirmDlg cancelConfirmDlg = new CommonConfirmDlg();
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
     * 报名取消
     */
    private void requestForCancel(final UserStudyUnitVo item) {
        // Maps the unit type to the numeric object type expected by requestCancleRegister:
        // auxo-train gives 2, open-course gives 1, and every other type gives 3.
        int objectType;
        if ("auxo-train".equals(item.getUnitType())) {
            objectType = 2;
        } else if ("open-course".equals(item.getUnitType())) {
            objectType = 1;
        } else {
            objectType = 3;
        }
        // bindLifecycle ties the request to this fragment's lifecycle. On success it posts the
        // refresh event that this fragment itself handles, posts the cancelled unit to other
        // listeners, and shows a toast.
        this.bindLifecycle(MyStudyStore.get().requestCancleRegister(item.getUnitId(), objectType)).subscribe(new Action1<String>() {
            @Override
            public void call(String string) {
                EventBus.postEvent("event_refresh_my_study_status_count");
                EventBus.postEvent("event_refresh_by_cancel_roll", item);

                Toast.makeText(getActivity(), getString(R.string.ele_mystudy_mine_cancle_signup_success), Toast.LENGTH_LONG).show();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showSnackBar(throwable.getMessage());
            }
        });
    }

}
