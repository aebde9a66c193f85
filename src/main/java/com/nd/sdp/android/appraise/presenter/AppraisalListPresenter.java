/*
 * Loads a paged list of appraisals into a view and lets the user praise or unpraise single
 * entries. start records whether the config's container type is the wjt kind in mIsWjt. refresh
 * then resets paging and either loads labels first (and then the list for the "all" label) or
 * clears labels and loads the list directly. onLoadMore advances mPageNum while fewer items are
 * shown than mTotalCount. List results whose page differs from mPageNum are dropped, and a failed
 * later page rolls mPageNum back. Results reach the view on the Android main thread, and every
 * subscription is added to the disposables released on destroy.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.constract.AppraisalListView;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment;
import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.LabelVo;
import com.nd.sdp.android.appraise.model.appraisal.NewAppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.PraiseBody;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.appraise.utils.IsWjtUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.util.AppContextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 显示评价列表的Presenter
 */
public class AppraisalListPresenter extends LemonRxPresenter<AppraisalListView> {
    // 嵌套显示时每页的个数
    private static final int PRE_PAGE_SIZE = 5;
    /**
     * Page size used whenever the config is not nested.
     */
    private static final int PAGE_SIZE = 20;
    //默认第 1 页
    private static final int FIRST_PAGE_NUM = 1;
    /**
     * Injected by field; used only by onPraise and onUnPraise.
     */
    @Inject
    AppraiseApiRepository mAppraiseApiRepository;
    /**
     * Injected by field; serves the label query and both kinds of list query.
     */
    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;
    // 当前标签的Id
    private String mLabelId;
    /**
     * Sent together with mLabelId, only in the wjt list request. Only the setter changes it;
     * refresh leaves it as is.
     */
    private String mLabelCode;
    // 当前第几页
    private int mPageNum = FIRST_PAGE_NUM;
    // 数据加载总数
    private int mTotalCount;
    // 是否为微教团类型的评价列表
    private boolean mIsWjt;

    /**
     * The repositories are filled in by field injection after this constructor runs, so they must
     * not be used here.
     */
    @Inject
    public AppraisalListPresenter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * @param labelId 评价的标签Id
     */
    public void setLabelId(String labelId) {
        // Read only by the wjt list request. refresh clears it to an empty string and a successful
        // label load sets it to null, so a label chosen later needs this setter followed by
        // getAppraisalList(config).
        this.mLabelId = labelId;
    }

    /**
     * @param labelCode 评价的标签编码
     */
    public void setLabelCode(String labelCode) {
        this.mLabelCode = labelCode;
    }

    /**
     * Must run before refresh or onLoadMore, because mIsWjt is set only here. The loading
     * indicator turned on here is turned off in the list success handler.
     */
    public void start(AppraisalListFragment.Config config) {
        mIsWjt = IsWjtUtil.isWjt(config.getContainerType());
        getView().setLoadingIndicator(true);
        refresh(config);
    }

    /**
     * 前端刷新数据
     * 1.若是微教团，请求标签接口{@link #getTemplateLables(AppraisalListFragment.Config, int)}
     * 1.1 请求评价列表
     * 2.若不是微教团={@link #getAppraisalList(AppraisalListFragment.Config, int)}
     * 2.1 请求评价列表
     */
    public void refresh(final AppraisalListFragment.Config config) {
        // 重置加载页数
        mPageNum = FIRST_PAGE_NUM;
        // 重置标签选择
        mLabelId = "";
        // 微教团类型,首次请求标签数据
        if (mIsWjt) {
            // Page 1 here; the list request starts only from the label success handler.
            getTemplateLables(config, mPageNum);
        } else {
            // Non-wjt lists have no label bar, so the view receives null labels.
            getView().setLabels(null);
            getAppraisalList(config, mPageNum);
        }
    }

    /**
     * mTotalCount starts at 0, so nothing loads before a first non-empty result. Example with page
     * size 20 and total 45: 20 < 45 loads page 2, 40 < 45 loads page 3, and 45 stops.
     */
    public void onLoadMore(AppraisalListFragment.Config config, int listItemCount) {
        if (listItemCount < mTotalCount) {
            getView().setLoadingMoreIndicator(true);
            // Incremented before the request so the response's pageNum matches mPageNum and is
            // accepted; the error handler undoes this.
            mPageNum++;
            getAppraisalList(config, mPageNum);
        } else {
            getView().setLoadingMoreIndicator(false);
        }

    }

