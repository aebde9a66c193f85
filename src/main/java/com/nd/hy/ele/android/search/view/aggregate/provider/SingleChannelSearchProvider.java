/*
 * Provides one channel's search results to the shared search widget: it fetches one page of
 * channel resources over the network, maps each result's type string to a view type, and builds
 * and fills a matching RecyclerView row. getSearchObservable turns the widget's offset and count
 * into a page request for the channel id held by AggregationSearchHelper, and keeps only the item
 * list of the first result. getItemViewType, onCreateViewHolder and onBindViewHolder all rely on
 * getTypeFromChannelType, so the holder made for a row is the one its bind step casts to. Tapping
 * a row routes through openSearchItemPage, which builds a component page URL from the item's type
 * and id.
 */
package com.nd.hy.ele.android.search.view.aggregate.provider;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.hy.ele.android.search.module.ChannelResourceFind;
import com.nd.hy.ele.android.search.module.ChannelResourceFindResult;
import com.nd.hy.ele.android.search.module.ChannelResourceItem;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.util.FixedUrl;
import com.nd.hy.ele.android.search.util.HourUtil;
import com.nd.hy.ele.android.search.util.TextUtil;
import com.nd.hy.ele.android.search.util.TimeUtil;
import com.nd.hy.ele.android.search.view.aggregate.AggregationSearchHelper;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Implements the widget's provider contract for ChannelResourceItem rows; the inner view holders
 * read the outer LOG tag and call the outer openSearchItemPage, which is why they are non-static
 * inner classes.
 */
public class SingleChannelSearchProvider implements ISearchProvider<ChannelResourceItem> {

    /**
     * Log tag built from the simple class name; the click listeners of every view holder log the
     * tapped title under it.
     */
    private static final String LOG = SingleChannelSearchProvider.class.getSimpleName();

    public SingleChannelSearchProvider() {
        // never runs; only references Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getSearchSourceCode() {
        // Constant source code, so every instance of this provider reports the same id to the
        // search widget.
        return "ele_single_provider_id";
    }

