/*
 * View model for choosing one bound organization account and exchanging a token for it. The item
 * list from the params bean feeds a data-binding RecyclerView adapter. Clicks move a single
 * selection and enable the complete button. complete() calls
 * RemoteDataHelper.exchangeTokenOfPerson2Org on an IO thread; back on the main thread it either
 * sets RESULT_OK or shows an error toast. addOrg() switches to the organization login fragment and
 * passes the current list along.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.adapter.recycleview.DataBindingAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.databinding.AccountBound;
import com.nd.sdp.uc.nduc.bean.databinding.ItemTitle;
import com.nd.sdp.uc.nduc.bean.databinding.OrgBound;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.login.org.NdUcOrgLoginFragment;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUcSdkException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NdUcBoundOrgListViewModel extends BaseViewModel {
    private List<IDataBindingAdapterItem> data;
    private DividerItemDecoration dividerItemDecoration;
    private RecyclerView.LayoutManager layoutManager;
    private DataBindingAdapter adapter;
    /**
     * The one item currently marked as selected. It stays null until the first valid click, and
     * complete() reads its user id.
     */
    private AccountBound selectedItem;
    /**
     * Enabled state of the complete button. It is off after init() and is turned on by the first
     * valid selection; nothing in this class turns it off again.
     */
    private CommonViewParams completeButtonVp = new CommonViewParams();


    public NdUcBoundOrgListViewModel(NdUcBoundOrgListParamsBean paramsBean) {
        this.mActionId = paramsBean.getActionId();
        data = paramsBean.getData();

        init();
    }

    private void init() {
        setTitle(R.string.nduc_title_bind_org_account_choose);
        adapter = new DataBindingAdapter(data);
        adapter.setOnItemClickListener(new DataBindingAdapter.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(IDataBindingAdapterItem item) {
                int viewType = item.getItemLayoutId();
                // Clicks on ItemTitle rows are ignored.
                if (viewType != ItemTitle.LAYOUT_ID) {
                    // An OrgBound item whose apply status is 1 cannot be selected, so the click is
                    // dropped and the current selection stays.
                    if (viewType == OrgBound.LAYUOT_ID) {
                        OrgBound temp = (OrgBound) item;
                        if (temp.getApplyStatus() == 1) {
                            return;
                        }
                    }

                    // Every other clicked item is cast to AccountBound. The previous item is
                    // unmarked first, so at most one item stays selected; for example, clicking A
                    // and then B leaves only B marked.
                    if (selectedItem == null) {
                        selectedItem = (AccountBound) item;
                    } else {
                        selectedItem.setIsSelected(false);
                        selectedItem = (AccountBound) item;
                    }
                    selectedItem.setIsSelected(true);
                    completeButtonVp.getEnabled().set(true);
                }
            }
        });
        // Created once from AppContextUtils' context and exposed through getters to the bound
        // layout.
        dividerItemDecoration = new DividerItemDecoration(AppContextUtils.getContext(), DividerItemDecoration.VERTICAL);
        layoutManager = new LinearLayoutManager(AppContextUtils.getContext(), LinearLayoutManager.VERTICAL, false);
        completeButtonVp.getEnabled().set(false);
    }

    public void addOrg() {
        // Passes the same item list on to the login fragment.
        switchFragment(NdUcOrgLoginFragment.newInstance(mActionId, data));
    }

    /**
     * 点击完成按钮，兑换令牌
     */
    public void complete() {
        // 选择一个，获取令牌
        showLoadingDialog();
        // The exchange is a blocking call run on an IO thread. Only NdUcSdkException is caught and
        // passed to onError.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    RemoteDataHelper.exchangeTokenOfPerson2Org(selectedItem.getUserId());
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_choose_org_account_success);
                        Bundle bundle = new Bundle();
                        // Reports success with RESULT_OK and an empty bundle, so no account data
                        // is returned.
                        setResult(Activity.RESULT_OK, bundle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Starts from the generic failure text. For an NdUcSdkException, the error
                        // code is mapped through ErrorCodeUtil with the generic text as the
                        // default.
                        int errorMsg = R.string.nduc_choose_org_account_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }
                        toast(errorMsg);
                    }

                    // Never called, because the source only completes or fails and emits no items.
                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }


    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public DividerItemDecoration getDividerItemDecoration() {
        return dividerItemDecoration;
    }

    public CommonViewParams getCompleteButtonVp() {
        return completeButtonVp;
    }
}
