package com.nd.sdp.uc.nduc;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the user centre's tests share: nobody logged in, io work run at once, the login page's command to
 * open the next page, taps a second apart, and the last command a view model sent its screen.
 */
public final class UcTestSupport {
    private static int sTaps;

    private UcTestSupport() {
    }

    /** Nobody logged in, io work run on the calling thread, and (as the login page sets) the next page after login. */
    public static void loginPageOpened(Context context) {
        UCManager.getInstance().logoutForce();
        UcComponentUtils.clearLoginSuccessCommand();
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        UcComponentUtils.checkLoginSuccessNextPageCommand(context);
    }

    /** A tap comes a second after the last one, so that no tap is taken for a double tap. */
    public static void nextTap() {
        ShadowSystemClock.advanceBy(++sTaps, TimeUnit.SECONDS);
    }

    /** Runs what the main thread has queued. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    public static String nextStartedActivity() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** The last command a view model sent to its screen. */
    public static MldHandler lastCommand(MldController controller) {
        final MldHandler[] last = new MldHandler[1];
        LifecycleOwner screen = new LifecycleOwner() {
            private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

            {
                lifecycle.markState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return lifecycle;
            }
        };
        controller.observe(screen, new Observer<MldHandler>() {
            @Override
            public void onChanged(MldHandler handler) {
                last[0] = handler;
            }
        });
        return last[0];
    }

    /** A screen that runs the view model's commands (dialogs, screens started for a result, toasts). */
    public static HostActivity host(MldController controller) {
        final HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        controller.observe(host, new Observer<MldHandler>() {
            @Override
            public void onChanged(MldHandler handler) {
                if (handler != null) {
                    handler.onChanged(host);
                }
            }
        });
        return host;
    }

    /** The screen the host was asked to start for a result, answered with the given result. */
    public static String answerStartedForResult(HostActivity host, int resultCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        if (started == null) {
            return null;
        }
        // The application saw the same start; it is answered here, so it is not taken for the next one.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(host).receiveResult(started.intent, resultCode, data);
        idle();
        return started.intent.getComponent().getClassName();
    }

    /** Taps a button of the dialog on top. */
    public static void tapDialogButton(int which) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    /** Io work back on its own threads, and nobody logged in, for the tests that follow. */
    public static void reset() {
        RxJavaHooks.reset();
        UCManager.getInstance().logoutForce();
    }
}
