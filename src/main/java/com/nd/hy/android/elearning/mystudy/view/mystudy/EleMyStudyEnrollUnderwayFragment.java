/*
 * Shows registrations of one status in a plain RecyclerView with its own adapter, and each request
 * asks the store for the first page of PAGE_SIZE only. getRegistrationStatus is the hook a
 * subclass overrides to list another status. A long press from the adapter opens a confirm dialog;
 * confirming cancels through the store, posts the count-refresh event, reloads the list and shows
 * a toast, while a failure goes to a snack bar. A pull to refresh and the enrolling-count event
 * both reload the same first page.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.store.PagerResultRegistrationsStore;
import com.nd.hy.android.elearning.mystudy.util.ViewUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineEnrollUnderwayAdapter;
import com.nd.hy.android.elearning.mystudy.widget.CommonConfirmDlg;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import rx.functions.Action1;

/**
 * The tab of the user's enrollments that are still going on (status 4). A long press on one asks
 * whether to cancel it; once cancelled, the counts of my study are asked for again.
 */
public class EleMyStudyEnrollUnderwayFragment extends BaseFragment implements EleStudyMineEnrollUnderwayAdapter.IOnLongClick {
    /** The enrollments still going on. */
    public static final int STATUS_ENROLLING = 4;
    /**
     * This is the most rows the tab ever shows, because no later page is asked for.
     */
    private static final int PAGE_SIZE = 20;

    private SwipeRefreshLayout mSrlContainer;
    private EleStudyMineEnrollUnderwayAdapter mAdapter;
    private StateViewManager mStateViewManager;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_mine_tab_fragment;
    }

    /** The status of the enrollments the tab lists. */
    protected int getRegistrationStatus() {
        return STATUS_ENROLLING;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mSrlContainer = (SwipeRefreshLayout) findViewCall(R.id.ele_study_learning_swipe);
        RecyclerView list = (RecyclerView) findViewCall(R.id.ele_study_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment itself is the long-press listener, so presses on rows reach onLongClick
        // below.
        mAdapter = new EleStudyMineEnrollUnderwayAdapter(this);
        list.setAdapter(mAdapter);
        mStateViewManager = StateViewManager.with(list)
                .empty(null, getString(R.string.ele_mystudy_mine_obligations_nodata), null)
                .build();
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRefreshData();
            }
        });
        // Loading stays up until the first answer replaces it with content, the empty view or the
        // failure view.
        mStateViewManager.showLoading();
        requestRefreshData();
    }

    /** Asks for the first page of the enrollments again. */
    public void requestRefreshData() {
        // The page index is always 0, so each answer replaces the adapter's rows rather than
        // adding to them.
        PagerResultRegistrationsStore.get().getRegistrations(PAGE_SIZE, 0, getRegistrationStatus())
                .compose(this.<PagerResultRegistrations>applyIoSchedulers())
                .subscribe(new Action1<PagerResultRegistrations>() {
                    @Override
                    public void call(PagerResultRegistrations registrations) {
                        mSrlContainer.setRefreshing(false);
                        // A null answer clears the adapter, since setData treats null as empty,
                        // and the empty view follows.
                        mAdapter.setData(registrations == null ? null : registrations.getItems());
                        if (mAdapter.getItemCount() == 0) {
                            mStateViewManager.showEmpty();
                        } else {
                            mStateViewManager.showContent();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mSrlContainer.setRefreshing(false);
                        // On an error, rows already shown are kept; only an empty list switches to
                        // the failure view.
                        if (mAdapter.getItemCount() == 0) {
                            mStateViewManager.showLoadFail();
                        }
                    }
                });
    }

    @ReceiveEvents(name = "event_on_study_status_enrolling_count_changed")
    private void onEnrollingCountChanged() {
        requestRefreshData();
    }

    @Override
    public void onLongClick(final String unitId) {
        // unitId is final so the dialog's button handler can capture it. The left button only
        // dismisses; the right one starts the cancel and then dismisses.
        ViewUtil.safeShowDialogFragment(getChildFragmentManager(), new ViewUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                final CommonConfirmDlg dialog = new CommonConfirmDlg();
                dialog.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
                    @Override
                    public void OnLeftClickListener() {
                        dialog.dismiss();
                    }

                    @Override
                    public void OnRightClickListener() {
                        requestForCancel(unitId);
                        dialog.dismiss();
                    }
                });
                return dialog;
            }
        }, CommonConfirmDlg.TAG);
    }

    private void requestForCancel(String unitId) {
        PagerResultRegistrationsStore.get().cancelRegister(unitId)
                .compose(this.<String>applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The count event is posted and the list is reloaded here directly as
                        // well, so this tab reflects the cancellation without waiting on any
                        // event.
                        EventBus.postEvent("event_refresh_my_study_status_count");
                        requestRefreshData();
                        Toast.makeText(getActivity(), getString(R.string.ele_mystudy_mine_cancle_signup_success),
                                Toast.LENGTH_LONG).show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable);
                    }
                });
    }
}
