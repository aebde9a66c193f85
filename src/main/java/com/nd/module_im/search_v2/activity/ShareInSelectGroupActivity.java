/*
 * Receives files or a message shared in from another app and routes them. A text extra goes
 * straight to the group picker through a message share handler, while one or more stream URIs go
 * to the share presenter once storage permission is granted. The presenter reports back through
 * the callback methods for progress, failure and chosen users, and chosen users become a share
 * action. When nobody is logged in, the action is parked in static state and the login page opens;
 * the next creation of this activity runs and clears that action instead of reading its intent.
 * Most paths end by finishing the activity.
 */
package com.nd.module_im.search_v2.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.group.handler.impl.ShareMessageHandler;
import com.nd.module_im.search_v2.presenter.ShareView;
import com.nd.module_im.search_v2.presenter.impl.ShareViewImpl;
import com.nd.module_im.search_v2.share.ShareAction;
import com.nd.module_im.search_v2.share.impl.MessageShareAction;
import com.nd.module_im.search_v2.share.impl.UsersShareAction;
import com.nd.module_im.search_v2.utils.ShareIntentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 将消息分享到群, <br/>
 * 仅用于直接从外部应用分享进来的消息
 */
public class ShareInSelectGroupActivity extends Activity implements ShareView.ShareViewCallback{
    // 保存状态
    public static boolean pendingLogin = false;
    /**
     * Static so it outlives this instance while the login page is shown. It is set only when no
     * user is logged in and is consumed by handlePendingAction.
     */
    private static ShareAction pendingAction;

    /**
     * Created only after storage permission is granted, and released in onDestroy.
     */
    private ShareView presenter;

    private Subscription permissionSubscription;
    private MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A parked action takes priority: when one exists, the intent is never looked at and the
        // activity finishes after running it.
        if (!handlePendingAction()) {
            handleIntent();
        }
    }

    /**
     * 处理之前完成的中间状态动作
     */
    private boolean handlePendingAction() {
        if (pendingAction == null) {
            return false;
        }
        pendingAction.execute(this);
        // Cleared right after running so a later launch does not repeat the same share.
        pendingAction = null;
        finish();
        return true;
    }

    /**
     * 消息通过 EXTRA_TEXT 带入, 直接跳转到群选择页并传入参数
     * @param extras 消息数据
     */
    private void shareMessageToGroups(Bundle extras){
        final ISDPMessage message = ShareIntentUtils.getMessage(extras);
        // An unreadable message stops here silently, and the caller still finishes the activity.
        if (message == null) {
            return;
        }
        if (UCManager.getInstance().getCurrentUser() == null) {
            pendingLogin = true;
            pendingAction = new MessageShareAction(message);
            AppFactory.instance().goPage(this, "cmp://com.nd.sdp.uc_component/login");
        } else {
            // A failure to open the group picker is only logged, and the caller finishes the
            // activity either way.
            try {
                SelGroupsActivity.start(this, 0,
                        getString(R.string.im_chat_share_to_groups), null, 1, false,
                        null, true, new ShareMessageHandler(message), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void handleIntent() {
        final Intent intent = getIntent();
        if (intent == null || intent.getAction() == null) {
            finish();
            return;
        }

        final Bundle extras = intent.getExtras();
        if (extras == null) {
            finish();
            return;
        }

        // 获取出要分享的多个文件列表
        final List<Uri> items = new ArrayList<>();
        final String intentAction = intent.getAction();
        if (intentAction.equals(Intent.ACTION_SEND)) {

            // For a single send, a stream takes precedence over text when both extras are present.
            if (extras.containsKey(Intent.EXTRA_STREAM)) {
                final Uri uri = ShareIntentUtils.getStream(extras);
                if (uri != null) {
                    items.add(uri);
                }
            } else if (extras.containsKey(Intent.EXTRA_TEXT)) {
                shareMessageToGroups(extras);
                finish();
                return;
            }

        } else if(intentAction.equals(Intent.ACTION_SEND_MULTIPLE)) {

            final List<Uri> uris = ShareIntentUtils.getStreams(extras);
            if (uris != null) {
                items.addAll(uris);
            }

        }

        // The list is empty when the action is neither send type, when the streams could not be
        // read, or when a single send carried neither extra.
        if (items.isEmpty()) {
            finish();
            return;
        }

        // 检查权限
        if (permissionSubscription != null) {
            // Drops any earlier permission request so only one subscription delivers a result.
            permissionSubscription.unsubscribe();
        }

        permissionSubscription = requestStoragePermission()
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        finish();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean isGranted) {
                        if (!isGranted) {
                            finish();
                            return;
                        }

                        // 分享处理
                        presenter = new ShareViewImpl(ShareInSelectGroupActivity.this);
                        // The presenter gets the application context, while this activity receives
                        // its callbacks as the ShareViewCallback.
                        presenter.share(getApplicationContext(), items);
                    }
                });
    }

    /**
     * A denial shows a toast and is then filtered out, so subscribers see no onNext at all and, if
     * the stream completes, only onCompleted; the activity finishes on denial from this path.
     */
    private Observable<Boolean> requestStoragePermission() {
        return RxPermissions.getInstance(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean isGranted) {
                        if (!isGranted) {
                            ToastUtils.display(ShareInSelectGroupActivity.this, R.string.im_chat_no_permission);
                            finish();
                        }
                    }
                })
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean isGranted) {
                        // Only grants pass this point, so the subscriber's onNext always receives
                        // true.
                        return isGranted;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a late permission result from creating a presenter after the
        // activity is destroyed.
        if (permissionSubscription != null) {
            permissionSubscription.unsubscribe();
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * 启动页面
     * @param context
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, ShareInSelectGroupActivity.class);
        // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; an activity context
        // does not.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The users picked for the shared files (the contact picker); nothing picked ends the share. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4097) {
            if (resultCode == RESULT_OK && data != null) {
                onUsersSelected(data.getStringArrayListExtra(CheckContactActivity.EXTRA_USER_IDS));
            } else {
                finish();
            }
        }
    }

    @Override
    public void onUsersSelected(ArrayList<String> uidList) {
        // The action is built before the login check, so the same object is either parked or run
        // at once.
        final ShareAction action = new UsersShareAction(uidList);
        if(UCManager.getInstance().getCurrentUser() == null){
            pendingLogin = true;
            pendingAction = action;
            AppFactory.instance().goPage(this, "cmp://com.nd.sdp.uc_component/login");
        } else {
            action.execute(this);
        }
        // Finishes in both branches; a parked action runs on the next launch through
        // handlePendingAction.
        finish();
    }

    @Override
    public void onShareFailed(Throwable throwable) {
        // Every failure shows one generic message and ends the share.
        ToastUtils.display(this, R.string.im_chat_failed);
        finish();
    }

    /**
     * 显示进度条
     */
    @Override
    public void showProgress() {
        // Built once and reused across calls. It cannot be cancelled by the user, so only
        // hideProgress removes it.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .theme(Theme.LIGHT)
                    .content(R.string.im_chat_dealing)
                    .build();
        }
        // Not shown once the activity is finishing, because its window is about to go away.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏进度条
     */
    @Override
    public void hideProgress() {
        ImMaterialDialogUtil.dismissDialog(progressDialog);
    }
}
