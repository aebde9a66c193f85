/*
 * Shows one question with its answers: a header with the asker, title, content, images, follow
 * count and source link, then a paged list of answers and a footer that shows loading state.
 * afterCreate builds the views, then remoteDataFromService sends the question-detail and
 * answer-list requests side by side. Two completion flags let whichever response arrives second
 * stop the pull-to-refresh spinner. User actions (follow, like, adopt, reply, edit, delete) call
 * the service, patch the local questionInfo or mDatas, refresh the adapter and send a
 * "com.broadcast.question.update" broadcast whose "type" extra says what changed. mOperation
 * records the latest kind of change for getQuestionId.
 */
package com.nd.hy.android.sdp.qa.view.qa.detail;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.jakewharton.rxbinding.view.RxView;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.sdp.qa.config.EleQaConfig;
import com.nd.hy.android.sdp.qa.service.protocol.ErrorEntry;
import com.nd.hy.android.sdp.qa.view.adapter.SingleImageAdapter;
import com.nd.hy.android.sdp.qa.view.base.BaseFragment;
import com.nd.hy.android.sdp.qa.view.glide.GlideCircleTransform;
import com.nd.hy.android.sdp.qa.view.model.AttachImageUrl;
import com.nd.hy.android.sdp.qa.view.model.CreateAnswerReplyVo;
import com.nd.hy.android.sdp.qa.view.model.CreateQuestionVo;
import com.nd.hy.android.sdp.qa.view.model.CreateReplyVo;
import com.nd.hy.android.sdp.qa.view.model.EditReplyVo;
import com.nd.hy.android.sdp.qa.view.model.Operation;
import com.nd.hy.android.sdp.qa.view.model.QuestionList;
import com.nd.hy.android.sdp.qa.view.model.QuestionReplyList;
import com.nd.hy.android.sdp.qa.view.model.UcUserInfo;
import com.nd.hy.android.sdp.qa.view.model.vip.VipParams;
import com.nd.hy.android.sdp.qa.view.qa.CreatAnswerReplyDialogFragment;
import com.nd.hy.android.sdp.qa.view.qa.CreateAndEditQuestionDialogFragment;
import com.nd.hy.android.sdp.qa.view.qa.CreateAndEditReplyDialogFragment;
import com.nd.hy.android.sdp.qa.view.qa.ask.CreateAskQuestionActivity;
import com.nd.hy.android.sdp.qa.view.qa.edit.EditOrDeleteDialog;
import com.nd.hy.android.sdp.qa.view.qa.reply.AnswerReplyListActivity;
import com.nd.hy.android.sdp.qa.view.utils.AccessibilityUtils;
import com.nd.hy.android.sdp.qa.view.utils.BuryPointUtil;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasManager;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasUtil;
import com.nd.hy.android.sdp.qa.view.utils.ContextUtil;
import com.nd.hy.android.sdp.qa.view.utils.DateUtil;
import com.nd.hy.android.sdp.qa.view.utils.ErrorHandleUtils;
import com.nd.hy.android.sdp.qa.view.utils.LinkUtil;
import com.nd.hy.android.sdp.qa.view.utils.PhotoPreviewUtil;
import com.nd.hy.android.sdp.qa.view.utils.ResourceUtil;
import com.nd.hy.android.sdp.qa.view.utils.ToastUtil;
import com.nd.hy.android.sdp.qa.view.utils.UCManagerUtil;
import com.nd.hy.android.sdp.qa.view.utils.ViewUtil;
import com.nd.hy.android.sdp.qa.view.widget.CommonConfirmDlg;
import com.nd.hy.android.sdp.qa.view.widget.QuestionStatisticsView;
import com.nd.hy.android.sdp.qa.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the row callback target for QuestionDetailIntermediary, as the swipe-refresh listener,
 * and as the click listener for the edit, delete and source views, which onClick tells apart by
 * view id.
 */
