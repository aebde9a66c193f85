/*
 * Screen for followed questions: a lazily loaded fragment that hosts a QaListFragment child in its
 * fl_list container and wraps it in a SwipeRefreshLayout. A pull gesture asks the child to
 * refresh, and the child in turn drives and queries the spinner through the setRefresh and
 * isRefreshing callbacks. Arguments written by the newInstance factories are read back into the
 * @Restore fields under the same keys.
 */
package com.nd.hy.android.sdp.qa.view.qa.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.view.base.BaseLazyFragment;
import com.nd.hy.android.sdp.qa.view.qa.list.QaListFragment;
import com.nd.sdp.imapp.fix.Hack;

public class MyAttentionQuestionFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        QaListFragment.OnRefreshListener {
    private Boolean isAccepted;
    private SwipeRefreshLayout mSrlQa;
    private FrameLayout mFlList;

    @Restore("isUserQaLimit")
    private boolean isUserQaLimit;
    @Restore("custom_id")
    private String customId;
    @Restore("custom_type")
    private String customType;
    @Restore("from")
    private String from;

    private QaListFragment listFragment;

    public MyAttentionQuestionFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static MyAttentionQuestionFragment newInstance(String customId, String from, boolean limit) {
        MyAttentionQuestionFragment qaFragment = new MyAttentionQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("custom_id", customId);
        bundle.putString("from", from);
        bundle.putBoolean("isUserQaLimit", limit);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    /**
     * Same as the three-argument factory, but also stores custom_type, which initFragment passes
     * on to the list.
     */
    public static MyAttentionQuestionFragment newInstance(String customId, String customType, String from, boolean limit) {
        MyAttentionQuestionFragment qaFragment = new MyAttentionQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("custom_id", customId);
        bundle.putString("custom_type", customType);
        bundle.putString("from", from);
        bundle.putBoolean("isUserQaLimit", limit);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_fragment_my_question;


    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView must run before initEvent, which registers the refresh listener on the
        // SwipeRefreshLayout that initView looks up.
        initView();
        initFragment();
        initEvent();
        super.afterCreate(savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {
        // Lazy loading is forwarded to the child list, whose own lazy load was switched on when it
        // was created.
        if (listFragment != null) {
            listFragment.startLazyLoad();
        }
    }

    private void remoteData() {
        // Relies on listFragment having been set by initFragment during afterCreate.
        listFragment.refreshData();
    }

    private void initFragment() {
        // An existing child, such as one restored by the fragment manager after recreation, is
        // reused instead of creating a second list; only a new one gets lazy loading switched on.
        listFragment = (QaListFragment) getChildFragmentManager().findFragmentById(R.id.fl_list);
        if (listFragment == null) {
            // An empty custom type is passed as null, e.g. customType "" reaches newInstance as
            // null, just like an absent one.
            if (!TextUtils.isEmpty(customType)) {

                listFragment = QaListFragment.newInstance(customId, null, 6, customType, null, true, 6, false,from,isUserQaLimit);
            } else {
                listFragment = QaListFragment.newInstance(customId, null, 6, null, null, true, 6, false,from,isUserQaLimit);
            }
            listFragment.setNeedLazyLoad(true);
        }

        getChildFragmentManager().beginTransaction().replace(R.id.fl_list, listFragment).commit();
        // Registers this fragment so the list can show or hide the pull-to-refresh spinner.
        listFragment.setRefreshListener(this);
    }

    private void initEvent() {
        mSrlQa.setOnRefreshListener(this);
    }

    private void initView() {
        mSrlQa = (SwipeRefreshLayout) getView().findViewById(R.id.srl_main_qa);
        mFlList = (FrameLayout) getView().findViewById(R.id.fl_list);
        mSrlQa.setColorSchemeResources(R.color.color14);
    }

    /**
     * 下拉刷新调用
     */
    @Override
    public void onRefresh() {
        remoteData();
    }

    @Override
    public void setRefresh(boolean b) {
        mSrlQa.setRefreshing(b);
    }

    @Override
    public boolean isRefreshing() {
        return mSrlQa.isRefreshing();
    }
}
