/*
 * Loads a paged list of praises for an appraisal from the injected gateway repository and pushes
 * the results to the view. start resets to the first page. onLoadingMore advances mPageNum only
 * while the shown item count is below the last reported total. Both route through getPraiseList,
 * which fetches on the IO scheduler and delivers on the main thread. Each callback compares its
 * captured page number with the shared mPageNum to tell a refresh from a load-more and to drop or
 * roll back stale pages. Every subscription is registered for disposal when the presenter is
 * destroyed.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.constract.PraiseListView;
import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;
import com.nd.sdp.imapp.fix.Hack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 点赞列表逻辑处理类
 */
@SuppressWarnings("ConstantConditions")
public class PraiseListPresenter extends LemonRxPresenter<PraiseListView> {

    /**
     * Page size sent with every request; page numbering starts at FIRST_PAGE_NUM.
     */
    private static final int PAGE_SIZE = 20;
    private static final int FIRST_PAGE_NUM = 1;

    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;

    /**
     * Total from the last non-empty response; while it is 0, onLoadingMore never requests another
     * page.
     */
    private int mTotalCount;
    /**
     * Page most recently requested, shared with the request callbacks so they can recognise
     * results that arrive out of date.
     */
    private int mPageNum = FIRST_PAGE_NUM;

    @Inject
    public PraiseListPresenter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @SuppressWarnings("unused")
    public void start(String appraisalId) {
        // Resetting before the request makes an in-flight load-more page differ from mPageNum, so
        // its result is dropped when it arrives.
        mPageNum = FIRST_PAGE_NUM;
        getPraiseList(appraisalId, mPageNum);
    }

    private void getPraiseList(String appraisalId, final int pageNum) {
        Disposable disposable = mAppraiseGatewayRepository
                .getPraiseList(1, appraisalId, pageNum, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PraiseList>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(@NonNull PraiseList praiseList) throws Exception {
                        // Decided from the requested page number, so a load-more hides the footer
                        // indicator instead of clearing the list; one that a refresh overtook is
                        // dropped.
                        if (pageNum > FIRST_PAGE_NUM) {
                            getView().setLoadingMoreIndicator(false);
                            if (pageNum != mPageNum) {
                                return;
                            }
                        } else {
                            getView().setSwipeRefreshLayoutIndicator(false);
                            getView().clearPraiseList();
                            mTotalCount = 0;
                        }
                        // An empty or null page leaves mTotalCount as set above; a refresh resets
                        // it to zero.
                        if (!isPraiseListEmpty(praiseList)) {
                            mTotalCount = praiseList.getTotal();
                            getView().addPraiseList(praiseList.getItems());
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
                        // Errors are logged; the indicator is turned off and a failed load-more
                        // page number is rolled back.
                        throwable.printStackTrace();
                        if (pageNum > FIRST_PAGE_NUM) {
                            getView().setLoadingMoreIndicator(false);
                            if (mPageNum == pageNum) {
                                // Example: a failed request for page 3 sets mPageNum back to 2, so
                                // the next load-more asks for page 3 again; this is skipped if a
                                // refresh already reset mPageNum.
                                mPageNum = pageNum - 1;
                            }
                        } else {
                            getView().setSwipeRefreshLayoutIndicator(false);
                        }
                    }
                });


        // Disposing on destroy stops these callbacks from reaching the view after it is gone.
        addToDestroyDisposables(disposable);
    }

    @SuppressWarnings("unused")
    public void onLoadingMore(String appraisalId, int listItemCount) {
        // Example: with a total of 45 and 40 items shown, page 3 is requested; with 45 shown, only
        // the footer indicator is hidden.
        if (listItemCount < mTotalCount) {
            getView().setLoadingMoreIndicator(true);
            // Incremented before the request so the callback's pageNum matches mPageNum unless a
            // later start or load-more intervenes.
            ++mPageNum;
            getPraiseList(appraisalId, mPageNum);
        } else {
            getView().setLoadingMoreIndicator(false);
        }
    }

    private boolean isPraiseListEmpty(PraiseList praiseList) {
        // A response whose total is 0 or less counts as empty even when it carries items.
        return praiseList == null || praiseList.getTotal() <= 0
                || praiseList.getItems() == null || praiseList.getItems().isEmpty();
    }
}
