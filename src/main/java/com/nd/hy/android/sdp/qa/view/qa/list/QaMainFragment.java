/*
 * Hosts the course Q&A home screen: a pull-to-refresh container wrapping a child QaListFragment,
 * plus an ask-question entry. afterCreate requests page config first, then builds views, attaches
 * the list and wires listeners. The config callback may arrive before or after those steps, so
 * both initView and onPageConfigObtain consult the shared isQaViable and isUserQaLimit flags.
 * Refreshes from the swipe gesture or a submitted-question event are sent to the list, and the
 * list in turn drives the spinner through setRefresh and isRefreshing. The ask entry launches
 * question creation or posts an event, and the all-questions entry opens
 * QuestionListInCourseActivity once limits are known.
 */
package com.nd.hy.android.sdp.qa.view.qa.list;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.cfgCenter.ConfigCenterHelper;
import com.nd.hy.android.sdp.qa.config.EleQaConfig;
import com.nd.hy.android.sdp.qa.view.base.BaseFragment;
import com.nd.hy.android.sdp.qa.view.model.CreateQuestionVo;
import com.nd.hy.android.sdp.qa.view.qa.ask.CreateAskQuestionActivity;
import com.nd.hy.android.sdp.qa.view.utils.BuryPointUtil;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasManager;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasUtil;
import com.nd.hy.android.sdp.qa.view.utils.DateUtil;
import com.nd.hy.android.sdp.qa.view.utils.ToastUtil;
import com.nd.hy.android.sdp.qa.view.utils.UCManagerUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Map;

public class QaMainFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,QaListFragment.OnRefreshListener, ConfigCenterHelper.Callback {

    @Restore("course_name")
    private String targetName;
    @Restore("custom_id")
    private String customId;
    @Restore("target_id")
    private String targetId;
    @Restore("context_id")
    private String contextId;
    @Restore("custom_type")
    private String customType;
    @Restore("question_type")
    private int questionType= 2;
    @Restore("biz_view")
    private String bizView = EleQaConfig.getInstance().getBiz_view();
    @Restore("show_ask_entrance")
    private boolean showAskEntrance = true;//控制咨询提问按钮的显示，默认是显示的
    @Restore("from")
    private String from = "unknown";//埋点使用
    @Restore("isQaListNew")
    private boolean isQaListNew;//控制是否使用新版提问
    /**
     * Starts true so the page stays usable until onPageConfigObtain reports otherwise; initView
     * reads it in case the config arrived first.
     */
    private boolean isQaViable = true;//问答是否可用

    private boolean isUserQaLimit;//用户提问是否受限

    private TextView mTvAsk;
    private QaListFragment listFragment;
    private SwipeRefreshLayout mSrlQa;
    private LinearLayout llAsk;
    private FrameLayout mFlList;
    /**
     * Set only when the config reports Q&A as viable; until then the all-questions entry shows a
     * toast instead of opening the list.
     */
    private boolean hasLoadUserQaLimit;

