/*
 * Shows appraisal statistics and a tabbed list of appraisals for one business object, driven by a
 * serializable Config passed in the fragment arguments. onCreate reads the Config,
 * onActivityCreated binds the views and starts the presenter, and the presenter then calls back
 * the show* methods to fill up to three star-rating rows, the tab pages and the comment button.
 * The isAssessmentViable flag, which the config-center callback can clear, gates what those
 * callbacks display, so a disabled state stays on screen. EventBus events received between onStart
 * and onStop reload everything after a delay and refresh the child list pages, and goBack can hand
 * the first statistics row back to the calling activity.
 */
package com.nd.sdp.android.appraise.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.ann.ReceiveEvents;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiFragment;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.config.ConfigCenterHelper;
import com.nd.sdp.android.appraise.constract.AppraisalContainerView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.model.appraisal.LabelInfo;
import com.nd.sdp.android.appraise.model.appraisal.StartAppraisalStatistics;
import com.nd.sdp.android.appraise.model.appraisal.TabConfig;
import com.nd.sdp.android.appraise.model.appraisal.TabInfo;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.model.wrapper.TabWrapper;
import com.nd.sdp.android.appraise.presenter.AppraisalContainerPresenter;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.utils.IsWjtUtil;
import com.nd.sdp.android.appraise.utils.MediaPlayerHelper;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view and as the config-center callback; all of these callbacks write to
 * the views bound in initView, so the presenter must not be started before initView has run.
 */
