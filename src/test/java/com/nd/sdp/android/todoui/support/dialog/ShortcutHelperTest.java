/*
 * Calls ShortcutHelper.createShortcut and checks through the platform ShortcutManager that one
 * pinned shortcut appears with the given label, intent action and the app's own package. The pin
 * can arrive after the call returns, so the test polls the pinned list while idling the main
 * looper.
 */
package com.nd.sdp.android.todoui.support.dialog;

import android.app.Application;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.nd.app.preschool.training.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void theLauncherIsAskedToPinAShortcutToTheToDoList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShortcutManager launcher = (ShortcutManager) app.getSystemService(Context.SHORTCUT_SERVICE);
        // The drawable comes from the app's resources, and the action string is an arbitrary one
        // that the intent must carry unchanged.
        ShortcutHelper.createShortcut(app, "To-do", R.drawable.tdl_shortcut_icon, "com.example.TODO_LIST");
        List<ShortcutInfo> pinned = launcher.getPinnedShortcuts();
        // Re-reads the pinned list every 20 ms, for up to 150 tries, until it is non-empty.
        for (int i = 0; i < 150 && pinned.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            pinned = launcher.getPinnedShortcuts();
        }
        assertEquals(1, pinned.size());
        assertEquals("To-do", pinned.get(0).getShortLabel().toString());
        assertEquals("com.example.TODO_LIST", pinned.get(0).getIntent().getAction());
        // The shortcut intent must be bound to this app's package, not just to the action.
        assertEquals(app.getPackageName(), pinned.get(0).getIntent().getPackage());
    }
}
