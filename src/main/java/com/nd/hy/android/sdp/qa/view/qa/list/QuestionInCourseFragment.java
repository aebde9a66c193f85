/*
 * Shows all questions of one course in a full-screen list with its own toolbar, hosting a child
 * QaListFragment for question type 3 inside a pull-to-refresh container. afterCreate reports an
 * analytics event, then finds views and sets the title, attaches the list and wires refresh, in
 * that order, so the cancel handler and onRefresh can reach the list. The list drives the spinner
 * through setRefresh and isRefreshing. The ids of questions operated on are read back from the
 * list when the screen closes or when the host activity asks.
 */
package com.nd.hy.android.sdp.qa.view.qa.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.view.base.BaseFragment;
import com.nd.hy.android.sdp.qa.view.utils.BuryPointUtil;
import com.nd.sdp.imapp.fix.Hack;

public class QuestionInCourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, QaListFragment.OnRefreshListener{

    @Restore("course_name")
    private String targetName;
    @Restore("custom_id")
    private String customId;
    @Restore("context_id")
    private String contextId;
    @Restore("question_type")
    private int questionType=3;
    @Restore("biz_view")
    private String bizView;//模板
    @Restore("from")
    private String from;//埋点使用
    /**
     * Only the five-argument newInstance writes this key; without it the fragment finishes without
     * setting a result.
     */
    @Restore("is_for_result")
    private boolean isForResult;//标识是 startActivityForResult，还是 startActivity

    private SwipeRefreshLayout mSrlQa;
    private FrameLayout mFlList;
    private TextView tvCenter;
    private ImageView ivCancle;
    /**
     * Assigned in initFragment, which afterCreate runs before the cancel and refresh listeners are
     * attached.
     */
    QaListFragment fragment;
    public QuestionInCourseFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static QuestionInCourseFragment newInstance(String targetId, String targetName,String bizView,String from) {
        QuestionInCourseFragment qaFragment = new QuestionInCourseFragment();
        Bundle bundle=new Bundle();
        bundle.putString("custom_id",targetId);
        bundle.putString("course_name",targetName);
        bundle.putString("biz_view",bizView);
        bundle.putString("from",from);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    public static QuestionInCourseFragment newInstance(String targetId, String targetName,String bizView,String from,boolean isForResult) {
        QuestionInCourseFragment qaFragment = new QuestionInCourseFragment();
        Bundle bundle=new Bundle();
        bundle.putString("custom_id",targetId);
        bundle.putString("course_name",targetName);
        bundle.putString("biz_view",bizView);
        bundle.putString("from",from);
        bundle.putBoolean("is_for_result",isForResult);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    public static QuestionInCourseFragment newInstance() {
        return new QuestionInCourseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_fragment_course_question;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        BuryPointUtil.dataFusionCommon(getContext(), "question_answer_course_homepage_app001001002", "1");
        initView();
        initFragment();
        initEvent();
    }

    private void initFragment(){
        fragment = (QaListFragment) getChildFragmentManager().findFragmentById(R.id.fl_list);
        if (fragment == null) {
            // Reuses a list already in fl_list; otherwise creates one for this course with the
            // caller's template and source, and the user-limit flag off.
            fragment = QaListFragment.newInstance(customId,null,questionType,null,bizView, true, 7, false,from,false);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.fl_list, fragment).commit();
        fragment.setRefreshListener(this);
    }

    private void initEvent(){
        mSrlQa.setOnRefreshListener(this);
    }

    private void initView(){
        mSrlQa = (SwipeRefreshLayout)this.getView().findViewById(R.id.srl_main_qa);
        mFlList = (FrameLayout)this.getView().findViewById(R.id.fl_list);
        mSrlQa.setColorSchemeResources(R.color.color14);
        initToolBar();
    }

    private void initToolBar(){
        tvCenter = (TextView)this.getView().findViewById(R.id.ele_qa_tv_center);
        ivCancle = (ImageView)this.getView().findViewById(R.id.ele_qa_iv_cancel);
        // The title is the course name taken from the arguments.
        tvCenter.setText(targetName);
        ivCancle.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // When opened for a result, the operated question ids go back under "question_id"
                // with result code 8193 before finishing; otherwise the activity just finishes.
                String questionIds = fragment.getOperateQuestionIds();
                if(isForResult){
                    Intent data = new Intent();
                    data.putExtra("question_id",questionIds);
                    getActivity().setResult(8193, data);
                }
                getActivity().finish();
            }
        });//完成
    }

    @Override
    public void onRefresh() {
        if (fragment != null) {
            fragment.refreshData();
        }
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
     * 获取操作过的问题id的集合
     */
    public String getOperateQuestionIds(){
        // Returns null before initFragment has run; the host activity calls this on back press.
        if(fragment!=null){
            return fragment.getOperateQuestionIds();
        }else {
            return null;
        }
    }
}
