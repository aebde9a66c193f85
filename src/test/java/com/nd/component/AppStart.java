/*
 * Runs the app's start-up, either as a command or as a test. main starts the local REST and IM
 * servers, passes the IM address to the app through a system property, runs this class with
 * JUnitCore, prints any failure traces and exits with 0 or 1. The test grants permissions and
 * binds the IM services, then follows the screens one after another, writing a view tree and a
 * screenshot for each.
 */
package com.nd.component;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.sdp.im.imcore.connect.NotifyService;
import com.nd.sdp.im.transportlayer.core.CoreService;
import com.nd.smartcan.appfactory.ApfLauncherActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

import standin.ImServer;
import standin.RestServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the program under Robolectric from the manifest's Application and the
 * launcher, or at the page URI in -Dpage, follows each screen it opens and writes the view tree
 * and a screenshot of each under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Caps how many screens are followed, so pages that keep starting further pages still end the
     * run.
     */
    private static final int MAX_SCREENS = 8;

    public static void main(String[] args) throws IOException {
        System.out.println("REST stand-in at " + RestServer.start());
        ImServer im = ImServer.start();
        // Set before runClasses, so the property is already in place when the app reads it during
        // the run.
        System.setProperty(IMComponent.IM_HOST_PROPERTY, im.getHost() + ":" + im.getPort());
        System.out.println("IM stand-in at " + System.getProperty(IMComponent.IM_HOST_PROPERTY));
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit code 0 when every test passed and 1 otherwise. System.exit also ends the JVM while
        // the servers are still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws IOException, InterruptedException, PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // As the user allows them on a device, and as the host binds the IM's services.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Each service is created once, and its onBind binder is registered against an intent for
        // that class, so bindService from the app connects to it.
        for (Class<? extends Service> service : Arrays.asList(CoreService.class, NotifyService.class)) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
                    new ComponentName(app, service), Robolectric.buildService(service).create().get().onBind(new Intent()));
        }
        File out = new File("target/start");
        out.mkdirs();
        // An empty or missing property means starting from the launcher.
        String page = System.getProperty("page", "");
        Intent next;
        if (page.isEmpty()) {
            next = new Intent(app, ApfLauncherActivity.class);
        } else {
            // goPage starts the page from the application context, so the first intent is taken
            // from the application's started activities.
            AppFactory.instance().goPage(app, page);
            next = nextStarted(null, app);
        }
        // Stops when no further screen is started within the wait, or after MAX_SCREENS screens.
        for (int screen = 1; next != null && screen <= MAX_SCREENS; screen++) {
            Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            // Runs the work the screen posted while starting, so the dump shows the state after
            // its first load.
            ShadowLooper.idleMainLooper();
            // A two-digit screen number and the class name, for example 03-SomeActivity, so the
            // files sort in the order the screens opened.
            String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            try (PrintWriter tree = new PrintWriter(new File(out, name + ".txt"), "UTF-8")) {
                dump(root, "", tree);
            }
            // A decor view that was never laid out has zero size, and Bitmap.createBitmap rejects
            // a zero width or height, so its screenshot is skipped.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
                    // PNG is lossless, so the quality value of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                }
            }
            System.out.println("screen " + name + " written under target/start/");
            next = nextStarted(activity, app);
        }
    }

    /** The next screen that the activity or the app starts, waiting a while for pages that open after a request. */
    private static Intent nextStarted(Activity activity, Application app) throws InterruptedException {
        // Up to 30 rounds with 100 ms sleeps, about three seconds in all, which leaves time for
        // pages that open after a request finishes.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            // The activity's own starts are checked first, then the application's.
            // getNextStartedActivity takes the intent out of the recorded queue, so no screen is
            // followed twice.
            Intent next = activity == null ? null : shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an intent with an explicit component, and loads the class named in it.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked so the caller does not have to declare it.
            throw new IllegalStateException(e);
        }
    }

    private static void dump(View view, String indent, PrintWriter out) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Shows the ID by its resource entry name. An ID with no entry makes the lookup
                // throw, and the raw number is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        // Shows non-empty text in quotes and leaves empty text out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
