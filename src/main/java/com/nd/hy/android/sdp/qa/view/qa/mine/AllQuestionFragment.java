/*
 * Shows a question list by hosting a child list fragment inside a pull-to-refresh container, and
 * builds its arguments from a restored bundle. On creation it finds the swipe layout, attaches or
 * creates the child list, then wires the swipe gesture, in that order. A swipe asks the child to
 * reload, and the child reports back through this fragment to start or stop the spinner. Lazy
 * loading and one-shot reloads are forwarded to the child once it exists.
 */
package com.nd.hy.android.sdp.qa.view.qa.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.repo.AcademicRepo;
import com.nd.hy.android.sdp.qa.view.base.BaseLazyFragment;
import com.nd.hy.android.sdp.qa.view.control.RefreshController;
import com.nd.hy.android.sdp.qa.view.model.QuestionTarget;
import com.nd.hy.android.sdp.qa.view.qa.list.QaListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllQuestionFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        QaListFragment.OnRefreshListener, RefreshController {
    @Restore("question_type")
    private int questionType = 3;
    @Restore("biz_view")
    private String bizView;
    @Restore("custom_id")
    private String customId;
    @Restore("target_id")
    private String targetId;
    @Restore("custom_type")
    private String customType;
    @Restore("isAccepted")
    private Boolean isAccepted;
    @Restore("from")
    private String from;
    @Restore("isUserQaLimit")
    private boolean isUserQaLimit;

    private SwipeRefreshLayout mSrlQa;
    private FrameLayout mFlList;

    private QaListFragment listFragment;

    public AllQuestionFragment() {
    }

    /**
     * Puts isAccepted only when non-null, so a missing key means no accepted filter rather than
     * false.
     */
    private static Bundle createFragmentArgs(String customId, String targetId, String customType, Boolean isAccepted, String from, boolean isUserQaLimit){
        Bundle bundle = new Bundle();
        bundle.putString("custom_id", customId);
        bundle.putString("target_id", targetId);
        bundle.putString("custom_type", customType);
        if(isAccepted != null){
            bundle.putBoolean("isAccepted", isAccepted.booleanValue());
        }
        bundle.putString("from", from);
        bundle.putBoolean("isUserQaLimit", isUserQaLimit);
        return bundle;
    }

    public static AllQuestionFragment newInstance(String customId, String targetId, Boolean isAccepted, String from, boolean isUserQaLimit) {
        AllQuestionFragment qaFragment = new AllQuestionFragment();
        Bundle bundle = createFragmentArgs(customId, targetId, null, isAccepted, from, isUserQaLimit);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }
    public static AllQuestionFragment newInstance(String customId, String targetId, String customType, String bizView, Boolean isAccepted, String from, boolean isUserQaLimit) {
        AllQuestionFragment qaFragment = new AllQuestionFragment();
        // customType is first stored as null and then overwritten only when non-empty, so an empty
        // string ends up as a null custom_type.
        Bundle bundle = createFragmentArgs(customId, targetId, null, isAccepted, from, isUserQaLimit);
        if(!TextUtils.isEmpty(customType)){
            bundle.putString("custom_type", customType);
        }
        if(!TextUtils.isEmpty(bizView)){
            bundle.putString("biz_view", bizView);
        }
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_fragment_all_question;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        initView();
        initFragment();
        initEvent();
        super.afterCreate(bundle);
    }

    @Override
    protected void onLazyLoad() {
        // The child is created in afterCreate, so a lazy load that arrives earlier is ignored.
        if(listFragment != null){
            listFragment.startLazyLoad();
        }
    }

    @Override
    public void reloadOnce() {
        if (listFragment != null) {
            listFragment.reloadOnce();
        }
    }

    private void remoteData() {
        listFragment.refreshData();
    }

    private void initFragment() {
        // Reuses a child already attached to the container, for example after recreation, so its
        // own state is kept instead of building a second one.
        listFragment = (QaListFragment) getChildFragmentManager().findFragmentById(R.id.fl_list);
        if(listFragment == null){
            // Passes the literal 3 rather than the questionType field. The accepted filter is
            // applied after construction.
            listFragment = QaListFragment.newInstance(customId, targetId, 3, customType, bizView, true, 1, false, from, isUserQaLimit);
            listFragment.setNeedLazyLoad(true);
            listFragment.setAccepted(isAccepted);
            //加入学校问答时，在QaListFragment的基础上，传入问答对象列表
            if ("school-qa".equals(from)) {
                Map<QuestionTarget, List<QuestionTarget>> map = AcademicRepo.INSTANCE().getSchoolClazzMap();
                if (map != null && !map.isEmpty()) {
                    List<QuestionTarget> questionTargets = new ArrayList<>();
                    for (QuestionTarget school : map.keySet()) {
                        if (school != null) {
                            questionTargets.add(school);
                            List<QuestionTarget> clazzList = map.get(school);
                            if (clazzList != null) {
                                questionTargets.addAll(clazzList);
                            }
                        }
                    }
                    listFragment.setQuestionTargets(questionTargets);
                }
            }
        }
        // Runs on every call, including when the child was found, and the refresh listener is set
        // only afterwards.
        this.getChildFragmentManager().beginTransaction().replace(R.id.fl_list, listFragment).commit();
        listFragment.setRefreshListener(this);
    }

    private void initEvent() {
        mSrlQa.setOnRefreshListener(this);
    }

    private void initView() {
        mSrlQa = ((SwipeRefreshLayout) getView().findViewById(R.id.srl_all_qa));
        mFlList = ((FrameLayout) getView().findViewById(R.id.fl_list));

        mSrlQa.setColorSchemeResources(R.color.color14);

    }

    @Override
    public void onRefresh() {
        remoteData();
    }

    @Override
    public void setRefresh(boolean isRefreshing) {
        mSrlQa.setRefreshing(isRefreshing);

    }

    @Override
    public boolean isRefreshing() {
        return mSrlQa.isRefreshing();
    }
}
