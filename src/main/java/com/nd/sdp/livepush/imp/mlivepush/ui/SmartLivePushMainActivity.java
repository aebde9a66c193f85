/*
 * Hosts the push screen as fragments in their own containers: a prepare page and a display that
 * pushes, then an interaction panel once the push starts. onCreate checks the permissions the
 * subclass lists and, once all are granted, loads the broadcast named by the "bid" extra on a
 * background thread. A successful load puts in the display and prepare fragments; a failure shows
 * a message and closes the screen. startPush swaps the prepare page for the interaction panel,
 * which then calls back through IPushMainWorker to stop the push, switch camera or close.
 * Subclasses supply the layout, the permission list and the fragments.
 */
package com.nd.sdp.livepush.imp.mlivepush.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.nd.app.preschool.training.R;
import com.nd.sdp.livepush.core.mlivepush.dao.GetBroadcastDao;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EntertainmentLivePushDisplayFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.LiveInteractionFragment;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.torsavio.chatroom.impl.im.fragment.ChatUIInterface;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;
import com.torsavio.chatroom.impl.im.interfac.IActivityInfo;
import com.torsavio.smartbaseutils.utils.RemindUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 推流主界面：检查相机、录音与存储权限，载入直播（intent 的 "bid"），先显示准备页与推流画面，
 * 开始直播后加上互动面板；互动面板通过 {@link IPushMainWorker} 停止推流、切换摄像头与关闭界面。
 */
