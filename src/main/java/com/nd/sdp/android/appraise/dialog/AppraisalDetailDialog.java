/*
 * Full-screen dialog that shows one appraisal, its praise avatars and a paged comment list, and
 * lets the user reply, praise or operate on the appraisal. showDialog stores a Config in the
 * arguments. The caller supplies the appraisal item and template through updateDate.
 * onActivityCreated builds the views in a fixed order and starts the presenter. The presenter
 * reports back through the AppraisalDetailView callbacks at the bottom, and results the host cares
 * about (delete, comment count, praise, added appraisal) go out through the optional
 * OperateListener.
 */
package com.nd.sdp.android.appraise.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiDialogFragment;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.constract.AppraisalDetailView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalInfo;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;
import com.nd.sdp.android.appraise.model.appraisal.ContentTeletextVo;
import com.nd.sdp.android.appraise.model.appraisal.ModeItem;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
import com.nd.sdp.android.appraise.presenter.AppraisalDetailPresenter;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.utils.DialogUtils;
import com.nd.sdp.android.appraise.utils.MediaPlayerHelper;
import com.nd.sdp.android.appraise.view.adapter.CommentListIntermediary;
import com.nd.sdp.android.appraise.view.adapter.PraiseAvatarGridAdapter;
import com.nd.sdp.android.appraise.view.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.appraise.view.widget.AppraisalContentView;
import com.nd.sdp.android.appraise.view.widget.SwipeRefreshLayoutPlus;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.List;

public class AppraisalDetailDialog extends CustomLemonMvpDiDialogFragment<AppraisalDetailView, AppraisalDetailPresenter> implements AppraisalDetailView{

    private static final String CONFIG = "config";
    private static final String TAG = "AppraisalDetailDialog";
    /**
     * 返回按钮
     */
    private ImageView mIvBack;
    private TextView mTvTitle;
    private SwipeRefreshLayoutPlus mSrlList;
    private RecyclerView mRvCommentList;
    private RecyclerViewHeaderFooterAdapter mCommentAdapter;
    private CommentListIntermediary mCommentIntermediary;
    private View mViewLoadingMore;

    private AppraisalContentView mAppraisalContentView;
    private RecyclerView mRvPraiseList;
    private PraiseAvatarGridAdapter mPraiseAvatarGridAdapter;
    private LinearLayout mLlPraise;

    /**
     * Read from the arguments in initData; supplies the container type, operation and template id
     * passed to the presenter and the sub-dialogs.
     */
    private AppraisalListFragment.Config mConfig;
    private OperateListener mOperateListener;

    /**
     * Set only through updateDate and never saved to the state bundle; most actions below
     * dereference it without a null check.
     */
    private AppraisalList.Item mAppraisalItem;
    private AppraisalList.Tmp mAppraisalTmp;

    /**
     * Shows the dialog under TAG through DialogUtils and returns the same instance, so the caller
     * can then attach the item data and an OperateListener.
     */
    public static AppraisalDetailDialog showDialog(FragmentManager fragmentManager, AppraisalListFragment.Config config){
        final AppraisalDetailDialog addAppraisalDialog = newInstance(config);
        DialogUtils.safeShowDialogFragment(fragmentManager,
                new DialogUtils.IDialogBuilder<DialogFragment>() {
                    @Override
                    public DialogFragment build() {
                        return addAppraisalDialog;
                    }
                }, TAG);
        return addAppraisalDialog;
    }

