/*
 * Builds the "my study" center screen: a rank and statistics header, a pager of module shortcuts,
 * and up to two cards each for tasks, required courses and recent study items, with an empty view
 * when all counts are zero. Creation first subscribes to cached store data (bindDefer) and then
 * requests the same data from the network (requestData). When network counts arrive,
 * fetchItemCount sets isCountFetched, and from then on cached emissions are ignored. Counts flow
 * into dispatchFetchTabData, which hides or fills each section and binds cached lists or fetches
 * fresh ones for it. Task results are kept in mStudyingTasks and mCompleteTasks between calls, and
 * onReadyResume uses isPaused plus flags set by bus events or clicks to choose what to reload on
 * return.
 */
package com.nd.hy.android.elearning.mystudy.view.center;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.configs.data.base.UcManager;
import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.Registration;
import com.nd.hy.android.elearning.mystudy.module.SettingSwitch;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsConfigVos;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo;
import com.nd.hy.android.elearning.mystudy.module.UserTaskResult;
import com.nd.hy.android.elearning.mystudy.module.UserTaskVo;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStatusCountVoStore;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.store.PagerResultRegistrationsStore;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.store.SettingSwitchStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.DependenciesCheckedUtil;
import com.nd.hy.android.elearning.mystudy.util.DimensUtils;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.nd.hy.android.elearning.mystudy.util.ViewUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.center.adapter.ModulePagerAdapter;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineEnrollUnderwayAdapter;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.NewViewHolder;
import com.nd.hy.android.elearning.mystudy.widget.CommonConfirmDlg;
import com.nd.hy.android.elearning.mystudy.widget.RankStudyInfoView;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.elearning.mystudy.widget.TaskUnitView;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.sdp.android.ele.state.view.EmptyView;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.module.mutual.common.ChannelInfo;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

/**
 * <p><strong>Title : EleStudyCenterFragment </strong></p>
 * <p>Description 我的学习tab页</p>
 */
public class EleStudyCenterFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener, EleStudyMineEnrollUnderwayAdapter.IOnLongClick {
    /**
     * Setting switch type that, when its status is 1, makes requestData append the live course
     * module entry.
     */
    public static final String MY_STUDY_LIVE_COURSE = "my_study_live_course";
    /**
     * Config list from the last statistics result, replaced on each disposeStudyStatistics call;
     * its entries are what get joined into statisticsDes.
     */
    private List<StudyStatisticsConfigVos> statisticsConfigVosList;

    private TextView mTvTaskCount;
    private TextView mTvTaskMore;
    private TextView mTvStudyCount;

    private TextView mTvStudyMore;
    private TextView mTvRequiredCourseCount;
    private TextView mTvRequiredCourseMore;
    /**
     * Card containers for the task, study and required course sections. Each is cleared with
     * removeAllViews and refilled on update, and is hidden together with its matching header
     * layout (mRlTaskInfo, mRlStudyInfo, mRlRequiredInfo).
     */
    private LinearLayout mLlTask;
    private LinearLayout mLlStudy;
    private LinearLayout mLlGroup;
    private LinearLayout mLlModule;
    private LinearLayout mLlRequiredCourse;
    private RelativeLayout mRlTaskInfo;
    private RelativeLayout mRlStudyInfo;
    private RelativeLayout mRlRequiredInfo;
    private SimpleHeader mHeaderView;
    private SwipeRefreshLayout mSrfRefresh;
    /**
     * Module settings from the server, rebuilt by both the network path (requestData) and the
     * cache path (bindDefer). setModuleView reads it to build the shortcut pager, so whichever
     * path wrote last decides the entries.
     */
    private ArrayList<EleMyStudySetting> mSettings = new ArrayList<>();
    private ViewPager mVpModule;
    private ModulePagerAdapter modulePagerAdapter;
    /**
     * One dot per module page. They are created in setUpModuleAdapter only when there are at least
     * two pages, and onPageSelected recolors them.
     */
    private ImageView[] imageViews;
    private LinearLayout mLlRoot;
    /**
     * Switches the root layout between loading, content and the empty "start study" view. It is
     * built in initStateViewManager, which has to run before any subscription callback that calls
     * it.
     */
    private StateViewManager mStateViewManager;
    private TextView mTvStartStudy;

    /**
     * Cache subscription for module and channel settings, started in bindDefer. requestData
     * unsubscribes it so cached settings stop rebuilding mSettings after network settings with
     * switches have arrived.
     */
    private Subscription subscription;

    /**
     * Status filters passed to the study unit store. setUpStudyList takes cards from the
     * statusStudying list first and uses the statusComplete list to fill remaining slots.
     */
    private int[] statusStudying = new int[]{0, 1};
    private int[] statusComplete = new int[]{2};
    /**
     * Group name passed to every study unit store query in this class, in both the fetch and the
     * bind form.
     */
    private String groupName = "course_barrier_group";

    private RankStudyInfoView mRankInfoView;

    /**
     * Filled from the "is_show_title" argument set in newInstance; decides whether the header bar
     * is visible.
     */
    @Restore("is_show_title")
    private boolean isShowTitle;
    @Restore("is_from_mutual")
    private boolean isFromMutual;

    private static final String TAG = "EleStudyCenterFragment";
    private static final String CHANNEL_TYPE_EASSESSMENT = "measurement";
    /**
     * Page size for task, study and required course requests. The sections only ever show the
     * first SHOW_COUNT items of each page.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Maximum number of cards per section. It is also the target when one source is topped up with
     * items from the next.
     */
    private static final int SHOW_COUNT = 2;

    /**
     * 学习中和已完成的任务数
     */
    private UserTaskResult mStudyingTasks;
    private UserTaskResult mCompleteTasks;
    /**
     * Set by the module and rank return events so that the next resume reloads nothing; that
     * resume clears it again.
     */
    private boolean isModuleBack;
    /**
     * Set by the task refresh event and by the task "more" click, so that the next resume reloads
     * only tasks and statistics.
     */
    private boolean isRefreshTask;
    /**
     * 在Activity切换时，只有onPause和onResume，需据此判断页面切换顺序，切换时不用每次都拉取数据刷新
     */
    private boolean isPaused;
    /** Set when the counts come from the network; cached counts and lists then change nothing. */
    private boolean isCountFetched;

    @Restore("current_position")
    private int mCurrentPosition = -1;

    /**
     * Comma-joined statistics text, rebuilt by disposeStudyStatistics and pushed to the rank view.
     */
    private String statisticsDes = "";

    public static EleStudyCenterFragment newInstance(boolean isShowTitle, boolean isFromMutual) {
        EleStudyCenterFragment fragment = new EleStudyCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_show_title", isShowTitle);

        // When AppContextUtil returns null for the title string, it is read from the app factory's
        // application context instead, so the channel info always gets a title.
        String title = AppContextUtil.getString(R.string.ele_mystudy_main_center);
        if (title == null) {
            title = AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.ele_mystudy_main_center);
        }

