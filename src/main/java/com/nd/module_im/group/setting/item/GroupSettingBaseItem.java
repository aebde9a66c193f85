/*
 * Base for one settings row, whose pieces run in a fixed order: getView stores the group id and
 * detail map, inflates the subclass's layout, then calls initView and initData. Background work
 * goes through runPending, which keeps a single progress dialog and collects its subscriptions so
 * that destroy can dismiss the dialog and cancel the work together. getRoleInfo and reloadSetting
 * reach the hosting settings screen only when the activity is a GroupSettingBaseActivity;
 * otherwise they return null or do nothing.
 */
package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.GroupSettingBaseActivity;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Map;
import java.util.concurrent.Callable;

import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * A row of the group settings screen: it inflates its layout, looks up its views and fills them
 * from the group's detail; a tap reaches onClick only while the row is operable.
 */
public abstract class GroupSettingBaseItem implements IGroupSettingItem, View.OnClickListener {
    /**
     * The hosting screen; it also serves as mContext for dialogs and toasts, and finish() on it
     * closes the settings screen.
     */
    protected final Activity mActivity;
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected View mItemView;
    /**
     * mGroupId and mDetail are set only in getView, so they still hold zero and null in subclass
     * constructors.
     */
    protected long mGroupId;
    protected Map<String, Object> mDetail;
    /**
     * Starts true, so a new row takes taps until setOperable(false) is called.
     */
    private boolean mOperable = true;
    /**
     * At most one progress dialog is referenced at a time; showPending replaces it and
     * dismissPending clears the reference.
     */
    private MaterialDialog mPendingDialog;
    /**
     * Collects every subscription started by runPending so destroy can cancel them together.
     */
    private final CompositeSubscription mWorks = new CompositeSubscription();

    public GroupSettingBaseItem(Activity activity) {
        mActivity = activity;
        mContext = activity;
        mInflater = LayoutInflater.from(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View getView(ViewGroup parent, long groupId, Map<String, Object> detail) {
        mGroupId = groupId;
        mDetail = detail;
        // attachToRoot is false: the parent only supplies layout params, and the row is not added
        // to it here.
        mItemView = mInflater.inflate(getLayoutId(), parent, false);
        // The listener is a wrapper rather than this, so a subclass's onClick never sees a tap
        // while the row is not operable.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOperable) {
                    GroupSettingBaseItem.this.onClick(v);
                }
            }
        });
        // initView must run first, because each subclass's initData writes into the views that
        // initView looked up.
        initView();
        initData();
        return mItemView;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setOperable(boolean operable) {
        mOperable = operable;
    }

    @Override
    public boolean isOperable() {
        return mOperable;
    }

    /** The current user's role in the group, as the settings screen loaded it. */
    protected RoleInfo getRoleInfo() {
        return mActivity instanceof GroupSettingBaseActivity
                ? ((GroupSettingBaseActivity) mActivity).getRoleInfo() : null;
    }

    /** Loads the screen again, after a change that adds or removes rows. */
    protected void reloadSetting() {
        if (mActivity instanceof GroupSettingBaseActivity) {
            ((GroupSettingBaseActivity) mActivity).loadSetting();
        }
    }

    protected void showPending(int messageId) {
        // Dismissing first keeps an earlier dialog from being left on screen when a second piece
        // of work starts.
        dismissPending();
        // Not cancelable, so only the done or error path of runPending can remove it.
        mPendingDialog = new MaterialDialog.Builder(mContext)
                .content(messageId)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    protected void dismissPending() {
        if (mPendingDialog != null) {
            mPendingDialog.dismiss();
            mPendingDialog = null;
        }
    }

    protected void toast(int messageId) {
        ToastUtils.display(mContext, messageId);
    }

    protected void toast(String message) {
        ToastUtils.display(mContext, message);
    }

    /**
     * Runs work off the main thread under a pending dialog; its result goes to done, a failure is
     * told with the server's message or errorId.
     */
    protected <T> void runPending(int pendingId, final Callable<T> work, final Action1<T> done, final int errorId) {
        showPending(pendingId);
        // The callable runs on the net scheduler, so it may block; both callbacks run on the main
        // thread, so done may touch views.
        mWorks.add(Observable.fromCallable(work)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T result) {
                        // Both paths dismiss the dialog before anything else, so a done that
                        // finishes the activity leaves no dialog open.
                        dismissPending();
                        done.call(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissPending();
                        toast(GroupExceptionUtil.getExceptionMessage(throwable, errorId));
                    }
                }));
    }

    /** Asks to confirm messageId; OK runs action. */
    protected void confirm(int messageId, final Runnable action) {
        // The cancel button has no callback, so only OK runs action, on the main thread.
        new MaterialDialog.Builder(mContext)
                .content(messageId)
                .positiveText(R.string.im_chat_ok)
                .negativeText(R.string.im_chat_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        action.run();
                    }
                })
                .show();
    }

    @Override
    public void destroy() {
        dismissPending();
        // clear unsubscribes all pending work, so no done or error callback runs after destroy,
        // and it leaves the composite usable for new work.
        mWorks.clear();
    }
}