    public QaMainFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static QaMainFragment newInstance(String customId, String targetName, String contextId) {
        QaMainFragment qaFragment = new QaMainFragment();
        Bundle bundle=new Bundle();
        bundle.putString("custom_id",customId);
        bundle.putString("course_name",targetName);
        bundle.putString("context_id",contextId);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    /**
     * When bundle is null the isQaListNew flag cannot be stored, so the fragment gets null
     * arguments and asking falls back to the event-bus flow.
     */
    public static QaMainFragment newInstance(Bundle bundle, boolean isQaListNew) {
        QaMainFragment qaFragment = new QaMainFragment();
        if(bundle != null){
            bundle.putBoolean("isQaListNew",isQaListNew);
        }
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    public static QaMainFragment newInstance() {
        return new QaMainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_fragment_main_qa;
    }

    /**
     * Config is requested before the views exist; if the callback fires at once, the null checks
     * in showUnViableView and onPageConfigObtain and the isQaViable check in initView keep its
     * result from being lost.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //获取配置，结果在 onPageConfigObtain 中回调
        ConfigCenterHelper.INSTANCE().getConfig(null,this);
        initView();//控件初始化
        initFragment();//加载列表
        initEvent();//点击事件监听处理
    }

    //页面对用户可见时上报埋点
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            BuryPointUtil.dataFusionCommon(getContext(),
                    "question_answer_course_homepage_app001","1");
        }
    }

    /**
     * Reloads the list for this fragment's questionType with no extra filters; used by both
     * pull-to-refresh and the question-submitted event.
     */
    private void remoteData() {
        listFragment.refreshData(questionType,null,null);
    }

    private void initFragment(){
        // Reuses a list already attached to fl_list and creates one only when none exists, logging
        // the entrance click; the isUserQaLimit passed is whatever the config callback has set so
        // far.
        listFragment = (QaListFragment) getChildFragmentManager().findFragmentById(R.id.fl_list);
        if (listFragment == null) {
            CloudAtlasManager.queansEntranceClick(from);
            listFragment = QaListFragment.newInstance(customId,null,questionType,null,
                    bizView,true,
                    2,true,from,
                    isUserQaLimit);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.fl_list,listFragment).commit();
        // Registering this fragment lets the list toggle the outer swipe spinner through
        // setRefresh and isRefreshing.
        listFragment.setRefreshListener(this);
        listFragment.setAllCourseClick(this);
    }

    private void initEvent(){
        mTvAsk.setOnClickListener(this);
        mSrlQa.setOnRefreshListener(this);
    }

    private void initView(){
        mSrlQa = (SwipeRefreshLayout)this.getView().findViewById(R.id.srl_main_qa);
        mFlList = (FrameLayout)this.getView().findViewById(R.id.fl_list);
        mTvAsk = (TextView)this.getView().findViewById(R.id.tv_ask_question);
        llAsk = (LinearLayout)this.getView().findViewById(R.id.ll_ask);
        llAsk.setVisibility(showAskEntrance ?View.VISIBLE:View.GONE);

        mSrlQa.setColorSchemeResources(R.color.color14);

        // Covers the case where onPageConfigObtain ran before the views were found, so its own
        // disabling could not reach mSrlQa and llAsk.
        if (!isQaViable) {
            mSrlQa.setEnabled(false);
            llAsk.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ask_question) {
            // Analytics are reported before the login check, so a tap by a logged-out user is
            // still recorded.
            Map<String, String> cloudParams = new HashMap<>();
            cloudParams.put("op_time", DateUtil.getCurrentDateTimeStr());
            cloudParams.put("from", from);
            BuryPointUtil.dataFusionWithCusttomAttr(getContext(),
                    "question_answer_course_homepage_app001002", "1", cloudParams);
            //发起提问
            CloudAtlasUtil.eventAskQuestion(getContext());
            if(!UCManagerUtil.isUserLogin()){
                showLoginDialog();
                return;
            }
            // The new flow opens the create-question screen directly with the current course data
            // and limit flag; otherwise a "creat_question" event is posted for another listener to
            // handle.
            if(isQaListNew){
                CreateQuestionVo createQuestionVo= new CreateQuestionVo(targetId,targetName,customId,customType,contextId,null,null,bizView);
                CreateAskQuestionActivity.launch(getContext(),createQuestionVo,from,isUserQaLimit);
            }else {
                EventBus.postEvent("creat_question");
            }
        } else if (id == R.id.tv_all_question) {
            if(hasLoadUserQaLimit){
                QuestionListInCourseActivity.launch(getActivity(), customId, targetName, bizView, from);
            }else {
                //如果没有加载完限制，就弹吐司
                ToastUtil.toast(getContext(),getString(R.string.ele_qa_fetch_limit));
            }
        }
    }

    private CreateQuestionVo buildQuestionVo() {
        CreateQuestionVo createQuestionVo = new CreateQuestionVo();
        createQuestionVo.setTargetId(customId);
        createQuestionVo.setTargetName(targetName);
        // Combines both ids, e.g. contextId "ctx1" and customId "c9" give
        // "ctx1.business_course:c9".
        createQuestionVo.setContextId(contextId+".business_course:"+customId);
        createQuestionVo.setCustomId(customId);
        createQuestionVo.setCustomType("business_course");
        createQuestionVo.setBizParam(null);
        createQuestionVo.setBizUrl(null);
        createQuestionVo.setBizView(null);
        return createQuestionVo;
    }

    @Override
    public void onRefresh() {
        remoteData();
    }

    /**
     * Clearing the sticky event first stops it from being delivered again before the list is
     * refreshed.
     */
    @ReceiveEvents(name = "submit_question_success")
    private void onCreateQuestionSuccess(String questionId) {
        EventBus.clearStickyEvents("submit_question_success");
        remoteData();
    }

    @Override
    public void setRefresh(boolean rereshing) {
        mSrlQa.setRefreshing(rereshing);
    }

    @Override
    public boolean isRefreshing() {
        return mSrlQa.isRefreshing();
    }

    /**
     * Replaces the list area with an empty state carrying the disabled message, then disables
     * refresh and hides the ask entry; the null checks cover a callback that arrives before
     * initView.
     */
    private void showUnViableView(){
        StateViewManager.with(getView().findViewById(R.id.fl_list))
                .empty(getResources().getDrawable(R.drawable.ele_qa_icon_no_data),getString(R.string.ele_qa_disable),"" )
                .showModel(StateViewManager.SHOW_MODE_NORMAL)
                .build().showEmpty();
        if(mSrlQa!=null){
            mSrlQa.setEnabled(false);
        }
        if(llAsk!=null){
            llAsk.setVisibility(View.GONE);
        }
    }

    /**
     * When Q&A is not viable the limit value is ignored and hasLoadUserQaLimit stays false, so the
     * all-questions entry keeps showing the toast. When viable, the list shows its all-questions
     * entry only if the user is not limited.
     */
    @Override
    public void onPageConfigObtain(Map<String, Object> map, boolean isQaViable, boolean isUserQaLimit) {
        this.isQaViable = isQaViable;
        if(!isQaViable){
            showUnViableView();
        }else {
            hasLoadUserQaLimit = true;
            this.isUserQaLimit = isUserQaLimit;
            if (listFragment != null)
                listFragment.setAllQuestionEntryVisibleAndDataNotify(!isUserQaLimit);
        }
    }

    @Override
    public void onDestroyView() {
        // The page-exit report is sent before the view is torn down.
        CloudAtlasManager.outPageAnyway();
        super.onDestroyView();
    }
}