public class QuestionDetailFragment extends BaseFragment implements QuestionDetailIntermediary.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private static final String TAG = QuestionDetailFragment.class.getSimpleName();

    /**
     * Filled from the "question_info" argument. It is replaced wholesale when the detail request
     * returns, keeping only the old index. Header views, broadcasts and every action read it, so
     * code that runs before the first response sees the item passed in by the caller.
     */
    @Restore("question_info")
    private QuestionList.QuestionItem questionInfo;

    /**
     * Caller's source tag. It is sent as the "from" parameter with most analytics events and
     * forwarded to the edit and answer-reply screens.
     */
    @Restore("from")
    private String from;

    //ui
    private View headerView;
    private View footerView;
    private TextView tvSource;
    private TextView tvFooter;
    private TextView tvNickName;
    private TextView tvVip;
    private ImageView ivVip;
    private ImageView ivVipIcon;
    private ImageView sdvAvatar;
    private TextView tvResPosition;
    private RelativeLayout rlFooter;
    private ProgressBar pbFooter;
    private TextView tvAskTime;
    private LinearLayout llResource;
    private TextView tvDetail;
    private TextView tvReplyQuestion;
    private TextView tvFollowCount;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecyclerViewHeaderFooterAdapter mAdapter;
    private StateViewManager mStateViewManager;
    private TextView tvQuestionTitle;
    private ImageView ivBack;

    /**
     * The edit and delete buttons are only ever switched on by setEditAndDeleteViewVisible.
     * iv_edit is switched off again as soon as an answer page reports a total above zero.
     */
    private ImageView iv_edit;
    private ImageView iv_delete;

    //数据
    private List<String> listImgs = new ArrayList<>();
    /**
     * Answers loaded so far across all pages, in server order. The same list instance is handed to
     * mIntermediary, and every position passed back by row callbacks or events indexes into it, so
     * removing or inserting items shifts later positions.
     */
    private List<QuestionReplyList.ReplyItem> mDatas = new ArrayList<>();

    /**
     * Server-side answer total. onScrolled compares it with mDatas.size() to decide whether
     * another page exists, and showNoMoreViewIfNeed uses the same comparison for the footer text.
     */
    private int totalCount;
    private static final int PAGE_SIZE = 10;
    private static final int FIRST_INDEX = 0;
    /**
     * Set by loadMore and cleared by onRefreshComplete on both success and failure, so scrolling
     * cannot start a second page request while one is in flight.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based index of the next page to request. Full refreshes reset it to FIRST_INDEX and
     * each successful page advances it by one. For example, after pages 0 and 1 have loaded it is
     * 2, and mDatas holds up to 20 answers.
     */
    private int pageIndex = FIRST_INDEX;
    /**
     * Each answer-list request takes the next value. Its callbacks drop their result unless the
     * value still matches, so only the newest request wins. For example, if page request 3 is
     * still in flight when a refresh issues request 4, the late response from 3 sees 3 != 4 and is
     * ignored.
     */
    private int answerRequestSeq;
    private SingleImageAdapter mSingleImageAdapter;
    private QuestionDetailIntermediary mIntermediary;
    private RecyclerView fsgvImgs;

    // 标记位
    private boolean isGetQuestionDetailComplete = false;
    /**
     * Both completion flags are cleared at the start of remoteDataFromService. Each callback sets
     * its own flag and stops the spinner only if the other flag is already set.
     */
    private boolean isGetAnswerListComplete = false;
    /**
     * True until the first detail response or error. While true, remoteDataFromService keeps the
     * swipe spinner off because the state view is already showing its loading screen.
     */
    private boolean isFirstInPage = true;

    private QuestionStatisticsView questionStatisticsView;
    /**
     * When true, the answer list is never requested from remoteDataFromService and the statistics
     * view is hidden.
     */
    @Restore("isUserQaLimit")
    private boolean isUserQaLimit;
    /**
     * When true, a successful delete also sets an activity result that carries the question id.
     */
    @Restore("is_for_result")
    private boolean isForResult;

    /**
     * Latest user change on this question, or null. Follow and adopt toggle it back to null when
     * repeated, while reply and edit overwrite the type. getQuestionId exposes only its question
     * id.
     */
    private Operation mOperation;

    /**
     * Set only when the edit button here launched the editor, so an "edit_question_success" event
     * records an edit operation only for edits started from this screen.
     */
    private boolean isClickEidt;

    public QuestionDetailFragment() {
    }

    public static QuestionDetailFragment newInstance(QuestionList.QuestionItem questionInfo, String from, boolean
            isUserQaLimit, boolean isForResult) {
        QuestionDetailFragment qaFragment = new QuestionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("question_info", questionInfo);
        bundle.putString("from", from);
        bundle.putBoolean("isUserQaLimit", isUserQaLimit);
        bundle.putBoolean("is_for_result", isForResult);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_fragment_question_detail;
    }

    /**
     * The order matters. findViews must come before initHeaderView, because the header code
     * touches iv_edit and iv_delete. Header and footer must exist before initRecyclerView adds
     * them to the adapter. The adapter, intermediary and state view must exist before
     * remoteDataFromService's callbacks use them.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //信息流
        Map<String, String> cloudParams = new HashMap<>();
        cloudParams.put("from", from);
        BuryPointUtil.dataFusionWithCusttomAttr(getContext(), "question_answer_course_homepage_app001002", "1",
                cloudParams);
        findViews();
        initHeaderView();
        initReplyBtn();
        initFooterView();
        initRecyclerView();
        initStateView();
        bindListener();
        remoteDataFromService();
    }

    private void initHeaderView() {
        // Inflated with no parent because the header adapter, not a layout, later attaches it to
        // the list.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.ele_qa_item_question_detail_header, null);
        sdvAvatar = (ImageView) headerView.findViewById(R.id.ele_qa_sdv_user_avatar);
        ivVip = (ImageView) headerView.findViewById(R.id.ele_iv_vip);
        ivVipIcon = (ImageView) headerView.findViewById(R.id.ele_iv_vip_icon);
        tvVip = (TextView) headerView.findViewById(R.id.ele_tv_vip);
        tvNickName = (TextView) headerView.findViewById(R.id.ele_qa_tv_user_name);
        tvSource = (TextView) headerView.findViewById(R.id.ele_qa_tv_question_source);
        tvDetail = (TextView) headerView.findViewById(R.id.ele_qa_tv_detail);
        tvAskTime = (TextView) headerView.findViewById(R.id.tv_adk_time);
        tvResPosition = (TextView) headerView.findViewById(R.id.tv_res_position);
        llResource = (LinearLayout) headerView.findViewById(R.id.ll_resource);
        questionStatisticsView = (QuestionStatisticsView) headerView.findViewById(R.id.questionStatisticsView);
        questionStatisticsView.setMode(3);
        tvFollowCount = (TextView) headerView.findViewById(R.id.tv_follow_count);
        tvQuestionTitle = (TextView) headerView.findViewById(R.id.ele_qa_tv_title);
        // throttleFirst passes only the first tap in each one-second window, so a quick double tap
        // sends one request. The action asks for the opposite of the current follow flag.
        RxView.clicks(tvFollowCount).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                followAction(!questionInfo.isCurrentUserFollow());
            }
        });
        fsgvImgs = (RecyclerView) headerView.findViewById(R.id.fsgv_question_pics);
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Each grid cell is a third of the screen width after removing 28dp. For example, a 1080
        // px screen at density 3 loses 84 px, giving (1080 - 84) / 3 = 332 px per cell.
        int itemWidth = (screenWidth - ViewUtil.dpToPx(getContext(), 28)) / 3;
        fsgvImgs.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mSingleImageAdapter = new SingleImageAdapter(getContext(), listImgs, itemWidth);
        fsgvImgs.setAdapter(mSingleImageAdapter);
        // Uses the item passed in by the caller, so the owner's buttons can appear before the
        // detail request returns.
        setEditAndDeleteViewVisible(questionInfo);
        updateHeaderView();
        questionStatisticsView.setVisibility(isUserQaLimit ? View.GONE : View.VISIBLE);
    }

    /**
     * Only ever makes buttons visible and never hides them. Delete appears when the current user
     * id string equals the asker's uid. Edit additionally needs a reply count of zero or less. A
     * null item leaves both buttons unchanged.
     */
    private void setEditAndDeleteViewVisible(QuestionList.QuestionItem questionItem) {
        if (questionItem == null) {
            return;
        }

        if (UCManagerUtil.getUserId().contentEquals(String.valueOf(questionItem.getUid()))) {
            iv_delete.setVisibility(View.VISIBLE);
            if (questionItem.getReplyCount() <= 0) {
                iv_edit.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initStateView() {
        // Uses getView(), so it must run after the fragment's view exists. Loading stays on screen
        // until the first detail callback calls showContent.
        mStateViewManager = StateViewManager.with(getView().findViewById(R.id.layout_content)).build();
        mStateViewManager.showLoading();
    }

    /**
     * Fills every header view from questionInfo. It runs once at start and again after each detail
     * response. A null questionInfo is replaced by an empty item so the getters below do not
     * dereference null.
     */
    private void updateHeaderView() {
        if (questionInfo == null) {
            questionInfo = new QuestionList.QuestionItem();
        }

        UcUserInfo userInfo = questionInfo.getUserInfo();
        // Without user info, the name, avatar and VIP views keep whatever they showed before.
        if (userInfo != null) {
            tvNickName.setText(userInfo.getUcName());
            Glide.with(getActivity()).load(FixedEbpUrl.from(userInfo.getIcon())).placeholder(R.drawable.ele_qa_default_user_avatar).transform
                    (new GlideCircleTransform(getActivity())).into(sdvAvatar);

            final VipParams vip = userInfo.getVip();
            if (vip != null) {
                // Type "ICON" shows only the image in ivVipIcon. Type "ICON_TEXT" hides ivVipIcon,
                // loads the image into ivVip and, once it is ready, shows tvVip. Any other type,
                // or no VIP params, leaves the badge views untouched.
                if ("ICON".equals(vip.getType())) {
                    //无字Vip
                    ivVipIcon.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(vip.getIconUrl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .into(ivVipIcon);
                } else if ("ICON_TEXT".equals(vip.getType())) {
                    //小Vip
                    ivVipIcon.setVisibility(View.GONE);
                    Glide.with(getActivity())
                            .load(vip.getIconUrl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .into(new GlideDrawableImageViewTarget(ivVip) {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super
                                        GlideDrawable> animation) {
                                    // The label text and colors are applied only after the icon
                                    // has loaded, so if the load fails tvVip stays as it was.
                                    // Color.parseColor throws on a string it cannot parse.
                                    super.onResourceReady(resource, animation);
                                    tvVip.setText(vip.getValue());
                                    tvVip.setTextColor(Color.parseColor(vip.getFgColor()));
                                    // The cast relies on tvVip's background being a
                                    // GradientDrawable. setColor recolors that drawable in place.
                                    GradientDrawable drawable = (GradientDrawable) tvVip.getBackground();
                                    drawable.setColor(Color.parseColor(vip.getBgColor()));

                                    tvVip.setVisibility(View.VISIBLE);
                                }
                            });
                }
            }
        }

        tvAskTime.setText(DateUtil.transferDate(questionInfo.getCreateTime()));

        // The source row appears only when the question carries a non-empty "from" value. Tapping
        // it goes through onClick to toSourceCourse.
        if (!TextUtils.isEmpty(questionInfo.getFrom())) {
            tvSource.setText(getString(R.string.ele_qa_from_param, questionInfo.getFrom()));
            llResource.setVisibility(View.VISIBLE);
        } else {
            llResource.setVisibility(View.GONE);
        }

        ResourceUtil.setLocationView(tvResPosition, questionInfo.getBizDataBean());
        llResource.setOnClickListener(this);
        // The content is turned into link spans. LinkMovementMethod is what makes those spans
        // respond to taps.
        tvDetail.setText(LinkUtil.getUrlLink(getActivity(), questionInfo.getContent()));
        tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
        // Besides setting the count, this broadcasts it through updateTotalCount, so every header
        // refresh also sends a type 3 update.
        updateTotalCount(questionInfo.getReplyCount());
        tvQuestionTitle.setText(questionInfo.getTitle());
        updateFollowCountView();
        // Sets the accessibility description two seconds later, using the follow count current at
        // that moment.
        setFollowContentDes();
    }

    /**
     * Stores the count, updates the statistics view and broadcasts it as type 3. Callers pass the
     * question's reply count, each page's server total, and totalCount - 1 after a delete.
     */
    private void updateTotalCount(int totalCount) {
        this.totalCount = totalCount;
        questionStatisticsView.updateViewData(totalCount);
        if (questionInfo != null) {
            notifyQuestionReplayCount();
        }
    }

    private void updateFollowCountView() {
        // The selected state mirrors whether the current user follows, which the view's drawable
        // state can use.
        tvFollowCount.setText(String.valueOf(questionInfo.getFollowCount()));
        tvFollowCount.setSelected(questionInfo.isCurrentUserFollow());
    }


    /**
     * Sends a type 1 update with the question id, its index, the follow flag and the count. Only
     * receivers holding the package-specific permission get it; for a package "a.b" the permission
     * is "a.b.permission.QUESTION_UPDATE".
     */
    private void notifyFollowEvent() {
        Intent intent = new Intent("com.broadcast.question.update");
        intent.putExtra("type", 1);
        intent.putExtra("question_id", questionInfo.getQuestionId());
        intent.putExtra("question_index", questionInfo.getIndex());
        intent.putExtra("isCurrentUserFollow", questionInfo.isCurrentUserFollow());
        intent.putExtra("followCount", questionInfo.getFollowCount());
        String permission = String.format("%1$s.permission.QUESTION_UPDATE", ContextUtil.getPackageName(getContext()));
        getActivity().sendBroadcast(intent, permission);
    }

    /**
     * Sends a type 3 update with the current totalCount under "replayCount", using the same action
     * and permission as the other updates.
     */
    private void notifyQuestionReplayCount() {
        Intent intent = new Intent("com.broadcast.question.update");
        intent.putExtra("type", 3);
        intent.putExtra("question_id", questionInfo.getQuestionId());
        intent.putExtra("question_index", questionInfo.getIndex());
        intent.putExtra("replayCount", totalCount);
        String permission = String.format("%1$s.permission.QUESTION_UPDATE", ContextUtil.getPackageName(getContext()));
        getActivity().sendBroadcast(intent, permission);
    }

    /**
     * Must run before any other initialization, because the init and bind steps dereference these
     * fields.
     */
    private void findViews() {
        swipeRefreshLayout = getViewWithoutButterKnife(R.id.ele_qa_srl_question_detail);
        recyclerView = getViewWithoutButterKnife(R.id.ele_qa_rv_question_detail);
        tvReplyQuestion = getViewWithoutButterKnife(R.id.ele_qa_tv_reply_question);
        // Makes accessibility services announce the reply text view as a button.
        AccessibilityUtils.changeAccessibilityType(tvReplyQuestion, Button.class.getName());
        ivBack = getViewWithoutButterKnife(R.id.ele_qa_iv_cancel);
        iv_delete = getViewWithoutButterKnife(R.id.iv_delete);
        iv_edit = getViewWithoutButterKnife(R.id.iv_edit);
    }

    /**
     * The reply button appears only for a logged-in user viewing someone else's question with a
     * positive uid. Otherwise it keeps its layout default.
     */
    private void initReplyBtn() {
        if (UCManagerUtil.isUserLogin()
                && questionInfo.getUid() > 0
                && !String.valueOf(questionInfo.getUid()).equals(UCManagerUtil.getUserId())) {
            tvReplyQuestion.setVisibility(View.VISIBLE);
        }
    }

    private void initFooterView() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.ele_qa_include_footer_view, null);
        tvFooter = (TextView) footerView.findViewById(R.id.tv_foot_message);
        pbFooter = (ProgressBar) footerView.findViewById(R.id.pb_foot_loader);
        rlFooter = (RelativeLayout) footerView.findViewById(R.id.footer_view);
    }

    /**
     * The intermediary shares mDatas with this fragment. The wrapping adapter puts the header at
     * position 0 and the footer after the last answer. The adopt flag is taken from the initial
     * item here and recomputed after each detail response.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(AppContextUtil.getContext());
        mIntermediary = new QuestionDetailIntermediary(getActivity(), mDatas, this, isShowAdopt());
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        mIntermediary.setmScreenWidth(screenWidth);
        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        mAdapter.addHeader(headerView);
        mAdapter.addFooter(footerView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setColorSchemeResources(R.color.ele_qa_pull_to_refresh);
    }

    /**
     * True only while no answer is accepted and the current user is the asker. This controls
     * whether the rows offer adoption.
     */
    private boolean isShowAdopt() {
        return TextUtils.isEmpty(questionInfo.getAcceptedAnswerId()) &&
                UCManagerUtil.getUserId().equals(String.valueOf(questionInfo.getUid()));
    }

    private boolean isSelfQuesiont() {
        return UCManagerUtil.getUserId().equals(String.valueOf(questionInfo.getUid()));
    }

    private void bindListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Triggers the next page when scrolling down and the last visible position reaches the
        // last answer. The count covers header plus answers but not the footer. For example, with
        // 1 header and 10 answers the count is 11, so position 10 or 11 triggers a load, as long
        // as no load is running and totalCount exceeds the loaded size.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = mAdapter.getIntermediaryItemCount() + mAdapter.getHeaderCount();
                if (dy > 0 && lastVisibleItem >= totalItemCount - 1
                        && !isLoadMore
                        && totalCount > mDatas.size()) {
                    loadMore();
                }
            }
        });

        tvReplyQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                CloudAtlasManager.queDetailsTryAnswerClick(from);//云图监测—问题详情试答问题

                //信息流采集推送
                Map<String, String> cloudParams = new HashMap<>();
                cloudParams.put("from", from);
                BuryPointUtil.dataFusionWithCusttomAttr(getContext(), "question_answer_course_homepage_app001003002004", "1", cloudParams);

                // Two checks gate the reply dialog. First the config must allow replies. Then an
                // event named by the question's custom type plus "_isUserCanRepley" is fired. If
                // it returns results, only the first map is read, and only an explicit false for
                // "isCanReplay" blocks the dialog.
                if (EleQaConfig.getInstance().isUserCanReply(getContext())) {
                    //判断注册事件是否注册，如果注册则根据返回值做配置
                    MapScriptable[] mapScriptables = AppFactory.instance().triggerEventSync(getContext(),
                            questionInfo.getCustomType() + "_isUserCanRepley", null);
                    if (mapScriptables != null) {
                        Boolean isCanReplay = (Boolean) mapScriptables[0].get("isCanReplay");
                        if (isCanReplay != null && !isCanReplay) {
                            return;
                        }
                    }

                    //显示对话框
                    ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<CreateAndEditReplyDialogFragment>() {
                        @Override
                        public CreateAndEditReplyDialogFragment build() {
                            CreateReplyVo createReplyVo = buildReplyVo();
                            return CreateAndEditReplyDialogFragment.newInstance(createReplyVo);
                        }
                    }, CreateAndEditReplyDialogFragment.TAG);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudAtlasManager.queDetailsReturnClick();//云图监测-应用—问答互动页面-问题详情页返回按钮点击 queDetailsReturnClick
                BuryPointUtil.dataFusionCommon(getContext(), "question_answer_course_homepage_app001003002007", "1");
                // Guards against the click arriving after the fragment has left its activity.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        iv_edit.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        mSingleImageAdapter.setOnItemClickListener(new SingleImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CloudAtlasManager.queDetailsTryViewPictureClick();//云图监测-应用—问答互动页面-尝试查看图片 queDetailsTryViewPictureClick
                BuryPointUtil.dataFusionCommon(getContext(), "question_answer_course_homepage_app001003002006", "1");
                // Passes the adapter's current path list and the tapped position, so the preview
                // opens on that image.
                PhotoPreviewUtil.startPhotoPreview(getActivity(), mSingleImageAdapter
                        .getDatas(), position);
            }
        });

        // Any press on the list first clears focus from the focused answer row and from the header
        // texts. Returning false lets scrolling and clicks go on as usual.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mAdapter.notifyItemViewFocusCancel(mIntermediary.getFocusPosition());
                    cancelFocusHeaderContent();
                }
                return false;
            }
        });

        // A long press makes the text focusable and gives it focus, and the next list touch undoes
        // this. Returning false leaves the long click unconsumed.
        tvDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!tvDetail.isFocusable()) {
                    requestFocus(tvDetail, true);
                }
                return false;
            }
        });

        tvQuestionTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!tvQuestionTitle.isFocusable()) {
                    requestFocus(tvQuestionTitle, true);
                }
                return false;
            }
        });
    }

    /**
     * Undoes the focus set by a long press, and only for the views that are currently focusable.
     */
    private void cancelFocusHeaderContent() {
        if (tvDetail.isFocusable()) {
            requestFocus(tvDetail, false);
        }

        if (tvQuestionTitle.isFocusable()) {
            requestFocus(tvQuestionTitle, false);
        }
    }

    /**
     * Only the question id is set; the reply dialog fills in the rest.
     */
    private CreateReplyVo buildReplyVo() {
        CreateReplyVo createReplyVo = new CreateReplyVo();
        createReplyVo.setQuestionId(questionInfo.getQuestionId());
        return createReplyVo;
    }

    /**
     * Sets isLoadMore before the request so onScrolled cannot fire again. pageIndex already points
     * at the next page because it was advanced after the previous page.
     */
    private void loadMore() {
        isLoadMore = true;
        showFooterLoading();
        getAnswerList();
    }

    private void showFooterLoading() {
        rlFooter.setVisibility(View.VISIBLE);
        tvFooter.setText(R.string.ele_qa_loading);
        pbFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the footer visible but replaces the spinner with the no-more-data text.
     */
    private void showNoMoreView() {
        rlFooter.setVisibility(View.VISIBLE);
        pbFooter.setVisibility(View.GONE);
        tvFooter.setText(R.string.ele_qa_no_more_data);
    }

    private void hideFooterLoading() {
        rlFooter.setVisibility(View.GONE);
    }

    /**
     * While no answers are loaded, each resume fetches the question detail again. This also runs
     * on the first resume after afterCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mDatas == null || mDatas.size() == 0) {
            getQuestionDetail();
        }
    }

    /**
     * Full reload from page 0. On the first load the spinner stays off because the state view
     * shows loading; later calls, such as refresh or a new answer, show it. Both flags are reset
     * before either request starts so that whichever callback comes last can stop the spinner.
     */
    private void remoteDataFromService() {
        pageIndex = FIRST_INDEX;
        if (isFirstInPage) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }
        isGetAnswerListComplete = false;
        isGetQuestionDetailComplete = false;
        getQuestionDetail();

        // With answers disabled, the answer flag is marked done at once so the detail callback
        // alone stops the spinner.
        if (!isUserQaLimit) {
            getAnswerList();
        } else {
            isGetAnswerListComplete = true;
        }
    }

    /**
     * Reloads only the first answer page and leaves the detail flags alone. adoptAnswer calls it
     * after the server confirms a change.
     */
    private void getAnserListFromService() {
        pageIndex = FIRST_INDEX;
        getAnswerList();
    }

    /**
     * On success, the header, images, adopt flags and adapter are rebuilt from the response. On
     * failure, the content is shown anyway, and a not-found ErrorEntry closes the activity. Both
     * paths mark the detail request done and re-enable the follow button.
     */
    private void getQuestionDetail() {
        bindLifecycle(getDataLayer().getQaService().getQuestion(questionInfo.getQuestionId()))
                .subscribe(new Action1<QuestionList.QuestionItem>() {
                               @Override
                               public void call(QuestionList.QuestionItem questionItem) {
                                   isFirstInPage = false;
                                   mStateViewManager.showContent();
                                   // The index comes from the previous item and is copied onto the
                                   // response, so later broadcasts keep the list position the
                                   // screen was opened with.
                                   int index = questionInfo.getIndex();
                                   questionInfo = questionItem;
                                   questionInfo.setIndex(index);
                                   setEditAndDeleteViewVisible(questionItem);
                                   updateHeaderView();
                                   listImgs.clear();
                                   // The image path list is rebuilt from scratch on every
                                   // response. Each attachment is cast to AttachImageUrl, and with
                                   // none the grid is hidden but still given the empty list.
                                   if (questionItem != null && questionItem.getAttachImageUrls() != null && questionItem.getAttachImageUrls().size() > 0) {
                                       int len = questionItem.getAttachImageUrls().size();
                                       for (int i = 0; i < len; i++) {
                                           listImgs.add(((AttachImageUrl) questionItem.getAttachImageUrls().get(i)).getResourcePath());
                                       }
                                   }

                                   if (listImgs.size() > 0) {
                                       fsgvImgs.setVisibility(View.VISIBLE);
                                       mSingleImageAdapter.setDatas(listImgs);
                                       mSingleImageAdapter.notifyDataSetChanged();
                                   } else {
                                       fsgvImgs.setVisibility(View.GONE);
                                       mSingleImageAdapter.setDatas(listImgs);
                                       mSingleImageAdapter.notifyDataSetChanged();
                                   }

                                   // The asker or acceptance may have changed on the server, so
                                   // both row flags are recomputed before the full adapter
                                   // refresh.
                                   mIntermediary.setShowAccepted(isShowAdopt());
                                   mIntermediary.setSelfQuestion(isSelfQuesiont());
                                   mAdapter.notifyDataSetChanged();

                                   isGetQuestionDetailComplete = true;
                                   if (isGetAnswerListComplete) {
                                       swipeRefreshLayout.setRefreshing(false);
                                   }
                                   // Turns the follow button back on after onRefresh disabled it.
                                   tvFollowCount.setEnabled(true);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   showMessage(throwable.getMessage());
                                   isFirstInPage = false;
                                   mStateViewManager.showContent();
                                   isGetQuestionDetailComplete = true;
                                   if (isGetAnswerListComplete) {
                                       swipeRefreshLayout.setRefreshing(false);
                                   }

                                   // Only a not-found error closes the screen; other errors leave
                                   // it open showing the earlier data.
                                   if (throwable instanceof ErrorEntry) {
                                       ErrorEntry errorEntry = (ErrorEntry) throwable;
                                       if (ErrorHandleUtils.isNotFoundError(errorEntry)) {
                                           getActivity().finish();
                                       }
                                   }

                                   tvFollowCount.setEnabled(true);
                               }
                           }
                );
    }

    private void getAnswerList() {
        // The sequence number is captured before the request, so the callbacks below can tell
        // whether a newer request has replaced this one.
        final int requestSeq = ++answerRequestSeq;
        bindLifecycle(getDataLayer().getQaService().getReplyList(questionInfo.getQuestionId(),
                pageIndex, PAGE_SIZE))
                .subscribe(new Action1<QuestionReplyList>() {
                    @Override
                    public void call(QuestionReplyList questionReplyList) {
                        if (requestSeq != answerRequestSeq) {
                            return;
                        }
                        // Once any answer exists the question can no longer be edited, so the edit
                        // button is hidden.
                        totalCount = questionReplyList.getTotal();
                        if (totalCount > 0) {
                            iv_edit.setVisibility(View.GONE);
                        }

                        updateTotalCount(totalCount);

                        // Page 0 replaces the list and later pages append to it. The list is
                        // cleared only when the response arrives, so the old answers stay visible
                        // during a refresh.
                        if (pageIndex == FIRST_INDEX) {
                            mDatas.clear();
                            mIntermediary.setDatas(mDatas);
                        }

                        if (questionReplyList.getReplyList() != null) {
                            mDatas.addAll(questionReplyList.getReplyList());
                            mIntermediary.setDatas(mDatas);
                        }

                        // Reply avatars are rebuilt only from a first page, so appended pages do
                        // not change them.
                        if (pageIndex == FIRST_INDEX) {
                            setAvatars();
                        }

                        mAdapter.notifyDataSetChanged();

                        isGetAnswerListComplete = true;
                        if (isGetQuestionDetailComplete) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        onRefreshComplete();
                        // Advancing after the data is applied means the next loadMore asks for the
                        // following page. For example, a response for page 0 leaves pageIndex at
                        // 1.
                        pageIndex++;
                        showNoMoreViewIfNeed();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Stale failures are also ignored. On a current failure pageIndex does not
                        // advance, so the next scroll retries the same page.
                        if (requestSeq != answerRequestSeq) {
                            return;
                        }
                        showMessage(throwable.getMessage());
                        onRefreshComplete();

                        isGetAnswerListComplete = true;
                        if (isGetQuestionDetailComplete) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Shows the end text once every answer is loaded. For example, with totalCount 23 after three
     * pages, 23 >= 23 shows it. An empty list keeps the footer hidden.
     */
    private void showNoMoreViewIfNeed() {
        if (mDatas.size() >= totalCount && !mDatas.isEmpty()) {
            showNoMoreView();
        }
    }

    private void onRefreshComplete() {
        isLoadMore = false;
        hideFooterLoading();
    }

    @Override
    public void onLongItemClick(QuestionReplyList.ReplyItem replyItem, int position) {

        mAdapter.notifyItemViewFocusCancel(mIntermediary.getFocusPosition());
        cancelFocusHeaderContent();

        if (String.valueOf(replyItem.getUid()).contentEquals(UCManagerUtil.getUserId())) {
            if (!replyItem.isAnswerAccepted()) {
                CloudAtlasManager.queDetailsOpeMyAnswerLongpress();//云图监测-应用—问答互动页面-问题详情操作我的回复长按 queDetailsOpeMyAnswerLongpress
                BuryPointUtil.dataFusionCommon(getContext(), "question_answer_course_homepage_app001003002005004", "1");

                ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<EditOrDeleteDialog>
                        () {
                    @Override
                    public EditOrDeleteDialog build() {
                        return EditOrDeleteDialog.newInstance(buildEditReplyVo(replyItem, position),
                                0);
                    }
                }, EditOrDeleteDialog.class.getSimpleName());
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        mAdapter.notifyItemViewFocusCancel(mIntermediary.getFocusPosition());
        cancelFocusHeaderContent();
    }

    /**
     * The index field carries the row position through the dialog and back to
     * onDeleteReplySuccess.
     */
    private EditReplyVo buildEditReplyVo(QuestionReplyList.ReplyItem replyItem, int position) {
        EditReplyVo editReplyVo = new EditReplyVo();
        editReplyVo.setReplyId(replyItem.getReplyId());
        editReplyVo.setContent(replyItem.getContent());
        editReplyVo.setQuestionId(replyItem.getQuestionId());
        editReplyVo.setIndex(position);
        return editReplyVo;
    }

    @ReceiveEvents(name = "delete_reply_success")
    private void onDeleteReplySuccess(EditReplyVo editReplyVo) {
        mDatas.remove(editReplyVo.getIndex());
        mIntermediary.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
        updateTotalCount(totalCount - 1);
        setAvatars();
        replyOperation();
    }

    /**
     * Collects up to three avatar icons from distinct users, in list order, using userMap as a set
     * of ids already seen. For example, answers by A, A, B, C, D give the icons of A, B and C.
     */
    private void setAvatars() {
        Map<Long, Integer> userMap = new HashMap<>();
        List<String> avatars = new ArrayList<>();
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (avatars.size() != 3) {
                    QuestionReplyList.ReplyItem item = mDatas.get(i);
                    Long userId = item.getUserInfo().getUserId();
                    if (userMap.get(userId) == null) {
                        avatars.add(item.getUserInfo().getIcon());
                        userMap.put(userId, 1);
                    }
                } else {
                    break;
                }
            }
            questionStatisticsView.updateReverseAvatar(avatars);
        }
    }

    @ReceiveEvents(name = "submit_reply_success")
    private void onCreateReplySuccess() {
        remoteDataFromService();
        replyOperation();
    }

    @Override
    public void adoptAnswer(final QuestionReplyList.ReplyItem questionItem) {

        boolean accept = true;
        if (questionItem.getAccepted() == 0) {
            CloudAtlasManager.queDetailsAcceptAnswerClick(from);//云图监测-应用—问答互动页面-问题详情接受回答点击 queDetailsAcceptAnswerClick
            //信息流采集
            Map<String, String> cloudParams = new HashMap<>();
            cloudParams.put("from", from);
            BuryPointUtil.dataFusionWithCusttomAttr(getContext(), "question_answer_course_homepage_app001003002005003002", "1",
                    cloudParams);
        } else if (questionItem.getAccepted() == 1) {
            CloudAtlasManager.queDetailsCancelAcceptAnswerClick(from);//云图监测-应用—问答互动页面-问题详情取消接受回答点击 queDetailsCancelAcceptAnswerClick
            //信息流采集
            Map<String, String> cloudParams = new HashMap<>();
            cloudParams.put("from", from);
            BuryPointUtil.dataFusionWithCusttomAttr(getContext(), "question_answer_course_homepage_app001003002005003001", "1",
                    cloudParams);
        }
        adoptOperation();
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            // The second argument is whether the answer is currently accepted. The spinner is
            // turned on first so a second tap during the request does nothing.
            bindLifecycle(getDataLayer().getQaWebService().adopteAnswer(questionItem.getReplyId(),
                    questionItem.getAccepted() == 1))
                    .subscribe(new Action1<QuestionReplyList.ReplyItem>() {
                                   @Override
                                   public void call(QuestionReplyList.ReplyItem replyItem) {
                                       // acceptedAnswerId is updated locally, so isShowAdopt
                                       // reflects the change before the first page reloads.
                                       if (questionItem.getAccepted() == 1) {
                                           questionInfo.setAcceptedAnswerId("");
                                       } else {
                                           questionInfo.setAcceptedAnswerId(questionItem.getReplyId());
                                       }
                                       mIntermediary.setShowAccepted(isShowAdopt());
                                       getAnserListFromService();
                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {
                                       showMessage(throwable.getMessage());
                                       // On failure only the spinner is stopped; the question and
                                       // list keep their previous state.
                                       swipeRefreshLayout.setRefreshing(false);
                                   }
                               }
                    );
        }
    }

    @Override
    public void onAnswerReplyClick(QuestionReplyList.ReplyItem questionItem, int position) {
        mAdapter.notifyItemViewFocusCancel(mIntermediary.getFocusPosition());
        cancelFocusHeaderContent();

        CloudAtlasManager.queDetailsViewAnsReplyClick();//云图监测-应用—问答互动页面-问题详情点击评论图标 queDetailsViewAnsReplyClick
        BuryPointUtil.dataFusionCommon(getContext(), "question_answer_course_homepage_app001003002005001", "1");
        CloudAtlasUtil.eventQuestionAnswerReply(getActivity(), questionItem.getQuestionId(), questionItem.getReplyId());
        // 首先判断是否有评论，如果有评论，则进入评论列表页面，如果没有评论，则进入发表评论流程
        questionItem.setIndex(position);
        if (questionItem.getReply_count() == 0) {
            showAnswerReplyDialog(questionItem);
        } else {
            AnswerReplyListActivity.launch(getActivity(), questionItem, from);
        }
    }

    /**
     * The dialog gets the answer id and its row index, and its title names the answer's author.
     */
    private void showAnswerReplyDialog(final QuestionReplyList.ReplyItem replyItem) {
        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<CreatAnswerReplyDialogFragment>() {
            @Override
            public CreatAnswerReplyDialogFragment build() {
                return CreatAnswerReplyDialogFragment.newInstance(new CreateAnswerReplyVo(replyItem.getReplyId(),
                        replyItem.getIndex()), getString(R.string.ele_qa_reply_answer, replyItem.getUserInfo().getUcName
                        ()));
            }
        }, CreatAnswerReplyDialogFragment.TAG);
    }

    @ReceiveEvents(name = "submit_answer_reply_success")
    private void onCreateReplySuccess(String event, int index) {
        if (index >= 0 && index < mDatas.size()) {
            if (mDatas.get(index).getReply_count() == 0) {
                mDatas.get(index).setReply_count(1);
                mIntermediary.setDatas(mDatas);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLikeAnswerClick(QuestionReplyList.ReplyItem replyItem, int position) {
        boolean is_current_user_like = replyItem.is_current_user_like();

        if (is_current_user_like) {
            CloudAtlasManager.queDetailsCancelLikeAnswerClick(from);//云图监测-应用—问答互动页面-问题详情取消喜欢回答图标点击 queDetailsCancelLikeAnswerClick
            //信息流采集
            Map<String, String> cloudParams = new HashMap<>();
            cloudParams.put("from", from);
            BuryPointUtil.dataFusionWithCusttomAttr(getContext(), "question_answer_course_homepage_app001003002005002001", "1",
                    cloudParams);
        } else {
            CloudAtlasManager.queDetailsLikeAnswerClick(from, "question_detail");//云图监测-应用—问答互动页面-问题详情喜欢回答图标点击 queDetailsLikeAnswerClick
            //信息流采集
            Map<String, String> cloudParams = new HashMap<>();
            cloudParams.put("from", from);
            cloudParams.put("like_from", "question_detail");
            BuryPointUtil.dataFusionWithCusttomAttr(getContext(), "question_answer_course_homepage_app001003002005002", "1",
                    cloudParams);
        }


        bindLifecycle(getDataLayer().getQaService().answerLikeAction(replyItem.getReplyId(), !is_current_user_like))
                .subscribe(new Action1<QuestionReplyList.ReplyItem>() {
                               @Override
                               public void call(QuestionReplyList.ReplyItem item) {
                                   replyItem.setIs_current_user_like(!is_current_user_like);
                                   replyItem.setLike_count(item.getLike_count());
                                   likeActionAccessibility(replyItem.is_current_user_like());
                                   // Writes the same item back at its position before handing the
                                   // list to the intermediary.
                                   mDatas.set(position, replyItem);
                                   mIntermediary.setDatas(mDatas);
                                   mAdapter.notifyDataSetChanged();

                                   CloudAtlasUtil.eventLike(getActivity(), questionInfo.getQuestionId(), replyItem.getReplyId(),
                                           !is_current_user_like);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                               }
                           }
                );
    }

    @TargetApi(16)
    private void likeActionAccessibility(boolean isPraise) {
        recyclerView.announceForAccessibility(getString(isPraise ? R.string.ele_qa_praise_success : R.string
                .ele_qa_cancel_praise));
    }

    @Override
    public void onRefresh() {
        remoteDataFromService();
        tvFollowCount.setEnabled(false);
    }

    @Override
    public void onClick(View view) {

        // Delete clears focus and asks for confirmation. Edit opens the question editor with the
        // current title and content. The source row opens the linked course or exam.
        if (view.getId() == R.id.iv_delete) {
            mAdapter.notifyItemViewFocusCancel(mIntermediary.getFocusPosition());
            cancelFocusHeaderContent();
            CloudAtlasManager.queDetailsTryDeleteClick(from);//云图监测-应用—问答互动页面-问题详情试答删除点击 queDetailsTryDeleteClick
            //信息流采集
            Map<String, String> cloudParams = new HashMap<>();
            cloudParams.put("from", from);
            BuryPointUtil.dataFusionWithCusttomAttr(getContext(), "question_answer_course_homepage_app001003002002", "1",
                    cloudParams);
            showDelectDialog();
        } else if (view.getId() == R.id.iv_edit) {
            // Marks that an edit was started here, which onEditQuestionSuccess checks before
            // recording an edit operation.
            isClickEidt = true;
            mAdapter.notifyItemViewFocusCancel(mIntermediary.getFocusPosition());
            cancelFocusHeaderContent();
            CreateAskQuestionActivity.launch(getContext(), new CreateQuestionVo(
                    questionInfo.getTitle(), questionInfo.getContent(), questionInfo.getQuestionId(), 0),
                    from, true, isUserQaLimit);
        } else if (view.getId() == R.id.ll_resource) {
            toSourceCourse();
        }
    }

    /**
     * The target id is the custom id, or the target id when the custom id is empty. A link is
     * built only with a non-empty id and a bizView or customType, and bizView wins when both are
     * set. The business-course and exam links pass bizParam through uriEncode, while the ecourse
     * links pass it unchanged. Values that match nothing open no page.
     */
    private void toSourceCourse() {
        String cmp = null;
        if (questionInfo != null) {
            String id = questionInfo.getCustomId();
            if (TextUtils.isEmpty(id)) {
                id = questionInfo.getTargetId();
            }

            if (!TextUtils.isEmpty(id) && (!TextUtils.isEmpty(questionInfo.getBizView()) || !TextUtils.isEmpty(questionInfo.getCustomType()))) {
                if (!TextUtils.isEmpty(questionInfo.getBizView())) {
                    if (questionInfo.getBizView().contentEquals("course2_biz_view")) {
                        cmp = String.format("cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=%1$s&target_id=%2$s&custom_id=%3$s&biz_param=%4$s", id, questionInfo
                                .getTargetId(), questionInfo.getCustomId(), uriEncode(questionInfo.getBizParam()));
                    } else if (questionInfo.getBizView().contentEquals("course_biz_view")) {
                        cmp = String.format("cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=%1$s&target_id=%2$s&custom_id=%3$s&biz_param=%4$s", id, questionInfo
                                .getTargetId(), questionInfo.getCustomId(), questionInfo.getBizParam());
                    } else if (questionInfo.getBizView().contentEquals("exam3_biz_view")) {
                        cmp = String.format("cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id=%1$s&target_id=%2$s&custom_id=%3$s&biz_param=%4$s", id, questionInfo
                                .getTargetId(), questionInfo.getCustomId(), uriEncode(questionInfo.getBizParam()));
                    }
                } else if (!TextUtils.isEmpty(questionInfo.getCustomType())) {
                    if (questionInfo.getCustomType().contentEquals("business_course_new") || questionInfo.getCustomType
                            ().contentEquals("opencourse_2")) {
                        cmp = String.format("cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=%1$s&target_id=%2$s&custom_id=%3$s&biz_param=%4$s", id, questionInfo
                                .getTargetId(), questionInfo.getCustomId(), uriEncode(questionInfo.getBizParam()));
                    } else if (questionInfo.getCustomType().contentEquals("business_course") || questionInfo
                            .getCustomType().contentEquals("auxo-open-course")) {
                        cmp = String.format("cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=%1$s&target_id=%2$s&custom_id=%3$s&biz_param=%4$s", id, questionInfo
                                .getTargetId(), questionInfo.getCustomId(), questionInfo.getBizParam());
                    } else if (questionInfo.getCustomType().contentEquals("homework")) {
                        // The homework link carries only the chosen id, as question_id.
                        cmp = "cmp://com.nd.homework/show_question_detail?question_id=" + id;
                    } else if ("online_exam".contentEquals(questionInfo.getCustomType())) {
                        cmp = String.format("cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id=%1$s&target_id=%2$s&custom_id=%3$s&biz_param=%4$s", id, questionInfo
                                .getTargetId(), questionInfo.getCustomId(), uriEncode(questionInfo.getBizParam()));
                    }
                }
            }
            if (cmp != null) {
                AppFactory.instance().getIApfPage().goPage(getContext(), cmp);
            }
        }
    }

    private String uriEncode(String uri) {
        // Encodes only when decoding does not change the string. For example, "a b" decodes to
        // itself and gets encoded, while "a%20b" decodes to "a b" and is returned unchanged. Null
        // or empty input comes back as it is.
        if (!TextUtils.isEmpty(uri)) {
            // only encode when the value is not already encoded
            String uriDecode = ProtocolUtils.UriDecode(uri);
            if (uri.equals(uriDecode)) {
                uri = ProtocolUtils.UriEncode(uri);
            }
        }
        return uri;
    }

    private void showDelectDialog() {
        ViewUtil.IDialogBuilder<CommonConfirmDlg> builder = new ViewUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                // Built lazily inside the builder and given the current questionInfo.
                return getDelectConfirmDlg(questionInfo);
            }
        };

        ViewUtil.safeShowDialogFragment(getFragmentManager(), builder, CommonConfirmDlg.TAG);
    }

    /**
     * The left button cancels and dismisses. The right button starts the delete request and
     * dismisses right away without waiting for the result. The single-button callback does
     * nothing.
     */
    private CommonConfirmDlg getDelectConfirmDlg(final QuestionList.QuestionItem questionItem) {
        final CommonConfirmDlg delectConfirmDlg = new CommonConfirmDlg();
        delectConfirmDlg.setTitle(R.string.ele_qa_dialog_question_delect_title);
        delectConfirmDlg.setContent(R.string.ele_qa_dialog_question_delect_content);
        delectConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {
            }

            @Override
            public void OnLeftClickListener() {
                CloudAtlasManager.deleteQueCancelClick();//云图监测-应用—问答互动页面-删除问题弹窗中取消 deleteQueCancelClick
                BuryPointUtil.dataFusionCommon(getContext(), "question_answer_course_homepage_app001003002002002", "1");
                delectConfirmDlg.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                CloudAtlasManager.deleteQueConfirmClick();//云图监测-应用—问答互动页面-删除问题弹窗中确定删除 deleteQueConfirmClick
                BuryPointUtil.dataFusionCommon(getContext(), "question_answer_course_homepage_app001003002002001", "1");
                delectQuestion();
                delectConfirmDlg.dismiss();
            }
        });
        return delectConfirmDlg;
    }

    private void delectQuestion() {
        // Results are moved to the main thread because success shows a toast, broadcasts and
        // finishes the activity. A failure only shows a toast and the screen stays open.
        bindLifecycle(getDataLayer().getQaService().deleteQuestion(questionInfo.getQuestionId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String s) {
                                   delectSucessful();
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtil.toast(AppContextUtil.getContext(), throwable.getMessage());
                            }
                        }
                );
    }

    /**
     * Sends a type 2 update with the question id and index. If a result was requested, the
     * activity result code 12289 with the id is set before finish, so the caller receives it.
     */
    private void delectSucessful() {
        ToastUtil.toast(AppContextUtil.getContext(), AppContextUtil.getContext().getString(R.string.ele_qa_delete_reply_success));
        Intent intent = new Intent("com.broadcast.question.update");
        intent.putExtra("type", 2);
        intent.putExtra("question_id", questionInfo.getQuestionId());
        intent.putExtra("question_index", questionInfo.getIndex());
        String permission = String.format("%1$s.permission.QUESTION_UPDATE", ContextUtil.getPackageName(getContext()));
        getActivity().sendBroadcast(intent, permission);
        if (isForResult) {
            Intent data = new Intent();
            data.putExtra("question_id", questionInfo.getQuestionId());
            getActivity().setResult(12289, data);
        }
        getActivity().finish();
    }

    @ReceiveEvents(name = "edit_question_success")
    private void onEditQuestionSuccess(String event, CreateQuestionVo createQuestionVo) {
        Intent intent = new Intent("com.broadcast.question.update");
        intent.putExtra("type", 0);
        intent.putExtra("question", createQuestionVo);
        String permission = String.format("%1$s.permission.QUESTION_UPDATE", ContextUtil.getPackageName(getContext()));
        getActivity().sendBroadcast(intent, permission);
        if (isClickEidt) {
            editOperation();
        }
    }

    /**
     * The request and analytics event depend on the direction. focusOperation runs right after the
     * tap, whatever the request's outcome.
     */
    private void followAction(boolean isFollowAction) {
        if (isFollowAction) {
            CloudAtlasManager.followQuestionClick(from, "question_detail");//云图监测-应用—问答互动页面-问题详情页面或问题列表页关注按钮点击 followQuestionClick
            //数据采集
            CloudAtlasUtil.eventFollowQuestion(AppContextUtil.getContext(), questionInfo.getQuestionId());

            //信息流采集
            Map<String, String> cloudParams = new HashMap<>();
            cloudParams.put("from", from);
            cloudParams.put("follow_from", "question_detail");
            BuryPointUtil.dataFusionWithCusttomAttr(getContext(), "question_answer_course_homepage_app001003001", "1",
                    cloudParams);
            requestFollowQuestion();
        } else {
            CloudAtlasManager.cancelFollowQuestionClick(from, "question_detail");//云图监测-应用—问答互动页面-问题详情页面或问题列表页取消关注按钮点击 cancelFollowQuestionClick
            //信息流采集
            Map<String, String> cloudParams = new HashMap<>();
            cloudParams.put("follow_from", "question_detail");
            cloudParams.put("from", from);
            BuryPointUtil.dataFusionWithCusttomAttr(getContext(), "question_answer_course_homepage_app001003001001", "1",
                    cloudParams);
            requestCancelFollowQuestion();
        }

        focusOperation();
    }

    /**
     * Toggles the operation: from null it becomes a focus operation; a focus operation goes back
     * to null, so follow then unfollow cancels out; any other recorded type is left unchanged.
     */
    private void focusOperation() {
        if (mOperation == null) {
            mOperation = new Operation(questionInfo.getQuestionId(), "type_focus");
        } else {
            String operationType = mOperation.getOperationType();
            if ("type_focus".equals(operationType)) {
                mOperation = null;
            }
        }
    }

    /**
     * Same toggle rule as focusOperation, for adoption.
     */
    private void adoptOperation() {
        if (mOperation == null) {
            mOperation = new Operation(questionInfo.getQuestionId(), "type_adopt");
        } else {
            String operationType = mOperation.getOperationType();
            if ("type_adopt".equals(operationType)) {
                mOperation = null;
            }
        }
    }

    /**
     * Any recorded operation becomes a reply operation and keeps the question id it already had.
     */
    private void replyOperation() {
        if (mOperation == null) {
            mOperation = new Operation(questionInfo.getQuestionId(), "type_reply");
        } else {
            mOperation.setOperationType("type_reply");
        }
    }

    /**
     * Any recorded operation becomes an edit operation, overriding follow or adopt.
     */
    private void editOperation() {
        if (mOperation == null) {
            mOperation = new Operation(questionInfo.getQuestionId(), "type_edit");
        } else {
            mOperation.setOperationType("type_edit");
        }
    }

    /**
     * Delayed by two seconds, so it runs after any announcement from followActionAccessbility. The
     * getActivity check skips it once the fragment is detached, where getString would fail.
     */
    private void setFollowContentDes() {
        tvFollowCount.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    tvFollowCount.setContentDescription(getString(R.string.ele_qa_no_follow, questionInfo
                            .getFollowCount()));
                }
            }
        }, 2000);
    }

    @TargetApi(16)
    private void followActionAccessbility(boolean isFollow) {
        if (isFollow) {
            tvFollowCount.setContentDescription(getString(R.string.ele_qa_follow_success));
        } else {
            tvFollowCount.announceForAccessibility(getString(R.string.ele_qa_cancel_follow));
        }
        setFollowContentDes();
    }

    /**
     * On success the follow state and count change locally, without a refetch: the count goes up
     * by one. The header is updated and a type 1 update is broadcast. Failures show only a
     * message.
     */
    private void requestFollowQuestion() {
        bindLifecycle(getDataLayer().getQaService().followQuestion(questionInfo.getQuestionId()))
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String s) {
                                   questionInfo.setCurrentUserFollow(true);
                                   questionInfo.setFollowCount(questionInfo.getFollowCount() + 1);
                                   followActionAccessbility(true);
                                   updateFollowCountView();
                                   notifyFollowEvent();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   showMessage(throwable.getMessage());
                               }
                           }
                );
    }

    /**
     * The mirror of requestFollowQuestion: the count goes down by one and the follow flag clears.
     */
    private void requestCancelFollowQuestion() {
        bindLifecycle(getDataLayer().getQaService().cancelFollowQuestion(questionInfo.getQuestionId()))
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String s) {
                                   questionInfo.setCurrentUserFollow(false);
                                   questionInfo.setFollowCount(questionInfo.getFollowCount() - 1);
                                   followActionAccessbility(false);
                                   updateFollowCountView();
                                   notifyFollowEvent();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   showMessage(throwable.getMessage());
                               }
                           }
                );
    }


    /**
     * Applies like and comment changes made on another screen. The update is used only if the
     * index is in range and the reply id at that index still matches; otherwise it is ignored.
     */
    public void changeReplyData(QuestionReplyList.ReplyItem item) {
        int index = item.getIndex();
        String replyId = item.getReplyId();
        if (index >= 0 && index < mDatas.size()) {
            if (mDatas.get(index).getReplyId().equals(replyId)) {
                mDatas.get(index).setIs_current_user_like(item.is_current_user_like());
                mDatas.get(index).setLike_count(item.getLike_count());
                mDatas.get(index).setReply_count(item.getReply_count());
                mIntermediary.setDatas(mDatas);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes a reply deleted elsewhere, with the same index and id checks as changeReplyData.
     * totalCount and the avatars are left unchanged.
     */
    public void delectReplyData(QuestionReplyList.ReplyItem item) {
        int index = item.getIndex();
        String replyId = item.getReplyId();
        if (index >= 0 && index < mDatas.size()) {
            if (mDatas.get(index).getReplyId().contentEquals(replyId)) {
                mDatas.remove(index);
                mIntermediary.setDatas(mDatas);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets both focusable flags before requesting focus; requestFocus only takes effect on a
     * focusable view.
     */
    private void requestFocus(View view, boolean isFocusable) {
        view.setFocusable(isFocusable);
        view.setFocusableInTouchMode(isFocusable);
        view.requestFocus();
    }

    /**
     * Returns the question id only when an operation has been recorded, and null otherwise,
     * including after a follow or adopt is toggled back.
     */
    public String getQuestionId() {
        return mOperation != null ? mOperation.getQuestionId() : null;
    }
}