        bundle.putSerializable("channel_info", new ChannelInfo(title));
        bundle.putSerializable("is_from_mutual", isFromMutual);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_study_center;
    }

    /**
     * The call order matters. initView must resolve the views before the header, the listeners and
     * the state manager use them, and initStateViewManager shows loading before any request
     * starts. bindDefer subscribes to cached data first so stored content appears quickly.
     * requestData then starts the network requests, whose count result sets isCountFetched and
     * silences later cache emissions. checkLogin runs last and acts only when no user is logged
     * in.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        CloudAtlasUtil.eventMyStudyHome(getActivity());
        initView();
        initHeaderView();
        initEvent();
        initStateViewManager();
        bindDefer();
        requestData();
        checkLogin();
    }

    /**
     * The left button finishes the host activity. The header is shown only when the fragment was
     * created with isShowTitle true.
     */
    private void initHeaderView() {
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mHeaderView.setCenterText(getString(R.string.ele_mystudy_main_center));
        if (isShowTitle) {
            mHeaderView.setVisibility(View.VISIBLE);
        } else {
            mHeaderView.setVisibility(View.GONE);
        }
    }

    /**
     * The first resume after creation is skipped, because only onPause sets isPaused. After a
     * pause, one of three paths runs, and each flag is cleared as it is used. A return from a
     * module or rank page reloads nothing. A pending task refresh reloads tasks and statistics.
     * Otherwise statistics and counts are reloaded, reusing the task results already held.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        if (isPaused) {
            isPaused = false;
        } else {
            return;
        }

        if (isModuleBack) {
            isModuleBack = false;
        } else if (isRefreshTask) {
            isRefreshTask = false;
            refreshTasks();
        } else {
            requestStudyStatistics();
            fetchItemCountWithTask();
        }
    }

    /**
     * The empty view's start button is wired to onClick, which posts the bus event for all
     * courses. Loading stays visible until some callback calls showContent or showEmpty.
     */
    private void initStateViewManager() {
        EmptyView emptyView = new EmptyView(getContext(), R.layout.ele_mystudy_view_start_study);
        mTvStartStudy = (TextView) emptyView.getView().findViewById(R.id.tv_start_study);
        mTvStartStudy.setOnClickListener(this);
        mStateViewManager = StateViewManager.with(mLlRoot)
                .empty(emptyView)
                .build();
        mStateViewManager.showLoading();
    }

    /**
     * Network reload used at creation and on pull to refresh. It reloads statistics, then zips
     * module settings, the measurement channel setting and the project switches into one module
     * rebuild. It also loads counts and tasks through fetchItemCount and, when a user is logged
     * in, the avatar and name. Because zip waits for all three sources, the pager is rebuilt only
     * after each of them emits; an error from any of them just shows content.
     */
    private void requestData() {
        requestStudyStatistics();
        Observable.zip(MyStudyStore.get().requestModuleSetting()
                        .subscribeOn(SchedulerFactory.getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<EleModuleSettings>applyIoSchedulers()),
                MyStudyStore.get().requestChannelSetting(CHANNEL_TYPE_EASSESSMENT)
                        .subscribeOn(SchedulerFactory.getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<EleChannelSetting>applyIoSchedulers()),
                SettingSwitchStore.get().getProjectSettings(ElearningConfigs.getProjectId())
                        .subscribeOn(SchedulerFactory.getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<List<SettingSwitch>>applyIoSchedulers()),
                new Func3<EleModuleSettings, EleChannelSetting, List<SettingSwitch>, EleChannelSetting>() {

                    @Override
                    public EleChannelSetting call(EleModuleSettings moduleSettings, EleChannelSetting channelSetting,
                                                  List<SettingSwitch> liveSettings) {

                        // Replaces the module list with the network one; a null result leaves
                        // mSettings empty.
                        mSettings.clear();
                        if (moduleSettings != null) {
                            mSettings.addAll(moduleSettings.getModule_settings());
                        }

                        // Only the first switch of the live type with status 1 adds a live entry;
                        // the loop then stops. When any switches arrive, the cached module
                        // subscription from bindDefer is dropped. Otherwise it could later clear
                        // mSettings and refill it from cache without the live entry.
                        if (liveSettings != null && !liveSettings.isEmpty()) {
                            for (SettingSwitch live : liveSettings) {
                                if (MY_STUDY_LIVE_COURSE.equals(live.getType())
                                        && live.getStatus() == 1) {
                                    EleMyStudySetting liveSetting = new EleMyStudySetting();
                                    liveSetting.setType(EleMyStudySetting.MODULE_TYPE_LIVE);
                                    liveSetting.setFunctionIcon(R.drawable.el_mystudy_live);
                                    liveSetting.setFunctionName(getString(R.string.ele_mystudy_live));
                                    liveSetting.setCmp("cmp://com.nd.sdp.component.ele-live/lecturer_room_list");

                                    mSettings.add(liveSetting);
                                    break;
                                }
                            }
                            unsubscribe();
                        }
                        return channelSetting;
                    }
                })
                .compose(this.<EleChannelSetting>applyIoSchedulers())
                .subscribe(new Action1<EleChannelSetting>() {
                    @Override
                    public void call(EleChannelSetting info) {
                        // The exam entry gets status 1 only when the channel reports is_open equal
                        // to 1; otherwise its status stays as constructed. setModuleView adds an
                        // exam shortcut only for status 1.
                        EleMyStudySetting exam = new EleMyStudySetting();
                        exam.setType(EleMyStudySetting.MODULE_TYPE_EXAM);
                        if (info != null && info.getIs_open() != null && info.getIs_open() == 1) {
                            exam.setStatus(info.getIs_open());
                        }
                        // false marks this as the network path; setModuleView passes it on to the
                        // rank view together with the rank module status.
                        setModuleView(false, exam);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mStateViewManager.showContent();
                    }
                });
        // Counts and task cards load in parallel with the module settings, so the sections can
        // fill before the pager does.
        fetchItemCount();
        if (UcManager.isUserLogin()) {
            getUserInfo();
        }
    }

    /**
     * Network statistics request. A non-null result goes through disposeStudyStatistics, and the
     * other branch sets a single space as placeholder text. The rank view's own study data request
     * is subscribed alongside it through bindLifecycle, and the view's observer receives the
     * result.
     */
    private void requestStudyStatistics() {
        MyStudyStore.get().requestStudyStatistics()
                .compose(EleStudyCenterFragment.this.<StudyStatisticsVo>applyIoSchedulers())
                .subscribe(new Action1<StudyStatisticsVo>() {
                    @Override
                    public void call(StudyStatisticsVo statisticsVos) {
                        if (mRankInfoView != null && statisticsVos != null) {
                            disposeStudyStatistics(statisticsVos);
                        } else {
                            mRankInfoView.setStudyStatistics(" ");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mRankInfoView.setStudyStatistics(" ");
                        Ln.d(throwable.getMessage());
                    }
                });

        bindLifecycle(mRankInfoView.requestStudyData()).subscribe(mRankInfoView.getStudyDataObserver());
    }

    /**
     * Cancels the cached module subscription at most once; resetting the field to null makes later
     * calls do nothing.
     */
    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Fetches the current account's user info on the io scheduler and delivers it on the main
     * thread, where the avatar and display name are set on the rank view. An AccountException is
     * passed to onError and only logged. Unlike the other chains here, this one is not composed
     * with applyIoSchedulers.
     */
    private void getUserInfo() {
        Observable
                .create(new Observable.OnSubscribe<User>() {
                    @Override
                    public void call(Subscriber<? super User> subscriber) {
                        try {
                            User user = com.nd.smartcan.accountclient.UCManager.getInstance().getCurrentUser()
                                    .getUserInfo(true);
                            subscriber.onNext(user);
                            subscriber.onCompleted();
                        } catch (AccountException exception) {
                            subscriber.onError(exception);
                            exception.printStackTrace();
                        }
                    }
                })
                .subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (user != null && mRankInfoView != null) {
                            mRankInfoView.loadUserAvatar(user.getAvatar("", 0));
                            mRankInfoView.setUserDisplayName(getNickName(user));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.d(throwable.getMessage());
                    }
                });
    }

    /**
     * Falls back through three sources: the nickname, then the "real_name" entry of the org extra
     * info, then the uid as text. For example, an empty nickname with no org info yields the uid,
     * such as "1001". When no user is logged in, the result is the empty string and the user
     * object is not read.
     */
    private String getNickName(User mUser) {
        String nickName = "";
        if (UCManagerUtil.isUserLogin()) {
            nickName = mUser.getNickName();
            if (TextUtils.isEmpty(nickName)) {
                if (mUser.getOrgExInfo() != null) {
                    nickName = (String) mUser.getOrgExInfo().get("real_name");
                }
            }
            if (TextUtils.isEmpty(nickName)) {
                nickName = String.valueOf(mUser.getUid());
            }
        }
        return nickName;
    }

    /**
     * Reloads only tasks and statistics; onReadyResume uses it after a task refresh was flagged.
     * The two task requests are zipped, and their results replace mStudyingTasks and
     * mCompleteTasks. A new count object carrying only the two task totals goes to
     * disposeRefreshTasks, so the required course and study sections stay as they were.
     */
    private void refreshTasks() {
        requestStudyStatistics();
        Observable.zip(MyStudyStore.get().requestTaskData(0, 0, PAGE_SIZE).subscribeOn(SchedulerFactory.getIoScheduler()).compose(this.<UserTaskResult>applyIoSchedulers())
                , MyStudyStore.get().requestTaskData(1, 0, PAGE_SIZE).subscribeOn(SchedulerFactory.getIoScheduler()).compose(this.<UserTaskResult>applyIoSchedulers())
                , new Func2<UserTaskResult, UserTaskResult, MyStudyStatusCountVo>() {
                    @Override
                    public MyStudyStatusCountVo call(UserTaskResult studyingTasks, UserTaskResult completeTasks) {
                        MyStudyStatusCountVo myStudyStatusCountVo = new MyStudyStatusCountVo();

                        //保存未完成/已完成任务结果
                        mStudyingTasks = studyingTasks;
                        mCompleteTasks = completeTasks;

                        if (studyingTasks != null) {
                            myStudyStatusCountVo.setTaskStudyingCount(studyingTasks.getTotal());
                        }
                        if (completeTasks != null) {
                            myStudyStatusCountVo.setTaskCompleteCount(completeTasks.getTotal());
                        }
                        return myStudyStatusCountVo;
                    }
                })
                .compose(this.<MyStudyStatusCountVo>applyIoSchedulers())
                .subscribe(new Action1<MyStudyStatusCountVo>() {
                    @Override
                    public void call(MyStudyStatusCountVo myStudyStatusCountVo) {
                        dismissRefresh();
                        disposeRefreshTasks(myStudyStatusCountVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable);
                        dismissRefresh();
                        mStateViewManager.showContent();
                    }
                });
    }

    /**
     * Uses the same card selection as the task part of dispatchFetchTabData. Example: a studying
     * total of 1 with one item and 5 completed tasks gives one studying card and one completed
     * card. A studying total of 3 gives the first two studying tasks and ignores the completed
     * ones. Both totals at zero hide the section, and a null count object changes nothing.
     */
    private void disposeRefreshTasks(MyStudyStatusCountVo myStudyStatusCountVo) {
        if (myStudyStatusCountVo != null) {
            if (myStudyStatusCountVo.getTaskStudyingCount() + myStudyStatusCountVo.getTaskCompleteCount() == 0) {
                hideTaskList();
            } else {

                ArrayList<UserTaskVo> list = new ArrayList<>();

                //优先取未完成的任务
                if (mStudyingTasks != null && mStudyingTasks.getTotal() > 0) {
                    List<UserTaskVo> items = mStudyingTasks.getItems();
                    // The subList end is clamped to the item count, so a page with fewer than
                    // SHOW_COUNT items still works.
                    list.addAll(items.subList(0, items.size() > SHOW_COUNT ? SHOW_COUNT : items.size()));
                }
                //不足2条才添加已完成，且已完成要大于0
                if (list.size() < SHOW_COUNT) {
                    if (myStudyStatusCountVo.getTaskCompleteCount() > 0 && mCompleteTasks != null) {
                        List<UserTaskVo> items = mCompleteTasks.getItems();
                        // Fills only the slots left over: SHOW_COUNT minus the studying tasks
                        // already taken.
                        list.addAll(items.subList(0, items.size() > SHOW_COUNT - list.size()
                                ? SHOW_COUNT - list.size()
                                : items.size()));
                    }
                }
                updateTaskUnits(list);
            }
        }
    }

    /**
     * Resume path that reloads counts without requesting the tasks again. The task totals held
     * from the last task load overwrite the task counts in the result before dispatch, so the task
     * section keeps showing the same cards. Unlike fetchItemCount, it does not set isCountFetched.
     */
    private void fetchItemCountWithTask() {
        MyStudyStatusCountVoStore.get().getMyStudyStatusCountVo()
                .compose(this.<MyStudyStatusCountVo>applyIoSchedulers())
                .subscribe(new Action1<MyStudyStatusCountVo>() {
                    @Override
                    public void call(MyStudyStatusCountVo myStudyStatusCountVo) {
                        dismissRefresh();
                        //先设置默认count，再更新所有count
                        if (mStudyingTasks != null) {
                            myStudyStatusCountVo.setTaskStudyingCount(mStudyingTasks.getTotal());
                        }
                        if (mCompleteTasks != null) {
                            myStudyStatusCountVo.setTaskCompleteCount(mCompleteTasks.getTotal());
                        }
                        dispatchFetchTabData(myStudyStatusCountVo, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable);
                        dismissRefresh();
                        mStateViewManager.showContent();
                    }
                });
    }

    /**
     * Network load of both task pages plus the count object. The combiner saves the task results
     * and overwrites the count object's task counts with the task totals, so the task section and
     * the counts agree. It is reached at creation and on refresh through requestData, and after a
     * registration is cancelled.
     */
    private void fetchItemCount() {
        Observable.zip(MyStudyStore.get().requestTaskData(0, 0, PAGE_SIZE).subscribeOn(SchedulerFactory.getIoScheduler()).compose(this.<UserTaskResult>applyIoSchedulers())
                , MyStudyStore.get().requestTaskData(1, 0, PAGE_SIZE).subscribeOn(SchedulerFactory.getIoScheduler()).compose(this.<UserTaskResult>applyIoSchedulers())
                , MyStudyStatusCountVoStore.get().getMyStudyStatusCountVo().subscribeOn(SchedulerFactory.getIoScheduler()).compose(this.<MyStudyStatusCountVo>applyIoSchedulers())
                , new Func3<UserTaskResult, UserTaskResult, MyStudyStatusCountVo, MyStudyStatusCountVo>() {
                    @Override
                    public MyStudyStatusCountVo call(UserTaskResult studyingTasks, UserTaskResult completeTasks, MyStudyStatusCountVo myStudyStatusCountVo) {
                        //保存未完成/已完成任务结果
                        mStudyingTasks = studyingTasks;
                        mCompleteTasks = completeTasks;

                        if (studyingTasks != null) {
                            myStudyStatusCountVo.setTaskStudyingCount(studyingTasks.getTotal());
                        }
                        if (completeTasks != null) {
                            myStudyStatusCountVo.setTaskCompleteCount(completeTasks.getTotal());
                        }
                        return myStudyStatusCountVo;
                    }
                })
                .compose(this.<MyStudyStatusCountVo>applyIoSchedulers())
                .subscribe(new Action1<MyStudyStatusCountVo>() {
                    @Override
                    public void call(MyStudyStatusCountVo myStudyStatusCountVo) {
                        dismissRefresh();
                        // Set before dispatch, which makes the later cache callbacks in
                        // bindItemcount, bindStudyData and bindRequiredCourse drop their
                        // emissions.
                        isCountFetched = true;
                        dispatchFetchTabData(myStudyStatusCountVo, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable);
                        dismissRefresh();
                        mStateViewManager.showContent();
                    }
                });
    }

    /**
     * Sums the counts; the required course count is included only when the request tab is enabled.
     * Example with the tab off: tasks 0 + 0, studying 0, finished 0 and enrolling 0 give empty,
     * even with 3 required courses. A null argument counts as empty.
     */
    private boolean isStudyListEmpty(MyStudyStatusCountVo myStudyStatusCountVo) {
        boolean isEmpty = true;
        if (myStudyStatusCountVo != null) {
            if (AppFactoryConfWrapper.get().isShowRequestTab()) {
                if (myStudyStatusCountVo.getTaskStudyingCount() +
                        myStudyStatusCountVo.getTaskCompleteCount() +
                        myStudyStatusCountVo.getStudyingRequireCourseCount() +
                        myStudyStatusCountVo.getStudyingCount() +
                        myStudyStatusCountVo.getFinishCount() +
                        myStudyStatusCountVo.getEnrollingCount() != 0) {
                    isEmpty = false;
                }
            } else {
                if (myStudyStatusCountVo.getTaskStudyingCount() +
                        myStudyStatusCountVo.getTaskCompleteCount() +
                        myStudyStatusCountVo.getStudyingCount() +
                        myStudyStatusCountVo.getFinishCount() +
                        myStudyStatusCountVo.getEnrollingCount() != 0) {
                    isEmpty = false;
                }
            }

        }
        return isEmpty;
    }

    /**
     * Routes a count object to the three sections. isCache is true only when called from
     * bindItemcount; then the required and study sections read store caches, otherwise they are
     * fetched from the network. When all relevant counts are zero, the empty view replaces the
     * sections. A null argument changes nothing.
     */
    private void dispatchFetchTabData(MyStudyStatusCountVo myStudyStatusCountVo, boolean isCache) {
        if (myStudyStatusCountVo != null) {
            //所有tab总数都为0，所有界面都显示空界面
            if (isStudyListEmpty(myStudyStatusCountVo)) {
                showEmpty();
            } else {
                //更新任务列表
                if (myStudyStatusCountVo.getTaskStudyingCount() + myStudyStatusCountVo.getTaskCompleteCount() == 0) {
                    hideTaskList();
                } else {

                    ArrayList<UserTaskVo> list = new ArrayList<>();

                    //优先取未完成的任务
                    if (mStudyingTasks != null && mStudyingTasks.getTotal() > 0) {
                        List<UserTaskVo> items = mStudyingTasks.getItems();
                        list.addAll(items.subList(0, items.size() > SHOW_COUNT ? SHOW_COUNT : items.size()));
                    }
                    //不足2条才添加已完成，且已完成要大于0
                    if (list.size() < SHOW_COUNT) {
                        if (myStudyStatusCountVo.getTaskCompleteCount() > 0 && mCompleteTasks != null) {
                            List<UserTaskVo> items = mCompleteTasks.getItems();
                            list.addAll(items.subList(0, items.size() > SHOW_COUNT - list.size()
                                    ? SHOW_COUNT - list.size()
                                    : items.size()));
                        }
                    }
                    updateTaskUnits(list);
                }

                //更新需学区列表，有数据 && 开启开关（才会开启需完成学区列表）
                if (myStudyStatusCountVo.getStudyingRequireCourseCount() != 0 && AppFactoryConfWrapper.get().isShowRequestTab()) {
                    if (isCache) {
                        bindRequiredCourse();
                    } else {
                        fetchRequiredCourse();
                    }
                } else {
                    hideRequiredList();
                }

                //更新学习中列表
                if (myStudyStatusCountVo.getStudyingCount() + myStudyStatusCountVo.getFinishCount()
                        + myStudyStatusCountVo.getEnrollingCount() == 0) {
                    hideStudyList();
                } else {
                    if (isCache) {
                        bindStudyData();
                    } else {
                        fetchStudyData();
                    }
                }
            }
        }
    }

    /**
     * 获取最近报名的数据（前2条），含报名和进行中的数据
     */
    private void fetchStudyData() {
        // Network fetch that zips studying units, completed units and registrations into one list
        // through setUpStudyList. An error from any source shows a snack bar and the content.
        // Unlike bindStudyData, the result is applied even after isCountFetched is set.
        Observable.zip(PagerResultUserStudyUnitVoStore.get().getUserStudyUnitVoListWithoutExam(statusStudying, groupName, PAGE_SIZE, 0).subscribeOn(SchedulerFactory.getIoScheduler()).compose(this.<PagerResultUserStudyUnitVo>applyIoSchedulers())
                , PagerResultUserStudyUnitVoStore.get().getUserStudyUnitVoListWithoutExam(statusComplete, groupName, PAGE_SIZE, 0).subscribeOn(SchedulerFactory.getIoScheduler()).compose(this.<PagerResultUserStudyUnitVo>applyIoSchedulers())
                , PagerResultRegistrationsStore.get().getRegistrations(PAGE_SIZE, 0, 4).subscribeOn(SchedulerFactory.getIoScheduler()).compose(this.<PagerResultRegistrations>applyIoSchedulers())
                , new Func3<PagerResultUserStudyUnitVo, PagerResultUserStudyUnitVo, PagerResultRegistrations, Object>() {
                    @Override
                    public ArrayList<Object> call(PagerResultUserStudyUnitVo studyingData, PagerResultUserStudyUnitVo completeData, PagerResultRegistrations data) {
                        return setUpStudyList(studyingData, completeData, data);
                    }
                })
                .compose(this.<Object>applyIoSchedulers())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        // The combiner is typed to return Object, so the list is cast back here.
                        // setUpStudyList never returns null, so this check passes for every
                        // emission.
                        if (object instanceof ArrayList) {
                            ArrayList<Object> list = (ArrayList<Object>) object;
                            mStateViewManager.showContent();
                            updateStudyUnits(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable);
                        dismissRefresh();
                        mStateViewManager.showContent();
                    }
                });
    }

    /**
     * Fills up to SHOW_COUNT slots in priority order: studying units, then completed units, then
     * registrations, each source only when its total count is above zero. Example: one studying
     * item, zero completed and three registrations give the studying item followed by one
     * registration. The list mixes item types, and updateStudyUnits tells them apart by type.
     */
    @NonNull
    private ArrayList<Object> setUpStudyList(PagerResultUserStudyUnitVo studyingResult, PagerResultUserStudyUnitVo completeResult, PagerResultRegistrations registrations) {
        ArrayList<Object> units = new ArrayList<>();

        //优先取进行中的数据
        if (studyingResult != null && studyingResult.getTotalCount() > 0) {
            List<Object> items = studyingResult.getItems();
            units.addAll(items.subList(0, items.size() > SHOW_COUNT ? SHOW_COUNT : items.size()));
        }
        //不足2条取已完成的，且已完成大于0
        if (units.size() < SHOW_COUNT) {
            if (completeResult != null && completeResult.getTotalCount() > 0) {
                List<Object> items = completeResult.getItems();
                units.addAll(items.subList(0, items.size() > SHOW_COUNT - units.size() ? SHOW_COUNT - units.size() : items.size()));
            }
        }

        //不足2条取报名中的数据
        if (units.size() < SHOW_COUNT) {
            if (registrations != null && registrations.getTotalCount() > 0) {
                List<Registration> items = registrations.getItems();
                units.addAll(items.subList(0, items.size() > SHOW_COUNT - units.size() ? SHOW_COUNT - units.size() : items.size()));
            }
        }

        return units;
    }

    /**
     * 获取最近报名的数据（前2条）,含报名和进行中的数据
     */
    private void bindStudyData() {

        // Cache counterpart of fetchStudyData, reading stored lists with the same status filters
        // and group name. Errors are only logged before content is shown.
        Observable.zip(PagerResultUserStudyUnitVoStore.get().bindStudyList(groupName, statusStudying).subscribeOn(SchedulerFactory.getIoScheduler()).compose(this.<PagerResultUserStudyUnitVo>applyIoSchedulers())
                , PagerResultUserStudyUnitVoStore.get().bindStudyList(groupName, statusComplete).subscribeOn(SchedulerFactory.getIoScheduler()).compose(this.<PagerResultUserStudyUnitVo>applyIoSchedulers())
                , PagerResultRegistrationsStore.get().bindList(4).subscribeOn(SchedulerFactory.getIoScheduler()).compose(this.<PagerResultRegistrations>applyIoSchedulers())
                , new Func3<PagerResultUserStudyUnitVo, PagerResultUserStudyUnitVo, PagerResultRegistrations, Object>() {
                    @Override
                    public ArrayList<Object> call(PagerResultUserStudyUnitVo studyingData, PagerResultUserStudyUnitVo completeData, PagerResultRegistrations data) {
                        return setUpStudyList(studyingData, completeData, data);
                    }
                })
                .compose(this.<Object>applyIoSchedulers())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        // Once isCountFetched is set, a late cache result is dropped so it cannot
                        // replace the cards built from network data.
                        if (object instanceof ArrayList && !isCountFetched) {
                            ArrayList<Object> list = (ArrayList<Object>) object;
                            mStateViewManager.showContent();
                            updateStudyUnits(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mStateViewManager.showContent();
                    }
                });
    }

    /**
     * Sticky bus events are cleared on receipt so they are not delivered again. The handlers set
     * isRefreshTask and isModuleBack so that the two exclude each other, which means the last
     * event before a resume decides what onReadyResume does.
     */
    @ReceiveEvents(name = "EVENT_REFRESH_TASK")
    private void onRefreshTask() {
        EventBus.clearStickyEvents("EVENT_REFRESH_TASK");
        isRefreshTask = true;
        isModuleBack = false;
    }

    /**
     * Marks a return from a module page; the next resume reloads nothing.
     */
    @ReceiveEvents(name = "EVENT_MODULE_BACK")
    private void onModuleBack() {
        EventBus.clearStickyEvents("EVENT_MODULE_BACK");
        isModuleBack = true;
        isRefreshTask = false;
    }

    /**
     * A return from the rank page is handled exactly like a module return.
     */
    @ReceiveEvents(name = "EVENT_RANK_BACK")
    private void onRankBack() {
        EventBus.clearStickyEvents("EVENT_RANK_BACK");
        isModuleBack = true;
        isRefreshTask = false;
    }

    /**
     * 所有tab的count都为0，则说明没有学习项
     */
    private void showEmpty() {
        // Hides all three sections and their headers before showing the empty view, so no old
        // cards stay behind it.
        mLlTask.setVisibility(View.GONE);
        mRlTaskInfo.setVisibility(View.GONE);
        mLlRequiredCourse.setVisibility(View.GONE);
        mRlRequiredInfo.setVisibility(View.GONE);
        mLlStudy.setVisibility(View.GONE);
        mRlStudyInfo.setVisibility(View.GONE);
        mStateViewManager.showEmpty();
    }

    /**
     * 隐藏掉任务列表
     */
    private void hideTaskList() {
        // Each hide method also calls showContent, so the loading view goes away even when a
        // section is removed.
        mLlTask.setVisibility(View.GONE);
        mRlTaskInfo.setVisibility(View.GONE);
        mStateViewManager.showContent();
    }

    /**
     * Hides the required course cards and their header, used when the count is zero or the request
     * tab is off.
     */
    private void hideRequiredList() {
        mLlRequiredCourse.setVisibility(View.GONE);
        mRlRequiredInfo.setVisibility(View.GONE);
        mStateViewManager.showContent();
    }

    /**
     * 隐藏掉学习中列表
     */
    private void hideStudyList() {
        mLlStudy.setVisibility(View.GONE);
        mRlStudyInfo.setVisibility(View.GONE);
        mStateViewManager.showContent();
    }

    /**
     * Network request for the first page of required courses; the result fills the section through
     * updateRequiredCourseList.
     */
    private void fetchRequiredCourse() {
        MyStudyStore.get().requestRequiredCourse(0, PAGE_SIZE, null, "0,1")
                .compose(this.<PagerResultUserStudyUnitVo>applyIoSchedulers())
                .subscribe(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        mStateViewManager.showContent();
                        updateRequiredCourseList(pagerResultUserStudyUnitVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable);
                        dismissRefresh();
                        mStateViewManager.showContent();
                    }
                });
    }

    /**
     * Cache read of required courses; errors are only logged before content is shown.
     */
    private void bindRequiredCourse() {
        MyStudyStore.get().bindRequiredCourse()
                .compose(this.<PagerResultUserStudyUnitVo>applyIoSchedulers())
                .subscribe(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        // Cached results arriving after network counts are dropped so they cannot
                        // replace fresher cards.
                        if (isCountFetched) {
                            return;
                        }
                        mStateViewManager.showContent();
                        updateRequiredCourseList(pagerResultUserStudyUnitVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mStateViewManager.showContent();
                    }
                });
    }

    /**
     * Sets the count text from the total count and rebuilds the cards; a null result leaves the
     * section as it was.
     */
    private void updateRequiredCourseList(PagerResultUserStudyUnitVo data) {
        if (data != null) {
            mTvRequiredCourseCount.setText(getString(R.string.ele_mystudy_count, data.getTotalCount()));
            mLlRequiredCourse.setVisibility(View.VISIBLE);
            mRlRequiredInfo.setVisibility(View.VISIBLE);
            mLlRequiredCourse.removeAllViews();
            // Items are converted by CommonUtils.convertData and drawn as LearningCard view
            // holders for scene "Scenes01". Each holder is created against the container and its
            // item view is then added to it. The card count is capped at SHOW_COUNT when the
            // converted list is longer than that.
            if (data.getItems() != null && data.getItems().size() > 0) {
                List<Object> convertData = CommonUtils.convertData(data.getItems(),
                        true,
                        true,
                        false, true);
                int showSize = convertData.size() > SHOW_COUNT ? SHOW_COUNT : data.getItems().size();
                for (int i = 0; i < showSize; i++) {
                    Object object = convertData.get(i);
                    RecyclerView.ViewHolder viewHolder = LearningCard.createViewHolder(mLlRequiredCourse, LearningCard.getViewTypeByUnit(object, "Scenes01"));
                    LearningCard.bindViewHolder(object, "Scenes01", viewHolder);
                    mLlRequiredCourse.addView(viewHolder.itemView);
                }
            }
        }
    }

    /**
     * Opens the login component page through EleAppFactory when no user is logged in; otherwise
     * does nothing.
     */
    private void checkLogin() {
        if (!UCManagerUtil.isUserLogin()) {
            EleAppFactory.getInstance().goPage(getActivity(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
        }
    }

    /**
     * Subscribes to cached data so the screen fills before network results arrive: statistics, the
     * rank view's loader, module and channel settings, and counts. A non-null cached statistics
     * result is formatted like the network one.
     */
    private void bindDefer() {
        MyStudyStore.get().bindStudyStatistics()
                .compose(EleStudyCenterFragment.this.<StudyStatisticsVo>applyIoSchedulers())
                .subscribe(new Action1<StudyStatisticsVo>() {
                    @Override
                    public void call(StudyStatisticsVo statisticsVos) {
                        if (mRankInfoView != null && statisticsVos != null) {
                            disposeStudyStatistics(statisticsVos);
                        } else {
                            mRankInfoView.setStudyStatistics("  ");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.d(throwable.getMessage());
                    }
                });

        bindLifecycle(mRankInfoView.getStudyDataLoader()).subscribe(mRankInfoView.getStudyDataObserver());

        // Each cached module emission clears mSettings, refills it without a live entry and then
        // binds the cached measurement channel setting, whose emissions rebuild the pager with
        // isCache true. The handle is stored so requestData can cancel it.
        subscription = MyStudyStore.get().bindModuleSetting()
                .compose(EleStudyCenterFragment.this.<EleModuleSettings>applyIoSchedulers())
                .flatMap(new Func1<EleModuleSettings, Observable<EleChannelSetting>>() {
                    @Override
                    public Observable<EleChannelSetting> call(EleModuleSettings eleModuleSettings) {
                        mSettings.clear();
                        if (eleModuleSettings != null) {
                            mSettings.addAll(eleModuleSettings.getModule_settings());
                        }
                        return MyStudyStore.get().bindChannelSetting(CHANNEL_TYPE_EASSESSMENT);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EleChannelSetting>() {
                    @Override
                    public void call(EleChannelSetting info) {
                        EleMyStudySetting exam = new EleMyStudySetting();
                        exam.setType(EleMyStudySetting.MODULE_TYPE_EXAM);
                        if (info != null && info.getIs_open() != null && info.getIs_open() == 1) {
                            exam.setStatus(info.getIs_open());
                        }
                        setModuleView(true, exam);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mStateViewManager.showContent();
                    }
                });
        // Cached counts can reach dispatchFetchTabData before fetchItemCount finishes. The display
        // name set from UCManagerUtil stays until getUserInfo replaces it.
        bindItemcount();
        mRankInfoView.setUserDisplayName(UCManagerUtil.getNickName());
    }

    /**
     * Each config's mobile display string is used as a String.format pattern with the config
     * value, and the results are joined with commas. Example: patterns "%s courses" and "%s hours"
     * with values "3" and "12" give "3 courses,12 hours". An empty or null list sets a single
     * space, and a null argument changes nothing.
     */
    private void disposeStudyStatistics(StudyStatisticsVo statisticsVos) {
        if (statisticsVos != null) {
            if (statisticsConfigVosList != null && !statisticsConfigVosList.isEmpty()) {
                statisticsConfigVosList.clear();
            }
            statisticsConfigVosList = statisticsVos.getStudyStatisticsConfigVosList();
            if (statisticsConfigVosList != null && !statisticsConfigVosList.isEmpty()) {
                statisticsDes = "";
                for (StudyStatisticsConfigVos configs : statisticsConfigVosList) {
                    String move = configs.getConfigMobileDisplay();
                    String strValue = configs.getConfigValue();

                    String res = String.format(move, strValue);
                    if (TextUtils.isEmpty(statisticsDes)) {
                        statisticsDes += res;
                    } else {
                        statisticsDes += "," + res;
                    }
                }
                mRankInfoView.setStudyStatistics(statisticsDes);
            } else {
                mRankInfoView.setStudyStatistics(" ");
            }

        }
    }

    /**
     * Cache counterpart of fetchItemCount. It zips the cached task pages with the cached counts,
     * saves the task results and overwrites the task counts when the count object exists. Errors
     * show content and log the message.
     */
    private void bindItemcount() {
        Observable.zip(MyStudyStore.get().bindTaskData(0).subscribeOn(SchedulerFactory.getIoScheduler()).compose(this.<UserTaskResult>applyIoSchedulers())
                , MyStudyStore.get().bindTaskData(1).subscribeOn(SchedulerFactory.getIoScheduler()).compose(this.<UserTaskResult>applyIoSchedulers())
                , MyStudyStatusCountVoStore.get().bindMyStudyStatusCountVo().subscribeOn(SchedulerFactory.getIoScheduler()).compose(this.<MyStudyStatusCountVo>applyIoSchedulers())
                , new Func3<UserTaskResult, UserTaskResult, MyStudyStatusCountVo, MyStudyStatusCountVo>() {
                    @Override
                    public MyStudyStatusCountVo call(UserTaskResult studyingTasks, UserTaskResult completeTasks, MyStudyStatusCountVo myStudyStatusCountVo) {
                        //保存未完成/已完成任务结果
                        mStudyingTasks = studyingTasks;
                        mCompleteTasks = completeTasks;

                        if (myStudyStatusCountVo != null) {
                            if (studyingTasks != null) {
                                myStudyStatusCountVo.setTaskStudyingCount(studyingTasks.getTotal());
                            }
                            if (completeTasks != null) {
                                myStudyStatusCountVo.setTaskCompleteCount(completeTasks.getTotal());
                            }
                        }
                        return myStudyStatusCountVo;
                    }
                })
                .compose(this.<MyStudyStatusCountVo>applyIoSchedulers())
                .subscribe(new Action1<MyStudyStatusCountVo>() {
                    @Override
                    public void call(MyStudyStatusCountVo myStudyStatusCountVo) {
                        // Dispatches with isCache true, so the sections read caches; this is
                        // skipped once network counts have arrived.
                        if (!isCountFetched) {
                            dispatchFetchTabData(myStudyStatusCountVo, true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mStateViewManager.showContent();
                        Log.e(TAG, throwable.getMessage());
                    }
                });
    }

    /**
     * Shows the section and rebuilds it with one TaskUnitView per task, in list order, capped at
     * SHOW_COUNT.
     */
    private void updateTaskUnits(List<UserTaskVo> studyUnitVos) {
        int showSize = studyUnitVos.size() > SHOW_COUNT ? SHOW_COUNT : studyUnitVos.size();
        mLlTask.setVisibility(View.VISIBLE);
        mRlTaskInfo.setVisibility(View.VISIBLE);
        mLlTask.removeAllViews();
        for (int i = 0; i < showSize; i++) {
            UserTaskVo studyUnitVo = studyUnitVos.get(i);
            TaskUnitView unitView = new TaskUnitView(getContext());
            unitView.refreshView(studyUnitVo);
            mLlTask.addView(unitView);
        }
    }

    /**
     * Registrations get the enrollment item layout, with this fragment as long-click handler,
     * which leads to the cancel dialog. Any other non-null item is drawn as a LearningCard for
     * scene "Scenes01". A null item matches neither instanceof test and is skipped.
     */
    private void updateStudyUnits(List<Object> studyUnitVos) {
        mLlStudy.setVisibility(View.VISIBLE);
        mRlStudyInfo.setVisibility(View.VISIBLE);
        mLlStudy.removeAllViews();
        for (int i = 0; i < studyUnitVos.size(); i++) {
            Object object = studyUnitVos.get(i);
            if (object instanceof Registration) {
                NewViewHolder viewHolder = new NewViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.ele_mystudy_item_study_mine_obligations_new, null));
                viewHolder.populateView((Registration) object);
                viewHolder.setiOnLongClick(this);
                mLlStudy.addView(viewHolder.itemView);
            } else if (object instanceof Object) {
                RecyclerView.ViewHolder viewHolder = LearningCard.createViewHolder(mLlStudy, LearningCard.getViewTypeByUnit(object, "Scenes01"));
                LearningCard.bindViewHolder(object, "Scenes01", viewHolder);
                mLlStudy.addView(viewHolder.itemView);
            }
        }
    }

    /**
     * Builds the shortcut list in a fixed order: the exam when its status is 1, then the server
     * modules in mSettings order, then the certificate, the menu items, interest, subscription and
     * finally live. QA, voucher, note and wrong title modules are added only with status 1 and
     * when their component exists.
     */
    private void setModuleView(boolean isCache, EleMyStudySetting eleChannelSetting) {
        ArrayList<EleMyStudySetting> eleSettings = new ArrayList<>();
        if (eleChannelSetting.getStatus() == 1) {
            EleMyStudySetting exam = new EleMyStudySetting();
            exam.setType(EleMyStudySetting.MODULE_TYPE_EXAM);
            exam.setStatus(eleChannelSetting.getStatus());
            exam.setFunctionIcon(R.drawable.ele_mystudy_mystudy_exam);
            exam.setFunctionName(getResources().getString(R.string.ele_mystudy_study_mine_evaluation));
            eleSettings.add(exam);
        }
        boolean isHasCerti = false;
        EleMyStudySetting liveSettings = null;
        for (int i = 0; i < mSettings.size(); i++) {
            EleMyStudySetting info = mSettings.get(i);
            if (info != null) {
                if (info.getType() == EleMyStudySetting.MODULE_TYPE_QA) {
                    if (info.getStatus() == 1) {
                        //App  问答、留言板
                        EleMyStudySetting infoA = new EleMyStudySetting();
                        infoA.setType(info.getType());
                        infoA.setStatus(info.getStatus());
                        infoA.setName(info.getName());
                        infoA.setFunctionIcon(R.drawable.ele_mystudy_my_icon_faq);
                        infoA.setFunctionName(getResources().getString(R.string.ele_mystudy_study_mine_answer));
                        String cmp = "cmp://com.nd.sdp.component.ele-qa/qacenter";
                        infoA.setCmp(cmp);
                        if (AppFactoryConfWrapper.get().componentExist(cmp)) {
                            eleSettings.add(infoA);
                        }
                    }
                } else if (info.getType() == EleMyStudySetting.MODULE_TYPE_RANK) {
                    // The rank module adds no shortcut; its status and isCache only go to the rank
                    // view.
                    mRankInfoView.setmRankStatus(info.getStatus(), isCache);
                } else if (info.getType() == EleMyStudySetting.MODULE_TYPE_VOUCH) {
                    if (info.getStatus() == 1) {
                        EleMyStudySetting infoV = new EleMyStudySetting();
                        infoV.setType(info.getType());
                        infoV.setStatus(info.getStatus());
                        infoV.setName(info.getName());
                        infoV.setFunctionName(getResources().getString(R.string.ele_mystudy_study_mine_voucher));
                        infoV.setFunctionIcon(R.drawable.ele_mystudy_icon_my_voucher);
                        String cmp = "cmp://com.nd.sdp.component.elearning-coin-certificate/my";
                        infoV.setCmp(cmp);
                        if (AppFactoryConfWrapper.get().componentExist(cmp)) {
                            eleSettings.add(infoV);
                        }
                    }
                } else if (info.getType() == EleMyStudySetting.MODULE_TYPE_NOTE) {
                    if (info.getStatus() == 1) {
                        EleMyStudySetting infoN = new EleMyStudySetting();
                        infoN.setType(info.getType());
                        infoN.setStatus(info.getStatus());
                        infoN.setName(info.getName());
                        infoN.setFunctionName(getResources().getString(R.string.ele_mystudy_exercise_header_note));
                        infoN.setFunctionIcon(R.drawable.ele_mystudy_my_note);

                        String cmp = "cmp://com.nd.sdp.component.ele-note/my_note";
                        infoN.setCmp(cmp);
                        if (AppFactoryConfWrapper.get().componentExist(cmp)) {
                            eleSettings.add(infoN);
                        }
                    }
                } else if (info.getType() == EleMyStudySetting.MODULE_TYPE_WRONG_TITLE) {
                    if (info.getStatus() == 1) {
                        EleMyStudySetting infoW = new EleMyStudySetting();
                        infoW.setType(info.getType());
                        infoW.setStatus(info.getStatus());
                        infoW.setName(info.getName());
                        infoW.setFunctionIcon(R.drawable.ele_mystudy_mystudy_error);
                        infoW.setFunctionName(getResources().getString(R.string.ele_mystudy_wrong_title));

                        String cmp0 = "cmp://com.nd.sdp.component.elearning-exam-player/wq_set?type=index";
                        infoW.setCmp(cmp0);

                        if (AppFactoryConfWrapper.get().componentExist(cmp0)) {
                            eleSettings.add(infoW);
                        }
                    }
                } else if (info.getType() == EleMyStudySetting.MODULE_TYPE_LIVE) {
                    // Only the last live entry in mSettings is kept, and initCompMenuSpinner
                    // appends it after every other entry.
                    liveSettings = info;
                }
            }
        }
        if (!isHasCerti) {
            eleSettings = this.checkAndAddLocalCertificate(eleSettings);
        }
        initCompMenuSpinner(eleSettings, liveSettings);
        setUpModuleAdapter(eleSettings);
    }

    /**
     * Adds a certificate entry with status 1 unless config hides certificates, and only when the
     * certificate component exists. The list passed in is changed in place and then returned.
     */
    private ArrayList<EleMyStudySetting> checkAndAddLocalCertificate(ArrayList<EleMyStudySetting> eleSettings) {
        if (!AppFactoryConfWrapper.get().isHideCertificate()) {
            EleMyStudySetting infoC = new EleMyStudySetting();
            infoC.setStatus(1);
            infoC.setType(EleMyStudySetting.MODULE_TYPE_CERTIFICATE);
            infoC.setFunctionIcon(R.drawable.ele_mystudy_mystudy_certificate);
            infoC.setFunctionName(getResources().getString(R.string.ele_mystudy_certificate));

            String cmp = "cmp://com.nd.sdp.component.ele-certificate/my-certificate";
            infoC.setCmp(cmp);
            if (AppFactoryConfWrapper.get().componentExist(cmp)) {
                eleSettings.add(infoC);
            }
        }
        return eleSettings;
    }

    /**
     * The adapter parameter is the shortcut list, appended to in place. Menu keys come from the
     * config wrapper, or else from the "ele_menu" property of the elearning component.
     */
    private void initCompMenuSpinner(final List<EleMyStudySetting> adapter, EleMyStudySetting liveSettings) {
        String[] eles = new String[0];
        String elearning = AppFactoryConfWrapper.get().getMenuInfo();
        if (TextUtils.isEmpty(elearning)) {
            ComponentBase component = AppFactory.instance().getComponent("com.nd.hy.elearning");
            if (component != null) {
                elearning = component.getComponentConfigBean().getProperty("ele_menu", "");
            }
        }
        // Keys are split on commas and matched exactly without trimming, so " faq" would not
        // match. Example: "download,report" adds the download entry only when its dependency is
        // present, then the report entry. Unknown keys are skipped, and a repeated key is added
        // again.
        if (!TextUtils.isEmpty(elearning)) {
            eles = elearning.split(",");
        }

        for (int i = 0; i < eles.length; i++) {
            if (eles[i].contentEquals("download") && DependenciesCheckedUtil.hasDownloadDependency()) {  //下载
                adapter.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_DOWNLOAD, R.drawable.ele_mystudy_my_icon_down, getString(R.string.ele_mystudy_download), "cmp://com.nd.sdp.component.elearning-course/alldownloadlist"));
            } else if (eles[i].contentEquals("faq") && DependenciesCheckedUtil.hasFaqDependency()) { //FAQ
                adapter.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_FAQ, R.drawable.ele_mystudy_my_icon_faq_info, getString(R.string.ele_mystudy_faq), "cmp://com.nd.sdp.component.elearning-act/select_course_intro"));
            } else if (eles[i].contentEquals("collection")) { //收藏
                adapter.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_COLLECTION, R.drawable.ele_mystudy_my_icon_collection, getString(R.string.ele_mystudy_collection), "cmp://com.nd.sdp.component.e101-collection/collection_list"));
            } else if (eles[i].contentEquals("mine")) { //我的
                adapter.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_MINE, R.drawable.ele_mystudy_my_icon_mine, getString(R.string.ele_mystudy_mine_title), "cmp://com.nd.sdp.component.ele-my-study/mine"));
            } else if (eles[i].contentEquals("shopping_cart")) { //购物车
                adapter.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_SHOPPING_CART, R.drawable.ele_mystudy_my_icon_shoppingcart, getString(R.string.ele_mystudy_shopping_cart), "cmp://com.nd.sdp.component.ele-pay-component/shoppingCart"));
            } else if (eles[i].contentEquals("order")) { //我的订单
                adapter.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_ORDER, R.drawable.ele_mystudy_my_icon_myorder, getString(R.string.ele_mystudy_my_order), "cmp://com.nd.sdp.component.ele-pay-component/orderlistnew"));
            } else if (eles[i].contentEquals("report")) {
                adapter.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_ORDER, R.drawable.ele_mystudy_report, getString(R.string.ele_mystudy_report), "cmp://com.nd.sdp.component.el-learning-rpt/personStudyReport"));
            }

        }
        // Interest and subscription entries depend only on dependency checks, not on the menu
        // keys.
        if (DependenciesCheckedUtil.hasRecocourseDependency()) {  //我的兴趣
            adapter.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_INTEREST, R.drawable.ele_mystudy_my_icon_interest, getString(R.string.ele_mystudy_my_interest), "react://com.nd.sdp.component.e-recommend-course/my_interest?isNewUser=false"));
        }
        if (DependenciesCheckedUtil.hasSubscribeDependency()) {//我的订阅
            adapter.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_SUBSCRIBE, R.drawable.ele_mystudy_my_icon_subscription, getString(R.string.ele_mystudy_subscribe), "react://com.nd.sdp.component.ele-subscription/index"));
        }
        if (liveSettings != null) {
            adapter.add(liveSettings);
        }
    }

    /**
     * Hides the module area when the list is empty.
     */
    private void setUpModuleAdapter(ArrayList<EleMyStudySetting> settings) {
        if (settings.isEmpty()) {
            mLlModule.setVisibility(View.GONE);
        } else {
            mLlModule.setVisibility(View.VISIBLE);
        }
        // The adapter is created once and later given new settings, so the ViewPager keeps the
        // same adapter across rebuilds.
        if (modulePagerAdapter == null) {
            modulePagerAdapter = new ModulePagerAdapter(getChildFragmentManager(), mVpModule, settings);
            mVpModule.setAdapter(modulePagerAdapter);
        } else {
            modulePagerAdapter.setSettings(settings);
        }

        int size = modulePagerAdapter.getCount();
        // Dots appear only when the adapter reports more than one page. Old dots are removed
        // first, and each new dot gets 3.5dp side margins.
        if (size > 1) {
            mLlGroup.setVisibility(View.VISIBLE);
            mLlGroup.removeAllViews();
            imageViews = new ImageView[size];
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DimensUtils.dip2px(getContext(), 3.5f), 0,
                    DimensUtils.dip2px(getContext(), 3.5f), 0);
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.ele_mystudy_gray_dot);
                imageViews[i] = imageView;
                mLlGroup.addView(imageView, params);
            }
            // mCurrentPosition is restored across recreation and starts at -1. At -1 the first
            // page is selected, as it is when the saved page is past the new page count; otherwise
            // the saved page and its dot are selected.
            if (mCurrentPosition == -1 || mCurrentPosition >= size) {
                mVpModule.setCurrentItem(0);
                imageViews[0].setImageResource(R.drawable.ele_mystudy_blue_dot);
            } else {
                mVpModule.setCurrentItem(mCurrentPosition);
                // The saved position is within the new page count here.
                imageViews[mCurrentPosition].setImageResource(R.drawable.ele_mystudy_blue_dot);
            }
        } else {
            mLlGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the views through findViewCall. This must run before the other init methods, which
     * use these fields. It ends by making the module area and the rank view visible.
     */
    private void initView() {
        mRankInfoView = (RankStudyInfoView) findViewCall(R.id.riv_rank);
        mVpModule = (ViewPager) findViewCall(R.id.vp_module);

        mTvTaskCount = (TextView) findViewCall(R.id.tv_my_task_count);
        mTvTaskMore = (TextView) findViewCall(R.id.tv_task_more);
        mTvStudyCount = (TextView) findViewCall(R.id.tv_my_study_count);
        mTvStudyMore = (TextView) findViewCall(R.id.tv_study_more);

        mLlTask = (LinearLayout) findViewCall(R.id.ll_my_task);
        mLlStudy = (LinearLayout) findViewCall(R.id.ll_my_study);
        mLlGroup = (LinearLayout) findViewCall(R.id.ll_group);
        mLlModule = (LinearLayout) findViewCall(R.id.ll_module_setting);
        mHeaderView = (SimpleHeader) findViewCall(R.id.sh_header);
        mSrfRefresh = (SwipeRefreshLayout) findViewCall(R.id.srf_refresh);
        mTvRequiredCourseMore = (TextView) findViewCall(R.id.tv_required_course_more);
        mLlRequiredCourse = (LinearLayout) findViewCall(R.id.ll_my_required_course);
        mTvRequiredCourseCount = (TextView) findViewCall(R.id.tv_my_required_course_count);
        mRlTaskInfo = (RelativeLayout) findViewCall(R.id.rl_task_info);
        mRlRequiredInfo = (RelativeLayout) findViewCall(R.id.rl_required_course_info);
        mRlStudyInfo = (RelativeLayout) findViewCall(R.id.rl_study_info);
        mLlRoot = (LinearLayout) findViewCall(R.id.ll_root);
        mSrfRefresh.setColorSchemeResources(R.color.ele_mystudy_color_14);
        setVisibleStatues();
    }

    /**
     * Two page listeners are registered. This fragment recolors the dots, and the anonymous one
     * records the position in mCurrentPosition so setUpModuleAdapter can restore the page.
     */
    private void initEvent() {
        mTvTaskMore.setOnClickListener(this);
        mTvStudyMore.setOnClickListener(this);
        mVpModule.addOnPageChangeListener(this);
        mSrfRefresh.setOnRefreshListener(this);
        mTvRequiredCourseMore.setOnClickListener(this);

        mVpModule.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Stops the swipe refresh spinner. The count loaders call it on success, and the network
     * loaders call it on error.
     */
    public void dismissRefresh() {
        mSrfRefresh.setRefreshing(false);
    }

    private void setVisibleStatues() {
        mLlModule.setVisibility(View.VISIBLE);
        setStudyStatisticViewVisibleStatues();

    }

    private void setStudyStatisticViewVisibleStatues() {
        mRankInfoView.setVisibility(View.VISIBLE);
    }

    /**
     * Clicks inside the fast double-click window are ignored. The task "more" click sets
     * isRefreshTask before leaving, so returning reloads tasks. The study and required "more"
     * buttons both open EleStudyAllActivity, and the start button posts a bus event.
     */
    @Override
    public void onClick(View v) {
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_task_more) {
            isRefreshTask = true;
            EleAppFactory.getInstance().goPage(getContext(), "cmp://com.nd.sdp.component.ele-compulsory-learning-business/tasklist");
        } else if (id == R.id.tv_study_more) {
            EleStudyAllActivity.start(getContext());
        } else if (id == R.id.tv_start_study) {
            EventBus.postEvent("ele_f_go_to_all_courses");
        } else if (id == R.id.tv_required_course_more) {
            EleStudyAllActivity.start(getContext());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Marks the pause so the next onReadyResume goes on to reload data.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * Sets every dot gray, then the selected one blue. imageViews holds the dots from the last
     * setUpModuleAdapter call that had more than one page.
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setImageResource(R.drawable.ele_mystudy_gray_dot);
            if (position == i) {
                imageViews[i].setImageResource(R.drawable.ele_mystudy_blue_dot);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pull to refresh reruns the full network path. isCountFetched stays true, so cache results
     * remain ignored.
     */
    @Override
    public void onRefresh() {
        requestData();
    }

    /**
     * A long click on a registration card opens the cancel confirmation for that unit id.
     */
    @Override
    public void onLongClick(final String unitId) {
        showCancleDialog(unitId);
    }

    /**
     * The builder creates the dialog when it is called. It is handed with CommonConfirmDlg.TAG to
     * ViewUtil.safeShowDialogFragment on the activity's fragment manager.
     */
    private void showCancleDialog(String unitId) {
        ViewUtil.IDialogBuilder<CommonConfirmDlg> builder = new ViewUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return getCancelConfirmDlg(unitId);
            }
        };

        ViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), builder, CommonConfirmDlg.TAG);
    }

    /**
     * The left button only dismisses. The right button starts the cancellation and dismisses at
     * once, without waiting for the result.
     */
    private CommonConfirmDlg getCancelConfirmDlg(final String unitId) {
        final CommonConfirmDlg moreMenuDlg = new CommonConfirmDlg();
        moreMenuDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {

            @Override
            public void OnLeftClickListener() {
                moreMenuDlg.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                requestForCancel(unitId);
                moreMenuDlg.dismiss();
            }
        });
        return moreMenuDlg;
    }

    /**
     * On success, counts and cards are reloaded through fetchItemCount and a long toast confirms.
     * On failure, the error message is shown in a snack bar.
     */
    private void requestForCancel(String unitId) {
        PagerResultRegistrationsStore.get().cancelRegister(unitId)
                .compose(this.<String>applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        fetchItemCount();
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