    private static AppraisalDetailDialog newInstance(AppraisalListFragment.Config config){
        AppraisalDetailDialog dialogFragment = new AppraisalDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONFIG, config);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void inject(AppComponent appComponent) {
        // Ignores the component passed in and fetches the app component from the context instead.
        AppComponentFactory.getAppComponent(getContext()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless dialog with the full-screen theme, so the dialog covers the whole window
        // like a page.
        setStyle(STYLE_NO_FRAME, R.style.ApcFullScreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.apc_activity_appraisal_detail, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the Config is saved, not the appraisal item or template. A dialog recreated from
        // saved state therefore dismisses itself rather than rendering without data.
        if (savedInstanceState != null){
            dismiss();
        }else {
            // Order matters: initData must set mConfig first; initView creates mSrlList and
            // mCommentAdapter, which initEvent and initHeaderView then use.
            initData();
            initView();
            initEvent();
            initHeaderView();

            // The presenter is started only if updateDate has already supplied both the item and
            // the template.
            if (mAppraisalTmp != null && mAppraisalItem != null) {
                mPresenter.start(mConfig.getContainerType(), mConfig.getOperation(), mAppraisalItem.getUserId(), mAppraisalItem.getId());
            }
        }
    }

    @Override
    public void onDestroy() {
        MediaPlayerHelper.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(CONFIG, mConfig);
    }

    private void initData() {
        mConfig = (AppraisalListFragment.Config) getArguments().getSerializable(CONFIG);
    }

    private void initView() {
        if (getView() != null) {
            mIvBack = (ImageView) getView().findViewById(R.id.iv_back);
            mTvTitle = (TextView) getView().findViewById(R.id.tv_title);
            // The shared layout has a submit button that this read-only screen hides.
            getView().findViewById(R.id.tv_submit).setVisibility(View.GONE);
            mSrlList = (SwipeRefreshLayoutPlus) getView().findViewById(R.id.srl_list);
            mRvCommentList = (RecyclerView) getView().findViewById(R.id.rv_list);
            mSrlList.setNestView(mRvCommentList);

            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mTvTitle.setText(R.string.apc_appraisal_detail);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                    getContext(), LinearLayoutManager.VERTICAL, false);
            mRvCommentList.setLayoutManager(linearLayoutManager);
            // Each comment row carries its CommentList.Item as the view tag. Tapping a row opens a
            // reply to that comment, except when the comment was written by the current user.
            mCommentIntermediary = new CommentListIntermediary(getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CommentList.Item item = (CommentList.Item) v.getTag();
                    if (!UCManagerUtil.getUserId().equals(item.getUserId())) {
                        showAddCommentDialog(item);
                    }
                }
            });
            mCommentAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mCommentIntermediary);
            mRvCommentList.setAdapter(mCommentAdapter);
            // The footer is INVISIBLE rather than GONE, so it keeps its space;
            // setLoadingMoreIndicator toggles it while a page loads.
            mViewLoadingMore = LayoutInflater.from(getContext()).inflate(R.layout.apc_item_loading_more, null);
            mViewLoadingMore.setVisibility(View.INVISIBLE);
            mCommentAdapter.addFooter(mViewLoadingMore);

