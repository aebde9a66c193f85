/*
 * Renders the introduction tab of a training: title, enrolment count, rating, course and exam
 * summary, pass rule, enrolment and study windows, an HTML description in a WebView, unlock
 * conditions with prerequisite trainings, a lecturer view from another component, a progress ring,
 * and price, discount and enrolment child fragments. Data comes from the host through
 * setTrainInfoIntro, setTrainProgress and setModuleSettings, and from the
 * "ele.train.EVENT_IS_SHOW_PAY_INFO" bus event. Each of these stores into shared fields
 * (mTrainInfoIntro, mEnrollInfo) and then redraws the affected sections. Views are bound by init,
 * which runs once, either from afterCreate or from the first setter that arrives before it.
 * Network results are fetched on the io scheduler and applied on the main thread.
 */
package com.nd.hy.android.e.train.certification.library.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.e.train.certification.library.utils.BizViewUtil;
import com.nd.hy.android.e.train.certification.library.utils.DateUtil;
import com.nd.hy.android.e.train.certification.library.utils.PayUtil;
import com.nd.hy.android.e.train.certification.library.utils.TextUtil;
import com.nd.hy.android.e.train.certification.library.utils.TimeUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainAnalysisUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainEnrollUtil;
import com.nd.hy.android.e.train.certification.library.view.activity.ETrainTraineeActivity;
import com.nd.hy.android.e.train.certification.library.view.activity.EleTrainCertificationTrainIntroActivity;
import com.nd.hy.android.e.train.certification.library.view.base.BaseEleEtcTrainFragment;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.RingProgressBar;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.StarView;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.view.base.ContainerActivity;
import com.nd.hy.android.ele.evaluation.view.base.MenuFragmentTag;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.hy.e.train.certification.data.model.ModuleSettings;
import com.nd.hy.e.train.certification.data.model.PreTrainDetail;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.model.TrainProgress;
import com.nd.hy.e.train.certification.data.model.UserPreTrainInfo;
import com.nd.hy.e.train.certification.data.store.PreTrainsStore;
import com.nd.hy.e.train.certification.data.store.TrainInfoIntroStore;
import com.nd.hy.e.train.certification.data.utils.UcManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Fragment for one training's intro page, keyed by mTrainId; it also listens for its own clicks on
 * the score row, the enrolment count and the expand/collapse label.
 */
public class EleEtcTrainIntroSubFragment extends BaseEleEtcTrainFragment implements View.OnClickListener {

    public static final String TRAIN_RANK_TYPE = "train";
    public static final int URL_TYPE_CMP = 1;
    public static final int RANK_OPEN = 1;

    private TextView mTvEnrollAmount;
    private StarView mSvScore;
    private LinearLayout mLlScore;
    private TextView mTvEvaluateCount;
    private LinearLayout mLlPassWayDescription;
    private TextView mTvExpandCollapse;
    private TextView mTvPassWayDescription;
    private LinearLayout mLlStudyDuration;
    private TextView mTvStudyDuration;
    private TextView mTvEnrollDuration;
    private WebView mTvDescription;
    private TextView mTvTrainTitle;
    private TextView mTvLearnSituation;
    private LinearLayout mLlUnlockCondition;
    private TextView mTvUnlockContent;
    private LinearLayout mLlPreTrains;
    private LinearLayout mLlDetail;
    private FrameLayout mFlPlaceHolderOne;
    private FrameLayout mFlDiscountInfoContainer;
    private FrameLayout mFlPriceContainer;
    private FrameLayout mFlPrice;
    private TextView mTvFree;
    private FrameLayout mFlDiscountAndVipContainer;
    private FrameLayout mFlEnrollInfoContainer;
    /**
     * Last enrol-info map accepted from the pay-info event. It stays null until that event
     * arrives. While it is null, refreshPayInfoView keeps the price, discount and VIP views hidden
     * but still shows the enrol-info container.
     */
    private MapScriptable mEnrollInfo;
    private RingProgressBar mRpbProgress;
    private TextView mTvProgressPercent;
    private TextView mTvProgress;
    /**
     * Latest intro model, written by setTrainInfoIntro, setTrainProgress and the store
     * subscription. Almost every display method dereferences it, so those methods must run only
     * after it has been set.
     */
    private TrainInfoIntro mTrainInfoIntro;

    /**
     * Starts false, which matches the initial "expand" label. toggleExpandCollapse flips it on
     * each click.
     */
    private boolean isExpanded = false;

    /**
     * Restored under "train_id" by the base class. initData overwrites it from the host intent,
     * and it then keys the stores, the child fragments, the preferences file and every navigation
     * bundle.
     */
    @Restore("train_id")
    private String mTrainId;

    /**
     * Layout that the base class inflates; every findView id used in initView must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.ele_etc_trian_intro_sub_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The base setup runs first, so findView in initView works against an inflated layout.
        super.afterCreate(savedInstanceState);

        init();
    }

    /**
     * Guards against binding twice. The host may call a setter before afterCreate, so the setters
     * call init themselves; once this is true, listeners and the WebView client are not attached
     * again.
     */
    private boolean hasInit = false;

    /**
     * The order matters: initData fills mTrainId, initView binds the view fields, and initEvents
     * then attaches listeners to those fields, which would still be null if initEvents ran
     * earlier.
     */
    private void init() {
        initData();
        initView();
        initEvents();

        hasInit = true;
    }

    /**
     * Called by the host with freshly loaded intro data. It is ignored while the fragment is not
     * added, because the drawing code uses getString and getResources. A null argument keeps
     * whatever is already displayed. The unlock row is drawn before populateView, so the
     * prerequisite request starts early.
     */
    public void setTrainInfoIntro(TrainInfoIntro trainInfoIntro) {
        if (!isAdded()) {
            return;
        }

        if (!hasInit) {
            init();
        }

        if (trainInfoIntro != null) {
            mTrainInfoIntro = trainInfoIntro;

            // 显示解锁条件
            showUnlockCondition();

            populateView();
        }
    }