public class AppraisalContainerFragment extends CustomLemonMvpDiFragment<AppraisalContainerView,
        AppraisalContainerPresenter> implements AppraisalContainerView, View.OnClickListener,
        ConfigCenterHelper.Callback {

    /**
     * Bundle key under which the Config is stored, both in the fragment arguments and in the saved
     * instance state.
     */
    private static final String CONFIG = "config";
    /**
     * Set from outside through setContext; onAssessmentViableAndLimit shows its empty view only
     * when this is non-null.
     */
    private Context mContext;
    private static final String TAG = "AppraisalContainerFrg";
    /**
     * The three %s placeholders are filled in onClick with the biz id, object id and object name,
     * in that order.
     */
    private static final String APPRAISE_ENTRANCE_URL =
            "cmp://com.nd.sdp.component.elearning-appraise-pro/comment?biz_id=%s&object_id=%s&object_name=%s";

    // views
    private RatingBar mRbFirstRating;
    private RatingBar mRbSecondRating;
    private RatingBar mRbThirdRating;
    private ImageView mIvBack;
    private LinearLayout mLlFirst;
    private LinearLayout mLlSecond;
    private LinearLayout mLlThird;
    private TextView mTvTitle;
    private TextView mTvFirstTitle;
    private TextView mTvSecondTitle;
    private TextView mTvThirdTitle;
    private TextView mTvFirstScore;
    private TextView mTvSecondScore;
    private TextView mTvThirdScore;
    private View mViewStartDivider;
    private View mViewDivider;
    private LinearLayout mLlScore;
    private ViewPager mViewPager;
    private TabLayout mTableLayout;
    private ContainerPagerAdapter mPagerAdapter;
    private StateViewManager mStateViewManager;
    /**
     * Holds the latest first-row statistics even when assessment is disabled, because goBack
     * copies them into the activity result.
     */
    private StartAppraisalStatistics mFirstStarStattistics;
    private Button mBtnToComment;
    private boolean mHaveBeenCommented;
    /**
     * Read in onCreate; showTabLayout may replace it with a copy whose container type is 0, and
     * that copy is what later pages and saved state see.
     */
    private Config mConfig;
    private View viewTitle;
    /**
     * Latest tab data and templates from the presenter; getItem reads the templates when it builds
     * each page, so they are stored before the adapter is created.
     */
    private TabWrapper mTabWrapper;
    private AppraiseTemplates mAppraiseTemplates;
    /**
     * Holds the delayed refresh timers so onDestroy can cancel any that are still pending.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * true    可以评价
     * false   不可以评价
     */
    private boolean isAssessmentViable = true;

    /**
     * Serializable so it can travel in a Bundle; the fragment reads mIsNested and mIsSecondPage
     * directly because they have no getters.
     */
    public static class Config implements Serializable {
        private boolean mIsSecondPage = false; //  多页面的标志
        private String mBizId;
        private String mObjectId;
        private String mObjectName;
        private int mContainerType;
        private boolean mIsNested;
        private boolean mIsForResult;
        private boolean mShowAppraiseEntrance;

        public String getBizId() {
            return mBizId;
        }

        public String getObjectId() {
            return mObjectId;
        }

        public String getObjectName() {
            return mObjectName;
        }

        public int getContainerType() {
            return mContainerType;
        }

        public boolean getShowAppraiseEntrance() {
            return mShowAppraiseEntrance;
        }

        public boolean isForResult() {
            return mIsForResult;
        }

        public static class Builder {
            private boolean mIsSecondPage = false;
            private String mBizId;
            private String mObjectId;
            private String mObjectName;
            private int mContainerType;
            private boolean mIsNested;
            private boolean mIsForResult;
            private boolean mShowAppraiseEntrance;

            public Builder() {

            }

            /**
             * Copies all eight fields, so a Config can be rebuilt with only one value changed, as
             * showTabLayout does with the container type.
             */
            public Builder(Config config) {
                this.mBizId = config.mBizId;
                this.mContainerType = config.mContainerType;
                this.mObjectId = config.mObjectId;
                this.mIsNested = config.mIsNested;
                this.mIsForResult = config.mIsForResult;
                this.mShowAppraiseEntrance = config.mShowAppraiseEntrance;
                this.mObjectName = config.mObjectName;
                this.mIsSecondPage = config.mIsSecondPage;
            }

            public Builder setBizId(String BizId) {
                this.mBizId = BizId;
                return this;
            }

            public Builder setObjectId(String objectId) {
                this.mObjectId = objectId;
                return this;
            }

            public Builder setObjectName(String objectName) {
                mObjectName = objectName;
                return this;
            }

            public Builder setShowAppraiseEntrance(boolean showAppraiseEntrance) {
                mShowAppraiseEntrance = showAppraiseEntrance;
                return this;
            }

            public Builder setContainerType(int type) {
                this.mContainerType = type;
                return this;
            }

            public Builder setNested(boolean nested) {
                mIsNested = nested;
                return this;
            }

            public Builder setForResult(boolean forResult) {
                mIsForResult = forResult;
                return this;
            }

            public Builder setIsSecondPage(boolean isSecondPage) {
                this.mIsSecondPage = isSecondPage;
                return this;
            }

            /**
             * Each call returns a new Config, so later setter calls on the Builder do not change a
             * Config that has already been built.
             */
            public Config build() {
                Config config = new Config();
                config.mBizId = this.mBizId;
                config.mContainerType = this.mContainerType;
                config.mObjectId = this.mObjectId;
                config.mIsNested = this.mIsNested;
                config.mIsForResult = this.mIsForResult;
                config.mShowAppraiseEntrance = this.mShowAppraiseEntrance;
                config.mObjectName = this.mObjectName;
                config.mIsSecondPage = this.mIsSecondPage;
                return config;
            }
        }
    }

    public AppraisalContainerFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the Config into the arguments rather than a field so the system can restore it when it
     * recreates the fragment.
     */
    public static AppraisalContainerFragment newInstance(Config config) {

        Bundle args = new Bundle();
        args.putSerializable(CONFIG, config);
        AppraisalContainerFragment fragment = new AppraisalContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Needs mConfig from initData; the nested layout is chosen for embedding in another
        // screen, and initEvent hides the title bar in that case.
        return inflater.inflate(mConfig.mIsNested ? R.layout.apc_activity_appraisal_container_nested :
                        R.layout.apc_activity_appraisal_container, container,
                false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView must run before initEvent, which uses the back button and title bar it binds,
        // and both must run before the presenter can call back into the views.
        super.onActivityCreated(savedInstanceState);
        initView();
        initEvent();
        // Only container type 3 asks the config center whether assessment is allowed; the answer
        // comes back through onAssessmentViableAndLimit.
        if (mConfig != null && 3 == mConfig.getContainerType()) {
            ConfigCenterHelper.INSTANCE().getConfig(this);
        }
        mPresenter.start(mConfig.getBizId(), mConfig.getObjectId(), mConfig.getContainerType()
                , mConfig.getShowAppraiseEntrance());
    }

    @Override
    public void onDestroy() {
        // Releases the shared media player and drops pending refresh timers so their callbacks
        // cannot reach the presenter after destruction.
        MediaPlayerHelper.getInstance().destroy();
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void inject(AppComponent appComponent) {
        // The component is looked up from the host activity, so this needs getActivity() to be
        // non-null when injection runs.
        AppComponentFactory.getAppComponent(getActivity()).inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current mConfig, including any container type swapped in by showTabLayout, so
        // that initData restores it after recreation.
        outState.putSerializable(CONFIG, mConfig);
    }

    /**
     * Source order: saved state first, then the fragment arguments, then the host activity's
     * intent extras. If none holds a Config, mConfig stays null.
     */
    private void initData(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                bundle = getArguments();
            } else {
                bundle = getActivity().getIntent().getExtras();
            }
        }
        if (bundle != null) {
            mConfig = (Config) bundle.getSerializable(CONFIG);
        }
    }

    /**
     * Binds every view, hides the submit button and all statistics rows, and sets up the state
     * view whose retry repeats the presenter start with the same Config values.
     */
    private void initView() {
        if (getView() != null) {
            mIvBack = (ImageView) getView().findViewById(R.id.iv_back);
            mTvTitle = (TextView) getView().findViewById(R.id.tv_title);
            mLlScore = (LinearLayout) getView().findViewById(R.id.ll_score);

            mLlFirst = (LinearLayout) getView().findViewById(R.id.ll_first);
            mLlSecond = (LinearLayout) getView().findViewById(R.id.ll_second);
            mLlThird = (LinearLayout) getView().findViewById(R.id.ll_third);

            mTvFirstTitle = (TextView) getView().findViewById(R.id.tv_first_title);
            mTvSecondTitle = (TextView) getView().findViewById(R.id.tv_second_title);
            mTvThirdTitle = (TextView) getView().findViewById(R.id.tv_third_title);

            mTvFirstScore = (TextView) getView().findViewById(R.id.tv_first_value);
            mTvSecondScore = (TextView) getView().findViewById(R.id.tv_second_value);
            mTvThirdScore = (TextView) getView().findViewById(R.id.tv_third_value);

            mRbFirstRating = (RatingBar) getView().findViewById(R.id.rb_first_star);
            mRbSecondRating = (RatingBar) getView().findViewById(R.id.rb_second_star);
            mRbThirdRating = (RatingBar) getView().findViewById(R.id.rb_third_star);

            mViewStartDivider = getView().findViewById(R.id.view_start_divider);
            mViewDivider = getView().findViewById(R.id.view_divider);

            mTableLayout = (TabLayout) getView().findViewById(R.id.tl_tab);

            mViewPager = (ViewPager) getView().findViewById(R.id.vp_list);

            mBtnToComment = (Button) getView().findViewById(R.id.btn_to_comment);

            mBtnToComment.setOnClickListener(this);

            TextView tvSubmit = (TextView) getView().findViewById(R.id.tv_submit);
            tvSubmit.setVisibility(View.GONE);

            mStateViewManager = StateViewManager
                    .in((FrameLayout) getView().findViewById(R.id.fl_container_state))
                    .retry(new RetryListener() {
                        @Override
                        public void onRetry() {
                            // Retry uses the Config's own showAppraiseEntrance flag, unlike an
                            // event refresh after appraise_success, which forces it to false.
                            mPresenter.start(mConfig.getBizId(), mConfig.getObjectId(),
                                    mConfig.getContainerType(), mConfig.getShowAppraiseEntrance());
                        }
                    })
                    .build();

            viewTitle = getView().findViewById(R.id.layout_title_bar);
            // 初始状态下, 整个评价统计信息都是不需要显示的
            hindStarStatistics();
        }
    }

    private void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // Nested pages hide the whole title bar; otherwise the title follows the container type: 1
        // gives the "mine" title, 2 gives the "other about me" title, and 0 or any other value
        // gives the "other" title.
        if (mConfig.mIsNested) {
            viewTitle.setVisibility(View.GONE);
        } else {
            viewTitle.setVisibility(View.VISIBLE);

            int titleResId;
            switch (mConfig.getContainerType()) {
                case 0:
                    titleResId = R.string.apc_appraisal_other;
                    break;
                case 1:
                    titleResId = R.string.apc_appraisal_mine;
                    break;
                case 2:
                    titleResId = R.string.apc_appraisal_other_me;
                    break;
                default:
                    titleResId = R.string.apc_appraisal_other;
                    break;
            }

            mTvTitle.setText(titleResId);

        }
        // Passes the container type as it is now; a later switch to type 0 in showTabLayout does
        // not reach this listener.
        mViewPager.addOnPageChangeListener(new OnContainerPagerChangeListener(mConfig.getContainerType()));
    }

    /**
     * Always finishes the host activity when one is attached. A result is set only in for-result
     * mode and only after the first statistics row has arrived; otherwise the activity finishes
     * with no result set here.
     */
    public void goBack() {
        if (getActivity() != null) {
            if (mConfig.isForResult() && mFirstStarStattistics != null) {

                Intent intent = new Intent();
                // Copies each field of the first statistics row into its own extra, so the caller
                // reads them by these key names.
                intent.putExtra("ttl_one", mFirstStarStattistics.getTtlOne());
                intent.putExtra("ttl_three", mFirstStarStattistics.getTtlThree());
                intent.putExtra("ttl_poor", mFirstStarStattistics.getTtlPoor());
                intent.putExtra("ttl_five", mFirstStarStattistics.getTtlFive());
                intent.putExtra("ttl_normal", mFirstStarStattistics.getTtlNormal());
                intent.putExtra("ttl_four", mFirstStarStattistics.getTtlFour());
                intent.putExtra("mean_value", mFirstStarStattistics.getMeanValue());
                intent.putExtra("ttl_two", mFirstStarStattistics.getTtlTwo());
                intent.putExtra("title", mFirstStarStattistics.getTitle());
                intent.putExtra("ttl_fine", mFirstStarStattistics.getTtlFine());
                intent.putExtra("ttl", mFirstStarStattistics.getTtl());
                getActivity().setResult(Activity.RESULT_OK, intent);
            }

            getActivity().finish();
        }
    }

    /**
     * Starting state: every statistics row and both dividers are hidden until the presenter
     * reports data.
     */
    private void hindStarStatistics() {
        mLlScore.setVisibility(View.GONE);
        mLlFirst.setVisibility(View.GONE);
        mLlSecond.setVisibility(View.GONE);
        mLlThird.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mViewStartDivider.setVisibility(View.GONE);
    }

    @Override
    public void showFirstStarStatistics(StartAppraisalStatistics starAppraisalStatistics) {
        // Stored before the viability check so goBack can still return the statistics when
        // assessment is disabled.
        mFirstStarStattistics = starAppraisalStatistics;
        if (isAssessmentViable) {
            mLlScore.setVisibility(View.VISIBLE);
            mViewDivider.setVisibility(View.VISIBLE);
            mLlFirst.setVisibility(View.VISIBLE);
            mTvFirstTitle.setText(starAppraisalStatistics.getTitle());
            mTvFirstScore.setText(starAppraisalStatistics.getMeanValue());
            // The mean arrives as a string; it is shown as text and also converted to a float for
            // the star bar, so "4.5" shows that text and 4.5 stars.
            float fRating = AppraisalDataUtils.transformString2Float(starAppraisalStatistics
                    .getMeanValue());
            mRbFirstRating.setRating(fRating);
            // Makes the first star bar display-only, so touching it does not change the shown
            // mean.
            mRbFirstRating.setIsIndicator(true);
        }
    }

    @Override
    public void showSecondStarStatistics(StartAppraisalStatistics starAppraisalStatistics) {
        if (isAssessmentViable) {
            mLlSecond.setVisibility(View.VISIBLE);
            // The second row also turns on the divider between star rows, which stays hidden when
            // only one row is reported.
            mViewStartDivider.setVisibility(View.VISIBLE);
            mTvSecondTitle.setText(starAppraisalStatistics.getTitle());
            mTvSecondScore.setText(starAppraisalStatistics.getMeanValue());
            float fRating = AppraisalDataUtils.transformString2Float(starAppraisalStatistics
                    .getMeanValue());
            mRbSecondRating.setRating(fRating);
        }
    }

    @Override
    public void showThirdStarStatistics(StartAppraisalStatistics starAppraisalStatistics) {
        if (isAssessmentViable) {
            mLlThird.setVisibility(View.VISIBLE);
            mTvThirdTitle.setText(starAppraisalStatistics.getTitle());
            mTvThirdScore.setText(starAppraisalStatistics.getMeanValue());
            float fRating = AppraisalDataUtils.transformString2Float(starAppraisalStatistics
                    .getMeanValue());
            mRbThirdRating.setRating(fRating);
        }
    }

    /**
     * The first call creates the adapter and links the tab strip; later calls swap in the new tab
     * list on the existing adapter, so pages are rebuilt without creating a new adapter.
     */
    @Override
    public void showTabLayout(TabWrapper tabWrapper, AppraiseTemplates appraiseTemplates) {
        if (isAssessmentViable) {
            mTabWrapper = tabWrapper;
            mAppraiseTemplates = appraiseTemplates;
            // Tabs are built from the container type before any switch below, so a type-1 Config
            // still omits the star tabs on this call.
            List<TabInfo> tabInfos = getTabInfos(mConfig.getContainerType(), tabWrapper);
            // When the Config asks for the wjt variant but the data is not wjt, the Config is
            // rebuilt with type 0, so pages created afterwards are requested as type 0.
            if (!mTabWrapper.isWjt() && IsWjtUtil.isWjt(mConfig.getContainerType())) {
                mConfig = new Config.Builder(mConfig)
                        .setContainerType(0)
                        .build();
            }
            if (mPagerAdapter == null) {
                mPagerAdapter = new ContainerPagerAdapter(getChildFragmentManager(), tabInfos);
                mViewPager.setAdapter(mPagerAdapter);
                // Keeps two pages on each side of the current one alive, so the five star-layout
                // tabs seldom need rebuilding as the user swipes.
                mViewPager.setOffscreenPageLimit(2);
                mTableLayout.setupWithViewPager(mViewPager);
            } else {
                mPagerAdapter.setmTabInfos(tabInfos);
                mPagerAdapter.notifyDataSetChanged();
            }
            // The tab strip is hidden for one or zero tabs and shown again when a later refresh
            // yields more tabs.
            if (tabInfos.size() <= 1) {
                mTableLayout.setVisibility(View.GONE);
            } else {
                mTableLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showAppraiseEntrance() {
        // Like every other show* callback, this does nothing once assessment has been disabled, so
        // the empty state is not mixed with live controls.
        if (isAssessmentViable) {
            mBtnToComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideAppraiseEntrance() {
        if (isAssessmentViable) {
            mBtnToComment.setVisibility(View.GONE);
        }
    }

    /**
     * Every tab title is a label and a count on two lines. Wjt data gives one tab per label, typed
     * by its code. Otherwise "All" (type 0) is always added, "Picture" (type 1) only when pictures
     * are enabled, and favourable, common and negative (types 2, 3 and 4) only when stars are
     * enabled and the container type is not 1. For example, type 2 with pictures off and stars on
     * gives types 0, 2, 3 and 4.
     */
    private List<TabInfo> getTabInfos(int containerType, TabWrapper tabWrapper) {
        List<TabInfo> tabInfos = new ArrayList<>();
        if (tabWrapper.isWjt()) {
            // The wrapper holds a list of LabelInfo when it is wjt and a single TabConfig
            // otherwise, so the cast depends on that flag.
            List<LabelInfo> labelInfos = (List<LabelInfo>) tabWrapper.getData();
            for (LabelInfo item : labelInfos) {
                tabInfos.add(new TabInfo(item.getName() + "\n" + item.getCount(), item.getCode()));
            }
        } else {
            TabConfig config = (TabConfig) tabWrapper.getData();
            tabInfos.add(new TabInfo(getString(R.string.apc_appraisal_all) + "\n" + config.getTotal(), String.valueOf
                    (0)));
            if (config.isShowPic()) {
                tabInfos.add(new TabInfo(getString(R.string.apc_appraisal_picture) + "\n" + config.getPicTotal(), String
                        .valueOf(1)));
            }
            if (containerType != 1 && config.isShowStar()) {
                tabInfos.add(new TabInfo(getString(R.string.apc_appraisal_favourable) + "\n" + config.getTtlFine(), String
                        .valueOf(2)));
                tabInfos.add(new TabInfo(getString(R.string.apc_appraisal_common) + "\n" + config.getTtlNormal(), String
                        .valueOf(3)));
                tabInfos.add(new TabInfo(getString(R.string.apc_appraisal_negative) + "\n" + config.getTtlPoor(), String
                        .valueOf(4)));
            }
        }
        return tabInfos;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Loading is always shown, but content is shown only while assessment is allowed, so
        // ending a load does not cover the disabled empty view.
        if (active) {
            mStateViewManager.showLoading();
        } else if (isAssessmentViable) {
            mStateViewManager.showContent();
        }
    }

    @Override
    public void showErrorIndicator(String msg) {
        if (isAssessmentViable) {
            // Errors show both a long toast and the load-failed state, whose retry button calls
            // the presenter again.
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            mStateViewManager.showLoadFail();
            Log.e(">>>>", msg);
        }
    }

    @Override
    public void onStart() {
        // Annotated receivers such as refresh only get events while the fragment is between
        // onStart and onStop.
        EventBus.registerAnnotatedReceiver(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onStop();
    }

    /**
     * Each of the four events leads to one full reload: the state view shows loading, and after
     * 1.5 seconds on the main thread the presenter restarts and the existing list pages refresh.
     */
    @ReceiveEvents(name = {"appraise_success", "update_appraisal_container", "appraise_refresh_all", "edit_appraise_success"})
    private void refresh(final String eventName) {
        // A second-level page leaves the update and edit sticky events in place, so other
        // receivers can still see them; the other two sticky events are always cleared here.
        if (!mConfig.mIsSecondPage) {  // 二级列表不能删除 "update_appraisal_container"
            EventBus.clearStickyEvents("update_appraisal_container");
            EventBus.clearStickyEvents("edit_appraise_success");
        }
        EventBus.clearStickyEvents("appraise_success");
        EventBus.clearStickyEvents("appraise_refresh_all");
        mStateViewManager.showLoading();
        // The timer is added to mDisposables, so onDestroy cancels a reload that has not fired
        // yet.
        mDisposables.add(Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {
                        // After appraise_success the comment entrance is requested hidden whatever
                        // the Config says; the other three events use the Config's own flag.
                        mPresenter.start(mConfig.getBizId(), mConfig.getObjectId(), mConfig.getContainerType(), eventName
                                .equalsIgnoreCase("appraise_success") ? false : mConfig.getShowAppraiseEntrance());
                        refreshFragment();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    private void refreshFragment() {
        // the adapter only exists once the tabs have been shown
        if (mPagerAdapter == null) {
            return;
        }
        // The child FragmentManager holds the pages created by the pager adapter, so this reaches
        // the list pages without keeping references to them.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            // Only pages already held by the child FragmentManager are refreshed; pages created
            // later load their data when they are built.
            if (fragment instanceof AppraisalListFragment && fragment.isAdded()) {
                ((AppraisalListFragment) fragment).refresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the appraise page through the app's page router, with the formatted entrance URL
        // carrying this Config's ids and name.
        if (v.getId() == R.id.btn_to_comment) {
            AppFactory.instance().getIApfPage()
                    .goPage(getContext(), String.format(APPRAISE_ENTRANCE_URL, mConfig.getBizId(), mConfig.getObjectId(), mConfig
                            .getObjectName()));
        }
    }

    /**
     * Builds one AppraisalListFragment per tab from the current Config and templates, so a rebuilt
     * page picks up any change to the container type.
     */
    private class ContainerPagerAdapter extends FragmentPagerAdapter {

        List<TabInfo> mTabInfos;

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabInfos.get(position).getName();
        }

        public ContainerPagerAdapter(FragmentManager fm, List<TabInfo> tabInfos) {
            super(fm);
            // Keeps its own copy of the list, so later changes to the caller's list do not change
            // the pages until setmTabInfos is called.
            mTabInfos = new ArrayList<>(tabInfos);
        }

        /**
         * Callers must follow this with notifyDataSetChanged; pages are matched to tabs by list
         * type, so a page is kept only where its type is still present.
         */
        public void setmTabInfos(List<TabInfo> tabInfos) {
            mTabInfos = new ArrayList<>(tabInfos);
        }

        @Override
        public Fragment getItem(int position) {
            return AppraisalListFragment.newInstance(new AppraisalListFragment.Config.Builder()
                    .setBizId(mConfig.getBizId())
                    .setObjectId(mConfig.getObjectId())
                    .setContainerType(mConfig.getContainerType())
                    .setListType(mTabInfos.get(position).getType())
                    .setOperation(mAppraiseTemplates.getOperation())
                    .setNested(mConfig.mIsNested)
                    .setTemplateId(mAppraiseTemplates.id)
                    .build());
        }

        @Override
        public int getCount() {
            // Returns 0 while no tab list is set, so the pager shows no pages.
            return mTabInfos == null ? 0 : mTabInfos.size();
        }

        @Override
        public long getItemId(int position) {
            // Page identity comes from the hash of the tab's type string, not its position, so a
            // page follows its type when tabs are added or removed.
            return String.valueOf(mTabInfos.get(position).getType()).hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager check every page again after notifyDataSetChanged, instead of
            // keeping each one at its old position.
            return POSITION_NONE;
        }
    }

    private class OnContainerPagerChangeListener implements ViewPager.OnPageChangeListener {

        private int mContainerType;

        private OnContainerPagerChangeListener(int containerType) {
            mContainerType = containerType;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reports the name of the selected tab, including its count line, to the analytics
            // manager.
            if (mPagerAdapter != null && mPagerAdapter.mTabInfos != null && mPagerAdapter.mTabInfos.get(position) != null) {
                CloudAltasManager.vieweValScreenClick(mPagerAdapter.mTabInfos.get(position).getName());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


    }

    /**
     * 开关获取回调
     *
     * @param isAssessmentViable 是否可以评价
     */
    @Override
    public void onAssessmentViableAndLimit(boolean isAssessmentViable, boolean isUserAssessmentLimit) {
        // The second flag is ignored. Setting the field first means every later show* callback and
        // the end of loading leave the empty view in place.
        this.isAssessmentViable = isAssessmentViable;
        if (!isAssessmentViable) { // 如果为false  不可以评价 则显示空view
            if (mContext != null) {
                mStateViewManager.showEmpty(mContext.getResources().getDrawable(R.drawable
                        .apc_icon_no_data), mContext.getResources().getString(R.string.apc_disable), "");
                // The resources come from mContext, so when setContext was never called the flag
                // is still cleared but no empty view is shown.
                mStateViewManager.showEmpty();
            }

        }
    }
}