            mSrlList.setColorSchemeResources(R.color.apc_color14, R.color.apc_color17);
        }
    }

    private void initEvent() {

        mSrlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the same start call as the first load, which reloads the
                // screen from the beginning.
                mPresenter.start(mConfig.getContainerType(), mConfig.getOperation(), mAppraisalItem.getUserId(), mAppraisalItem.getId());
            }
        });

        mSrlList.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // The offset is the count held by the intermediary, not the adapter, so the header
                // and the loading footer are not counted.
                mPresenter.onLoadMore(mAppraisalItem.getId(), mCommentIntermediary.getItemCount());
            }
        });
    }

    private void initHeaderView() {
        /**
         * appraisal header view
         */
        View header = LayoutInflater.from(getContext())
                .inflate(R.layout.apc_view_header_appraisal_detail, null);
        mAppraisalContentView = (AppraisalContentView) header.findViewById(R.id.acv_appraisal_content);

        mRvPraiseList = (RecyclerView) header.findViewById(R.id.rv_praise);
        mLlPraise = (LinearLayout) header.findViewById(R.id.ll_praise_layout);
        // Stays hidden until the presenter calls setPraiseVisible(true).
        mLlPraise.setVisibility(View.GONE);
        // Praise avatars are laid out 11 per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 11);
        mRvPraiseList.setLayoutManager(gridLayoutManager);
        mPraiseAvatarGridAdapter = new PraiseAvatarGridAdapter(getContext());
        mRvPraiseList.setAdapter(mPraiseAvatarGridAdapter);
        // The appraisal content and the praise grid are added as the comment list's header, so
        // they scroll together with the comments.
        mCommentAdapter.addHeader(header);

        mAppraisalContentView.setSpreadContent(true);
        mAppraisalContentView.updateData(mConfig.getContainerType(), mAppraisalItem, mAppraisalTmp, mConfig.getOperation());
        mAppraisalContentView.setOnClickActionListener(new AppraisalDetailClickActionListener());
    }

    /**
     * Routes actions from the appraisal content view. Content taps do nothing here, because the
     * dialog is already the detail page.
     */
    private class AppraisalDetailClickActionListener implements AppraisalContentView.OnClickActionListener{

        @Override
        public void onContent(AppraisalList.Item data, AppraisalList.Tmp tmp) {

        }

        @Override
        public void onPraise(String appraisalId, AppraisalContentView view) {
            mPresenter.onPraise(appraisalId);
        }

        @Override
        public void onUnPraise(String appraisalId, AppraisalContentView view) {
            mPresenter.onUnPraise(appraisalId);
        }

        @Override
        public void onComment(AppraisalList.Item data, AppraisalList.Tmp tmp) {
            showAddCommentDialog();
        }

        @Override
        public void onMoreClick(AppraisalList.Item data, AppraisalList.Tmp tmp) {
            // The current user's own appraisal opens the owner menu (delete, edit, add). Anyone
            // else's opens the feedback dialog, labelled by getFeedbackResourseName.
            if (UCManagerUtil.getUserId().equals(data.getUserId())) {
                MineAppraisalOperateDialog mineAppraisalOperateDialog = MineAppraisalOperateDialog.showDialog(getFragmentManager(),
                        new MineAppraisalOperateDialog.Config.Builder()
                                .setItem(data)
                                .setTmp(tmp)
                                .setOperation(mConfig.getOperation())
                                .setTemplateId(mConfig.getTemplateId())
                                .build());
                mineAppraisalOperateDialog.setOperateListener(new MineAppraisalOperateDialog.OperateListener() {
                    @Override
                    public void deleteAppraisalSuccess(String appraisalId) {
                        // The appraisal no longer exists, so the host is told first and then this
                        // detail dialog closes.
                        if (mOperateListener != null)
                            mOperateListener.deleteAppraisalSuccess(appraisalId);

                        dismiss();
                    }

                    @Override
                    public void startEditAppraisal() {
                        dismiss();
                    }

                    @Override
                    public void startAddAppraisal() {
                        // The appended appraisal targets the item shown here. On success, the
                        // content view shows the additional text directly instead of reloading,
                        // and the host is notified.
                        AddAppraisalDialog addAppraisalDialog = AddAppraisalDialog.showDialog(getFragmentManager(),
                                new AddAppraisalDialog.Config.Builder()
                                        .setAppraisalId(mAppraisalItem.getId())
                                        .build());

                        addAppraisalDialog.setAddAppraisalListener(new AddAppraisalDialog.AddAppraisalListener() {
                            @Override
                            public void addAppraisalSuccess(AppraisalInfo appraisalInfo) {
                                mAppraisalContentView.showAddAppraisal(appraisalInfo.getAdditional());

                                //回调
                                if (mOperateListener != null)
                                    mOperateListener.addAppraisalSuccess(appraisalInfo);
                            }
                        });
                    }
                });
            } else {
                OthersAppraisalOperateDialog.showDialog(getFragmentManager(),
                        data.getId(), getFeedbackResourseName(data, tmp));
            }
        }
    }

    /**
     * Stores references only. It must be called before onActivityCreated for the header to render
     * and the presenter to start.
     */
    public void updateDate(AppraisalList.Item appraisalItem, AppraisalList.Tmp appraisalTmp){
        mAppraisalItem = appraisalItem;
        mAppraisalTmp = appraisalTmp;
    }

    public void showAddCommentDialog() {
        // All-null reply fields mean a top-level comment on the appraisal itself.
        showAddCommentDialog(null, null, null);
    }

    public void showAddCommentDialog(CommentList.Item item) {
        // Reply to a comment: the comment's id becomes the reply id and its commented id becomes
        // the reply user id.
        showAddCommentDialog(item.getId(), item.getCommentedId(), item.getUserName());
    }

    /**
     * 添加评论
     */
    public void showAddCommentDialog(String replayId, String replayUserId, String replayUserName) {
        AddCommentDialog addCommentDialog = AddCommentDialog.showDialog(getFragmentManager(),
                new AddCommentDialog.Config.Builder()
                        .setAppraisalId(mAppraisalItem.getId())
                        .setId(replayId)
                        .setReplayUserId(replayUserId)
                        .setReplayUserName(replayUserName)
                        .build());
        addCommentDialog.setCommentListener(new AddCommentDialog.CommentListener() {
            @Override
            public void sendCommentSuccess() {
                // After a successful send, the reply click is reported to analytics and the
                // comment list is reloaded through the presenter.
                CloudAltasManager.vieweValReplayClick(mAppraisalItem.getId());
                mPresenter.getCommentList(mAppraisalItem.getId());
            }
        });
    }

    @Override
    public void setCommentTimes(int times) {
        mAppraisalContentView.setCommentTimes(times);
        // The host only gets the appraisal id, not the new count.
        if (mOperateListener != null)
            mOperateListener.updateCommentTimes(mAppraisalItem.getId());
    }

    @Override
    public void setPraiseBtn(String appraisalId, boolean active) {
        // Updates the button, tells the host, re-fetches the avatar list so the grid shows the
        // change, and logs "agree" or "disagree" to analytics.
        mAppraisalContentView.updatePraiseState(active);

        if (mOperateListener != null)
            mOperateListener.updatePraiseState(appraisalId);

        mPresenter.getPraiseList(appraisalId);

        CloudAltasManager.vieweValAgreeClick(active ? "agree" : "disagree", appraisalId);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPraiseVisible(boolean isVisible) {
        mLlPraise.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPraiseList(List<PraiseList.Item> list) {
        mPraiseAvatarGridAdapter.setData(list);
        mPraiseAvatarGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearCommentList() {
        mCommentIntermediary.clearData();
    }

    @Override
    public void addCommentList(List<CommentList.Item> list) {
        mCommentIntermediary.addAppraisalList(list);
        // Notifies the whole adapter, so the header and footer are rebound along with the new
        // rows.
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSwipeRefreshLayoutIndicator(boolean active) {
        // Swipe is disabled while refreshing, so the user cannot start a second pull until the
        // presenter clears the indicator.
        mSrlList.setEnabled(!active);
        mSrlList.setRefreshing(active);
    }

    @Override
    public void setLoadingMoreIndicator(boolean active) {
        // Load-more also disables swipe. The footer spinner is shown only while a page is loading.
        mSrlList.setEnabled(!active);
        mSrlList.setLoadingMore(active);
        mViewLoadingMore.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOperateListener(OperateListener operateListener) {
        mOperateListener = operateListener;
    }

    /**
     * Builds the feedback label: the author's name followed by the quoted text of each mode of
     * kind 4 that has non-empty teletext content. For example, name u1 with contents good and neat
     * gives u1"good""neat". With null modes or no matching content, the label is just the name.
     */
    public String getFeedbackResourseName(AppraisalList.Item item, AppraisalList.Tmp tmp){
        //拼接意见列表所需的资源名称
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(item.getUserName());
        List<ModeItem> modeItems = tmp.getModes();
        if (modeItems != null){
            for (int i = 0; i < modeItems.size(); i++){
                ModeItem modeItem = modeItems.get(i);
                if (modeItem.getKind() == 4){
                    ContentTeletextVo contentTeletext = AppraisalDataUtils.findContent(item.getData(), modeItem.getId(), ContentTeletextVo.class);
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
     * Notifications to the host screen. Setting a listener is optional, since every call site
     * checks for null.
     */
    public interface OperateListener{
        void deleteAppraisalSuccess(String appraisalId);

        void updateCommentTimes(String appraisalId);

        void updatePraiseState(String appraisalId);

        void addAppraisalSuccess(AppraisalInfo appraisalInfo);
    }
}
