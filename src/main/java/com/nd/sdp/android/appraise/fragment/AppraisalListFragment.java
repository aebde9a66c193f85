/*
 * Shows a paged, label-filtered list of appraisals for one object and acts as the view half of a
 * presenter pair: the presenter calls the AppraisalListView methods here to fill rows, labels and
 * loading, error or empty states. A serializable Config arrives in the arguments, is read in
 * onCreate and written back on save. Its nested flag picks between two modes: a scrollable layout
 * with pull-to-refresh and load-more paging, or a non-scrolling layout whose footer opens a second
 * page. Views are built in onActivityCreated before the presenter starts. Row taps open dialogs
 * whose callbacks redraw single rows or post sticky bus events.
 */
package com.nd.sdp.android.appraise.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.commons.bus.EventBus;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.appraise.activity.AppraisalActivity;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiFragment;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.constract.AppraisalListView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.dialog.AddAppraisalDialog;
import com.nd.sdp.android.appraise.dialog.AppraisalDetailDialog;
import com.nd.sdp.android.appraise.dialog.MineAppraisalOperateDialog;
import com.nd.sdp.android.appraise.dialog.OthersAppraisalOperateDialog;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalInfo;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.ContentTeletextVo;
import com.nd.sdp.android.appraise.model.appraisal.LabelVo;
import com.nd.sdp.android.appraise.model.appraisal.ModeItem;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.presenter.AppraisalListPresenter;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.utils.CustomLinearLayoutManager;
import com.nd.sdp.android.appraise.view.adapter.AppraisalListIntermediary;
import com.nd.sdp.android.appraise.view.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.appraise.view.widget.AppraisalContentView;
import com.nd.sdp.android.appraise.view.widget.AutoChangeLinearlayout;
import com.nd.sdp.android.appraise.view.widget.SwipeRefreshLayoutPlus;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The presenter is reached through mPresenter, set by the base class. Every view callback below
 * may run only after initView, because each one touches views or the adapter created there.
 */
public class AppraisalListFragment extends CustomLemonMvpDiFragment<AppraisalListView,AppraisalListPresenter> implements AppraisalListView {

    /**
     * Key under which the object id is passed in the platform event fired after a successful
     * delete.
     */
    public static final String OBJECT_ID_TAG = "object_id";

    /**
     * A single key serves both the arguments bundle and the saved state, so initData can read the
     * Config from either one.
     */
    private static final String CONFIG = "config";
    private RecyclerView mRvList;
    /**
     * Stays null in nested mode. Every use is therefore wrapped in canScroll() or a null check.
     */
    private SwipeRefreshLayoutPlus mSrlList;
    private RecyclerViewHeaderFooterAdapter mAdapter;

    private StateViewManager mStateViewManager;
    private Config mConfig;

    /**
     * The spinner footer exists only in scrollable mode. In nested mode mTvLoadMore takes its
     * place.
     */
    private View mViewLoadingMore;
    private View mViewInclude;
    /**
     * The label whose code last drove a reload. It stays null until the user taps a label, so the
     * first tap always reloads.
     */
    private LabelVo mSelLabelVo;

    private AppraisalListIntermediary mIntermediary;
    private AutoChangeLinearlayout mAutoChangeLinearLayout;
    private TextView mTvLoadMore;
    private ImageView mIvArrow;



    public AppraisalListFragment() {
    }

