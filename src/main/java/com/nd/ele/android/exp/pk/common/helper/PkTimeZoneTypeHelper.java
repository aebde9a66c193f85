package com.nd.ele.android.exp.pk.common.helper;

import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.data.model.type.PkTimeZoneType;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

/**
 * A PK's time zone and the seconds left in it, by the server's clock. An empty start or end is
 * open.
 */
public final class PkTimeZoneTypeHelper {
    private PkTimeZoneTypeHelper() {
    }

    public static PkTimeZoneType getType(String startTime, String endTime) {
        long now = ServerTimeUtils.getServerTimeMillis();
        if (!TextUtils.isEmpty(startTime) && now < TimeUtils.formatLong(startTime)) {
            return PkTimeZoneType.WAITING;
        }
        if (!TextUtils.isEmpty(endTime) && now >= TimeUtils.formatLong(endTime)) {
            return PkTimeZoneType.FINISH;
        }
        return PkTimeZoneType.DOING;
    }

    /**
     * Seconds until the start (waiting) or the end (doing); -1 when there is no such time to count
     * down to, 0 when it has passed or the PK is finished.
     */
    public static long getSurplusTime(PkTimeZoneType type, String startTime, String endTime) {
        String until;
        switch (type) {
            case WAITING:
                until = startTime;
                break;
            case DOING:
                until = endTime;
                break;
            default:
                return 0;
        }
        if (TextUtils.isEmpty(until)) {
            return -1;
        }
        long left = (TimeUtils.formatLong(until) - ServerTimeUtils.getServerTimeMillis()) / 1000;
        return left > 0 ? left : 0;
    }
}