    /**
     * Only a non-null progress triggers a redraw. In that case the given intro replaces the stored
     * one even when it is null, and populateProgressView then returns without touching the views.
     */
    public void setTrainProgress(TrainProgress trainProgress, TrainInfoIntro trainInfoIntro) {
        if (!isAdded()) {
            return;
        }

        if (!hasInit) {
            init();
        }

        if (trainProgress != null) {
            mTrainInfoIntro = trainInfoIntro;

            populateProgressView(trainProgress);
        }
    }

    /**
     * Draws the progress ring, the percent label and the spanned progress text. periodDisplayType
     * picks the text: 0 gives percent plus total hours, 1 gives percent only, 2 gives finished and
     * total resource counts, and any other value hides the text and the ring.
     */
    private void populateProgressView(TrainProgress trainProgress) {
        if (mTrainInfoIntro == null) {
            return;
        }

        double totalPeriod = trainProgress.getDemandCourseHour();
        double finishedPeriod = trainProgress.getFinishDemandCourseHour();

        // Two span objects for the two colours; color4 marks the grey-style prefix and suffix
        // text, color14 marks the highlighted figure.
        ForegroundColorSpan color4Span = new ForegroundColorSpan(getResources().getColor(R.color.ele_etc_color_4));
        ForegroundColorSpan color14Span = new ForegroundColorSpan(getResources().getColor(R.color.ele_etc_color_14));

        // The whole progress display is hidden when the registration status is not 2 and the
        // registration type is not 0. If either check fails, the user sees progress.
        if (trainProgress.getRegistStatus() != 2 && mTrainInfoIntro.getRegistType() != 0) {
            mRpbProgress.setVisibility(View.GONE);
            mTvProgressPercent.setVisibility(View.GONE);
        } else {
            int periodDisplayType = mTrainInfoIntro.getPeriodDisplayType();
            if (periodDisplayType == 0) {
                mTvProgress.setVisibility(View.VISIBLE);

                // 文案："已学习 xx% / 总学时 xx 学时"
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.ele_etc_progress_desc_prefix));
                spannableStringBuilder.append(" ");
                // start marks the end of prefix plus space; color4 covers [0, start). With
                // INCLUSIVE_EXCLUSIVE, text appended at the span's end does not inherit it, so the
                // percent added next keeps only its own colour.
                int start = spannableStringBuilder.length();
                spannableStringBuilder.setSpan(color4Span, 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // color14 covers just the progress value and its "%" sign, from start to the
                // current length.
                spannableStringBuilder.append(String.valueOf(trainProgress.getProgress())).append("%");
                spannableStringBuilder.setSpan(color14Span, start, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // start is moved to the end of the percent, so the suffix span begins at the " / "
                // separator.
                start = spannableStringBuilder.length();
                spannableStringBuilder.append(" ").append("/").append(" ")
                        .append(TextUtil.formatDecimal(totalPeriod)).append(" ")
                        .append(getString(R.string.ele_etc_progress_desc_unit));

                // The suffix gets its own color4 span instance. An Android Spannable holds one
                // range per span object, so reusing color4Span would move the prefix color to the
                // suffix range and leave the prefix uncolored.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ele_etc_color_4)), start, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvProgress.setText(spannableStringBuilder);
            } else if (periodDisplayType == 1) {
                mTvProgress.setVisibility(View.VISIBLE);

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.ele_etc_progress_desc_prefix));
                spannableStringBuilder.append(" ");
                int start = spannableStringBuilder.length();
                // Type 1 uses each shared span object only once, so, unlike types 0 and 2, no
                // fresh span instance is needed.
                spannableStringBuilder.setSpan(color4Span, 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.append(String.valueOf(trainProgress.getProgress())).append("%");
                spannableStringBuilder.setSpan(color14Span, start, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvProgress.setText(spannableStringBuilder);
            } else if (periodDisplayType == 2) {
                mTvProgress.setVisibility(View.VISIBLE);
                // 文案："已学习 x / n 资源"
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.ele_etc_progress_desc_prefix));
                spannableStringBuilder.append(" ");
                int start = spannableStringBuilder.length();
                spannableStringBuilder.setSpan(color4Span, 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // Type 2 highlights the finished resource count instead of a percent.
                spannableStringBuilder.append(String.valueOf(trainProgress.getFinishResourceCount()));
                spannableStringBuilder.setSpan(color14Span, start, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                start = spannableStringBuilder.length();
                spannableStringBuilder.append(" ").append("/").append(" ")
                        .append(String.valueOf(trainProgress.getResourceTotalCount())).append(" ")
                        .append(getString(R.string.ele_etc_progress_desc_resource_unit));

                // A fresh color4 instance for the suffix, for the same one-range-per-span reason
                // noted in the type-0 branch.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ele_etc_color_4)), start, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvProgress.setText(spannableStringBuilder);
            } else {
                // For unknown display types the ring is hidden here, but the block below makes it
                // visible again whenever totalPeriod is positive.
                mTvProgress.setVisibility(View.GONE);
                mRpbProgress.setVisibility(View.GONE);
            }

            // Written as a negation so NaN also takes the hide branch. For example, a demand of 0
            // hours hides the ring, the percent and the text just built, while 12 hours shows the
            // ring filled to getProgress and the label as that value plus "%".
            if (!(totalPeriod > 0)) {
                mRpbProgress.setVisibility(View.GONE);
                mTvProgressPercent.setVisibility(View.GONE);
                mTvProgress.setVisibility(View.GONE);
            } else {
                mRpbProgress.setVisibility(View.VISIBLE);
                mRpbProgress.setPerCent(trainProgress.getProgress());
                mTvProgressPercent.setVisibility(View.VISIBLE);
                mTvProgressPercent.setText(trainProgress.getProgress() + "%");
            }
        }
    }

