/*
 * Compound view for a rank card: avatar, nickname, a rank number whose font shrinks as it grows, a
 * study statistics line, and a rank-list entry that opens a configured page. The caller pushes the
 * avatar URL, display name and statistics text directly. The rank comes from Rx study data:
 * getStudyDataLoader or requestStudyData is subscribed with the single observer from
 * getStudyDataObserver, whose onNext saves the project id and redraws the rank. setmRankStatus
 * decides whether the rank row is shown and, for live open data, loads rank configs on an I/O
 * thread to fill rankCmp. Taps do nothing until rankCmp is set.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.ui.RoundedImageView;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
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

public class RankStudyInfoView extends RelativeLayout {
    private final static String TAG = RankStudyInfoView.class.getSimpleName();
    private static final int RANK_STATUS_OPEN = 1;
    private static final int URL_TYPE_CMP = 1;

    TextView mTvRankMine;
    TextView mTvStudyMine;
    TextView mTvName;
    TextView mTvRankList;
    RoundedImageView mIvAvatar;
    LinearLayout mLlRank;

    private String mProjectId;
    private Observer<EleMyStudyData> mStudyObserver;
    /**
     * Starts as open, so a redraw before setmRankStatus parses and shows the numeric rank.
     */
    private int mRankStatus = RANK_STATUS_OPEN;
    public static final String PBL_RANK_TYPE = "person";

    private Context mContext;
    /**
     * Click target built from the rank config. It stays empty until a matching config item is
     * found.
     */
    private String rankCmp = "";


    public RankStudyInfoView(Context context) {
        super(context);
        initialize(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public RankStudyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public RankStudyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }


    private void initialize(Context ctx) {
        initView(ctx);
    }

    private void initView(Context ctx) {
        mContext = ctx;
        LayoutInflater.from(ctx).inflate(R.layout.ele_mystudy_item_rank_info, this, true);

        mTvRankMine = (TextView) findViewById(R.id.tv_rank);
        mTvStudyMine = (TextView) findViewById(R.id.tv_study_info);
        mTvRankList = (TextView) findViewById(R.id.tv_rank_list);
        mIvAvatar = (RoundedImageView) findViewById(R.id.iv_avatar);
        mTvName = (TextView) findViewById(R.id.tv_nickname);
        mLlRank = (LinearLayout) findViewById(R.id.ll_rank_list);

        mLlRank.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {

                // The empty check makes taps inert until a rank URL has been built.
                if (!TextUtils.isEmpty(rankCmp)) {
                    CloudAtlasUtil.eventTopRank(mContext);
                    EventBus.postEventSticky("EVENT_RANK_BACK");
                    EleAppFactory.getInstance().goPage(mContext, rankCmp);
                }
            }
        });
    }

    public Observable<EleMyStudyData> requestStudyData() {
        return MyStudyStore.get().requestStudyData();
    }

    /**
     * Created lazily and cached, so repeated calls hand out the same observer.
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
                    // On error the rank text is blanked with a single space while the view's
                    // visibility is left as it is.
                    mTvRankMine.setText(" ");
                    Log.d(TAG, String.valueOf(e.getMessage()));
                    onCompleted();
                }

                @Override
                public void onNext(EleMyStudyData data) {
                    if (data != null) {
                        mProjectId = data.getProjectId();
                        refreshLearningDataShow(data);
                    } else {
                        // Null data also blanks the rank and keeps the previous project id.
                        mTvRankMine.setText(" ");
                    }

                    onCompleted();

                }
            };
        }
        return mStudyObserver;
    }


    /**
     * Defer postpones bindStudyData until subscription and repeats it for each subscriber.
     */
    public Observable<EleMyStudyData> getStudyDataLoader() {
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

        if (learningData != null) {
            rank = learningData.getRank();
        }

        if (mRankStatus == RANK_STATUS_OPEN) {
            try {
                // Integer.valueOf throws NumberFormatException for null, empty or non-numeric
                // text, which lands in the catch below.
                int rankInt = Integer.valueOf(rank);
                mTvRankMine.setText(rank);
                // Font size steps down with the number of digits: up to 999 gives 24sp, up to 9999
                // gives 19sp, up to 99999 gives 15sp, and anything larger gives 10sp. For example,
                // "12345" gets 15sp, and negatives fall in the first band.
                if (rankInt <= 999) {
                    mTvRankMine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                } else if (rankInt <= 9999) {
                    mTvRankMine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                } else if (rankInt <= 99999) {
                    mTvRankMine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else {
                    mTvRankMine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                }

            } catch (NumberFormatException e) {
                // Unparsable rank text is still shown as-is, at the smallest size.
                mTvRankMine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                mTvRankMine.setText(rank);
            }
        } else {
            // With ranking closed, a dash replaces the rank number.
            mTvRankMine.setText("-");
        }

        // Only ever makes the view visible, and only from GONE when neither the top section nor
        // the statistics is configured hidden.
        if ((this.getVisibility() == View.GONE) && !AppFactoryConfWrapper.get().isHideTopFun()
                && !AppFactoryConfWrapper.get().isHideStudyStatistic()) {
            setVisibility(View.VISIBLE);
        }

    }

    public void loadUserAvatar(String url) {
        // The image is center-cropped over a placeholder, and both the disk and memory caches are
        // skipped, so each call loads the URL afresh.
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.ele_mystudy_ic_header)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(mIvAvatar);
    }

    public void setStudyStatistics(String studyStatistics) {
        mTvStudyMine.setText(studyStatistics);
    }

    public void setUserDisplayName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            // A null or empty name falls back to the nickname from UCManagerUtil.
            mTvName.setText(UCManagerUtil.getNickName());
        }else {
            mTvName.setText(userName);
        }
    }

    /**
     * Stores the status for the next redraw. Only live data, with isCache false, changes the rank
     * row.
     */
    public void setmRankStatus(int rankStatus, boolean isCache) {
        mRankStatus = rankStatus;

        //开放排名且非缓存数据
        if (rankStatus == RANK_STATUS_OPEN && !isCache) {
            // The row is shown at once while its link text stays hidden until the configs load.
            mLlRank.setVisibility(View.VISIBLE);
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
                            // The link text is hidden first and shown only once a URL has been
                            // built; null configs, null items or no match leave it gone.
                            mTvRankList.setVisibility(View.GONE);
                            if (rankConfigs != null) {
                                List<RankConfigItem> items = rankConfigs.getItems();

                                if (items != null) {
                                    String baseRankCmp = getPblCmp(items);

                                    if (!TextUtils.isEmpty(baseRankCmp)) {

                                        if (TextUtils.isEmpty(mProjectId)) {
                                            // Uses the configured project id when no study data
                                            // has supplied one.
                                            mProjectId = ElearningConfigs.getProjectId();
                                        }

                                        // Replaces each "{project_id}" placeholder in the template
                                        // with the id, for example ".../{project_id}" with "p1"
                                        // becomes ".../p1".
                                        rankCmp = baseRankCmp.replace("{project_id}", String.valueOf(mProjectId));
                                        mTvRankList.setVisibility(View.VISIBLE);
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
                            // A failed config load keeps the link text hidden and rankCmp as it
                            // was.
                            mTvRankList.setVisibility(View.GONE);

                        }
                    });
        }

        // Closed ranking on live data shows a dash and hides the whole row. Cached data with
        // status 0 changes nothing shown here.
        if (rankStatus == 0 && !isCache) {
            mTvRankMine.setText("-");
            mLlRank.setVisibility(View.GONE);
        }
    }

    /**
     * Scans in order and returns the URL of the first item with type "person", open status and URL
     * type 1. It returns null when nothing matches, which the caller treats as no link.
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
