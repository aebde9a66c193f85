/*
 * Shows a study-streak reminder screen. After the views are bound, it shows a loading state and
 * fetches continue-study info on the IO scheduler. On the main thread it renders that info as a
 * title, a tip chosen by type, two count lines with highlighted numbers and a course list. The
 * list adapter calls back into goStudy, which opens a course page and closes the host activity;
 * the confirm button only closes it. The fetch subscription is kept in a field so onDestroyView
 * can cancel it.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.elearning.mystudy.module.CourseVos;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.ContinueStudyStore;
import com.nd.hy.android.elearning.mystudy.util.DimensUtils;
import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.elearning.mystudy.util.policy.base.MethodProtocol;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.ContinueStudyCourseAdapter;
import com.nd.hy.android.elearning.mystudy.widget.stateview.EleMyStudyCommonStateView;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

/***
 * 连续学习提醒Fragment
 * 
 */
public class ContinueStudyRemindFragment extends BaseFragment
                                                implements
                                                View.OnClickListener,
                                                ContinueStudyCourseAdapter.OnClickGoStudyListener {

    private TextView mTvTitle;
    private TextView mTvDays;
    private TextView mTvStatus;
    private TextView mTvConfirm;
    private RecyclerView mRvRemindList;
    private TextView mTvContinueTip;

    /**
     * Each successful load replaces this list with the result's own item list; nothing is appended
     * to it.
     */
    private List<CourseVos> dataList = new ArrayList<CourseVos>();
    private LinearLayoutManager mLayoutManager;
    private ContinueStudyCourseAdapter mAdapter;
    /**
     * Set on each successful load and holds the info that was last rendered.
     */
    private EleContinueStudyInfo mEleContinueStudyInfo;
    private EleMyStudyCommonStateView mCommonStateView;
    /**
     * Held so onDestroyView can cancel a fetch that is still running.
     */
    private Subscription mSubscription;

    public ContinueStudyRemindFragment() {
        // Boolean.FALSE unboxes to false, so this branch never runs and nothing prints; the same
        // holds for each such block in the anonymous classes below.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_continue_study_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // The order matters. initView assigns the view fields that initEvents and initList use,
        // and initList creates mAdapter, which showContent later fills, so bindDefer must come
        // last.
        initView();
        initEvents();
        initList();

        bindDefer();
    }

    private void bindDefer() {
        mCommonStateView.showLoading();
        // defer delays the store call until subscription, so the call runs on the IO scheduler and
        // not on the calling thread; results come back on the main thread, where views may be
        // touched.
        mSubscription = Observable.defer(new Func0<Observable<EleContinueStudyInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<EleContinueStudyInfo> call() {
                return ContinueStudyStore.get().bindContinueStudyInfo(0);
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EleContinueStudyInfo>() {
                               {
                                   if (Boolean.FALSE) {
                                       System.out.println(Hack.class);
                                   }
                               }

                               @Override
                               public void call(EleContinueStudyInfo eleContinueStudyInfo) {
                                   // A null result leaves the loading state showing, because only
                                   // showContent or the error path switches it off.
                                   if (eleContinueStudyInfo != null) {
                                       showContent(eleContinueStudyInfo);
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
                                   // A failure ends the loading state and is shown as a message.
                                   throwable.printStackTrace();
                                   mCommonStateView.showContent();
                                   showSnackBar(throwable);
                               }
                           }
                );
    }

    private void showContent(EleContinueStudyInfo eleContinueStudyInfo) {
        mCommonStateView.showContent();
        mEleContinueStudyInfo = eleContinueStudyInfo;
        mTvTitle.setText(String.format(getString(R.string.ele_mystudy_remind_study_title),
                eleContinueStudyInfo.getDisplayName()));

        // Only these three type values pick a tip. Any other value, including null, leaves the tip
        // text as it already was.
        if ("morethen".equals(eleContinueStudyInfo.getType())) {
            mTvContinueTip.setText(getString(R.string.ele_mystudy_remind_more_then_tip));
        } else if ("lessthen".equals(eleContinueStudyInfo.getType())) {
            mTvContinueTip.setText(getString(R.string.ele_mystudy_remind_less_then_tip));
        }else if("no".equals(eleContinueStudyInfo.getType())){
            mTvContinueTip.setText(getString(R.string.ele_mystudy_remind_no_tip));
        }


        // Each count becomes a string by appending "", so the formatted text and the digit lengths
        // below use the same decimal form.
        String dayText = String.format(getString(R.string.ele_mystudy_remind_days_prefix),
                eleContinueStudyInfo.getTotalStudyDay() + "");
        String strOfStar = String.format(
                getString(R.string.ele_mystudy_remind_study_status),
                eleContinueStudyInfo.getTotalCompleteCourse() + "",
                eleContinueStudyInfo.getTotalReceiveStar() + ""
        );

        // 字符长度
        int dslong = (eleContinueStudyInfo.getTotalStudyDay() + "").length();
        // Each length is the count's character length, which is how far each span reaches past its
        // fixed start offset.
        int cslong = (eleContinueStudyInfo.getTotalCompleteCourse() + "").length();
        int sslong = (eleContinueStudyInfo.getTotalReceiveStar() + "").length();

        String language = getResources().getConfiguration().locale.getLanguage();

        SpannableString spanTextOfDays = new SpannableString(dayText);
        SpannableString spanTextOfStatus = new SpannableString(strOfStar);
        // There are three cases. A non-empty language not ending in "zh" gets spans only if it
        // ends in "en", so any other such language shows both lines unstyled. An empty language,
        // or one ending in "zh", takes the else branch with its own offsets.
        if (!TextUtils.isEmpty(language) && !language.endsWith("zh")) {
            if (language.endsWith("en")) {
                // Spans start at fixed character offsets into the formatted text and run for the
                // digit count, with an exclusive end. For 15 days, dslong is 2, so the colour and
                // the 24dp size cover characters 9 and 10.
                spanTextOfDays.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.color14)), 9,
                        9 + dslong, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );
                spanTextOfDays.setSpan(
                        new AbsoluteSizeSpan(DimensUtils.dip2px(getActivity(), 24.0F)), 9,
                        9 + dslong, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );
                spanTextOfStatus.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.color14)), 13,
                        13 + cslong, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );
                // The star span's start moves by cslong because the course count comes before it.
                // With 7 courses and 12 stars, cslong is 1 and sslong is 2, so characters 33 and
                // 34 get the second colour.
                spanTextOfStatus.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.color19)), 32 + cslong,
                        32 + cslong + sslong, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );
            }
        } else {
            // Same shape as the branch above with different offsets; for 15 days the highlight
            // covers characters 11 and 12.
            spanTextOfDays.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.color14)), 11,
                    11 + dslong, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            spanTextOfDays.setSpan(
                    new AbsoluteSizeSpan(DimensUtils.dip2px(getActivity(), 24.0F)), 11,
                    11 + dslong, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            spanTextOfStatus.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.color14)), 4,
                    4 + cslong, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            // With 7 courses and 12 stars, this span colours characters 13 and 14.
            spanTextOfStatus.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.color19)), 12 + cslong,
                    12 + cslong + sslong, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }
        mTvDays.setText(spanTextOfDays);
        mTvStatus.setText(spanTextOfStatus);

        // add data
        dataList = eleContinueStudyInfo.getItem();
        // The adapter gets both the new list and the type before notifyDataSetChanged redraws the
        // rows.
        mAdapter.setmDataList(dataList);
        mAdapter.setType(eleContinueStudyInfo.getType());
        mAdapter.notifyDataSetChanged();
    }

    private void initList() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        // The fragment is passed in as the OnClickGoStudyListener, so taps on a row arrive in
        // goStudy.
        mAdapter = new ContinueStudyCourseAdapter(getActivity(), this);
        mRvRemindList.setLayoutManager(mLayoutManager);
        mRvRemindList.setHasFixedSize(false);
        mRvRemindList.setAdapter(mAdapter);
        mRvRemindList.setVisibility(View.VISIBLE);
    }

    private void initEvents() {
        mTvConfirm.setOnClickListener(this);
    }

    private void initView() {
        mTvTitle = (TextView) findViewCall(R.id.tv_ele_mystudy_remind_title);
        mTvDays = (TextView) findViewCall(R.id._tv_ele_mystudy_remind_days);
        mTvStatus = (TextView) findViewCall(R.id.tv_ele_mystudy_remind_status);
        mRvRemindList = (RecyclerView) findViewCall(R.id.rv_ele_mystudy_remind_course_list);
        mTvConfirm = (TextView) findViewCall(R.id.tv_ele_mystudy_remind_confirm);
        mTvContinueTip = (TextView) findViewCall(R.id.tv_continue_tip);
        mCommonStateView = (EleMyStudyCommonStateView) findViewCall(R.id.ele_fl_common_state_learning);

    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops a late result or error from reaching showContent or the state view
        // after the views are gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    public static ContinueStudyRemindFragment newInstance() {
        ContinueStudyRemindFragment fragment = new ContinueStudyRemindFragment();
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the confirm button is registered with this listener, and a tap on it simply closes
        // the host activity.
        if (id == R.id.tv_ele_mystudy_remind_confirm) {
            getActivity().finish();
        }
    }

    @Override
    public void goStudy(CourseVos courseVos) {
        // The page address is the facade's component URI with the course id appended directly; no
        // separator is added here.
        MethodProtocol courseStudyMothod = ModuleCallFactory.getMyStudyFacade().getCourseStudy(false);
        String uri = courseStudyMothod.getCmpUri();
        // If the URI is empty, no page opens, but the activity still finishes below.
        if (!TextUtils.isEmpty(uri)) {
            EleAppFactory.getInstance().goPage(getActivity(), uri + courseVos.getCourseId());
        }
        getActivity().finish();
    }

}
