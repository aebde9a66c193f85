/*
 * A tab fragment that lists a course's offline screenings, with filters for enroll status and date
 * range. onFirstCreate registers the fragment with MethodBridge, builds the views, loads cached
 * data with query() and then fetches fresh data with request(). Each load fetches the offline
 * course info first and only then reloads the list through RefreshAndLoadMoreUtil. Its anonymous
 * subclass builds store observables from the current courseInfo, mEnrollStatus, mStartTime and
 * mEndTime, and adds each item's enroll info. A filter change updates those fields and calls
 * request(), and other modules can push new course info through the exported refresh method.
 */
package com.nd.hy.android.lesson.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.model.AppBarExpendedEventObject;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.model.OfflineCourseScreens;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.nd.hy.android.lesson.data.store.OfflineCourseScreensStore;
import com.nd.hy.android.lesson.data.store.OfflineCourseStore;
import com.nd.hy.android.lesson.intermediary.ScreeningsListIntermediay;
import com.nd.hy.android.lesson.model.OfflineCourseScreenAggregated;
import com.nd.hy.android.lesson.model.OfflineCourseScreenAggregatedItem;
import com.nd.hy.android.lesson.popupwindow.ELessonScreeningStatusFilter;
import com.nd.hy.android.lesson.utils.AppFactoryEventUtil;
import com.nd.hy.android.lesson.utils.RefreshAndLoadMoreUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.sdp.android.common.timepicker2.config.DisplayType;
import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.sdp.android.common.timepicker2.listener.OnCancelListener;
import com.nd.sdp.android.common.timepicker2.listener.OnSelectResultListener;
import com.nd.sdp.android.common.timepicker2.utils.TimeUtil;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Both filter frames use this fragment as their click listener, and onClick sends the tap to the
 * matching picker by view id.
 */
public class ScreeningsListFragment extends BaseCourseFragment implements View.OnClickListener {

    private static final String TAG = ScreeningsListFragment.class.getSimpleName();

    /**
     * Page size given to RefreshAndLoadMoreUtil. It is also the top for the cached query, which
     * always reads from offset 0, so the cache yields at most the first 5 screenings.
     */
    private static final int ITEM_LIMIT = 5;

    /**
     * Restored under the key course_info. query() and request() call getBusinessCourseId() on it
     * without a null check, so it must be set before onFirstCreate runs.
     */
    @Restore("course_info")
    private CourseVo courseInfo;

    /**
     * Set each time the cached or network course info arrives non-null. refreshInfoView reads it
     * to decide whether the room tip is shown.
     */
    @Restore("offline_course_info")
    private OfflineCourseInfo mOfflineCourseInfo;

    private RecyclerView mRvScreeningList;

    private SwipeRefreshLayout mSrlScreeningList;

    private RefreshAndLoadMoreUtil mRefreshAndLoadMoreUtil;

    private NestedScrollView mCommonStateLayout;

    private ScreeningsListIntermediay mScreeningsListIntermediay;

    private StateViewManager mStateViewManager;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Set to true by the first external refresh and never reset, so every later onReadyResume also
     * calls request().
     */
    private boolean isRefresh;

    private FrameLayout mFlFilterStatus;

    private TextView mTvFilterStatus;

    private FrameLayout mFlFilterTime;

    private TextView mTvFilterTime;

    private RelativeLayout mRlTip;

    private TextView mTvRoomTip;

    /**
     * Passed to the store unchanged. -1 shows the "all" label and 1 the "entered" label.
     */
    private int mEnrollStatus = -1;

    /**
     * Null means the range has no start. When set it is normalised to 00:00:00 of the picked day.
     */
    private Calendar mStartTime;

    /**
     * Null means the range has no end. When set it is normalised to 23:59:59 of the picked day.
     */
    private Calendar mEndTime;

    /**
     * Describes this fragment as a study tab of type 1 with an empty argument bundle, which is not
     * shown automatically.
     */
    public static StudyTabItem createTabItem() {

        Bundle bundle = new Bundle();
        StudyTabItem studyTabItem = new StudyTabItem();
        studyTabItem.setArguments(bundle);
        studyTabItem.setFragmentClazz(ScreeningsListFragment.class);
        studyTabItem.setTitleResId(R.string.e_lesson_screenings);
        studyTabItem.setAutoShow(false);
        studyTabItem.setType(1);
        return studyTabItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_screenings_list;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        // Registration makes the @ExportMethod below callable by name, and onDestroyView undoes
        // it. initView runs before query() and request() because both use the views and the util
        // it creates.
        MethodBridge.registerAnnotatedClass(this);
        initView();
        initListener();
        query();
        request();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MethodBridge.unregisterAnnotatedClass(this);
    }