    /**
     * Reloads from page 1 but, unlike refresh, keeps the current mLabelId, so a label set just
     * before is applied.
     */
    public void getAppraisalList(AppraisalListFragment.Config config) {
        mPageNum = FIRST_PAGE_NUM;
        getAppraisalList(config, mPageNum);
    }

    /**
     * 根据配置的容器类型和列表类型得出请求参数，请求第pageNum页的评价列表
     */
    private void getAppraisalList(AppraisalListFragment.Config config, int pageNum) {
        // A null config sends no request and leaves any loading indicator as it is.
        if (config != null) {
            boolean isWjt = IsWjtUtil.isWjt(config.getContainerType());
            String bizId = null;
            String objectId = null;
            String userId = null;

            // 是否晒图
            int has_pic = 0;
            // 好评度
            int quality = 0;
            // Types 0 and 3 use the config's ids. Type 1 also sends the current user as userId.
            // Type 2 uses the current user as objectId. Any other type leaves all three null.
            switch (config.getContainerType()) {
                case 0:
                    bizId = config.getBizId();
                    objectId = config.getObjectId();
                    break;
                case 1:
                    bizId = config.getBizId();
                    objectId = config.getObjectId();
                    userId = UCManagerUtil.getUserId();
                    break;
                case 2:
                    bizId = config.getBizId();
                    objectId = UCManagerUtil.getUserId();
                    break;
                case 3:
                    bizId = config.getBizId();
                    objectId = config.getObjectId();
                    break;
            }

            //微教团类型的评价列表默认请求全部
            if (!isWjt) {
                // Wjt lists skip this mapping. List types 1 to 4 set has_pic or quality, e.g. 3
                // sends has_pic 0 and quality 2; any other value keeps both at 0.
                int listType = Integer.valueOf(config.getListType());
                switch (listType) {
                    case 1:
                        has_pic = 1;
                        quality = 0;
                        break;
                    case 2:
                        has_pic = 0;
                        quality = 1;
                        break;
                    case 3:
                        has_pic = 0;
                        quality = 2;
                        break;
                    case 4:
                        has_pic = 0;
                        quality = 3;
                        break;
                }
            }

            // A nested config requests 5 items per page, otherwise 20.
            getAppraisalList(isWjt, bizId, objectId, userId, has_pic, quality, pageNum, config.isNested() ? PRE_PAGE_SIZE : PAGE_SIZE);
        }
    }

