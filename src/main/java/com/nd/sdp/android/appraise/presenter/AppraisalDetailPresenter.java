/*
 * Drives an appraisal detail screen: it loads a praise list and a paged comment list through the
 * gateway repository, sends praise and unpraise requests through the API repository, and passes
 * each result to the view. Every request subscribes on the io scheduler, delivers on the Android
 * main thread, and is added to the destroy disposables. start picks which lists to load from the
 * Operation's rules. getCommentList restarts paging at page 1 and onLoadMore advances it, and both
 * go through one private loader. That loader and its error handler share mPageNum and mTotalCount,
 * which is how out-of-date pages are dropped and failed pages are retried.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.constract.AppraisalDetailView;
import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.model.appraisal.PraiseBody;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;
import com.nd.sdp.imapp.fix.Hack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AppraisalDetailPresenter extends LemonRxPresenter<AppraisalDetailView>{
    private static final int FIRST_PAGE_NUM = 1;
    /**
     * Items requested per comment page; the praise request uses its own fixed arguments instead.
     */
    private static final int COMMENT_PAGE_SIZE = 20;
    /**
     * Current comment page; pages start at 1. A load-more response for any other page is out of
     * date and dropped.
     */
    private int mPageNum = FIRST_PAGE_NUM;
    /**
     * Total comments reported by the last non-empty response, starting at 0; onLoadMore compares
     * the shown item count with it, so before any comments arrive a load-more only hides the
     * indicator.
     */
    private int mTotalCount;

    /**
     * Both repositories are set by injection and must be present before any public method runs,
     * because each method dereferences one of them.
     */
    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;
    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    @Inject
    public AppraisalDetailPresenter(){
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void start(int actionContainerType, Operation operation, String appraiseUserId, String
            appraisalId){

        // Each list loads only when the operation allows it for this user and container type; a
        // null operation loads neither and leaves the view untouched.
        if(operation!=null && operation.isPraiseAble(appraiseUserId, actionContainerType)){
            getPraiseList(appraisalId);
        }

        if(operation!=null && operation.isCommentAble(appraiseUserId,actionContainerType)){
            getCommentList(appraisalId);
        }
    }

    public void getCommentList(String appraisalId) {
        // Resetting here also makes any load-more still in flight out of date, because its pageNum
        // no longer matches mPageNum.
        mPageNum = FIRST_PAGE_NUM;
        getCommentList(appraisalId, mPageNum);
    }

    public void getPraiseList(String appraisalId){
        // The praise list is fetched once with fixed arguments and no paging; a usable result
        // shows the section and hands the items to the view.
        Disposable disposable = mAppraiseGatewayRepository.getPraiseList(1, appraisalId, 1, 32)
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
                        // A null list, a total of zero or less, or null or empty items all count
                        // as empty and hide the section.
                        if(!isPraiseListEmpty(praiseList)){
                            getView().setPraiseVisible(true);
                            getView().setPraiseList(praiseList.getItems());
                        }else{
                            getView().setPraiseVisible(false);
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
                        // A failed load hides the praise section, so nothing from an earlier load
                        // stays on screen.
                        getView().setPraiseVisible(false);
                    }
                });
        addToDestroyDisposables(disposable);
    }

    public void onPraise(final String appraisalId) {
        // The button is marked praised for this id only after the server succeeds; the response
        // string itself is ignored.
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
                        // On failure the button state is left unchanged and the user sees the
                        // message built by ErrorHandlerUtil.
                        getView().showToast(ErrorHandlerUtil.errorHandle(throwable));
                    }
                });
        addToDestroyDisposables(disposable);
    }

    public void onUnPraise(final String appraisalId) {
        // Mirrors onPraise: the button switches to not praised only once the server answers, and
        // errors only show a toast.
        Disposable disposable =
                mAppraiseApiRepository.unPraise(1, appraisalId)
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

    public void onLoadMore(final String appraisalId, final int listItemCount) {
        // Example: with mTotalCount 45 and 40 items shown, the page moves from 2 to 3 and is
        // requested; with 45 items shown, no request is made and the indicator is hidden.
        if (listItemCount < mTotalCount) {
            getView().setLoadingMoreIndicator(true);
            // The page is advanced before the request, so a refresh in between makes the
            // response out of date.
            mPageNum = mPageNum + 1;
            getCommentList(appraisalId, mPageNum);
        } else {
            getView().setLoadingMoreIndicator(false);
        }
    }

    /**
     * Shared loader; page 1 replaces the comments and later pages append to them.
     */
    private void getCommentList(String appraisalId, final int pageNum) {
        Disposable disposable = mAppraiseGatewayRepository
                .getCommentList(appraisalId, pageNum, COMMENT_PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommentList>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(@NonNull CommentList commentList) throws Exception {
                        // The loading indicator is cleared before the staleness check, so a
                        // dropped response still stops the spinner.
                        if (pageNum > FIRST_PAGE_NUM) {
                            getView().setLoadingMoreIndicator(false);
                            // Example: a refresh resets mPageNum to 1 while page 3 is loading;
                            // page 3 then arrives with pageNum 3, which differs from 1, so it is
                            // not appended.
                            if (pageNum != mPageNum) {
                                return;
                            }
                        } else {
                            //清空列表数据
                            getView().setSwipeRefreshLayoutIndicator(false);
                            getView().clearCommentList();
                        }

                        if (!isCommentListEmpty(commentList)) {
                            // The total is updated only from non-empty responses; an empty first
                            // page keeps the previous total but shows zero comments.
                            mTotalCount = commentList.getTotal();
                            // 评论列表不为空，且有评论条数
                            getView().addCommentList(commentList.getItems());
                            getView().setCommentTimes(commentList.getTotal());
                        } else if (pageNum == FIRST_PAGE_NUM) {
                            getView().setCommentTimes(0);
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
                        // Errors are logged, the matching indicator is reset and a failed page is
                        // given back so the next load-more asks for it again.
                        throwable.printStackTrace();
                        // Only a load-more failure touches paging; a failed first page just stops
                        // the refresh indicator and keeps whatever the list already shows.
                        if (pageNum > FIRST_PAGE_NUM) {
                            getView().setLoadingMoreIndicator(false);
                            // Only the newest page is given back. Example: page 3 fails while
                            // mPageNum is 3, so it becomes 2 and the next load-more asks for page
                            // 3 again. A stale page failing changes nothing.
                            if (pageNum == mPageNum) {
                                mPageNum = pageNum - 1;
                            }
                        } else {
                            getView().setSwipeRefreshLayoutIndicator(false);
                        }
                    }
                });
        addToDestroyDisposables(disposable);
    }

    private boolean isPraiseListEmpty(PraiseList praiseList){
        return praiseList == null || praiseList.getTotal()<=0 || praiseList.getItems() == null
                || praiseList.getItems().isEmpty();
    }

    /**
     * Uses the same emptiness rules as the praise list, so a response with a positive total but no
     * items neither updates mTotalCount nor adds rows.
     */
    private boolean isCommentListEmpty(CommentList commentList){
        return commentList == null || commentList.getTotal() <=0 || commentList.getItems() == null
                || commentList.getItems().isEmpty();
    }
}
