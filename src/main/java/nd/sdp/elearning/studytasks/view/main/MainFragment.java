/*
 * Hosts the study-task screen: a recommendation banner above two tabs of task lists, one for
 * running tasks and one for finished tasks. afterCreate wires the views, starts the banner and
 * creates a MainPresenter, which hands itself back through setPresenter; the fragment then asks it
 * for cached and then remote banner data. Results come back in onTaskBannerLoaded, which fills the
 * banner and keeps the raw items so clicks can route by custom type. Three EventBus events
 * registered in afterCreate and dropped in onDestroy trigger a remote banner reload.
 */
package nd.sdp.elearning.studytasks.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.ann.ReceiveEvents;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.ele.banner.OnBannerItemClickListener;
import com.nd.sdp.android.ele.banner.image.loader.GlideImageLoader;
import com.nd.sdp.android.ele.banner.model.BannerItem;
import com.nd.sdp.android.ele.common.ui.view.EuiBanner;
import com.nd.sdp.android.module.mutual.common.ChannelInfo;
import com.nd.sdp.android.module.mutual.common.Constants;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.studytasks.module.RecommendsBannerItemV2;
import nd.sdp.elearning.studytasks.module.RecommendsBannerVo;
import nd.sdp.elearning.studytasks.utils.FastClickUtils;
import nd.sdp.elearning.studytasks.utils.UnionGoPageUtil;
import nd.sdp.elearning.studytasks.view.base.BaseFragment;
import nd.sdp.elearning.studytasks.view.task.TaskFragment;
import nd.sdp.elearning.studytasks.view.web.TaskWebviewActivity;

import rx.Observable;

/**作业主页面,包括继续作业,已完成作业tab以及轮播
 *
 */
public class MainFragment extends BaseFragment implements MainContract.View, View.OnClickListener {

    public static final String TAG = "MainFragment";
    /**
     * Pager positions: 0 is the running tab and 1 the finished tab, matching the order of
     * HEAD_TABS and the value passed to TaskFragment.newInstance.
     */
    public static final int TASK_RUN = 0;
    public static final int TASK_END = 1;

    /**
     * Custom type that makes a banner click open the item's app URL instead of building a cmp
     * link.
     */
    private static final String URL_ADDRESS = "url-address";

    private MainPresenter mPresenter;
    /**
     * Its length sets the page count and its order sets the tab titles, so it must stay aligned
     * with TASK_RUN and TASK_END.
     */
    private static final int[] HEAD_TABS = {R.string.el_task_doing, R.string.el_task_end};
    private TaskPagerAdapter mPagerAdapter;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private EuiBanner mBanner;

    /**
     * Raw banner items in the same order as the BannerItems given to the banner, so a click
     * position indexes straight into this list.
     */
    private List<RecommendsBannerItemV2> mCourseRecommandList;

    public MainFragment() {
        // Boolean.FALSE unboxes to false, so the body never runs; it only keeps a reference to
        // Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static final MainFragment newInstance() {
        Bundle args = new Bundle();
        // The channel title is the localized task-list string, stored as a ChannelInfo under
        // Constants.CHANNEL_INFO.
        args.putSerializable(Constants.CHANNEL_INFO, new ChannelInfo(AppContextUtils.getContext().getString(R.string.el_task_learn_tasks)));

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        // Any presenter that is not a MainPresenter throws ClassCastException here.
        mPresenter = (MainPresenter) presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_frg_main;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Registration comes first so events posted while views and presenter are set up are not
        // missed; initPresenter must come after initView because loaded data goes straight into
        // mBanner.
        EventBus.registerAnnotatedReceiver(this);

        initView();
        bindListener();
        initPresenter();

    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so the event handlers stop reaching a destroyed
        // fragment.
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroy();
    }