    private void getAppraisalList(final boolean isWjt, final String bizId, final String objectId, final String userId, final int has_pic,
                                  final int quality, final int pageNum, final int pageSize) {
        // The endpoint choice is made inside flatMap, so the repository call happens after
        // subscription on the io scheduler rather than on the caller's thread.
        Disposable disposable = Observable.just(isWjt)
                .flatMap(new Function<Boolean, ObservableSource<AppraisalList>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public ObservableSource<AppraisalList> apply(Boolean wjtType) throws Exception {
                        // The wjt branch reads mLabelCode and mLabelId when apply runs, not when
                        // the request was made, and unwraps NewAppraisalList to its AppraisalList.
                        // The other branch filters by has_pic and quality instead.
                        return wjtType ?
                                mAppraiseGatewayRepository.getLabelAppraiseList(bizId, objectId, userId, pageNum, pageSize, mLabelCode, mLabelId)
                                        .map(new Function<NewAppraisalList, AppraisalList>() {
                                            {
                                                if (Boolean.FALSE) {
                                                    System.out.println(Hack.class);
                                                }
                                            }

                                            @Override
                                            public AppraisalList apply(NewAppraisalList newAppraisalList) throws Exception {
                                                return newAppraisalList.getAppraiseList();
                                            }
                                        }) :
                                mAppraiseGatewayRepository.getAppraisalList(bizId, objectId, userId, has_pic, quality, pageNum, pageSize);

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppraisalList>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(@NonNull AppraisalList appraisalList) throws Exception {
                        // A response for a page other than the current one is out of date.
                        if (pageNum != mPageNum) {
                            return;
                        }
                        // Reached only for the current page, so a dropped stale result leaves the
                        // indicator unchanged.
                        getView().setLoadingIndicator(false);
                        // On page 1 old rows are cleared first so a refresh replaces the list;
                        // later pages are appended.
                        if (!isLoadingMore()) {
                            getView().clearAppraisalList();
                        }
                        // An empty result on any page shows the empty state and leaves mTotalCount
                        // unchanged.
                        if (isAppraisalListEmpty(appraisalList)) {
                            getView().showEmpty();
                        } else {
                            // The server total is what onLoadMore compares the shown item count
                            // against.
                            mTotalCount = appraisalList.getTotal();
                            getView().addAppraisalList(appraisalList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Example: loading more moves mPageNum from 2 to 3 and page 3 fails, so
                        // mPageNum goes back to 2 and the next load more asks for page 3 again.
                        // Page 1 failures, or failures after mPageNum has moved on, leave it
                        // alone.
                        if (pageNum > FIRST_PAGE_NUM && pageNum == mPageNum) {
                            mPageNum--;
                        }
                        getView().showErrorIndicator(ErrorHandlerUtil.errorHandle(throwable));
                    }
                });
        // Ties the request to the presenter's lifetime so it is disposed on destroy.
        addToDestroyDisposables(disposable);
    }

    private void getTemplateLables(final AppraisalListFragment.Config config, final int pageNum) {
        if (config != null) {
            // Labels are requested by list type, object id, template id and the current user id.
            Disposable disposable = mAppraiseGatewayRepository.getTemplateLables(config.getListType(), config.getObjectId(), config.getTemplateId(), UCManagerUtil
                    .getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<LabelVo>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void accept(List<LabelVo> labelList) throws Exception {
                            // A null label list is treated as empty so the "all" entry can still
                            // be added.
                            if (labelList == null) {
                                labelList = new ArrayList<>();
                            }
                            // A synthetic "all" label with a null code and count -1 goes in front
                            // of the server labels.
                            LabelVo allLabel = new LabelVo();
                            allLabel.setCode(null);
                            allLabel.setName(AppContextUtils.getContext().getString(R.string.apc_all));
                            allLabel.setCount(-1);
                            labelList.add(0, allLabel);
                            getView().setLabels(labelList);

                            // Selects the entry at index 0, i.e. the "all" label, so the first
                            // list request after refresh carries a null label id.
                            mLabelId = labelList.get(0).getCode();

                            // The list is fetched only after labels succeed. If labels fail, no
                            // list request is made and only the error is shown.
                            getAppraisalList(config, pageNum);
                        }
                    }, new Consumer<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            // Hides the label bar before reporting the error.
                            getView().setLabels(null);
                            getView().showErrorIndicator(ErrorHandlerUtil.errorHandle(throwable));
                        }
                    });
            addToDestroyDisposables(disposable);
        }
    }

    public void onPraise(final String appraisalId) {
        // The praise request body is built only from the appraisal id.
        PraiseBody praiseBody = PraiseBody.createAppraisal(appraisalId);
        Disposable disposable = mAppraiseApiRepository.praise(praiseBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        // The button state changes only after the server confirms. A failure shows
                        // a toast and leaves the button as it was.
                        getView().setPraiseBtn(appraisalId, true);
                    }
                }, new Consumer<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        getView().showToast(ErrorHandlerUtil.errorHandle(throwable));
                    }
                });
        addToDestroyDisposables(disposable);
    }

    public void onUnPraise(final String appraisalId) {
        // Sends a fixed 1 along with the id; the result is handled the same way as in onPraise.
        Disposable disposable = mAppraiseApiRepository.unPraise(1, appraisalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        // Marks the entry as not praised only after the server confirms.
                        getView().setPraiseBtn(appraisalId, false);
                    }
                }, new Consumer<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        getView().showToast(ErrorHandlerUtil.errorHandle(throwable));
                    }
                });
        addToDestroyDisposables(disposable);
    }

    // 判断评价列表内的数据是否为空
    private boolean isAppraisalListEmpty(AppraisalList appraisalList) {
        // Empty if the result is null, its total is zero or less, or its items are null or empty.
        // For example, total 3 with an empty item list still counts as empty.
        return appraisalList == null || appraisalList.getTotal() <= 0 || appraisalList.getItems() == null || appraisalList.getItems().isEmpty();
    }

    // 判断是否是加载更多数据
    private boolean isLoadingMore() {
        // mPageNum is incremented before the request, so this is true for any page after the
        // first, including inside that page's own response.
        return mPageNum > FIRST_PAGE_NUM;
    }
}
