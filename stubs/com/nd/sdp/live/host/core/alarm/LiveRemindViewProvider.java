// Stand-in for the live host's broadcast reminders: keeps the broadcast being watched, whose reminder is not shown.
package com.nd.sdp.live.host.core.alarm;

public final class LiveRemindViewProvider {
    /** The bid of the broadcast on screen; empty when none is. */
    public static String kVLC_CURRENT_BID = "";

    private LiveRemindViewProvider() {
    }
}
