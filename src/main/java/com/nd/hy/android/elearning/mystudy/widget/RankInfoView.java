/*
 * Compound view that shows the user's rank, a study summary of days, time and completed courses,
 * and a rank-list entry that opens a configured page when tapped. Study data arrives through Rx: a
 * caller subscribes the deferred loader from getStudyDataLoader, or requestStudyData, with the
 * cached observer from getStudyDataObserver. That observer's onNext records the project id and
 * redraws the text, while an error hides the whole view. setmRankStatus stores whether ranking is
 * open, which decides how the next redraw labels the rank. For live open data it also fetches rank
 * configs on an I/O thread to build rankCmp, the click target, using the stored project id or a
 * configured fallback.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.data.model.RankConfigItem;
import com.nd.hy.android.frame.data.model.RankConfigs;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public class RankInfoView extends RelativeLayout {

    private static final String TAG = "RankInfoView";
    /**
     * Means "open" both for this view's rank status and for the status of each rank config item.
     */
    private static final int RANK_STATUS_OPEN = 1;
    /**
     * Rank config items with this URL type carry the page target that getPblCmp returns.
     */
    private static final int URL_TYPE_CMP = 1;

    TextView mTvRankMine;
    TextView mTvStudyMine;
    View mFunView;
    RelativeLayout mRlRankList;

    /**
     * Filled by onNext. It is substituted into the rank URL template, so data should arrive before
     * setmRankStatus for the item's own project to be used.
     */
    private String mProjectId;
    private Observer<EleMyStudyData> mStudyObserver;
    /**
     * Starts as open, so a redraw before setmRankStatus is called shows the rank text.
     */
    private int mRankStatus = RANK_STATUS_OPEN;
    public static final String PBL_RANK_TYPE = "person";

    private Context mContext;
    /**
     * Page target opened on click. It stays empty until a rank config with a usable URL has
     * loaded.
     */
    private String rankCmp = "";


    public RankInfoView(Context context) {
        super(context);
        initialize(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public RankInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public RankInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }


    private void initialize(Context ctx) {
        initView(ctx);
    }

    private void initView(Context ctx) {
        mContext = ctx;
        LayoutInflater.from(ctx).inflate(R.layout.ele_mystudy_view_rank_info, this, true);

        mTvRankMine = (TextView) findViewById(R.id.ele_tv_rank_mine);
        mTvStudyMine = (TextView) findViewById(R.id.ele_tv_study_mine);
        mRlRankList = (RelativeLayout) findViewById(R.id.ele_rl_rank_list);

        mRlRankList.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Records the tap, posts a sticky rank event, then navigates to whatever rankCmp
                // currently holds.
                CloudAtlasUtil.eventTopRank(mContext);
                EventBus.postEventSticky("EVENT_RANK_BACK");
                EleAppFactory.getInstance().goPage(mContext, rankCmp);
            }
        });
    }

    public Observable requestStudyData() {
        return MyStudyStore.get().requestStudyData();
    }

    /**
     * Created lazily and reused, so every call returns the same observer instance.
     */
    public Observer<EleMyStudyData> getStudyDataObserver() {
        if (mStudyObserver == null) {
            mStudyObserver = new Observer<EleMyStudyData>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // String.valueOf turns a null message into the text "null" rather than
                    // failing.
                    Log.d(TAG, String.valueOf(e.getMessage()));
                    onCompleted();
                    // On any error the whole view is hidden; refreshLearningDataShow can make it
                    // visible again later.
                    if (getVisibility() == View.VISIBLE) {
                        RankInfoView.this.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNext(EleMyStudyData data) {
                    // A null item leaves the current text and project id untouched.
                    if (data != null) {
                        mProjectId = data.getProjectId();
                        refreshLearningDataShow(data);
                    }

                    onCompleted();

                }
            };
        }
        return mStudyObserver;
    }


    /**
     * Defer calls bindStudyData only when subscribed, and again for each new subscription.
     */
    public Observable getStudyDataLoader() {
        return Observable.defer(new Func0<Observable<EleMyStudyData>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<EleMyStudyData> call() {
                return MyStudyStore.get().bindStudyData();
            }
        });
    }


    @SuppressLint("StringFormatMatches")
    private void refreshLearningDataShow(EleMyStudyData learningData) {

        String rank = "";
        int studyTime = 0;
        int studyTimeMin = 0;
        int coverNum = 0;

        if (learningData != null) {
            rank = learningData.getRank();
            studyTime = learningData.getTotalStudyDay();
            // Total study time is divided by 60 with integer truncation to give the minute count
            // used below, for example 630 becomes 10.
            studyTimeMin = learningData.getTotalStudyTime().intValue() / 60;
            coverNum = learningData.getTotalCompleteCourse();
        }

        String studyTimeStr;
        // Above 10000 minutes the text switches to hours and minutes, for example 10050 gives
        // "167" and "30". Exactly 10000 still uses the minutes form.
        if (studyTimeMin > 10000) {
            studyTimeStr = mContext.getString(R.string.ele_mystudy_rank_hour_minutes, String.valueOf(studyTimeMin / 60
             ), String.valueOf(studyTimeMin % 60));
        } else {
            studyTimeStr = mContext.getString(R.string.ele_mystudy_rank_minutes, String.valueOf(studyTimeMin));
        }

        if (mRankStatus == RANK_STATUS_OPEN) {
            mTvRankMine.setText(mContext.getString(R.string.ele_mystudy_mine_rank, rank));
        } else {
            mTvRankMine.setText(mContext.getString(R.string.ele_mystudy_cumulative_learning));
        }

        // The same format resource gets its arguments in a different order. Languages ending in
        // "en" take the time string first and the day count second; others take days first.
        String lang = this.getResources().getConfiguration().locale.getLanguage();
        if (lang.endsWith("en")) {
            mTvStudyMine.setText(mContext.getString(R.string.ele_mystudy_mine_statistics_dec, studyTimeStr,
                    String.valueOf(studyTime), String.valueOf(coverNum)));
        } else {
            mTvStudyMine.setText(mContext.getString(R.string.ele_mystudy_mine_statistics_dec, String.valueOf(studyTime),
                    studyTimeStr, String.valueOf(coverNum)));
        }
        // Only ever reveals the view, and only when it is GONE and neither config flag hides the
        // top or statistics section.
        if ((this.getVisibility() == View.GONE) && !AppFactoryConfWrapper.get().isHideTopFun()
                && !AppFactoryConfWrapper.get().isHideStudyStatistic()) {
            setVisibility(View.VISIBLE);
        }

    }

    /**
     * isCache marks data served from cache. In that case the rank config fetch is skipped and only
     * the stored status changes.
     */
    public void setmRankStatus(int rankStatus, boolean isCache) {
        mRankStatus = rankStatus;

        //开放排名且非缓存数据
        if (rankStatus == RANK_STATUS_OPEN && !isCache) {
            // Deferring makes the synchronous config read run on the I/O scheduler at subscribe
            // time, with the result handled on the main thread.
            Observable.defer(new Func0<Observable<RankConfigs>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public Observable<RankConfigs> call() {
                    RankConfigs rankConfigs = ElearningConfigs.getSyncRankConfigs();
                    return Observable.just(rankConfigs);
                }
            }).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<RankConfigs>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void call(RankConfigs rankConfigs) {
                            // The entry is hidden first and shown again only when a usable URL is
                            // found. A null config, null items or no matching item leave it
                            // invisible.
                            mRlRankList.setVisibility(View.INVISIBLE);
                            if (rankConfigs != null) {
                                List<RankConfigItem> items = rankConfigs.getItems();

                                if (items != null) {
                                    String baseRankCmp = getPblCmp(items);

                                    if (!TextUtils.isEmpty(baseRankCmp)) {

                                        // Falls back to the configured project id when no study
                                        // data has supplied one yet.
                                        if (TextUtils.isEmpty(mProjectId)) {
                                            mProjectId = ElearningConfigs.getProjectId();
                                        }

                                        // Every "{project_id}" in the template is replaced, for
                                        // example ".../{project_id}/rank" with id "p1" gives
                                        // ".../p1/rank".
                                        rankCmp = baseRankCmp.replace("{project_id}", String.valueOf(mProjectId));
                                        mRlRankList.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                            // A failed config load also leaves the rank-list entry invisible and
                            // rankCmp unchanged.
                            mRlRankList.setVisibility(View.INVISIBLE);

                        }
                    });
        } else if (rankStatus == 0) {

            mTvRankMine.setText(mContext.getString(R.string.ele_mystudy_cumulative_learning));
            mRlRankList.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the URL of the first item whose type is "person", whose status is open and whose URL
     * type is 1; items failing any check are skipped. It returns null when none match, and the
     * caller treats that as "hide the entry".
     */
    private String getPblCmp(List<RankConfigItem> items) {
        for (RankConfigItem item : items) {
            String type = item.getType();
            if (!PBL_RANK_TYPE.equals(type)) {
                continue;
            }

            int status = item.getStatus();
            if (status != RANK_STATUS_OPEN) {
                continue;
            }
            int urlType = item.getUrlType();
            if (urlType == URL_TYPE_CMP) {
                return item.getRankUrl();
            }
        }
        return null;
    }

}
