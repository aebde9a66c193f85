/*
 * Screen for the user's questions: a lazily loaded fragment that places a QaListFragment child in
 * fl_list under a SwipeRefreshLayout and can show an ask-question button. The factories pack the
 * ids, scene and limit flag into arguments that the @Restore fields read back under the same keys.
 * Those values build both the list and the CreateQuestionVo sent to CreateAskQuestionActivity.
 * Pull-to-refresh asks the child to reload, the child drives the spinner through setRefresh and
 * isRefreshing, and reloadOnce from RefreshController is forwarded to the child.
 */
package com.nd.hy.android.sdp.qa.view.qa.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.view.base.BaseLazyFragment;
import com.nd.hy.android.sdp.qa.view.control.RefreshController;
import com.nd.hy.android.sdp.qa.view.model.CreateQuestionVo;
import com.nd.hy.android.sdp.qa.view.qa.ask.CreateAskQuestionActivity;
import com.nd.hy.android.sdp.qa.view.qa.list.QaListFragment;
import com.nd.sdp.imapp.fix.Hack;

public class MyQuestionFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        QaListFragment.OnRefreshListener, RefreshController {

    private SwipeRefreshLayout mSrlQa;
    private FrameLayout mFlList;

    @Restore("custom_id")
    private String customId;
    @Restore("custom_type")
    private String customType;
    @Restore("target_id")
    private String targetId;
    @Restore("isShowAskQuestionBtn")
    private boolean showAskQuestionBtn;
    @Restore("biz_view")
    private String bizView;
    @Restore("from")
    private String from;
    @Restore("isUserQaLimit")
    private boolean isUserQaLimit;

    private QaListFragment listFragment;
    private TextView mTvAskQuestion;

    public MyQuestionFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Shared argument builder; biz_view is written only when non-empty, so an empty or null
     * bizView leaves the restored field at its default, and custom_type and isShowAskQuestionBtn
     * are left for the caller to add.
     */
    private static Bundle createFragmentArgs(String customId, String targetId, String bizView, String from,boolean isUserQaLimit) {
        Bundle bundle = new Bundle();
        bundle.putString("custom_id", customId);
        bundle.putString("target_id", targetId);
        if (!TextUtils.isEmpty(bizView)) {
            bundle.putString("biz_view", bizView);
        }
        bundle.putString("from", from);
        bundle.putBoolean("isUserQaLimit", isUserQaLimit);

        return bundle;
    }


    /**
     * 用户问答所有列表
     *
     * @param customId customid
     * @param targetId 绑定组件的id
     * @param from     场景
     * @return 返回当前fragment
     */
    public static MyQuestionFragment newInstance(String customId, String targetId, String from, boolean isUserQaLimit) {
        MyQuestionFragment qaFragment = new MyQuestionFragment();
        // No biz view is stored, since createFragmentArgs skips a null one.
        Bundle bundle = createFragmentArgs(customId, targetId, null, from, isUserQaLimit);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    /**
     * @param bizView  组件名称，标记该组件的所属问答
     * @param from     场景
     */
    public static MyQuestionFragment newInstance(String customId, String targetId, String bizView, String from, boolean isUserQaLimit) {
        MyQuestionFragment qaFragment = new MyQuestionFragment();
        Bundle bundle = createFragmentArgs(customId, targetId, bizView, from, isUserQaLimit);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    /**
     * @param customId         customId
     * @param targetId         targetId
     * @param customType       应用标识,以此标识获取的是哪个应用下的问答，默认为宿主
     * @param bizView          所属组件
     * @param from             场景
     * @param showAskQuestion  是否显示提问按钮
     * @return                 返回当前fragment
     */
    public static MyQuestionFragment newInstance(String customId, String targetId, String customType, String bizView, String from, boolean isUserQaLimit,boolean showAskQuestion) {
        MyQuestionFragment qaFragment = new MyQuestionFragment();
        Bundle bundle = createFragmentArgs(customId, targetId, bizView, from, isUserQaLimit);
        // Only this factory stores custom_type; the other two leave it unset.
        bundle.putString("custom_type", customType);
        // The button key is written only when true; when it is absent the restored flag keeps its
        // false default and the button stays as the layout defines it.
        if (showAskQuestion) {
            bundle.putBoolean("isShowAskQuestionBtn", true);
        }
        qaFragment.setArguments(bundle);

        return qaFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_fragment_my_question;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        initFragment();
        initEvent();
        super.afterCreate(savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {
        if (listFragment != null) {
            listFragment.startLazyLoad();
        }
    }

    @Override
    public void reloadOnce() {
        if (listFragment != null) {
            listFragment.reloadOnce();
        }
    }

    private void initView() {
        // The context is captured as a final local so the click listener can launch the ask screen
        // with it.
        final Context context = getContext();
        mSrlQa = (SwipeRefreshLayout) getView().findViewById(R.id.srl_main_qa);
        mFlList = (FrameLayout) getView().findViewById(R.id.fl_list);
        mTvAskQuestion = (TextView) getView().findViewById(R.id.tv_ask_question);

        // The button is only ever made visible here, never hidden.
        if (showAskQuestionBtn) {
            mTvAskQuestion.setVisibility(View.VISIBLE);
        }
        mTvAskQuestion.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Built from the restored fields at tap time, so the new question carries this
                // screen's custom id, target, type and biz view, along with its scene and limit
                // flag.
                CreateQuestionVo vo = new CreateQuestionVo();
                vo.setCustomId(customId);
                vo.setTargetId(targetId);
                vo.setCustomType(customType);
                vo.setBizView(bizView);
                CreateAskQuestionActivity.launch(context, vo, from, isUserQaLimit);

            }
        });
        mSrlQa.setColorSchemeResources(R.color.color14);
    }

    private void initFragment() {
        // Reuses a child already in the container, such as one restored after recreation; only a
        // newly created list is given this screen's ids, type and biz view and has lazy loading
        // switched on.
        listFragment = (QaListFragment) getChildFragmentManager().findFragmentById(R.id.fl_list);

        if (listFragment == null) {
            listFragment = QaListFragment.newInstance(customId, targetId, 2,
                    customType, bizView,
                    true, 4, true, from,isUserQaLimit);
            listFragment.setNeedLazyLoad(true);
        }
        // The replace is always committed, so the container holds the reused or new list either
        // way; the listener is registered afterwards so the child can toggle the spinner.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_list, listFragment).commit();
        listFragment.setRefreshListener(this);
    }

    private void initEvent() {
        mSrlQa.setOnRefreshListener(this);
    }

    /**
     * 下拉刷新调用
     */
    @Override
    public void onRefresh() {
        remoteData();
    }

    private void remoteData() {
        listFragment.refreshData();
    }

    @Override
    public void setRefresh(boolean b) {
        // Called by the list to start or stop the pull-to-refresh spinner.
        mSrlQa.setRefreshing(b);
    }

    @Override
    public boolean isRefreshing() {
        return mSrlQa.isRefreshing();
    }
}