    /**
     * Reached through MethodBridge and synchronized. A bundle without course_info ignores the
     * call. The room tip is redrawn at once from the old offline info, then again from setView
     * once request() returns new info.
     */
    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.refreshScreenings")
    private synchronized void refreshScreengings(Bundle bundle) {
        courseInfo = (CourseVo) bundle.getSerializable("course_info");
        if (courseInfo != null) {
            isRefresh = true;

            // Null before initView has run, so an early call still stores courseInfo for later
            // loads.
            if (mScreeningsListIntermediay != null) {
                mScreeningsListIntermediay.setCourseInfo(courseInfo);
            }

            refreshInfoView();
            request();
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();

        // Reloads only after an external refresh has arrived. Before that, resuming keeps the data
        // already shown.
        if (isRefresh) {
            request();
        }
    }

    /**
     * Finds the views, builds the list util and the state view, and sets both filter labels from
     * their default values.
     */
    private void initView() {

        FragmentActivity context = getActivity();

        mSrlScreeningList = (SwipeRefreshLayout) findViewCall(R.id.ele_srl_screening_list);
        mCommonStateLayout = (NestedScrollView) findViewCall(R.id.note_state_layout);
        mRvScreeningList = (RecyclerView) findViewCall(R.id.ele_rv_screening_list);
        mRlTip = (RelativeLayout) findViewCall(R.id.rl_tip);
        mTvRoomTip = (TextView) findViewCall(R.id.e_lesson_tv_tip);

        mSrlScreeningList.setVisibility(View.VISIBLE);

        mLinearLayoutManager = new LinearLayoutManager(context);

        mScreeningsListIntermediay = new ScreeningsListIntermediay(context);

        // The overrides read courseInfo and the filter fields each time an observable is built, so
        // a change to them takes effect on the next query() or request().
        mRefreshAndLoadMoreUtil = new RefreshAndLoadMoreUtil<OfflineCourseScreenAggregated,
                OfflineCourseScreenAggregated>(context, mRvScreeningList, mLinearLayoutManager,
                mScreeningsListIntermediay, ITEM_LIMIT) {

            @Override
            public List getItems(OfflineCourseScreenAggregated offlineCourseScreenAggregated) {
                return offlineCourseScreenAggregated.getItems();
            }

            @Override
            public int getTotal(OfflineCourseScreenAggregated offlineCourseScreenAggregated) {
                return offlineCourseScreenAggregated.getTotal();
            }

            @Override
            public Observable<OfflineCourseScreenAggregated> getQueyObservable() {
                // Cached read for the first page only: offset 0, size ITEM_LIMIT, with the current
                // filters.
                return OfflineCourseScreensStore.get(
                                    courseInfo.getBusinessCourseId(), UCManagerUtil.getUserId(),
                                    mStartTime, mEndTime, mEnrollStatus, 0, ITEM_LIMIT)
                                                .query().flatMap(getFlatMapFunc());
            }

            @Override
            public Observable<OfflineCourseScreenAggregated> getRequestObservable(int start, int
                            top) {
                // Network read for the page the util asks for. start and top come from the util's
                // paging.
                return OfflineCourseScreensStore.get(
                                    courseInfo.getBusinessCourseId(), UCManagerUtil.getUserId(),
                                    mStartTime, mEndTime, mEnrollStatus, start, top).network()
                                                        .flatMap(getFlatMapFunc());
            }

            // Identity mapping, because getFlatMapFunc already yields the aggregated type.
            @Override
            public OfflineCourseScreenAggregated mapObservableT(OfflineCourseScreenAggregated
                                    offlineCourseScreenAggregated) {
                return offlineCourseScreenAggregated;
            }

            // Turns a raw store page into the aggregated page. Each item is wrapped with a null
            // enroll map and its id is collected, then all ids are sent to getEnrollInfos in a
            // single call. The map it returns is keyed by id, and each item gets its own entry.
            // Example: for items a and b where the map only has key a, a gets its map and b keeps
            // null.
            private Func1<OfflineCourseScreens, Observable<OfflineCourseScreenAggregated>>
                                                    getFlatMapFunc() {
                return new Func1<OfflineCourseScreens, Observable<OfflineCourseScreenAggregated>>() {
                    @Override
                    public Observable<OfflineCourseScreenAggregated> call(
                            OfflineCourseScreens offlineCourseScreens) {

                        Observable<OfflineCourseScreenAggregated> queryObservable;

                        if (offlineCourseScreens != null) {
                            List<OfflineCourseScreenItem> items = offlineCourseScreens.getItems();

                            List<OfflineCourseScreenAggregatedItem> resultItems
                                    = new ArrayList<>();

                            // The store's total is kept apart from the item count, and getTotal
                            // above hands it to the util.
                            int total = offlineCourseScreens.getTotal();
                            OfflineCourseScreenAggregated offlineCourseScreenAggregated
                                    = new OfflineCourseScreenAggregated(total, resultItems);

                            List<String> unitIds = new ArrayList<>();

                            // An empty or null item list still gives an aggregated page with the
                            // store's total and no items, and getEnrollInfos is not called.
                            if (items != null && !items.isEmpty()) {
                                for (OfflineCourseScreenItem item : items) {
                                    unitIds.add(item.getId());

                                    OfflineCourseScreenAggregatedItem offlineCourseScreenAggregatedItem
                                            = new OfflineCourseScreenAggregatedItem(item, null);
                                    resultItems.add(offlineCourseScreenAggregatedItem);
                                }

                                Map<String, Map<String, Object>> enrollStatusMap
                                        = AppFactoryEventUtil.getEnrollInfos(ScreeningsListFragment.this.getContext(), unitIds);

                                // A null map leaves every item's enroll map null, so the list
                                // still shows.
                                if (enrollStatusMap != null) {

                                    for (OfflineCourseScreenAggregatedItem aggregatedItem :
                                            offlineCourseScreenAggregated.getItems()) {
                                        OfflineCourseScreenItem offlineCourseScreenItem =
                                                aggregatedItem.getOfflineCourseScreenItem();
                                        if (offlineCourseScreenItem != null) {
                                            aggregatedItem.setEnrollStatusMap(enrollStatusMap.get
                                                    (offlineCourseScreenItem.getId()));
                                        }
                                    }
                                }
                            }

                            queryObservable = Observable.just(offlineCourseScreenAggregated);
                        } else {
                            // A null store result is passed on as a null emission rather than as
                            // an error.
                            queryObservable = Observable.just(null);
                        }

                        return queryObservable;
                    }
                };
            }
        };

        // The state view sits in fl_common_state. A retry shows loading and reruns the whole
        // request(), course info first.
        FrameLayout mFlEmpty = (FrameLayout) findViewCall(R.id.fl_common_state);

        mStateViewManager = StateViewManager.in(mFlEmpty).showModel(StateViewManager
                        .SHOW_MODE_CENTER).retry(new RetryListener() {
            @Override
            public void onRetry() {
                mStateViewManager.showLoading();
                request();
            }
        }).build();

        // Loading shows from the start. setView later hands this manager to the util with
        // setCommonStateView.
        mStateViewManager.showLoading();

        mFlFilterStatus = (FrameLayout) findViewCall(R.id.fl_filter_status);
        mTvFilterStatus = (TextView) findViewCall(R.id.tv_filter_status);
        mFlFilterTime = (FrameLayout) findViewCall(R.id.fl_filter_time);
        mTvFilterTime = (TextView) findViewCall(R.id.tv_filter_time);

        // Both labels start from the defaults: status -1 gives "all" and null times give the "all"
        // time text.
        refreshStatusFilterView(mEnrollStatus);
        refreshTimeFilterView(mStartTime, mEndTime);
    }

    private void initListener() {

        // Pull to refresh reruns request(). Both its success and error callbacks stop the spinner.
        mSrlScreeningList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request();
            }
        });

        mFlFilterTime.setOnClickListener(this);
        mFlFilterStatus.setOnClickListener(this);
    }

    /**
     * Runs each time course info arrives, from cache or network. It gives the util its state view
     * and empty tip, and gives both infos to the intermediary before the list reloads.
     */
    private void setView() {
        mSrlScreeningList.setColorSchemeResources
                (R.color.ele_lesson_refresh_color_scheme);

        mRefreshAndLoadMoreUtil.setCommonStateView(mStateViewManager, mCommonStateLayout);
        mRefreshAndLoadMoreUtil.setEmptyTip1(getString(R.string.e_lesson_main_screenings_empty));

        mScreeningsListIntermediay.setOfflineCourseInfo(mOfflineCourseInfo);
        mScreeningsListIntermediay.setCourseInfo(courseInfo);

        refreshInfoView();
    }

    /**
     * Cached load. The list query runs at once and runs again after cached course info arrives and
     * setView has updated the intermediary. If the cache has no course info, setView is not called
     * here.
     */
    private void query() {
        if (mRefreshAndLoadMoreUtil != null) {
            mRefreshAndLoadMoreUtil.query();
        }

        OfflineCourseStore.get(courseInfo.getBusinessCourseId()).query()
                          .compose(applyIoSchedulers()).subscribe(new Action1<OfflineCourseInfo>
                        () {
            @Override
            public void call(OfflineCourseInfo offlineCourseInfo) {

                if (offlineCourseInfo != null) {
                    mOfflineCourseInfo = offlineCourseInfo;

                    setView();

                    if (mRefreshAndLoadMoreUtil != null) {
                        mRefreshAndLoadMoreUtil.query();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.w(TAG, "requestOfflineCourse error", throwable);
            }
        });
    }

    /**
     * Network load, also used by pull to refresh, retry and filter changes. The list refresh runs
     * only after non-null course info arrives. On error the spinner stops and the failure is
     * logged, and the list is not reloaded.
     */
    private void request() {

        OfflineCourseStore.get(courseInfo.getBusinessCourseId()).network()
                          .compose(applyIoSchedulers()).subscribe(new Action1<OfflineCourseInfo>
                        () {
            @Override
            public void call(OfflineCourseInfo offlineCourseInfo) {
                mSrlScreeningList.setRefreshing(false);

                if (offlineCourseInfo != null) {
                    mOfflineCourseInfo = offlineCourseInfo;

                    setView();

                    if (mRefreshAndLoadMoreUtil != null) {
                        mRefreshAndLoadMoreUtil.requestRefresh();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mSrlScreeningList.setRefreshing(false);
                Log.w(TAG, "requestOfflineCourse error", throwable);
            }
        });
    }

    /**
     * The tip shows only when more than one room is enabled, and its text depends on whether
     * several rooms may be chosen. Example: a count of 3 with multiple choice allowed shows the
     * "allow multiple" text, and a count of 1 hides the tip. A null info leaves the tip unchanged.
     */
    private void refreshInfoView() {
        if (mOfflineCourseInfo != null) {
            if (mOfflineCourseInfo.getEnableRoomCount() > 1) {
                if (mRlTip != null) {
                    mRlTip.setVisibility(View.VISIBLE);
                }

                if (mTvRoomTip != null) {
                    if (mOfflineCourseInfo.getAllowRoomMultipleChoose()) {
                        mTvRoomTip.setText(R.string.e_lesson_allow_multiple_room_tip);
                    } else {
                        mTvRoomTip.setText(R.string.e_lesson_not_allow_multiple_room_tip);
                    }
                }
            } else {
                if (mRlTip != null) {
                    mRlTip.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtils reports as fast are dropped, so a double tap opens no second
        // popup.
        if (!FastClickUtils.isFastClick()) {

            int viewId = v.getId();
            if (viewId == R.id.fl_filter_time) {
                showTimePicker();

            } else if (viewId == R.id.fl_filter_status) {
                showStatusPicker();

            }
        }
    }

    /**
     * The popup is built only inside the Runnable carried by the event posted under
     * e_lesson_set_app_bar_expended with false. Nothing in this method runs that Runnable itself.
     */
    private void showStatusPicker() {
        AppBarExpendedEventObject appBarExpendedEventObject = new AppBarExpendedEventObject
                (false, new Runnable() {
            @Override
            public void run() {
                ELessonScreeningStatusFilter statusFilter = new ELessonScreeningStatusFilter(
                                getContext(), mEnrollStatus);
                statusFilter.setOnStatusChangedListener(new ELessonScreeningStatusFilter.OnStatusChangedListener() {
                    @Override
                    public void onStatusChanged(int status) {
                        // Picking the current status again does nothing. A new status is stored
                        // before request(), so the new observables use it.
                        if (mEnrollStatus != status) {
                            mEnrollStatus = status;
                            request();
                            refreshStatusFilterView(status);
                        }
                    }
                });
                statusFilter.setAnimationStyle(0);
                adapterApiV24ForShowAsDropDown(statusFilter, mFlFilterStatus, 0);
            }
        });

        EventBus.postEvent("e_lesson_set_app_bar_expended", appBarExpendedEventObject);
    }

    // From API 24 on, the popup height is set explicitly to the space below the anchor.
    private void adapterApiV24ForShowAsDropDown(PopupWindow popupWindow, View anchor, int
                                                                            yOffset) {
        // Example: with a display height of 1920, an anchor bottom of 600 and yOffset 0, the popup
        // height is 1320. A negative offset adds its absolute value as well.
        if (popupWindow != null && anchor != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect anchorLocation = new Rect();
                anchor.getGlobalVisibleRect(anchorLocation);
                int displayHeight = anchor.getResources().getDisplayMetrics().heightPixels;
                int height =
                        displayHeight - anchorLocation.bottom + Math.abs(yOffset);
                popupWindow.setHeight(height);
            }
            popupWindow.showAsDropDown(anchor, 0, yOffset);
        }
    }

    /**
     * Like the status picker, the date picker is built only inside the Runnable sent with the app
     * bar event. It opens in range mode, preselected with the current range or the current month.
     */
    private void showTimePicker() {
        AppBarExpendedEventObject appBarExpendedEventObject = new AppBarExpendedEventObject
                (false, new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                // The event's receiver may run the Runnable after the fragment has left its
                // activity, so a null activity skips the picker.
                if (activity != null) {

                    CalendarModel calendarModel = new CalendarModel(activity);
                    calendarModel.setRangeMode(true);
                    calendarModel.addSelect(getStartTime());
                    calendarModel.addSelect(getEndTime());

                    new TimePickerBuilder(activity).setDisplayType(DisplayType.YEAR_MONTH_DAY,
                            true)
                            .setCalendarModel(calendarModel)
                            .setCancelText(AppContextUtil.getString(R.string
                                    .e_lesson_main_time_filter_clear))
                            .setOnSelectResultListener(new OnSelectResultListener() {
                                @Override
                                public void onSelectResultTime(Calendar start, Calendar end, String
                                                                time) {

                                    // Both ends are normalised to whole days before reloading, so
                                    // the list covers every screening of the last picked day.
                                    formatStartTime(start);

                                    formatEndTime(end);

                                    request();
                                    refreshTimeFilterView(mStartTime, mEndTime);
                                }
                            }).setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            // The cancel button is labelled as clearing the filter, so it drops
                            // both bounds and reloads unfiltered.
                            mStartTime = null;
                            mEndTime = null;

                            request();
                            refreshTimeFilterView(mStartTime, mEndTime);
                        }
                    }).build().show();
                }
            }
        });

        EventBus.postEvent("e_lesson_set_app_bar_expended", appBarExpendedEventObject);
    }

    /**
     * Copies year, month and day into a new Calendar at 00:00:00. Example: a pick at 15:42 on some
     * day becomes 00:00:00 of that day. A null start clears the field.
     */
    private void formatStartTime(Calendar start) {
        if (start != null) {
            mStartTime = Calendar.getInstance();
            mStartTime.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start
                    .get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        } else {
            mStartTime = null;
        }
    }

    /**
     * Same as formatStartTime but at 23:59:59, so the range includes the whole last day. A null
     * end clears the field.
     */
    private void formatEndTime(Calendar end) {
        if (end != null) {
            mEndTime = Calendar.getInstance();
            mEndTime.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get
                    (Calendar.DAY_OF_MONTH), 23, 59, 59);
        } else {
            mEndTime = null;
        }
    }

    /**
     * With no start set, the picker is preselected with the first day of the current month. A set
     * start is returned as the same Calendar instance.
     */
    private Calendar getStartTime() {
        Calendar start;
        if (mStartTime != null) {
            start = mStartTime;
        } else {
            start = Calendar.getInstance();
            start.add(Calendar.MONTH, 0);
            start.set(Calendar.DATE, 1);
        }
        return start;
    }

    /**
     * With no end set, the default is the last day of the current month from getActualMaximum, for
     * example day 30 in a 30-day month. The time of day is left as it is.
     */
    private Calendar getEndTime() {
        Calendar end;
        if (mEndTime != null) {
            end = mEndTime;
        } else {
            end = Calendar.getInstance();
            end.set(Calendar.DATE, end.getActualMaximum(Calendar.DATE));
        }
        return end;
    }

    /**
     * Shows "yyyy-MM-dd ~ yyyy-MM-dd" only when both bounds are set. If either is null, it shows
     * the "all" text.
     */
    private void refreshTimeFilterView(Calendar start, Calendar end) {
        if (start != null && end != null) {
            String startTimeStr = TimeUtil.millis2String(start.getTimeInMillis(), "yyyy-MM-dd");
            String endTimeStr = TimeUtil.millis2String(end.getTimeInMillis(), "yyyy-MM-dd");
            String timeFilterStr = startTimeStr + " ~ " + endTimeStr;
            mTvFilterTime.setText(timeFilterStr);
        } else {
            mTvFilterTime.setText(R.string.e_lesson_main_time_filter_all);
        }
    }

    /**
     * Only -1 and 1 have labels. Any other status leaves the text as it was.
     */
    private void refreshStatusFilterView(int enrollStatus) {
        if (enrollStatus == -1) {
            mTvFilterStatus.setText(R.string.e_lesson_main_filter_all);
        } else if (enrollStatus == 1) {
            mTvFilterStatus.setText(R.string.e_lesson_main_filter_enroll_status_entered);
        }
    }

}
