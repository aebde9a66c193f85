package com.nd.sdp.uc.nduc;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.Observer;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import standin.RestServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the user centre's tests share: nobody logged in, io work run at once, the login page's command to
 * open the next page, taps a second apart, and the last command a view model sent its screen.
 */
public final class UcTestSupport {
    private static long sLastTap;

    private UcTestSupport() {
    }

    /**
     * Nobody logged in or remembered, io work run on the calling thread, and (as the login page sets) the
     * next page after login.
     */
    public static void loginPageOpened(Context context) {
        UCManager.getInstance().logoutForce();
        PreferencesConfig.getInstance(context).setRecentlyLoginInfo(null);
        UcComponentUtils.clearLoginSuccessCommand();
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        UcComponentUtils.checkLoginSuccessNextPageCommand(context);
    }

    /**
     * A tap comes a second after the last one (of any test: the clock starts again with each test, the
     * screens' last tap time doesn't), so that no tap is taken for a double tap.
     */
    public static void nextTap() {
        long now = SystemClock.elapsedRealtime();
        long tap = Math.max(now, sLastTap) + 1000;
        ShadowSystemClock.advanceBy(tap - now, TimeUnit.MILLISECONDS);
        sLastTap = tap;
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
    public static String answerStartedForResult(Activity host, int resultCode, Intent data) {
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
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /**
     * Opens the page by URI through the app factory, as the program does, and runs the screen it starts.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openPage(String pageUri) {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, pageUri);
        return (T) runStartedScreen();
    }

    /** Runs the screen the program started last. */
    public static Activity runStartedScreen() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the screen the host started for a result. */
    public static Activity runStartedForResult(Activity host) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The application saw the same start; it is run here, so it is not taken for the next one.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = Class.forName(started.intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, started.intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result of the screen, now closed, back to the host that started it. */
    public static void returnResult(Activity host, Activity screen) {
        shadowOf(host).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        idle();
    }

    /** The data binding of the step (fragment) the user centre's screen shows. */
    public static <T extends ViewDataBinding> T shownStep(FragmentActivity screen) {
        idle();
        Fragment step = screen.getSupportFragmentManager().findFragmentById(R.id.nduc_fl_container);
        return DataBindingUtil.getBinding(step.getView());
    }

    /** Types the text into the field, as the user does. */
    public static void type(TextView field, String text) {
        field.setText(text);
        idle();
    }

    /** The views stand on the screen one below the other, in the order given. */
    public static void assertReadsTopToBottom(View... views) {
        int above = Integer.MIN_VALUE;
        for (View view : views) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            if (at[1] <= above) {
                throw new AssertionError(view.getResources().getResourceEntryName(view.getId()) + " is not below the view before it");
            }
            above = at[1];
        }
    }

    /** Taps the view, a second after the last tap. */
    public static void tap(View view) {
        nextTap();
        view.performClick();
        idle();
    }

    /** Picks the item of that text in the bottom sheet on top. */
    public static void pickSheetItem(String text) {
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (text.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Publishes an agreement of two documents on the sign-in service, or withdraws it. */
    public static void publishAgreement(boolean published) throws Exception {
        RestServer.put(new URL(UCManager.getInstance().getBaseUrl()).getPath() + "agreement", !published ? "{}"
                : "{\"update_time\": 1700000000000, \"protocol_content\": \"I accept \", \"items\": ["
                + "{\"name\": \"Terms\", \"url\": \"https://terms.example/\"},"
                + " {\"name\": \"Privacy\", \"url\": \"https://privacy.example/\"}]}");
    }

    /** Io work back on its own threads, and nobody logged in, for the tests that follow. */
    public static void reset() {
        RxJavaHooks.reset();
        UCManager.getInstance().logoutForce();
    }
}