    /**
     * Stores the Config as a Serializable argument so the fragment can be rebuilt from its
     * arguments alone.
     */
    public static Fragment newInstance(Config config) {
        Fragment fragment = new AppraisalListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONFIG, config);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void inject(AppComponent appComponent) {
        // The passed component is ignored. One is looked up from getContext(), which this class
        // overrides to return the host activity, so a call needs an attached fragment.
        AppComponentFactory.getAppComponent(getContext()).inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mConfig has to be set here, before onCreateView, because canScroll() reads it to choose
        // the layout.
        initData(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The nested layout has no swipe-refresh container, which is why srl_list is looked up
        // only when canScroll() is true.
        return inflater.inflate( canScroll() ? R.layout.apc_fragment_appraisal_list : R.layout.apc_fragment_appraisal_list_nested, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView has to finish before the presenter starts, since the presenter's callbacks use
        // the adapter and state views built there.
        initView();
        initEvent();
        mPresenter.start(mConfig);
    }

    private void initData(Bundle bundle) {
        // Saved state wins over the arguments. Both hold the Config under the same key, so a
        // recreated fragment keeps the Config it had.
        if (bundle == null) {
            bundle = getArguments();
        }
        if (bundle != null) {
            mConfig = (Config) bundle.getSerializable(CONFIG);
            // The list type from the Config becomes the presenter's label code before any request
            // is made.
            mPresenter.setLabelCode(mConfig.getListType());
        }
    }

    private void initView() {
        if (getView() != null) {
            mRvList = (RecyclerView) getView().findViewById(R.id.rv_list);
            if(canScroll()) {
                mSrlList = (SwipeRefreshLayoutPlus) getView().findViewById(R.id.srl_list);
                mSrlList.setNestView(mRvList);
                mSrlList.setColorSchemeResources(R.color.apc_color14,
                        R.color.apc_color17);
                // Inside this branch canScroll() is always true, so this call enables
                // pull-to-refresh.
                mSrlList.setEnabled(canScroll());
            }

            // Wraps the container frame with loading, empty, content and fail states. Retry
            // restarts the presenter with the same Config, just like the first load.
            mStateViewManager = StateViewManager.in((FrameLayout)getView().findViewById(R.id.fl_container_state))
                    .empty(null, getString(R.string.apc_appraisal_empty), null )
                    .retry(new RetryListener() {
                        @Override
                        public void onRetry() {
                            mPresenter.start(mConfig);
                        }
                    })
                    .build();

            mViewInclude = getView().findViewById(R.id.include);

            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            // With scrolling disabled, the nested list grows to its full height and the enclosing
            // view does the scrolling.
            linearLayoutManager.setScrollEnabled(canScroll());

            mRvList.setLayoutManager(linearLayoutManager);
            // Each row's clicks go to AppraisalListClickActionListener. The container type and
            // operation from the Config shape how rows are drawn.
            mIntermediary = new AppraisalListIntermediary(getActivity(), new AppraisalListClickActionListener(), mConfig.getContainerType(), mConfig.getOperation());
            mAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mIntermediary);
            // Nested mode shows a "load more" footer. A click opens a full second page for the
            // same business and object ids, with container type 3 and the second-page flag set.
            if(!canScroll()){
                mTvLoadMore = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.apc_layout_click_to_load_more, null);
                mAdapter.addFooter(mTvLoadMore);
                mTvLoadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppraisalActivity.launch(getActivity(), new AppraisalContainerFragment.Config.Builder()
                                        .setBizId(mConfig.getBizId())
                                        .setObjectId(mConfig.getObjectId())
                                        .setContainerType(3)
                                        .setIsSecondPage(true)
                                        .build()
                        );
                    }
                });
            } else {
                mViewLoadingMore = LayoutInflater.from(getContext()).inflate(R.layout.apc_item_loading_more, null);
                // INVISIBLE rather than GONE keeps the footer's space. setLoadingMoreIndicator
                // toggles it while a page is being fetched.
                mViewLoadingMore.setVisibility(View.INVISIBLE);
                mAdapter.addFooter(mViewLoadingMore);
            }
            mRvList.setAdapter(mAdapter);

            mAutoChangeLinearLayout = (AutoChangeLinearlayout) mViewInclude.findViewById(R.id.autoChangeLinearLayout);
            mIvArrow = (ImageView) mViewInclude.findViewById(R.id.iv_arrow);

            //标签全部显示时隐藏箭头
            mAutoChangeLinearLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIvArrow.setVisibility(mAutoChangeLinearLayout.isAllShow() ? View.GONE: View.VISIBLE);
                }
            }, 100);

            mIvArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // fold receives the state the arrow is about to take. An unselected arrow
                    // calls fold(true) and then becomes selected; the next tap calls fold(false)
                    // and deselects it.
                    mAutoChangeLinearLayout.fold(!mIvArrow.isSelected());
                    mIvArrow.setSelected(!mIvArrow.isSelected());
                }
            });

            mAutoChangeLinearLayout.setmOnItemOnclickListener(new AutoChangeLinearlayout.OnItemClickListener() {
                @Override
                public void onItemClicked(AutoChangeLinearlayout.ContentGetFactory contentGetFactory) {
                    if (contentGetFactory instanceof LabelVo) {
                        LabelVo selectLabelVo = (LabelVo) contentGetFactory;
                        // Reloads only when the tapped label's code differs from the last one,
                        // with null treated as its own value. For example, null then "a" reloads,
                        // "a" then "a" does not, and null then null does not. The first tap
                        // reloads because mSelLabelVo is still null.
                        if (null == mSelLabelVo || (null == mSelLabelVo.getCode() && null != selectLabelVo.getCode()) || (null != mSelLabelVo.getCode() && null == selectLabelVo.getCode()) || (null != mSelLabelVo.getCode() && !mSelLabelVo.getCode().equals(selectLabelVo.getCode()))) {
                            mSelLabelVo = (LabelVo) contentGetFactory;
                            // The label id is set before the request so getAppraisalList filters
                            // by the new code.
                            mPresenter.setLabelId(((LabelVo) contentGetFactory).getCode());
                            mPresenter.getAppraisalList(mConfig);
                        }
                    }
                }
            });
        }
    }

    private boolean canScroll(){
        // Reads the field directly. mConfig must already be set, which is why initData runs in
        // onCreate.
        return !mConfig.mIsNested;
    }

    private void initEvent() {
        if(canScroll()) {
            mSrlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh does not call the presenter. It posts a sticky bus event,
                    // and whatever subscribes to it performs the reload.
                    RefreshAll();
                }
            });
            mSrlList.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
                @Override
                public void onLoadingMore() {
                    // The current row count is passed as the offset for the next page. For
                    // example, 20 loaded rows ask the presenter for rows from 20 onward.
                    mPresenter.onLoadMore(mConfig, mIntermediary.getItemCount());
                }
            });
        }
    }

    public void RefreshAll(){
        // Sticky posting keeps the event for subscribers that register after it was sent.
        EventBus.postEventSticky("appraise_refresh_all");
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the Config so initData can rebuild from the saved state when the fragment is
        // recreated.
        outState.putSerializable(CONFIG, mConfig);
    }

    @Override
    public void clearAppraisalList() {
        mIntermediary.clearData();
    }

    @Override
    public void addAppraisalList(AppraisalList appraisalList) {
        if(canScroll()) {
            // Each new page ends any pull-to-refresh spinner before the rows are appended.
            mSrlList.setRefreshing(false);
        }
        mIntermediary.addAppraisalList(appraisalList);
        // The whole adapter is refreshed, header and footer included, rather than only the
        // inserted range.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLabels(List<LabelVo> labelList) {
        // The label strip is hidden when there are no labels and also when there is just one. For
        // example, with size 1 the strip is GONE but the label is still loaded and selected.
        if (null == labelList || labelList.isEmpty()) {
            mViewInclude.setVisibility(View.GONE);
        } else {
            mViewInclude.setVisibility(labelList.size() < 2 ? View.GONE : View.VISIBLE);
            mAutoChangeLinearLayout.setContentList(labelList);
            // Selects the first label visually. mSelLabelVo is not updated, so tapping that same
            // label afterwards still triggers a reload.
            mAutoChangeLinearLayout.setSelPos(0);
            //标签全部显示时隐藏箭头
            mAutoChangeLinearLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIvArrow.setVisibility(mAutoChangeLinearLayout.isAllShow() ? View.GONE: View.VISIBLE);
                }
            }, 100);
        }
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so the result is null while the fragment is detached. Toasts
        // and inflation here depend on it.
        return getActivity();
    }

    /**
     * Holds praise requests that are in flight, keyed by appraisal id. A key's presence blocks
     * repeat taps on the same row until the presenter answers through setPraiseBtn.
     */
    private HashMap<String, View> mPraiseBtnMap = new HashMap<>();
    @Override
    public void setPraiseBtn(String appraisalId, boolean active) {
        // Expects an entry put by onPraise or onUnPraise. The entry is removed afterwards, which
        // lets the row be tapped again.
        AppraisalContentView appraisalContentView = (AppraisalContentView) mPraiseBtnMap.get(appraisalId);
        appraisalContentView.updatePraiseState(active);
        mPraiseBtnMap.remove(appraisalId);
        // Reports the result to analytics as "agree" or "disagree" together with the appraisal id.
        CloudAltasManager.vieweValAgreeClick(active ? "agree" : "disagree", appraisalId);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoadingMoreIndicator(boolean active) {
        // Does nothing in nested mode. While a page loads, pull-to-refresh is disabled so a
        // refresh and a page load cannot run together.
        if(canScroll()) {
            mSrlList.setLoadingMore(active);
            mSrlList.setEnabled(!active);
            mViewLoadingMore.setVisibility( active ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Active shows the full-screen loading state. Inactive stops any refresh or load-more
        // spinner and then shows the content.
        if(active){
            mStateViewManager.showLoading();
        } else {
            if(canScroll()) {
                if (mSrlList.isRefreshing()) {
                    mSrlList.setRefreshing(false);
                }
                if (mSrlList.isLoadingMore()) {
                    setLoadingMoreIndicator(false);
                }
            }
            mStateViewManager.showContent();
        }
    }

    @Override
    public void showErrorIndicator(String msg) {
        if(canScroll()) {
            // The fail view shows the message along with a retry button, which is wired to the
            // retry listener that restarts the presenter.
            mSrlList.setRefreshing(false);
        }
        mStateViewManager.showLoadFail(null, getString(R.string.apc_load_fail_text), msg, getString(R.string.apc_load_fail_retry));

    }

    @Override
    public void showEmpty() {
        mStateViewManager.showEmpty();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on becoming visible only once rows exist. The first load is left to
        // onActivityCreated, and mPresenter is checked because this hint can arrive before
        // injection.
        if (isVisibleToUser && mPresenter != null && mIntermediary.getItemCount() > 0) {
            mPresenter.refresh(mConfig);
        }
    }

    public void refresh() {
        // mSrlList is null in nested mode, so the spinner is shown only when scrollable. The
        // request is sent in either case.
        if (null != mSrlList) {
            mSrlList.setRefreshing(true);
        }
        mPresenter.refresh(mConfig);
    }

    private void addAppraisal(String appraisalId, String additional) {
        // The position is negative when no loaded row has this id, and then nothing changes.
        int addIndex = mIntermediary.getPositionByAppraisalId(appraisalId);
        if (addIndex >= 0) {
            mIntermediary.alterItem(mAdapter, addIndex, additional);
        }
    }

    /**
     * Builds the name of the item passed to the others-operation dialog. It starts with the
     * author's name and adds each non-empty text of a kind-4 mode, in double quotes. For example,
     * user "user1" with texts "good" and "" gives user1"good".
     */
    public String getFeedbackResourseName(AppraisalList.Item appraisalItem, AppraisalList.Tmp appraisalTmp) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(appraisalItem.getUserName());
        List<ModeItem> modeItems = appraisalTmp.getModes();

        if(modeItems != null){
            for(int i = 0; i < modeItems.size(); i++) {
                ModeItem modeItem = modeItems.get(i);
                if (modeItem.getKind() == 4) {
                    ContentTeletextVo contentTeletext = AppraisalDataUtils.findContent(appraisalItem.getData(), modeItem.getId(), ContentTeletextVo.class);
                    if (contentTeletext != null && !TextUtils.isEmpty(contentTeletext.getContent())) {
                        stringBuffer.append("\"");
                        stringBuffer.append(contentTeletext.getContent());
                        stringBuffer.append("\"");
                    }
                }
            }
        }

        return stringBuffer.toString();
    }

    /**
     * Shared by each detail dialog opened from a row's content or comment action.
     */
    private AppraisalDetailDialog.OperateListener mOperateListener = new AppraisalDetailDialog.OperateListener() {


        @Override
        public void deleteAppraisalSuccess(String appraisalId) {
            // The platform event carries the object id. The sticky bus event then asks the
            // container to update, and this list's rows are not edited here.
            if(mConfig != null) {
                MapScriptable param = new MapScriptable<>();
                param.put(OBJECT_ID_TAG, mConfig.getObjectId());
                AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtil.getContext(), "APPRAISE_PRO_EVENT_DELETE_SUCCESS", param);
            }

            EventBus.postEventSticky("update_appraisal_container");
        }

        @Override
        public void addAppraisalSuccess(AppraisalInfo appraisalInfo) {
            // Redraws the edited row with the added text returned by the dialog.
            addAppraisal(appraisalInfo.getAppraisalId(), appraisalInfo.getAdditional());
        }

        @Override
        public void updatePraiseState(String appraisalId) {
            updateItem(appraisalId);
        }

        @Override
        public void updateCommentTimes(String appraisalId) {
            updateItem(appraisalId);
        }

        // Redraws a single row found by appraisal id. Ids not in the list are ignored.
        private void updateItem(String appraisalId){
            int alterIndex = mIntermediary.getPositionByAppraisalId(appraisalId);
            if (alterIndex >= 0) {
                mIntermediary.alterItem(mAdapter, alterIndex);
            }
        }
    };

    /**
     * Handles row actions. Each dialog is shown with the child fragment manager, so it belongs to
     * this fragment.
     */
    private class AppraisalListClickActionListener implements AppraisalContentView.OnClickActionListener {

        @Override
        public void onContent(AppraisalList.Item appraisalItem, AppraisalList.Tmp appraisalTmp) {
            AppraisalDetailDialog dialog = AppraisalDetailDialog.showDialog(getChildFragmentManager(), mConfig);
            dialog.setOperateListener(mOperateListener);
            // Opens the detail dialog. Its listener is set before the data, so callbacks raised
            // while the dialog is open reach this list.
            dialog.updateDate(appraisalItem, appraisalTmp);
        }

        @Override
        public void onPraise(String appraisalId, AppraisalContentView view) {
            // A praise request is sent only when none is pending for this id. Otherwise the tap is
            // dropped.
            if (!mPraiseBtnMap.containsKey(appraisalId)) {
                mPraiseBtnMap.put(appraisalId, view);
                mPresenter.onPraise(appraisalId);
            }
        }

        @Override
        public void onUnPraise(String appraisalId, AppraisalContentView view) {
            if (!mPraiseBtnMap.containsKey(appraisalId)) {
                mPraiseBtnMap.put(appraisalId, view);
                mPresenter.onUnPraise(appraisalId);
            }
        }

        @Override
        public void onComment(AppraisalList.Item appraisalItem, AppraisalList.Tmp appraisalTmp) {
            AppraisalDetailDialog dialog = AppraisalDetailDialog.showDialog(getChildFragmentManager(), mConfig);
            dialog.setOperateListener(mOperateListener);
            dialog.updateDate(appraisalItem, appraisalTmp);
            // Same as onContent, except that the comment input opens at once on top of the detail
            // view.
            dialog.showAddCommentDialog();
        }

        @Override
        public void onMoreClick(final AppraisalList.Item appraisalItem, AppraisalList.Tmp appraisalTmp) {
            // The current user's id is compared with the author's. The author gets the
            // own-appraisal menu, with operation and template from the Config; anyone else gets
            // the others menu.
            if (UCManagerUtil.getUserId().equals(appraisalItem.getUserId())) {

                MineAppraisalOperateDialog dialog = MineAppraisalOperateDialog.showDialog(getChildFragmentManager(),
                        new MineAppraisalOperateDialog.Config.Builder()
                                .setItem(appraisalItem)
                                .setTmp(appraisalTmp)
                                .setOperation(mConfig.getOperation())
                                .setTemplateId(mConfig.getTemplateId()).build());
                dialog.setOperateListener(new MineAppraisalOperateDialog.OperateListener() {
                    @Override
                    public void startEditAppraisal() {

                    }

                    @Override
                    public void deleteAppraisalSuccess(String appraisalId) {
                        if(mConfig != null){
                            MapScriptable param = new MapScriptable<>();
                            param.put(OBJECT_ID_TAG, mConfig.getObjectId());
                            AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtil.getContext(), "APPRAISE_PRO_EVENT_DELETE_SUCCESS", param);
                        }
                        EventBus.postEventSticky("update_appraisal_container");
                    }

                    @Override
                    public void startAddAppraisal() {
                        // The add dialog is keyed by the tapped item's id. On success that row is
                        // redrawn with the added text.
                        AddAppraisalDialog dialog = AddAppraisalDialog.showDialog(
                                getChildFragmentManager(),
                                new AddAppraisalDialog.Config.Builder()
                                        .setAppraisalId(appraisalItem.getId())
                                        .build()
                        );

                        dialog.setAddAppraisalListener(new AddAppraisalDialog.AddAppraisalListener() {
                            @Override
                            public void addAppraisalSuccess(AppraisalInfo appraisalInfo) {
                                addAppraisal(appraisalInfo.getAppraisalId(), appraisalInfo.getAdditional());
                            }
                        });
                    }
                });
            } else {

                // Other users' appraisals get only this dialog, given the item id and the name
                // built by getFeedbackResourseName.
                OthersAppraisalOperateDialog.showDialog(
                        getChildFragmentManager(),
                        appraisalItem.getId(),
                        getFeedbackResourseName(appraisalItem, appraisalTmp));

            }
        }
    }




    /**
     * Carries the list settings in bundles and saved state. Every field must be serializable for
     * the bundle write to succeed, and that includes Operation.
     */
    public static class Config implements Serializable {
        private String mBizId;
        private String mObjectId;
        private int mContainerType;
        private String mListType;
        private Operation mOperation;
        /**
         * False by default, which means scrollable mode unless setNested(true) was called.
         */
        private boolean mIsNested;
        private String mTemplateId;

        public static class Builder {
            private String mBizId;
            private String mObjectId;
            private int mContainerType;
            private String mListType;
            private Operation mOperation;
            private boolean mIsNested;
            private String mTemplateId;

            public Builder() {

            }

            public Builder setBizId(String bizId) {
                mBizId = bizId;
                return this;
            }

            public Builder setObjectId(String objectId) {
                mObjectId = objectId;
                return this;
            }

            public Builder setContainerType(int containerType) {
                mContainerType = containerType;
                return this;
            }

            public Builder setListType(String listType) {
                mListType = listType;
                return this;
            }

            public Builder setOperation(Operation operation) {
                mOperation = operation;
                return this;
            }

            public Builder setNested(boolean isNested) {
                mIsNested = isNested;
                return this;
            }

            public Builder setTemplateId(String templateId) {
                mTemplateId = templateId;
                return this;
            }

            /**
             * Copies each builder field into a new Config. Unset fields keep Java defaults: null
             * strings, 0, and false. The builder can be reused for further Configs.
             */
            public Config build() {
                Config config = new Config();
                config.mBizId = mBizId;
                config.mObjectId = mObjectId;
                config.mContainerType = mContainerType;
                config.mListType = mListType;
                config.mOperation = mOperation;
                config.mIsNested = mIsNested;
                config.mTemplateId = mTemplateId;
                return config;
            }

        }

        public Config() {
        }

        public String getBizId() {
            return mBizId;
        }

        public String getObjectId() {
            return mObjectId;
        }

        public int getContainerType() {
            return mContainerType;
        }

        public String getListType() {
            return mListType;
        }

        public Operation getOperation() {
            return mOperation;
        }

        /**
         * Here for outside callers. Inside this class, canScroll reads the field directly.
         */
        public boolean isNested() {
            return mIsNested;
        }

        public String getTemplateId() {
            return mTemplateId;
        }
    }
}