    private void initView() {
        mBanner = findViewCall(R.id.vw_banner);
        mTabLayout = findViewCall(R.id.vw_tab);
        mViewPager = findViewCall(R.id.vw_pager);
        // Tabs and pager are wired only when both views exist in the layout.
        if (mTabLayout != null && mViewPager != null) {
            mTabLayout.setupWithViewPager(mViewPager);
            // The adapter is created once and reused if initView runs again.
            if (mPagerAdapter == null) {
                mPagerAdapter = new TaskPagerAdapter(getChildFragmentManager());
            }
            mViewPager.setAdapter(mPagerAdapter);
        }
    }

    private void bindListener() {
        if (mBanner != null) {
            // Auto play starts before any data arrives; the banner is filled later by
            // onTaskBannerLoaded.
            mBanner.startAutoPlay();
            mBanner.setImageLoader(new GlideImageLoader() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onLoader(View view, String path) {
                    ImageView bannerImage = (ImageView) view;
                    if (bannerImage != null) {
                        // FIT_XY stretches each image to the banner's bounds; the placeholder
                        // shows until Glide finishes loading.
                        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        Glide.with(view.getContext()).load(path)
                                .crossFade()
                                .placeholder(R.drawable.el_task_default)
                                .into(bannerImage);
                    }

                }
            });
            mBanner.setOnBannerItemClickListener(new OnBannerItemClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onItemClick(int position) {
                    if (mCourseRecommandList != null && mCourseRecommandList.size() > 0) {
                        // Rapid repeat taps are dropped so a single item does not open two pages.
                        if (FastClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        RecommendsBannerItemV2 courseRecommand = mCourseRecommandList.get(position);
                        if (courseRecommand != null) {
                            // For example, an item of type "url-address" goes to gotoUrl, while
                            // "auxo-train" goes to gotoCmp.
                            if (!URL_ADDRESS.equals(courseRecommand.getCustomType())) {
                                gotoCmp(courseRecommand);
                            } else {
                                gotoUrl(courseRecommand.getAppUrl());
                            }
                        }
                    }
                }
            });
        }

    }


    private void initPresenter() {
        // mPresenter is used right after construction, so it must already have been set through
        // setPresenter by then, or these calls throw NullPointerException.
        new MainPresenter(this).subscribe();
        // Cached data is requested before remote data, so stored items can show first and the
        // network result replaces them.
        mPresenter.loadBannerDbData();
        mPresenter.loadBannerRemoteData();
    }


    @Override
    public void onClick(View v) {
        // Only the double-click guard runs; no view-specific action follows.
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
    }



    /**
     * 隐藏轮播图
     */
    @Override
    public void hideRecommend() {
        if (mBanner != null) {
            // Visibility changes only while the fragment is attached to an activity.
            if (getActivity() != null) {
                mBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示轮播图
     */
    @Override
    public void showRecommend() {
        if (mBanner != null) {
            if (getActivity() != null) {
                mBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public <T> Observable<T> ObserbindLife(Observable<T> observable) {
        // Applies the schedulers returned by applySchedulers to the stream.
        return observable.compose(this.applySchedulers());
    }
    @Override
    public <T> Observable<T> ObserDbbindLife(Observable<T> observable) {
        return super.bindDBLifecycle(observable);
    }

    /**
     * 更新轮播图
     *
     * @param recommendsBannerList 轮播item列表
     */
    @Override
    public void onTaskBannerLoaded(RecommendsBannerVo recommendsBannerList) {
        List<BannerItem> localS = new ArrayList<>();
        // A null result clears the stored items and the banner gets an empty list, so no stale
        // slides stay clickable.
        if (recommendsBannerList == null) {
            if (mCourseRecommandList != null) {
                mCourseRecommandList.clear();
            }
        } else {
            mCourseRecommandList = recommendsBannerList.getItems();
            if (mCourseRecommandList != null) {
                for (RecommendsBannerItemV2 recommandsItem : mCourseRecommandList) {
                    // Each item becomes one slide, built from its image URL and title; for
                    // example, two items give two slides at positions 0 and 1.
                    BannerItem item = new BannerItem(recommandsItem.getAppStoreObjectUrl(), recommandsItem.getTitle());
                    localS.add(item);
                }
            }
        }
        mBanner.setData(localS);
    }



    /**
     * 刷新轮播图
     */
    @ReceiveEvents(name = "ele_task_refresh")
    private void refreshRoll() {
        if (getActivity() != null && mPresenter != null) {
            mPresenter.loadBannerRemoteData();
        }
    }

    @ReceiveEvents(name = "ele_task_data_change_refresh")
    private void refreshData() {
        // The retained sticky copy is cleared first, so a later registration does not receive this
        // event again.
        EventBus.clearStickyEvents("ele_task_data_change_refresh");
        if (getActivity() != null && mPresenter != null) {
            mPresenter.loadBannerRemoteData();
        }
    }

    private void gotoUrl(String appUrl) {
        // Null or empty URLs are ignored.
        if (TextUtils.isEmpty(appUrl)) {
            return;
        }
        // Links starting with "cmp" open through the component router; anything else opens in
        // TaskWebviewActivity under the "url" extra.
        if (appUrl.startsWith("cmp")) {
            UnionGoPageUtil.goPage(getActivity(), appUrl);
        } else {
            //webview打开
            Intent intent = new Intent(getActivity(), TaskWebviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", appUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void gotoCmp(RecommendsBannerItemV2 courseRecommand) {
        if ("auxo-train".equals(courseRecommand.getCustomType())) {
            String cmpParam = String.format("cmp://com.nd.elearning.train/etraincert?trainId=%1$s", courseRecommand.getCustomId());
            Ln.d("CmpParam: " + cmpParam);
            UnionGoPageUtil.goPage(getActivity(), cmpParam);
        }else if ("auxo-exam-center".equals(courseRecommand.getCustomType())){
            String cmpParam = String.format("cmp://com.nd.hy.e-exam/exam_preparation?exam_id=%1$s", courseRecommand.getCustomId());
            Ln.d("CmpParam: " + cmpParam);
            UnionGoPageUtil.goPage(getActivity(), cmpParam);
        } else if ("auxo-open-course".equals(courseRecommand.getCustomType())) {
            String cmpParam = String.format("cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=%1$s", courseRecommand.getCustomId());
            Ln.d("CmpParam: " + cmpParam);
            UnionGoPageUtil.goPage(getActivity(), cmpParam);
        }
    }

    /**
     * 作业同步完成将事件传进来
     * @param afterSync 事件内容
     */
    @ReceiveEvents(name = "ELE_TASK_AFTER_SYNC")
    private void afterSync(String afterSync) {
        // Sticky event cleared for the same reason as in refreshData, before the banner reload.
        EventBus.clearStickyEvents("ELE_TASK_AFTER_SYNC");
        refresh();
    }

    /**
     * 作业同步完成将事件传进来时进行轮播图的刷新
     */
    private void refresh() {
        if (getActivity() != null && mPresenter != null) {
            mPresenter.loadBannerRemoteData();
        }
    }

    private static final class TaskPagerAdapter extends FragmentPagerAdapter {
        public TaskPagerAdapter(FragmentManager fm) {
            super(fm);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public int getCount() {
            // Two pages, one per entry in HEAD_TABS.
            return HEAD_TABS.length;
        }

        @Override
        public Fragment getItem(int position) {
            TaskFragment taskFragment;
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position;
            // the argument 0 or 1 picks running or finished tasks.
            switch (position) {
                case TASK_RUN:
                    taskFragment = TaskFragment.newInstance(0);
                    break;
                case TASK_END:
                    taskFragment = TaskFragment.newInstance(1);
                    break;
                // Not reached while getCount returns 2.
                default:
                    taskFragment = null;
                    break;
            }
            return taskFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes HEAD_TABS, so it must be 0 or 1.
            return AppContextUtil.getString(HEAD_TABS[position]);
        }
    }
}
