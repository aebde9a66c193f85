/*
 * Checks that ChatLog writes to the IMTransport tag only while the app's ApplicationInfo carries
 * FLAG_DEBUGGABLE, by switching that bit on the shared context. The flags are saved before the
 * test changes them and put back afterwards, so later tests see the app unchanged.
 */
package com.nd.android.coresdk.common.tools;

import android.content.pm.ApplicationInfo;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatLogTest {

    /**
     * -1 means nothing was saved, and then the restore step does nothing.
     */
    private int flags = -1;

    @After
    public void restoreFlags() {
        if (flags != -1) {
            IMSDKGlobalVariable.getContext().getApplicationInfo().flags = flags;
        }
    }

    /** The IM core logs to the transport log only in a debuggable build. */
    @Test
    public void logsOnlyInDebugBuild() {
        ApplicationInfo info = IMSDKGlobalVariable.getContext().getApplicationInfo();
        flags = info.flags;
        // Clears only the debuggable bit and keeps every other flag.
        info.flags = flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
        // Empties the captured log so the counts below start at zero.
        ShadowLog.clear();
        ChatLog.w("chat", "release line");
        assertEquals(0, ShadowLog.getLogsForTag("IMTransport").size());

        info.flags = flags | ApplicationInfo.FLAG_DEBUGGABLE;
        ChatLog.d("chat", "debug line");
        assertEquals(1, ShadowLog.getLogsForTag("IMTransport").size());
        assertTrue(ShadowLog.getLogsForTag("IMTransport").get(0).msg.contains("debug line"));
    }
}