public abstract class SmartLivePushMainActivity extends FragmentActivity implements IPushMainWorker, ChatUIInterface,
        IActivityInfo, SmartLiveChatFragment.SmartLiveMainCallback {
    public static final String EXTRA_BID = "bid";
    /**
     * Request code checked in onRequestPermissionsResult, so results of other requests are
     * ignored.
     */
    private static final int REQUEST_PERMISSIONS = 7001;
    private static final String TAG_PREPARE = "push_prepare";
    private static final String TAG_DISPLAY = "push_display";
    private static final String TAG_INTERACTION = "push_interaction";

    /**
     * Lives as long as the screen and is handed out by getMainPresenter. It counts received chat
     * messages.
     */
    protected MainPresenter presenter = new MainPresenter();
    /**
     * Null until the interaction panel is first built; doMainPLoadInteractionFragment checks it to
     * avoid building a second panel.
     */
    protected BaseFragment mLiveInteractionFragment;
    private Broadcast broadcast;
    /**
     * Kept so that onDestroy can cancel a load that is still running.
     */
    private Subscription broadcastSubscription;

    /**
     * 推流主界面的数据：本场的聊天消息数
     */
    public static class MainPresenter implements IPushMainWorker.IMainPresenter {
        private int chatMsgCount;

        /**
         * Called once per received chat message, from onMessageReceived.
         */
        public void increaseChatMsgCount() {
            chatMsgCount++;
        }

        @Override
        public int getChatMsgCount() {
            return chatMsgCount;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initDataUponLoadXML runs before the layout is set, initComponent runs
        // after it, and the broadcast loads only after both.
        initDataUponLoadXML(savedInstanceState);
        setContentView(getLayoutResID());
        initComponent(savedInstanceState);
        List<String> missing = new ArrayList<>();
        // Collects only the permissions not yet granted, so the system prompt asks just for those.
        // When none are missing, the broadcast loads at once.
        for (String permission : registerPermission()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            loadBroadcast();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        String denied = null;
        // Stops at the first refusal and reports that one permission. For example, camera granted
        // but record audio denied gives granted false, with the audio permission reported.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = permissions[i];
                break;
            }
        }
        // An empty result, which the platform returns when the request is interrupted, also counts
        // as not granted.
        boolean granted = permissions.length > 0 && denied == null;
        // The subclass is told the outcome either way, but only a full grant loads the broadcast.
        onPermissionsResult(granted, denied);
        if (granted) {
            loadBroadcast();
        }
    }

    @Override
    protected void onDestroy() {
        if (broadcastSubscription != null) {
            broadcastSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void loadBroadcast() {
        // Reads the bid extra, fetches on the io scheduler and handles the result on the main
        // thread.
        broadcastSubscription = new GetBroadcastDao(getIntent().getStringExtra(EXTRA_BID)).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Broadcast>() {
                    @Override
                    public void call(Broadcast loaded) {
                        // A result that arrives while the screen is closing is dropped.
                        if (isFinishing()) {
                            return;
                        }
                        broadcast = loaded;
                        // One transaction adds both the display and the prepare page. Allowing
                        // state loss lets a result that arrives after the state was saved still
                        // commit.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fl_push_display, constructLivePushDisplayFragment(loaded), TAG_DISPLAY)
                                .replace(R.id.fl_push_prepare, constructLivePrepareFragment(loaded), TAG_PREPARE)
                                .commitNowAllowingStateLoss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Without a broadcast the screen cannot work, so it closes.
                        RemindUtils.instance.showMessage(SmartLivePushMainActivity.this, R.string.sl_push_load_broadcast_fail);
                        finish();
                    }
                });
    }

    /**
     * 准备页点“开始直播”：开始推流，换上互动面板
     */
    public void startPush() {
        // The display starts pushing first. commitNow then removes the prepare page synchronously,
        // before the interaction panel is added.
        EntertainmentLivePushDisplayFragment display = display();
        if (display != null) {
            display.startPush();
        }
        BaseFragment prepare = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG_PREPARE);
        if (prepare != null) {
            getSupportFragmentManager().beginTransaction().remove(prepare).commitNow();
        }
        // The subclass decides how the panel is added. Only a LiveInteractionFragment is told the
        // live state started, with false passed for isActiveByDebug.
        addLiveInteractionFragment();
        if (mLiveInteractionFragment instanceof LiveInteractionFragment) {
            ((LiveInteractionFragment) mLiveInteractionFragment).changeLiveStateStart();
            ((LiveInteractionFragment) mLiveInteractionFragment).onBgPushStart(false);
        }
    }

    /**
     * Looks up the display by tag, so it is null until the broadcast has loaded. The subclass's
     * constructLivePushDisplayFragment must return an EntertainmentLivePushDisplayFragment, or
     * this cast throws.
     */
    private EntertainmentLivePushDisplayFragment display() {
        return (EntertainmentLivePushDisplayFragment) getSupportFragmentManager().findFragmentByTag(TAG_DISPLAY);
    }

    /**
     * Hook that runs before the layout is set; onCreate ignores its return value.
     */
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        return true;
    }

    public abstract int getLayoutResID();

    public abstract String getThisActivityName();

    public void initComponent(Bundle savedInstanceState) {
    }

    public abstract BaseFragment constructLiveInteractionFragment(Broadcast broadcast);

    public abstract BaseFragment constructLivePrepareFragment(Broadcast broadcast);

    public abstract BaseFragment constructLivePushDisplayFragment(Broadcast broadcast);

    public abstract String[] registerPermission();

    public abstract void onPermissionsResult(boolean allow, String permission);

    public abstract void addLiveInteractionFragment();

    public Broadcast getBroadcast() {
        return broadcast;
    }

    /**
     * Passes 0, so a panel that was already built is kept.
     */
    public void addLiveInteractionFragment(Broadcast broadcast) {
        doMainPLoadInteractionFragment(broadcast, 0, null);
    }

    /**
     * 载入互动面板
     *
     * @param force_open 1 强制重新载入
     * @param throwable  载入直播时的错误，有错误时提示并不载入
     */
    public void doMainPLoadInteractionFragment(Broadcast broadcast, int force_open, Throwable throwable) {
        // A load error or a missing broadcast shows the failure message and builds nothing.
        if (throwable != null || broadcast == null) {
            RemindUtils.instance.showMessage(this, R.string.sl_push_load_broadcast_fail);
            return;
        }
        // Only force_open 1 replaces an existing panel; any other value keeps it.
        if (mLiveInteractionFragment != null && force_open != 1) {
            return;
        }
        mLiveInteractionFragment = constructLiveInteractionFragment(broadcast);
        // commitNow attaches the panel synchronously, so callers such as startPush can call into
        // it right away.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_push_interaction, mLiveInteractionFragment, TAG_INTERACTION)
                .commitNow();
    }

    @Override
    public void iInteractionCallMainStopPush() {
        // Stops the display's push, then tells the panel that the live state ended. Each step is
        // skipped when its fragment is absent.
        EntertainmentLivePushDisplayFragment display = display();
        if (display != null) {
            display.stopPush();
        }
        if (mLiveInteractionFragment instanceof LiveInteractionFragment) {
            ((LiveInteractionFragment) mLiveInteractionFragment).changeLiveStateStop();
        }
    }

    /**
     * 主播在别的终端接手了推流：这里停止推流
     */
    public void iInteractionCallMainTakeOverPush() {
        iInteractionCallMainStopPush();
    }

    @Override
    public void iSwitchCamera() {
        EntertainmentLivePushDisplayFragment display = display();
        if (display != null) {
            display.switchCamera();
        }
    }

    @Override
    public void iFinishActivity() {
        finish();
    }

    @Override
    public IMainPresenter getMainPresenter() {
        return presenter;
    }

    @Override
    public void onChatError() {
    }

    @Override
    public void onMessageSend(ISDPMessage message) {
    }

    @Override
    public void onMessageReceived(ISDPMessage message) {
        // Only received messages are counted, not sent ones.
        presenter.increaseChatMsgCount();
    }

    @Override
    public int getScreenOrientation() {
        // Reports the orientation requested for this screen, not the device's current rotation.
        return getRequestedOrientation();
    }

    @Override
    public void onRoomNoServer() {
    }

    @Override
    public void onShowLoginingChatServer() {
    }

    @Override
    public void onKickedByAnotherLogin() {
    }
}
