package com.nd.android.coresdk.common.tools;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ErrorUtilsTest {

    /** An error of a type is uploaded with code 0, its type as the trace's message; a crash goes up as fatal. */
    @Test
    public void errorsAreUploadedWithTypeAsTraceAndCrashesAsFatal() {
        ShadowLog.clear();
        ErrorUtils.uploadError("im", "message lost", "SendTimeout");
        ErrorUtils.uploadFatalError("im", "app stopped", "NullPointer");

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("ErrorProxy");
        assertEquals(2, items.size());
        assertTrue(items.get(0).msg.startsWith("im 0 null: message lost"));
        assertEquals("SendTimeout", items.get(0).throwable.getMessage());
        assertEquals(Log.ASSERT, items.get(1).type);
        assertEquals("NullPointer", items.get(1).throwable.getMessage());
    }
}
