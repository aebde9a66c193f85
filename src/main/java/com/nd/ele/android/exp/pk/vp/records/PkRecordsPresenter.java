/*
 * Loads the current user's PK records for one PK in pages of 20, loads that user's own PK info,
 * and decides where a tapped record leads. start turns on the loading indicator and fires the info
 * request and the first-page request at the same time. A refresh asks for offset 0 and replaces
 * the list, while load-more asks from the view's item count and appends. Each request passes
 * through the injected transformer and is held in a shared composite, so unSubscribe can cancel
 * whatever is still pending.
 */
package com.nd.ele.android.exp.pk.vp.records;

import android.content.Context;
import android.net.Uri;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.widget.CommonToast;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PkRecordsPresenter implements PkRecordsContract.Presenter {
    private static final String RESULT = "pager";
    /**
     * Page size sent with each search request; the end-of-list check compares the running offset
     * against the server total, not against this value.
     */
    private static final int LIMIT = 20;
    private DataLayer.PkGatewayService mPkGatewayService;
    private final PkRecordsContract.View mView;
    private CompositeSubscription mSubscriptions;
    private String mPkId;
    private Observable.Transformer mTransformer;

    public PkRecordsPresenter(PkRecordsContract.View view, DataLayer.PkGatewayService pkGatewayService,
                              String pkId, Observable.Transformer transformer) {
        mView = view;
        mPkGatewayService = pkGatewayService;
        mPkId = pkId;
        mTransformer = transformer;
        // clear() is used rather than unsubscribe(), which leaves the composite able to take new
        // subscriptions when start runs again.
        mSubscriptions = new CompositeSubscription();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        loadUserData();
        // Neither request waits for the other, and only the list request's callbacks turn the
        // loading indicator off.
        loadNewestData();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // This cancels pending requests, so their callbacks no longer reach the view.
            mSubscriptions.clear();
        }
    }

    @Override
    public void loadNewestData() {
        loadPkRecordList(UcManagerUtil.getUserId(), 0);
    }

    @Override
    public void loadMoreData() {
        // The offset is the number of rows already shown; after two full pages the view holds 40,
        // so the next request starts at 40.
        loadPkRecordList(UcManagerUtil.getUserId(), mView.getItemCount());
    }

    /**
     * 加载PK列表数据
     */
    private void loadPkRecordList(String userid, final int offset) {
        // The filter matches records where the user is either side and the PK matches; for user u1
        // and PK p9 it reads "(defender eq u1 or challenger eq u1) and pk_id eq p9" before
        // percent-encoding.
        String filter = Uri.encode(new StringBuffer("(defender eq ")
                .append(userid)
                .append(" or challenger eq ")
                .append(userid)
                .append(") and pk_id eq ")
                .append(mPkId)
                .toString());
        // Newest updates come first, so offset 0 always holds the most recent records.
        String order = Uri.encode(new StringBuffer("update_time ").append("desc").toString());
        Subscription subscription = mPkGatewayService.getPkSearch(filter, order, offset, LIMIT, RESULT, null)
                .compose(mTransformer).subscribe(new Subscriber<PagerContainer<PkRecord>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the refresh spinner and the loading indicator are reset before the
                        // error shows, so neither stays on after a failure.
                        mView.setRefreshing(false);
                        mView.setLoadingIndicator(false);
                        mView.showErrorIndicator(e);
                    }

                    @Override
                    public void onNext(PagerContainer<PkRecord> data) {

                        // A null page or a total of zero shows the empty view and clears the list,
                        // and turns off the loading indicator and refresh state.
                        if (data == null || data.getTotal() == 0) {
                            //空数据处理
                            mView.setLoadingIndicator(false);
                            mView.setRefreshing(false);
                            mView.setEmptyViewVisible(true);
                            mView.showNewestPkRecords(null);
                        } else {
                            mView.setLoadingIndicator(false);
                            mView.setRefreshing(false);
                            mView.setEmptyViewVisible(false);
                            // A non-zero total with a null or empty item list hides the empty view
                            // but leaves the list and bottom state untouched.
                            if (data.getItems() != null && data.getItems().size() > 0) {
                                // Offset 0 means a refresh and replaces the list; any other offset
                                // appends.
                                if (offset == 0) {
                                    mView.showNewestPkRecords(data.getItems());
                                } else {
                                    mView.showMorePkRecords(data.getItems());
                                }
                                // With offset 20, 15 items and total 35, 35 >= 35 selects state 2;
                                // with offset 0, 20 items and total 35, it selects state 3.
                                if (offset + data.getItems().size() >= data.getTotal()) {
                                    mView.setRecyclerViewBottomState(2);
                                } else {
                                    mView.setRecyclerViewBottomState(3);
                                }
                            }
                        }

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 加载个人信息
     */
    @Override
    public void loadUserData() {
        // This request takes the user id as a long, while the list filter uses the string form.
        Subscription subscription = mPkGatewayService.getPkUser(mPkId, UcManagerUtil.getUserIdLong())
                .compose(mTransformer).subscribe(new Subscriber<PkUser>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are not shown to the user; the view gets null through the same
                        // call used on success.
                        mView.showPersonInfo(null);
                    }

                    @Override
                    public void onNext(PkUser pkUser) {
                        mView.showPersonInfo(pkUser);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void viewPkItemDetail(Context context, ClickedItemInfo info) {
        // A null info does nothing.
        if (info != null) {
            // Statuses 1 and 2 only show a toast that fills one template with a different phrase;
            // status 3 opens the match page against the rival; every other status opens the result
            // page by record id.
            switch (info.getStatus()) {
                case 1:
                    //进行中
                    CommonToast.show(context, context.getString(R.string.ele_exp_pk_wait_toast,
                            context.getString(R.string.ele_exp_pk_wait_finishing)), 0);
                    break;
                case 2:
                    //邀请中
                    CommonToast.show(context, context.getString(R.string.ele_exp_pk_wait_toast,
                            context.getString(R.string.ele_exp_pk_wait_inviting)), 0);
                    break;
                case 3:
                    //去应战
                    PkGoPageHelper.goPagePkMatch(context, info.getPkId(), String.valueOf(info.getRivalId()));
                    break;
                default:
                    //查看结果
                    PkGoPageHelper.goPagePkResult(context, info.getPkRecordId());
                    break;
            }
        }
    }
}