    /**
     * Needs mTrainInfoIntro already set, because its biz-view config decides whether the rating
     * row shows. The enrolment count is visible only when the module settings mark the "classmate"
     * type as open.
     */
    public void setModuleSettings(ModuleSettings moduleSettings) {
        if (!isAdded()) {
            return;
        }

        if (BizViewUtil.evaluateEnabled(mTrainInfoIntro.getBizViewConfig())) { // 评论开关
            mLlScore.setVisibility(View.VISIBLE);
        } else {
            mLlScore.setVisibility(View.GONE);
        }

        if (moduleSettings.isTypeStatusOpen("classmate")) {
            mTvEnrollAmount.setVisibility(View.VISIBLE);
        } else {
            mTvEnrollAmount.setVisibility(View.GONE);
        }
    }

    /**
     * Every target routes to onClick, which tells them apart by view id.
     */
    private void initEvents() {
        mTvExpandCollapse.setOnClickListener(this);
        mLlScore.setOnClickListener(this);
        mTvEnrollAmount.setOnClickListener(this);
    }

    private void requestData() {
        getTrainInfoIntro(TrainInfoIntroStore.get(mTrainId).network(mTrainId), true);
    }

    private void bindData() {
        getTrainInfoIntro(TrainInfoIntroStore.get(mTrainId).query(), false);
    }

    /**
     * The host intent's "train_id" extra wins over the restored value. With no activity, the field
     * keeps its previous value.
     */
    private void initData() {
        Activity activity = getActivity();
        if (activity != null) {
            mTrainId = activity.getIntent().getStringExtra("train_id");
        }
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread. Each non-null emission
     * replaces mTrainInfoIntro and redraws the unlock row and the full view; null emissions are
     * ignored. Errors are only logged, so the screen keeps its last state.
     */
    private void getTrainInfoIntro(Observable<TrainInfoIntro> observable, final boolean isNetwork) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TrainInfoIntro>() {
                    @Override
                    public void call(TrainInfoIntro trainInfoIntro) {
                        Logger.write(Log.INFO, "E_TRAIN_CERTIFICATE", "getTrainInfoIntro success ");
                        if (isNetwork){

                        }
                        if (trainInfoIntro != null) {
                            mTrainInfoIntro = trainInfoIntro;
                            showUnlockCondition();
                            populateView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(Log.ERROR, "E_TRAIN_CERTIFICATE", "getTrainInfoIntro fail " + throwable.getMessage());
                    }
                });
    }

    /**
     * Unlock criteria mapping: 0 hides the row; 1 shows the coin text; 2 and 3 show the "coin or
     * prerequisite" and "coin and prerequisite" texts and also load the prerequisite trainings.
     */
    private void showUnlockCondition() {
        switch (mTrainInfoIntro.getUnlockCriteria()) {
            case 0:
                mLlUnlockCondition.setVisibility(View.GONE);
                break;
            case 1:
                mLlUnlockCondition.setVisibility(View.VISIBLE);
                mTvUnlockContent.setText(R.string.ele_etc_train_unlock_coin);
                break;
            case 2:
                mLlUnlockCondition.setVisibility(View.VISIBLE);
                mTvUnlockContent.setText(R.string.ele_etc_train_unlock_coin_or_pretrain);
                getPreTrains();
                break;
            case 3:
                mLlUnlockCondition.setVisibility(View.VISIBLE);
                mTvUnlockContent.setText(R.string.ele_etc_train_unlock_coin_and_pretrain);
                getPreTrains();
                break;
            // Any other value leaves the row's visibility and text exactly as they were.
            default:
                break;
        }
    }