    @Override
    public Observable<List<ChannelResourceItem>> getSearchObservable(ISearchCondition iSearchCondition) {
        // The widget gives a row offset and a row count, while the request below takes a page
        // number and a page size.
        int start = iSearchCondition.getOffset();
        int size = iSearchCondition.getCount();
        // Integer division turns the offset into a zero-based page index: offset 20 with count 10
        // gives page 2, and offset 25 with count 10 also gives page 2 because the remainder is
        // dropped. The count must be nonzero, since dividing by zero throws ArithmeticException
        // here, before any request is made.
        int offset = start / size;

        String searchKeyWord = iSearchCondition.getKeyword();
        ChannelResourceFind channelResourceFind = new ChannelResourceFind();
        channelResourceFind.setResourceName(searchKeyWord);
        // The channel id comes from the shared AggregationSearchHelper singleton, so it has to be
        // set there before a search runs or the request goes out with whatever value the helper
        // holds.
        channelResourceFind.setChannelId(AggregationSearchHelper.getInstance().getChannelId());
        channelResourceFind.setPageNumber(offset);
        channelResourceFind.setPageSize(size);

        // A fresh ClientApi is obtained for each search; the mapping below runs on each emitted
        // response list.
        return getClientApi().getChannelResourceResult(channelResourceFind)
                .map(new Func1<List<ChannelResourceFindResult>, List<ChannelResourceItem>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public List<ChannelResourceItem> call(List<ChannelResourceFindResult> channelResourceFindResults) {
                        // Only the first result's item list is used; if the response is null or
                        // empty, or the first result has no item or no item list, null is emitted
                        // instead of an empty list.
                        return channelResourceFindResults != null && !channelResourceFindResults.isEmpty() && channelResourceFindResults.get(0).getItem() != null && channelResourceFindResults.get(0).getItem().getItems() != null ? channelResourceFindResults.get(0).getItem().getItems() : null;
                    }
                });
    }

    /**
     * Creates a new EleSearchServiceManager on every call and returns its client, so nothing is
     * cached between searches.
     */
    public ClientApi getClientApi() {
        EleSearchServiceManager eleSearchServiceManager = new EleSearchServiceManager();
        return eleSearchServiceManager.getClientApi();
    }

    @Override
    public int getSectionHeaderStringResId() {
        return 0;
    }

    @Override
    public int getSectionFooterStringResId() {
        return 0;
    }

    @Override
    public int getItemViewType(ChannelResourceItem channelResourceItem) {
        // Delegates to the type mapping, so the view type a row reports always agrees with the
        // holder created and bound for it.
        return getTypeFromChannelType(channelResourceItem.getType());
    }

    /**
     * 把接口里面的type映射成int
     */
    public int getTypeFromChannelType(String type) {
        // Starts at 0, which is kept for any type string not listed below; onCreateViewHolder
        // turns 0 into the unsupported-type row and onBindViewHolder binds nothing for it.
        int typeInt = 0;
        // A switch on a String calls hashCode on it, so a null type throws NullPointerException;
        // items must carry a non-null type.
        switch (type) {
            case "e-certificate":
                typeInt = 5;
                break;
            case "competition":
            case "standard_exam":
            case "custom_exam":
            case "design_methodlogy_exam":
            case "design_methodlogy_exercise":
            case "pk":
            case "barrier":
            case "online_exam":
            case "offline_exam":
                typeInt = 3;
                break;
            case "business_course":
            case "open-course":
            case "auxo-open-course":
                typeInt = 1;
                break;
            case "auxo-train":
                typeInt = 2;
                break;
            case "lecturer":
                typeInt = 6;
                break;
            case "auxo-specialty":
            case "plan":
                typeInt = 4;
                break;
            // Offline courses share view type 1 with the other courses, so they get the course
            // layout even though their click URL differs.
            case "offline_course":
                typeInt = 1;
                break;

        }

        // Results: 1 course, 2 training, 3 exam-like, 4 specialty or plan, 5 certificate, 6
        // lecturer, 0 unknown.
        return typeInt;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parameter i is the view type from getItemViewType; each branch inflates its layout
        // without attaching it, as RecyclerView requires.
        RecyclerView.ViewHolder viewHolder = null;
        // Types 1 and 4 share the course layout and holder; its populateView picks the hour or
        // point label by the item's type string.
        if (i == 1 || i == 4) {
            View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_search_item_search, viewGroup, false);
            viewHolder = new ChannelCoureseViewHolder(convertView, viewGroup.getContext());
        } else if (i == 2) {
            View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_search_item_search_train, viewGroup, false);
            viewHolder = new ChannelTrainViewHodler(convertView, viewGroup.getContext());
        } else if (i == 3) {
            View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_search_item_search_exam1, viewGroup, false);
            viewHolder = new ChannelExamViewHolder(convertView, viewGroup.getContext());
        } else if (i == 5) {
            View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_search_item_search_certificate, viewGroup, false);
            viewHolder = new ChannelCertificateViewHolder(convertView, viewGroup.getContext());
        } else if(i == 6){
            View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_search_item_search_lecturer, viewGroup, false);
            viewHolder = new ChannelLecturerViewHolder(convertView, viewGroup.getContext());
        } else {
            //不支持的类型
            View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_search_item_search_unsupport, viewGroup, false);
            viewHolder = new UnsupportTypeViewHolder(convertView);
        }
        return viewHolder;
    }

    /**
     * Holds the unsupported-type layout only; it has no populate step or click handling, so such
     * rows stay static.
     */
    class UnsupportTypeViewHolder extends RecyclerView.ViewHolder{
        public UnsupportTypeViewHolder(View itemView){
            super(itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, ChannelResourceItem channelResourceItem) {

        // The type is recomputed from the item in each branch; each cast is sound only because
        // onCreateViewHolder built the holder from the same mapping, and a type-0 item matches no
        // branch and is left as inflated.
        if (getTypeFromChannelType(channelResourceItem.getType()) == 1) {
            ChannelCoureseViewHolder courseViewHolder = (ChannelCoureseViewHolder) viewHolder;
            courseViewHolder.populateView(channelResourceItem);
        } else if (getTypeFromChannelType(channelResourceItem.getType()) == 2) {
            ChannelTrainViewHodler trainViewHolder = (ChannelTrainViewHodler) viewHolder;
            trainViewHolder.populateView(channelResourceItem);
        } else if (getTypeFromChannelType(channelResourceItem.getType()) == 3) {
            ChannelExamViewHolder examViewHolder = (ChannelExamViewHolder) viewHolder;
            examViewHolder.populateView(channelResourceItem);
        } else if (getTypeFromChannelType(channelResourceItem.getType()) == 4) {
            // Specialty and plan items reuse the course holder created for type 4.
            ChannelCoureseViewHolder planViewHolder = (ChannelCoureseViewHolder) viewHolder;
            planViewHolder.populateView(channelResourceItem);
        } else if (getTypeFromChannelType(channelResourceItem.getType()) == 5) {
            ChannelCertificateViewHolder certificateViewHolder = (ChannelCertificateViewHolder) viewHolder;
            certificateViewHolder.populateView(channelResourceItem);
        } else if (getTypeFromChannelType(channelResourceItem.getType()) == 6) {
            ChannelLecturerViewHolder lecturerViewHolder = (ChannelLecturerViewHolder) viewHolder;
            lecturerViewHolder.populateView(channelResourceItem);
        }
    }

    /**
     * Nothing is released when a row is recycled; images and text are simply overwritten on the
     * next bind.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public View getSearchNoneView(ViewGroup viewGroup, String s) {
        // Returns null, so this provider supplies no custom view for a search with no results.
        return null;
    }

    @Override
    public SearchMode getSearchMode() {
        // Marks the search as network based, matching the request made in getSearchObservable.
        return SearchMode.NET;
    }

    @Override
    public void onDestroy() {

    }



    /**
     * Exception：把异常全部吃了
     */
    private void openSearchItemPage(Context context, ChannelResourceItem channelResourceItem) {
        // Any exception while building or opening the URL, such as a null type, a null extra on a
        // specialty item, or a failure in goPage, is caught and only its stack trace printed, so a
        // tap never crashes the list.
        try {
            String strUrl = "";
            // Each supported type maps to one page URL with the item's resource id appended as the
            // query value; exam variants and course variants that share a target page share a
            // case.
            switch (channelResourceItem.getType()) {

                case "competition":
                    strUrl = "cmp://com.nd.elearning.exam-center/competition_prepare?exam_id=" + channelResourceItem.getResourceId();
                    break;
                case "standard_exam":
                case "custom_exam":
                case "design_methodlogy_exam":
                case "design_methodlogy_exercise":
                    strUrl = "cmp://com.nd.hy.e-exam/exam_preparation?exam_id=" + channelResourceItem.getResourceId();
                    break;
                case "pk":
                    strUrl = "cmp://com.nd.sdp.component.elearning-exam-player/pk_prepare?pk_id=" + channelResourceItem.getResourceId();
                    break;
                case "barrier":
                    // The four placeholders are filled in order: resource id, title, response
                    // page, analyse page. The title is URL encoded before it goes in.
                    strUrl = String.format("cmp://com.nd.sdp.component.barrier/barrier_items?barrier_project_id=%1$s&barrier_project_name=%2$s&exam_page=%3$s&exam_analyse_page=%4$s",
                            channelResourceItem.getResourceId(), Uri.encode(channelResourceItem.getTitle()), "cmp://com.nd.hy.e-exam/exam_response",
                            "cmp://com.nd.hy.e-exam/exam_analyse");
                    break;
                case "offline_exam":
                    strUrl = "cmp://com.nd.sdp.component.elearning-exam-player/offline_exam?offline_exam_id=" + channelResourceItem.getResourceId();
                    break;
                case "online_exam":
                    strUrl = "cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id=" + channelResourceItem.getResourceId();
                    break;
                case "business_course":
                case "open-course":
                case "auxo-open-course":
                    strUrl = "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + channelResourceItem.getResourceId();
                    break;
                case "offline_course":
                    strUrl = "cmp://com.nd.sdp.component.elearning-businesscourse/offline_course?course_id=" + channelResourceItem.getResourceId();
                    break;
                case "auxo-train":
                    strUrl = "cmp://com.nd.elearning.train/etraincert?trainId=" + channelResourceItem.getResourceId();
                    break;
                // Specialty items are the one case not keyed by resource id: the URL takes the
                // node id and start year from the item's extra data, so a specialty item needs a
                // non-null extra.
                case "auxo-specialty":
                    strUrl = "cmp://com.nd.sdp.component.ele-specialty-course/detail?specialtyId="
                            + channelResourceItem.getExtra().getNodeId() + "&startYear=" + channelResourceItem.getExtra().getStartYear();
                    break;
                case "plan":
                    strUrl = "cmp://com.nd.sdp.component.ele-specialty-course/detail?planId=" + channelResourceItem.getResourceId();
                    break;
                case "e-certificate":
                    strUrl = "cmp://com.nd.sdp.component.ele-certificate/detail?id=" + channelResourceItem.getResourceId();
                    break;
                case "lecturer":
                    strUrl = "cmp://com.nd.sdp.elearning.component.lecture-management/lectureHomepage?lectureId=" + channelResourceItem.getResourceId();
                    break;
                // Unknown types leave the URL empty, which sends control to the toast below.
                default:
                    //不支持的模块
                    strUrl = "";
            }
            // A non-empty URL is handed to AppFactory to open the page; an empty one shows a short
            // toast telling the user the item cannot be shown.
            if(!TextUtils.isEmpty(strUrl)) {
                AppFactory.instance().goPage(context, strUrl);
            }else{
                Toast.makeText(context, R.string.ele_mysearch_cannot_show, Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }





    /**
     * Row holder for courses (view type 1) and specialty or plan items (view type 4); it looks up
     * its child views once and binds a single click listener that opens whichever item was bound
     * last.
     */
    class ChannelCoureseViewHolder extends RecyclerView.ViewHolder {
        Context mContext;
        ImageView mIvCourseLogo;
        ImageView mIvRecommend, mIvHot, mIvHotRecommend;
        ImageView mIvUserCount;
        ImageView mIvSearchHours;
        TextView mTvCourseTitle;
        TextView mTvCourseDescription;
        TextView mTvCourseTotalHour;
        TextView mTvUserCount;
        RelativeLayout layoutContent;
        /**
         * The item currently shown; the click listener reads it at tap time, so rebinding a
         * recycled row makes taps open the new item, and a tap before any bind would hit a null
         * here.
         */
        ChannelResourceItem mChannelResourceItem;

        public ChannelCoureseViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            // Views are found and the listener attached once per holder, not once per bind, so
            // populateView only sets content.
            initView(itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        private void initView(View itemView) {
            mIvCourseLogo = (ImageView) itemView.findViewById(R.id.iv_course_search_logo);
            mTvCourseTitle = (TextView) itemView.findViewById(R.id.tv_course_search_title);
            mTvCourseDescription = (TextView) itemView.findViewById(R.id.tv_course_search_desc);
            mTvCourseTotalHour = (TextView) itemView.findViewById(R.id.tv_course_search_total_hour);
            mTvUserCount = (TextView) itemView.findViewById(R.id.tv_course_search_user_count);
            mIvUserCount = (ImageView) itemView.findViewById(R.id.ic_course_search_user_count);
            mIvSearchHours = (ImageView) itemView.findViewById(R.id.ic_course_search_hours);
            mIvRecommend = (ImageView) itemView.findViewById(R.id.iv_common_recommended);
            mIvHot = (ImageView) itemView.findViewById(R.id.iv_common_hot);
            mIvHotRecommend = (ImageView) itemView.findViewById(R.id.iv_common_hotrecommended);
            layoutContent = (RelativeLayout) itemView.findViewById(R.id.rl_job_job);
            bindListener();
            // Stores the holder as the view's tag so code holding only the view can get back to
            // it.
            itemView.setTag(this);
        }

        /**
         * Fills the row from the item; the icons next to the hour and user-count text are forced
         * visible on every bind.
         */
        public void populateView(final ChannelResourceItem channelResourceItem) {
            mChannelResourceItem = channelResourceItem;

            mTvCourseTitle.setText(channelResourceItem.getTitle());
            TextUtil.setTextView(mContext, mTvCourseDescription, channelResourceItem.getDescription());
            mIvUserCount.setVisibility(View.VISIBLE);
            mIvSearchHours.setVisibility(View.VISIBLE);
            // The hour line differs by type: specialty shows its total course score with the
            // total-hour string, plan shows its pass score with the total-point string, and all
            // other course types show their period with the total-hour string. Each path reads the
            // item's extra, which must not be null.
            if ("auxo-specialty".equals(channelResourceItem.getType())) {
                mTvCourseTotalHour.setText(String.format(mContext.getString(R.string.ele_mysearch_total_hour), TextUtil.replaceString(2, HourUtil.doubleFormat(channelResourceItem.getExtra().getTotalCourseScore()))));
            } else if ("plan".equals(channelResourceItem.getType())){
                mTvCourseTotalHour.setText(String.format(mContext.getString(R.string.ele_mysearch_total_point), TextUtil.replaceString(2, HourUtil.doubleFormat(channelResourceItem.getExtra().getPassScore()))));
            } else {
                mTvCourseTotalHour.setText(String.format(mContext.getString(R.string.ele_mysearch_total_hour), TextUtil.replaceString(2, HourUtil.doubleFormat(channelResourceItem.getExtra().getPeriod()))));
            }
            // The user count is turned into text and passed through TextUtil.replaceString before
            // being put into the user-count format string.
            mTvUserCount.setText(String.format(mContext.getString(R.string.ele_mysearch_user_count), TextUtil.replaceString(2, String.valueOf(channelResourceItem.getUserCount()))));

            // Glide loads the cover through FixedUrl, shows the default drawable while loading or
            // when nothing loads, and cross-fades into the logo view.
            Glide.with(mContext).load(FixedUrl.from(channelResourceItem.getCoverUrl()))
                    .placeholder(R.drawable.ele_search_default_3).crossFade()
                    .into(mIvCourseLogo);
        }

        /**
         * Listens on the content layout, not the whole item view, so only taps inside that layout
         * open the page.
         */
        public void bindListener() {
            layoutContent.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Logs the tapped title under the class tag before opening, then delegates to
                    // the outer openSearchItemPage with this holder's context.
                    Log.i(LOG, "title=" + mChannelResourceItem.getTitle());
                    openSearchItemPage(mContext, mChannelResourceItem);
                }
            });
        }
    }

    /**
     * Row holder for training items (view type 2); its structure matches the course holder, with a
     * course-count line in place of the hour line.
     */
    class ChannelTrainViewHodler extends RecyclerView.ViewHolder {
        Context mContext;
        ImageView mIvLogo;
        ImageView mIvRecommend, mIvHot, mIvHotRecommend;
        ImageView mIvMan;
        ImageView mIvClass;
        TextView mTvTitle, mTvDesc;
        TextView mTvUserCount, mTvCourseCount;
        RelativeLayout layoutContent;
        ChannelResourceItem mChannelResourceItem;


        public ChannelTrainViewHodler(View itemView, Context context) {
            super(itemView);
            mContext = context;
            initView(itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void initView(View itemView) {
            mIvLogo = (ImageView) itemView.findViewById(R.id.ele_train_logo);
            mTvTitle = (TextView) itemView.findViewById(R.id.ele_train_title);
            mTvDesc = (TextView) itemView.findViewById(R.id.ele_train_desc);
            mTvUserCount = (TextView) itemView.findViewById(R.id.ele_train_user_count);
            mTvCourseCount = (TextView) itemView.findViewById(R.id.ele_train_course_count);
            mIvMan = (ImageView) itemView.findViewById(R.id.ele_mystudy_icon_man);
            mIvClass = (ImageView) itemView.findViewById(R.id.ele_mystudy_icon_class);
            // The class icon starts invisible but keeps its layout space; populateView makes it
            // visible, so it only shows once a row has been bound.
            mIvClass.setVisibility(View.INVISIBLE);
            mIvRecommend = (ImageView) itemView.findViewById(R.id.iv_common_recommended);
            mIvHot = (ImageView) itemView.findViewById(R.id.iv_common_hot);
            mIvHotRecommend = (ImageView) itemView.findViewById(R.id.iv_common_hotrecommended);
            layoutContent = (RelativeLayout) itemView.findViewById(R.id.rl_job_job);
            bindListener();
            itemView.setTag(this);
        }

        public void populateView(final ChannelResourceItem channelResourceItem) {
            mChannelResourceItem = channelResourceItem;

            Glide.with(mContext).load(FixedUrl.from(channelResourceItem.getCoverUrl()))
                    .placeholder(R.drawable.ele_search_default_1).crossFade()
                    .into(mIvLogo);
            TextUtil.setTextView(mContext, mTvTitle, channelResourceItem.getTitle());
            TextUtil.setTextView(mContext, mTvDesc, channelResourceItem.getDescription());

            mIvMan.setVisibility(View.VISIBLE);
            // Both icons are shown on every bind, matching the counts written next to them.
            mIvClass.setVisibility(View.VISIBLE);
            mTvUserCount.setText(mContext.getResources().getString(R.string.ele_mysearch_user_count, String.valueOf(channelResourceItem.getUserCount())));
            // The parentheses make the two counts add as numbers before the empty-string prefix
            // turns the sum into text: 3 optional plus 5 required gives "8", not "35". This reads
            // the item's extra, which must not be null.
            String total=""+(channelResourceItem.getExtra().getOptionCourseCount()+ channelResourceItem.getExtra().getRequireCourseCount());
            mTvCourseCount.setText(mContext.getResources().getString(R.string.ele_mysearch_course_num, total));

        }

        public void bindListener() {
            layoutContent.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    Log.i(LOG, "title=" + mChannelResourceItem.getTitle());
                    openSearchItemPage(mContext, mChannelResourceItem);
                }
            });
        }
    }

    /**
     * Row holder for the exam-like types mapped to view type 3; it shows a status label and a
     * start or end time chosen from the item's time status.
     */
    class ChannelExamViewHolder extends RecyclerView.ViewHolder {
        TextView tvExamName;
        TextView tvExamStatus;
        TextView tvExamTime;
        TextView tvExamPeriodic;
        TextView tvExamineeCount;
        RelativeLayout layoutContent;
        ChannelResourceItem mChannelResourceItem;
        Context mContext;
        ImageView ivExamLogo;


        public ChannelExamViewHolder(View itemView, Context context) {
            super(itemView);
            this.mContext = context;
            initView(itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void initView(View itemView) {
            ivExamLogo = (ImageView) itemView.findViewById(R.id.iv_exam_search_logo);
            tvExamName = (TextView) itemView.findViewById(R.id.tv_exam_name);
            tvExamStatus = (TextView) itemView.findViewById(R.id.tv_exam_status);
            tvExamTime = (TextView) itemView.findViewById(R.id.tv_exam_time);
            tvExamPeriodic = (TextView) itemView.findViewById(R.id.tv_periodic);
            tvExamineeCount = (TextView) itemView.findViewById(R.id.tv_examinee_count);
            layoutContent = (RelativeLayout) itemView.findViewById(R.id.rl_job_job);
            bindListener();
            itemView.setTag(this);
        }

        public void populateView(final ChannelResourceItem channelResourceItem) {
            mChannelResourceItem = channelResourceItem;

            tvExamName.setText(channelResourceItem.getTitle());
            // Status 2 means in progress, 1 not started and 3 ended; any other value skips all
            // three branches, so the status and time text keep whatever an earlier bind of this
            // recycled row left in them.
            int timeStatus = channelResourceItem.getTimeStatus();

            //进行中
            if (timeStatus == 2) {
                // In progress shows the end time; the time line is hidden first when that time is
                // null, and is still given text that is not seen.
                resetTvExamTimeView(channelResourceItem.getEndTime(), tvExamTime);
                tvExamTime.setText(String.format(mContext.getString(R.string.ele_mysearch_exam_end_time_prefix),
                        TimeUtil.transData(channelResourceItem.getEndTime())));
                tvExamStatus.setText(mContext.getString(R.string.ele_mysearch_exam_list_status_doing));
                //该颜色进行中颜色
                tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mysearch_color_14));
            }
            //未开始
            else if (timeStatus == 1) {
                // Not started shows the start time rather than the end time, with the begin-time
                // prefix.
                resetTvExamTimeView(channelResourceItem.getStartTime(), tvExamTime);
                tvExamTime.setText(String.format(mContext.getString(R.string.ele_mysearch_exam_begin_time_prefix),
                        TimeUtil.transData(channelResourceItem.getStartTime())));
                tvExamStatus.setText(mContext.getString(R.string.ele_mysearch_exam_list_status_be_about_to_begin));
                //即将开始的颜色
                tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mysearch_color_4));
            }
            //已结束
            else if (timeStatus == 3) {
                // Ended also shows the end time, with the same prefix as the in-progress case but
                // a different status text.
                resetTvExamTimeView(channelResourceItem.getEndTime(), tvExamTime);
                tvExamTime.setText(String.format(mContext.getString(R.string.ele_mysearch_exam_end_time_prefix),
                        TimeUtil.transData(channelResourceItem.getEndTime())));
                tvExamStatus.setText(mContext.getString(R.string.ele_mysearch_exam_list_status_has_completed));
                //已结束的颜色
                tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mysearch_color_4));
            }
            // The participant count is set for every status, as the number followed by a localized
            // suffix with no separator added.
            tvExamineeCount.setText(String.valueOf(channelResourceItem.getUserCount()) + mContext.getString(R.string.ele_mysearch_exam_participated_people));

            Glide.with(mContext).load(FixedUrl.from(channelResourceItem.getCoverUrl()))
                    .placeholder(R.drawable.ele_search_default_3).crossFade()
                    .into(ivExamLogo);
        }

        /**
         * Hides the given time view when the time string is null and shows it otherwise; INVISIBLE
         * keeps the row height stable instead of collapsing the line.
         */
        private void resetTvExamTimeView(String timeStr, TextView tvExam) {
            if (timeStr == null) {
                tvExam.setVisibility(View.INVISIBLE);
            } else {
                tvExam.setVisibility(View.VISIBLE);
            }

        }

        public void bindListener() {
            layoutContent.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    Log.i(LOG, "title=" + mChannelResourceItem.getTitle());
                    openSearchItemPage(mContext, mChannelResourceItem);
                }
            });
        }

    }

    /**
     * Row holder for certificates (view type 5): title, description, participant count and cover
     * image, with the same tap-to-open behaviour as the other holders.
     */
    public class ChannelCertificateViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCertificateTitle;
        private TextView tvCertificateDesc;
        private TextView tvCertificateCount;
        private ImageView ivCertificateLogo;
        private RelativeLayout layoutContent;
        ChannelResourceItem mChannelResourceItem;
        Context mContext;

        public ChannelCertificateViewHolder(View itemView, Context context) {
            super(itemView);
            this.mContext = context;
            initView(itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void initView(View itemView) {
            ivCertificateLogo = (ImageView) itemView.findViewById(R.id.iv_certificate_search_logo);
            tvCertificateTitle = (TextView) itemView.findViewById(R.id.tv_certificate_title);
            tvCertificateDesc = (TextView) itemView.findViewById(R.id.tv_certificate_desc);
            tvCertificateCount = (TextView) itemView.findViewById(R.id.tv_certificate_count);
            layoutContent = (RelativeLayout) itemView.findViewById(R.id.rl_job_job);
            bindListener();
            itemView.setTag(this);
        }

        public void populateView(final ChannelResourceItem channelResourceItem) {
            mChannelResourceItem = channelResourceItem;
            tvCertificateTitle.setText(channelResourceItem.getTitle());
            TextUtil.setTextView(mContext, tvCertificateDesc, channelResourceItem.getDescription());
            // Uses the same participant suffix as the exam row, appended straight after the user
            // count.
            tvCertificateCount.setText(String.valueOf(channelResourceItem.getUserCount()) + mContext.getString(R.string.ele_mysearch_exam_participated_people));

            Glide.with(mContext).load(FixedUrl.from(channelResourceItem.getCoverUrl()))
                    .placeholder(R.drawable.ele_search_default_3).crossFade()
                    .into(ivCertificateLogo);
        }

        public void bindListener() {
            layoutContent.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    Log.i(LOG, "title=" + mChannelResourceItem.getTitle());
                    openSearchItemPage(mContext, mChannelResourceItem);
                }
            });
        }
    }

    /**
     * Row holder for lecturers (view type 6); it shows the unit count from the item's extra data
     * in the course-number string and uses its own default image.
     */
    public class ChannelLecturerViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvDesc;
        private TextView tvCount;
        private ImageView ivLogo;
        private RelativeLayout layoutContent;
        ChannelResourceItem mChannelResourceItem;
        Context mContext;

        public ChannelLecturerViewHolder(View itemView, Context context) {
            super(itemView);
            this.mContext = context;
            initView(itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void initView(View itemView) {
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_search_logo);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            layoutContent = (RelativeLayout) itemView.findViewById(R.id.rl_job_job);
            bindListener();
            itemView.setTag(this);
        }

        public void populateView(final ChannelResourceItem channelResourceItem) {
            mChannelResourceItem = channelResourceItem;
            tvTitle.setText(channelResourceItem.getTitle());
            TextUtil.setTextView(mContext, tvDesc, channelResourceItem.getDescription());
            // The unit count comes from the item's extra, so a lecturer item needs a non-null
            // extra, and it fills the same course-number format string that the training row uses.
            tvCount.setText(mContext.getString(R.string.ele_mysearch_course_num, channelResourceItem.getExtra().getUnitCount()));

            Glide.with(mContext).load(FixedUrl.from(channelResourceItem.getCoverUrl()))
                    .placeholder(R.drawable.ele_search_default_6)
                    .crossFade()
                    .into(ivLogo);
        }

        public void bindListener() {
            layoutContent.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    Log.i(LOG, "title=" + mChannelResourceItem.getTitle());
                    openSearchItemPage(mContext, mChannelResourceItem);
                }
            });
        }
    }

}