    /**
     * Fetches the prerequisites from the network on every call, so each redraw of an intro with
     * criteria 2 or 3 issues a new request. A null list is ignored and errors are only logged.
     */
    private void getPreTrains() {
        PreTrainsStore.get(mTrainId).network(mTrainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<UserPreTrainInfo>>() {
                    @Override
                    public void call(List<UserPreTrainInfo> preTrainInfos) {
                        if (preTrainInfos != null) {
                            showPreTrains(preTrainInfos);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(Log.ERROR, "E_TRAIN_CERTIFICATE", "getPreTrans fail " + throwable.getMessage());
                    }
                });
    }

    private void showPreTrains(List<UserPreTrainInfo> preTrainInfos) {
        // Clearing first keeps repeated fetches from stacking duplicate rows.
        mLlPreTrains.removeAllViews();
        for (UserPreTrainInfo userPreTrainInfo : preTrainInfos) {
            View view = getPreTrainView(userPreTrainInfo);
            if (view != null) {
                mLlPreTrains.addView(view);
            }
        }
    }

    /**
     * Builds one prerequisite row. A null info gives a null view, which showPreTrains skips.
     * Tapping the title opens the intro screen for that prerequisite and then records an analytics
     * event.
     */
    private View getPreTrainView(UserPreTrainInfo userPreTrainInfo) {
        final PreTrainDetail preTainDetail;
        View rootView = null;
        if (userPreTrainInfo != null) {
            preTainDetail = userPreTrainInfo.getPreTainDetail();
            // Inflated without a parent; showPreTrains adds the row to the list afterwards.
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.ele_etc_train_pre_train_item, null);
            ImageView ivState = (ImageView) rootView.findViewById(R.id.iv_ele_etc_pre_train_state);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_ele_etc_pre_train_course_title);
            // The user's training status is used as the drawable level, so the state image's level
            // list picks the icon. Status 0 is described as not finished, and any other value as
            // finished.
            ivState.setImageLevel(userPreTrainInfo.getUserTrainStatus());

            if (userPreTrainInfo.getUserTrainStatus() == 0){
                ivState.setContentDescription(getString(R.string.ele_etc_train_not_finished));
            }else {
                ivState.setContentDescription(getString(R.string.ele_etc_train_finished));
            }
            tvTitle.setText(preTainDetail.getTitle());
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = getActivity();
                    if (preTainDetail != null && activity != null) {
                        // Opens the same intro activity, passing the prerequisite's id and title
                        // under the extras that initData reads.
                        Intent intent = new Intent(activity, EleTrainCertificationTrainIntroActivity.class);
                        intent.putExtra("train_id", preTainDetail.getId());
                        intent.putExtra("train_title", preTainDetail.getTitle());
                        activity.startActivity(intent);

                        TrainAnalysisUtil.ele2TrainPrecourse(getContext()); // 统计前置培训的点击
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Fills every intro section from mTrainInfoIntro, then starts the lecturer lookup and
     * refreshes the pay area. It runs again on each new intro, so each helper it calls must
     * tolerate being re-run.
     */
    private void populateView() {
        mTvTrainTitle.setText(mTrainInfoIntro.getTitle());
        // The count goes into the visible format string; the accessibility description uses a
        // separate string with the raw number.
        mTvEnrollAmount.setText(String.format(getString(R.string.ele_etc_train_user_count), String.valueOf(mTrainInfoIntro.getUserCount())));
        mTvEnrollAmount.setContentDescription(getString(R.string.ele_etc_study_person,mTrainInfoIntro.getUserCount()));
        // Without rating statistics, the star view, the count and the description keep their
        // previous values.
        if (mTrainInfoIntro.getAppraiseStatInfo() != null) {
            mSvScore.setScore(mTrainInfoIntro.getAppraiseStatInfo().getAvgStar());
            int total = mTrainInfoIntro.getAppraiseStatInfo().getTotal();
            // Counts above 999 are capped: a total of 1500 shows "999+", while 999 shows "999".
            // The accessibility text still carries the exact total.
            if (total > 999) {
                mTvEvaluateCount.setText(Html.fromHtml(getString(R.string.ele_etc_train_evaluate_count, "999+")));
            } else {
                mTvEvaluateCount.setText(Html.fromHtml(getString(R.string.ele_etc_train_evaluate_count, String.valueOf(total))));
            }
            mLlScore.setContentDescription(getString(R.string.ele_etc_score_comment,mTrainInfoIntro.getAppraiseStatInfo().getAvgStar(),total));
        }

        // Required and optional courses are summed; for example, 5 required plus 3 optional gives
        // 8.
        int totalCourseCount = mTrainInfoIntro.getRequireCourseCount() + mTrainInfoIntro.getOptionCourseCount();
        double totalHour = mTrainInfoIntro.getCourseHour();
        int periodDisplayType = mTrainInfoIntro.getPeriodDisplayType();

        // Four wordings: whether there are exams crossed with whether hours are shown, which
        // happens only for display type 0. For example, 8 courses, 12 hours and 0 exams with type
        // 0 use the "no exam" string with 8 and the formatted 12.
        if (mTrainInfoIntro.getExamCount() == 0) {
            if (periodDisplayType != 0) {
                mTvLearnSituation.setText(String.format(getString(R.string.ele_etc_train_resource_no_period_no_exam), String.valueOf(totalCourseCount)));

            } else {
                mTvLearnSituation.setText(String.format(getString(R.string.ele_etc_train_resource_no_exam), String.valueOf(totalCourseCount), TextUtil.formatDecimal(totalHour)));
            }
        } else {
            if (periodDisplayType != 0) {
                mTvLearnSituation.setText(String.format(getString(R.string.ele_etc_train_resource_no_period), String.valueOf(totalCourseCount), String.valueOf(mTrainInfoIntro.getExamCount())));

            } else {
                mTvLearnSituation.setText(String.format(getString(R.string.ele_etc_train_resource), String.valueOf(totalCourseCount), TextUtil.formatDecimal(totalHour), String.valueOf(mTrainInfoIntro.getExamCount())));
            }
        }

        showPassWayDescription();

        // The detail block is hidden only when all four pieces are absent: no enrolment start or
        // end, a permanent study period (type 2), and an empty attention text. Otherwise each
        // sub-section decides its own visibility.
        if (TextUtils.isEmpty(mTrainInfoIntro.getRegistStartTime())
                && TextUtils.isEmpty(mTrainInfoIntro.getRegistEndTime())
                && mTrainInfoIntro.getStudyTimeLimitType() == 2
                && TextUtils.isEmpty(mTrainInfoIntro.getAttention())) {
            mLlDetail.setVisibility(View.GONE);
        } else {
            mLlDetail.setVisibility(View.VISIBLE);
            showEnrollDuration();
            showStudyDuration();
            showTrainDescription();
        }

        refreshLecturerList(); // 刷新展示讲师列表的数据

        refreshPayInfoView(mTrainInfoIntro); // 刷新支付、报名等信息的展示
    }

    @ReceiveEvents(name = "ele.train.EVENT_IS_SHOW_PAY_INFO")
    private void showPayInfoView(MapScriptable param) {
        if (param == null) {
            return;
        }

        if (!param.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            return;
        }

        int targetHashCode = (int) param.get("KEY_ELENROLL_TARGET_HASHCODE");

        // 确保是发给当前activity的事件才进行处理
        Activity activity = getActivity();
        if (activity == null || targetHashCode != activity.hashCode()) {
            return;
        }

        // Once accepted, the sticky copy of this event is cleared, so it is consumed only once.
        EventBus.clearStickyEvents("ele.train.EVENT_IS_SHOW_PAY_INFO");
        // Stored even when the intro has not loaded yet; the next populateView reaches
        // refreshPayInfoView and uses it then.
        mEnrollInfo = param;
        if (mTrainInfoIntro != null) {
            refreshPayInfoView(mTrainInfoIntro);
        }
    }

    /**
     * TrainEnrollUtil decides from access flag, registration type and train status whether the
     * enrol area shows at all. If it does, the price, discount and VIP views are reset to hidden
     * and re-shown only for paid content, and the enrol-info container is shown in every case.
     */
    private void refreshPayInfoView(TrainInfoIntro trainIntro) {
        if (trainIntro != null) {
            int trainStatus = trainIntro.getTrainStatus();
            int registType = trainIntro.getRegistType();
            Boolean isAccessed = trainIntro.getIsAccessed();
            if (!TrainEnrollUtil.isShowEnrollContainer(isAccessed, registType, trainStatus)) {
                hidePriceInfoView();
                hideDisCountInfoView();
                hideDiscountAndOpenVipView();
                hideEnrollInfoView();
                return;
            }

            hidePriceInfoView();
            hideDisCountInfoView();
            hideDiscountAndOpenVipView();

            if (mEnrollInfo != null) {
                // Expects mEnrollInfo to hold a boolean under "KEY_ELENROLL_IS_SHOW_PAY_INFO".
                boolean isShowPayInfo = (boolean) mEnrollInfo.get("KEY_ELENROLL_IS_SHOW_PAY_INFO");
                if (isShowPayInfo) {
                    // true，收费,显示支付信息；false，免费课程，显示“免费”字样即可
                    showPriceInfoView(isShowPayInfo == false);
                    showDiscountInfoView();
                    showDiscountAndOpenVipView();
                }

                //按钮下面的复合提示信息
                String statusTip = TrainEnrollUtil.getStatusTip(mEnrollInfo);
                // mTvProgress is shared with populateProgressView, so whichever of the two runs
                // last decides its text and visibility.
                if (TextUtils.isEmpty(statusTip)) {
                    mTvProgress.setVisibility(View.GONE);
                } else {
                    mTvProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setText(statusTip);
                }
            }
            showEnrollInfoView();
        }
    }

    /**
     * Joins the pass-rule clauses with " + " in a fixed order: required and optional hours, all
     * required courses, exams, then overall score. Each clause is included only when its key in
     * the rule map asks for it. The row is hidden when no clause applies.
     */
    private void showPassWayDescription() {
        HashMap passRule = mTrainInfoIntro.getPassRule(); //获取通过规则
        StringBuilder stringBuilder = new StringBuilder();
        if (passRule != null) {
            // The mere presence of "period_rule_type" adds the hours clause, whatever its value;
            // both required and optional demand hours are printed.
            if (passRule.containsKey("period_rule_type")){
                stringBuilder.append(getString(R.string.ele_etc_pass_demand_required_hour,TextUtil.formatDecimal(mTrainInfoIntro.getDemandRequireHour())));
                stringBuilder.append(" + ");
                stringBuilder.append(getString(R.string.ele_etc_pass_demand_optional_hour,TextUtil.formatDecimal(mTrainInfoIntro.getDemandOptionHour())));
                stringBuilder.append(" + ");
            }

            // The flag must be a Boolean; only true adds the required-course clause.
            if (passRule.containsKey("pass_all_required_course") && (Boolean)passRule.get("pass_all_required_course")) {
                stringBuilder.append(getString(R.string.ele_etc_pass_demand_required_course));
                stringBuilder.append(" + ");
            }

            if (passRule.containsKey("exam_rule_type")) {
                // "$stipulated" adds the exam clause only when the "stipulated_exam" list is
                // non-empty. Any other rule type adds the all-exams clause when the biz config
                // reports at least one exam.
                if (passRule.get("exam_rule_type").equals("$stipulated")) {
                    if (passRule.get("stipulated_exam") != null && ((List) passRule.get("stipulated_exam")).size() > 0) {
                        stringBuilder.append(getString(R.string.ele_etc_pass_demand_required_exam));
                        stringBuilder.append(" + ");
                    }
                } else {
                    if (BizViewUtil.getExamCount(mTrainInfoIntro.getBizViewConfig()) > 0) {
                        stringBuilder.append(getString(R.string.ele_etc_pass_demand_all_exam));
                        stringBuilder.append(" + ");
                    }
                }
            }

            if (passRule.containsKey("overall_pass") && (Boolean)passRule.get("overall_pass")) {
                stringBuilder.append(getString(R.string.ele_etc_pass_demand_general_score));
                stringBuilder.append(" + ");
            }

            // Every clause above appends " + " after its text, so this strips the last
            // three-character separator. It is skipped when no clause matched. For example, "A + B
            // + " becomes "A + B".
            if (stringBuilder.length() > 0) {
                stringBuilder.delete(stringBuilder.length() - 3, stringBuilder.length());
            }
            // Set only when a rule map exists. For a null map the builder stays empty, the row is
            // hidden below, and the old text is left in place.
            mTvPassWayDescription.setText(stringBuilder.toString());
        }
        if (stringBuilder.length() == 0){
            mLlPassWayDescription.setVisibility(View.GONE);
        }else {
            mLlPassWayDescription.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the attention text to TextUtil.setWebView, which renders it into the WebView; nothing
     * happens when the view or the activity is missing.
     */
    private void showTrainDescription() {
        final Activity activity = getActivity();
        if (mTvDescription != null && activity != null) {
            String trainIntro = mTrainInfoIntro.getAttention();
            TextUtil.setWebView(activity, mTvDescription, trainIntro);
        }
    }

    /**
     * 判断显示全部文本的textview是否比显示部分文本的textview高
     *
     * @param tvShort 显示部分文本的textview
     * @param tvLong  显示全部文本的textview
     * @return tvLong 更高时返回true, 否则返回false
     */
    private boolean isLongTextView(TextView tvShort, TextView tvLong) {
        int shortTextViewHeight = tvShort.getHeight();
        int longTextViewHeight = tvLong.getHeight();
        return longTextViewHeight > shortTextViewHeight;
    }

    private void displayCollapsedView() {
    }

    private void displayExpandedView() {
    }

    /**
     * Builds the study-period line. Type 0 shows custom dates, type 1 shows a number of days, and
     * type 2 or any other value hides the row.
     */
    private void showStudyDuration() {
        Activity activity = getActivity();
        if (activity != null) {
            StringBuilder mValidTimeBuilder = new StringBuilder();
            // 有效期类型 0-自定义日期 1-报名完成后天数 2-永久
            int durationType = mTrainInfoIntro.getStudyTimeLimitType();
            if (durationType == 0 || durationType == 1) {
                if (durationType == 0) {
                    String trainingOpenTime = mTrainInfoIntro.getStudyStartTime();
                    String trainingClosedTime = mTrainInfoIntro.getStudyEndTime();

                    // With neither date set, the row is hidden.
                    if (TextUtils.isEmpty(trainingOpenTime) && TextUtils.isEmpty(trainingClosedTime)) {
                        mLlStudyDuration.setVisibility(View.GONE);
                    } else {
                        // Dates are parsed by DateUtil.format and printed as yyyy-MM-dd. Both
                        // dates give "start to end", only a start gives "start" plus the start
                        // label, and only an end gives "end" plus the end label.
                        if (!TextUtils.isEmpty(trainingOpenTime) && !TextUtils.isEmpty(trainingClosedTime)) {
                            mValidTimeBuilder.append(TimeUtil.dateToString(DateUtil.format(trainingOpenTime), "yyyy-MM-dd"))
                                    .append(" ").append(activity.getString(R.string.ele_etc_train_intro_to))
                                    .append(" ").append(TimeUtil.dateToString(DateUtil.format(trainingClosedTime), "yyyy-MM-dd"));
                        } else if (!TextUtils.isEmpty(trainingOpenTime)) {
                            mValidTimeBuilder.append(TimeUtil.dateToString(DateUtil.format(trainingOpenTime), "yyyy-MM-dd"))
                                    .append(" ").append(activity.getString(R.string.ele_etc_train_intro_start));
                        } else {
                            mValidTimeBuilder.append(TimeUtil.dateToString(DateUtil.format(trainingClosedTime), "yyyy-MM-dd"))
                                    .append(" ").append(activity.getString(R.string.ele_etc_train_intro_end));
                        }

                        if (mValidTimeBuilder.length() > 0) {
                            mLlStudyDuration.setVisibility(View.VISIBLE);
                            TextUtil.setTextView(activity, mTvStudyDuration, mValidTimeBuilder.toString());
                        } else {
                            mLlStudyDuration.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // The number of days is used with a singular string for exactly 1 and a plural
                    // one above that; for example, 30 gives "30" plus the plural unit. Zero or
                    // negative values hide the row.
                    int trainingDuration = mTrainInfoIntro.getStudyDays();
                    if (trainingDuration > 0) {
                        if (trainingDuration == 1) {
                            mValidTimeBuilder.append(trainingDuration).append(" ").append(activity.getString(R.string.ele_etc_train_intro_study_length_day));
                        } else {
                            mValidTimeBuilder.append(trainingDuration).append(" ").append(activity.getString(R.string.ele_etc_train_intro_study_length_days));
                        }
                        if (mValidTimeBuilder.length() > 0) {
                            mLlStudyDuration.setVisibility(View.VISIBLE);
                            TextUtil.setTextView(activity, mTvStudyDuration, mValidTimeBuilder.toString());
                        } else {
                            mLlStudyDuration.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mLlStudyDuration.setVisibility(View.GONE);
                    }
                }
            } else {
                mLlStudyDuration.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same date rules as the study period, but behind a fixed enrolment prefix and toggling the
     * text view itself rather than a container row.
     */
    private void showEnrollDuration() {
        Activity activity = getActivity();
        if (activity != null) {
            String enrollStartTime = mTrainInfoIntro.getRegistStartTime();
            String enrollEndTime = mTrainInfoIntro.getRegistEndTime();
            if (TextUtils.isEmpty(enrollStartTime) && TextUtils.isEmpty(enrollEndTime)) {
                mTvEnrollDuration.setVisibility(View.GONE);
            } else {
                mTvEnrollDuration.setVisibility(View.VISIBLE);
                StringBuilder enrollDuration = new StringBuilder(activity.getString(R.string.ele_etc_train_intro_enroll_duration_prefix));

                if (!TextUtils.isEmpty(enrollStartTime) && !TextUtils.isEmpty(enrollEndTime)) {
                    enrollDuration.append(" ").append(TimeUtil.dateToString(DateUtil.format(enrollStartTime), "yyyy-MM-dd"))
                            .append(" ")
                            .append(activity.getString(R.string.ele_etc_train_intro_to))
                            .append(" ").append(TimeUtil.dateToString(DateUtil.format(enrollEndTime), "yyyy-MM-dd"));
                } else if (!TextUtils.isEmpty(enrollStartTime)) {
                    enrollDuration.append(" ").append(TimeUtil.dateToString(DateUtil.format(enrollStartTime), "yyyy-MM-dd"))
                            .append(" ").append(activity.getString(R.string.ele_etc_train_intro_start));
                } else {
                    enrollDuration.append(" ").append(TimeUtil.dateToString(DateUtil.format(enrollEndTime), "yyyy-MM-dd"))
                            .append(" ").append(activity.getString(R.string.ele_etc_train_intro_end));
                }

                TextUtil.setTextView(activity, mTvEnrollDuration, enrollDuration.toString());
            }
        }
    }

    /**
     * Binds every view field, then configures the description WebView. It hides the scrollbars,
     * turns on JavaScript, shrinks images after each load, keeps link clicks inside the view, and
     * uses the single-column layout.
     */
    private void initView() {
        mTvTrainTitle = (TextView) findView(R.id.tv_ele_etc_trian_intro_tab_train_title);
        mTvEnrollAmount = (TextView) findView(R.id.tv_ele_etc_train_intro_tab_enroll_amount);
        mLlScore = (LinearLayout) findView(R.id.ll_ele_etc_score);
        mSvScore = (StarView) findView(R.id.sv_ele_etc_score);
        mTvEvaluateCount = (TextView) findView(R.id.tv_ele_etc_evaluate_count);

        mTvLearnSituation = (TextView) findView(R.id.tv_ele_etc_train_intro_include_learn);
        mTvPassWayDescription = (TextView) findView(R.id.tv_ele_etc_train_intro_pass_way_description);
        mLlPassWayDescription = (LinearLayout) findView(R.id.ll_pass_way);

        mTvEnrollDuration = (TextView) findView(R.id.tv_train_intro_enroll_duration);
        mLlStudyDuration = (LinearLayout) findView(R.id.ll_train_study_valid_time);
        mTvStudyDuration = (TextView) findView(R.id.tv_train_intro_study_duration);
        mTvDescription = (WebView) findView(R.id.tv_train_intro_detail);
        mTvExpandCollapse = (TextView) findView(R.id.tv_train_intro_expand_collapse);
        mLlUnlockCondition = (LinearLayout) findView(R.id.ll_ele_trc_train_unlock_condition);
        mTvUnlockContent = (TextView) findView(R.id.tv_ele_etc_train_unlock_content);
        mLlPreTrains = (LinearLayout) findView(R.id.ll_ele_trc_pre_trains);
        mLlDetail = (LinearLayout) findView(R.id.ll_ele_etc_detail);
        mFlPlaceHolderOne = (FrameLayout) findView(R.id.fl_placeholder_one);

        mFlDiscountInfoContainer = (FrameLayout) findView(R.id.fl_discount_info_container);
        mFlPriceContainer = (FrameLayout) findView(R.id.fl_price_container);
        mFlPrice = (FrameLayout) findView(R.id.fl_price);
        mTvFree = (TextView) findView(R.id.tv_free);

        mFlDiscountAndVipContainer = (FrameLayout) findView(R.id.fl_discount_and_vip_container);
        mFlEnrollInfoContainer = (FrameLayout) findView(R.id.fl_enroll_info_container);

        mTvDescription.setHorizontalScrollBarEnabled(false);
        mTvDescription.setVerticalScrollBarEnabled(false);
        // JavaScript must be on, because imgReset works by loading a javascript: URL.
        WebViewDelegate.target(mTvDescription).enableJavaScript()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Runs only after the page has loaded, so the img elements already exist
                        // when the script looks for them.
                        imgReset();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) { // 点击webview内的超链接时，在webview内部打开
                        // Returning true tells the WebView the URL is handled here, so this
                        // loadUrl call is the only load for the clicked link.
                        view.loadUrl(url);
                        return true;
                    }

                    /**
                     * 处理图片大小,限制图片最大宽度为页面宽度
                     */
                    private void imgReset() {
                        // Sets maxWidth to 100% and height to auto on each img, so wide images fit
                        // the view width while keeping their aspect ratio.
                        mTvDescription.loadUrl("javascript:(function(){" +
                                "var objs = document.getElementsByTagName('img'); " +
                                "for(var i=0;i<objs.length;i++) " +
                                " {"
                                + "var img = objs[i]; " +
                                "      img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                                "}" +
                                "})()");
                    }
                })
                .getWebSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The progress views are bound here too, and populateProgressView and refreshPayInfoView
        // rely on them.
        mRpbProgress = (RingProgressBar) findView(R.id.rpb_progress);
        mTvProgressPercent = (TextView) findView(R.id.tv_progress_percent);
        mTvProgress = (TextView) findView(R.id.tv_progress);
    }

    /**
     * Flips isExpanded, then swaps the label and the left drawable: an up arrow with the collapse
     * label when expanded, a down arrow with the expand label otherwise.
     */
    private void toggleExpandCollapse() {
        Activity activity = getActivity();
        if (activity != null) {
            // The flag flips only when an activity exists, so it never gets out of step with the
            // label.
            isExpanded = !isExpanded;
            if (isExpanded) {
                displayExpandedView();
                mTvExpandCollapse.setText(R.string.ele_etc_train_intro_collapse);
                mTvExpandCollapse.setCompoundDrawablesWithIntrinsicBounds(
                        activity.getResources().getDrawable(R.drawable.ele_etc_train_intro_ic_arrow_up), null, null, null);
            } else {
                displayCollapsedView();
                mTvExpandCollapse.setText(R.string.ele_etc_train_intro_expand);
                mTvExpandCollapse.setCompoundDrawablesWithIntrinsicBounds(
                        activity.getResources().getDrawable(R.drawable.ele_etc_train_intro_ic_arrow_down), null, null, null);
            }
        }
    }

    private void refreshLecturerList() {
        // defer makes the synchronous triggerEventSync call happen at subscription time on the io
        // scheduler rather than on the calling thread. It sends the train id and title as
        // "courseId" and "courseName" to whichever component handles "onGetLectureListView".
        Observable.defer(new Func0<Observable<MapScriptable[]>>() {
            @Override
            public Observable<MapScriptable[]> call() {
                MapScriptable<String, Object> params = new MapScriptable<>();
                params.put("courseId", mTrainId);
                params.put("courseName", mTrainInfoIntro.getTitle());
                MapScriptable[] result = AppFactory.instance().triggerEventSync(AppContextUtil.getContext(), "onGetLectureListView", params);
                return Observable.just(result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MapScriptable[]>() {
                    @Override
                    public void call(MapScriptable[] mapScriptables) {
                        // A lecturer view is expected under "lecturersView" in the first result
                        // map. When one is returned, it is given a transparent background and
                        // tagged "lecturer". If the result is null or lacks that view, the
                        // placeholder is emptied and its padding reset to zero.
                        if (mapScriptables != null && mapScriptables[0].get("lecturersView") != null) {
                            View view = (View) mapScriptables[0].get("lecturersView");
                            view.setBackgroundColor(AppContextUtil.getContext().getResources().getColor(android.R.color.transparent));
                            view.setTag("lecturer");
                            boolean searchResult = false;

                            // An existing "lecturer" child is replaced at the same index, so
                            // repeated populateView calls keep a single lecturer view. If none is
                            // found, the new view is appended. Either way the container gets 10dp
                            // left and 18dp top padding.
                            if (mFlPlaceHolderOne.getChildCount() > 0) { //如果找到则将它替换,如果没找到则添加
                                for (int i = 0; i < mFlPlaceHolderOne.getChildCount(); i++) {
                                    if (mFlPlaceHolderOne.getChildAt(i).getTag().equals("lecturer")) {
                                        mFlPlaceHolderOne.removeViewAt(i);
                                        mFlPlaceHolderOne.addView(view, i);
                                        // 设置讲师视图容器的边距
                                        mFlPlaceHolderOne.setPadding(ResourceUtils.dpToPx(AppContextUtil.getContext(), 10), ResourceUtils.dpToPx(AppContextUtil.getContext(), 18), 0, 0);
                                        searchResult = true;
                                        break;
                                    }
                                }
                            }
                            if (!searchResult) {
                                mFlPlaceHolderOne.addView(view);
                                // 设置讲师视图容器的边距
                                mFlPlaceHolderOne.setPadding(ResourceUtils.dpToPx(AppContextUtil.getContext(), 10), ResourceUtils.dpToPx(AppContextUtil.getContext(), 18), 0, 0);
                            }
                        } else {
                            mFlPlaceHolderOne.removeAllViews();
                            mFlPlaceHolderOne.setPadding(0, 0, 0, 0);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id among the three targets registered in initEvents.
        int id = v.getId();
        if (id == R.id.tv_train_intro_expand_collapse) {
            toggleExpandCollapse();
        } else if (id == R.id.ll_ele_etc_score) {
            // The evaluation screen receives the train id as both "target_id" and "custom_id",
            // with the fixed type "auxo-train".
            Bundle bundle = new Bundle();
            bundle.putString("target_id", mTrainId);
            bundle.putString("custom_id", mTrainId);
            bundle.putString("custom_type", "auxo-train");
            // The preferences file is per user and per train: "SP_CACHE_FINISH_HOUR" followed by
            // the user id and the train id. A missing "user_can_comment" counts as false. The flag
            // is pushed into the evaluation config singleton before the screen starts.
            SharedPreferences spCache = getContext().getSharedPreferences("SP_CACHE_FINISH_HOUR" + UcManagerUtil.getUserId() + mTrainId, Context.MODE_PRIVATE);
            EleEvaluationConfig.getInstance().setCanUserEvaluate(spCache.getBoolean("user_can_comment", false));
            ContainerActivity.start(getContext(), MenuFragmentTag.EvaluationFragment, bundle);

            TrainAnalysisUtil.ele2TrainEvacheck(getContext()); // 统计评价入口的点击
        } else if (id == R.id.tv_ele_etc_train_intro_tab_enroll_amount) {
            // Opens the trainee list, passing the train id under "train_id".
            Bundle bundle = new Bundle();
            bundle.putString("train_id", mTrainId);
            nav().to(ETrainTraineeActivity.class).with(bundle).go();

            TrainAnalysisUtil.ele2TrainClassmate(getContext()); // 统计学友入口的点击
        }
    }

    /**
     * Adds the discount child fragment only while the container has no children, so later
     * refreshes reuse the first one. The fragment gets the train id and this fragment's hashCode,
     * and the container is then made visible.
     */
    private void showDiscountInfoView() {
        if (mFlDiscountInfoContainer != null) {
            if (mFlDiscountInfoContainer.getChildCount() <= 0) {
                Fragment discountInfoFragment = PayUtil.getDiscountInfoFragment(getContext(), mTrainId, hashCode());
                if (discountInfoFragment != null) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_discount_info_container, discountInfoFragment);
                    transaction.commit();
                }
            }

            mFlDiscountInfoContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideDisCountInfoView() {
        // Only the visibility changes; any attached child fragment stays in place for the next
        // show.
        mFlDiscountInfoContainer.setVisibility(View.GONE);
    }

    /**
     * Free content shows only the free label. Paid content attaches the price and VIP child
     * fragment once, while the price frame is empty, and hides the label. If any of the three
     * views is missing, nothing changes; otherwise the outer container is shown in both cases.
     */
    private void showPriceInfoView(boolean isFree) {
        if (mFlPrice == null || mTvFree == null || mFlPriceContainer == null) {
            return;
        }

        if (isFree) {
            // 免费课程只显示“免费”，不显示报名价格
            mTvFree.setVisibility(View.VISIBLE);
            mFlPrice.setVisibility(View.GONE);
        } else {
            if (mFlPrice.getChildCount() <= 0) {
                Fragment fragment = PayUtil.getPriceAndVIPInfoFragment(getContext(), mTrainId, hashCode());
                if (fragment != null) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_price, fragment);
                    transaction.commit();
                }
            }
            mTvFree.setVisibility(View.GONE);
            mFlPrice.setVisibility(View.VISIBLE);
        }

        mFlPriceContainer.setVisibility(View.VISIBLE);
    }

    private void hidePriceInfoView() {
        mFlPriceContainer.setVisibility(View.GONE);
    }

    /**
     * Same attach-once pattern as the discount view, using the discount-and-open-VIP fragment from
     * PayUtil.
     */
    private void showDiscountAndOpenVipView() {
        if (mFlDiscountAndVipContainer != null) {
            if (mFlDiscountAndVipContainer.getChildCount() <= 0) {
                Fragment discountInfoFragment = PayUtil.getDiscountAndOpenVipFragment(getContext(), mTrainId, hashCode());
                if (discountInfoFragment != null) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_discount_and_vip_container, discountInfoFragment);
                    transaction.commit();
                }
            }
            mFlDiscountAndVipContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideDiscountAndOpenVipView() {
        mFlDiscountAndVipContainer.setVisibility(View.GONE);
    }

    /**
     * Same attach-once pattern, using the enrol-info fragment built by TrainEnrollUtil with the
     * train id and this fragment's hashCode.
     */
    private void showEnrollInfoView() {
        if(mFlEnrollInfoContainer != null) {
            if (mFlEnrollInfoContainer.getChildCount() <= 0) {
                Fragment enrollInfoFragment = TrainEnrollUtil.getEnrollInfoFragment(getContext(), mTrainId, hashCode());
                if (enrollInfoFragment != null) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_enroll_info_container, enrollInfoFragment);
                    transaction.commit();
                }
            }
            mFlEnrollInfoContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideEnrollInfoView() {
        // Hides the container only; its child fragment is kept for when the enrol area is shown
        // again.
        mFlEnrollInfoContainer.setVisibility(View.GONE);
    }
}
