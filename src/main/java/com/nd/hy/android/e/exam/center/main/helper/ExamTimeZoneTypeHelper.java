package com.nd.hy.android.e.exam.center.main.helper;

import android.text.TextUtils;

import com.nd.hy.android.e.exam.center.main.common.type.ExamTimeZoneType;
import com.nd.hy.android.e.exam.center.main.utils.DateUtil;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

/**
 * Places the server time in a competition's timeline and counts what is left of the current part.
 */
public class ExamTimeZoneTypeHelper {

    /**
     * @param endAnswerTime seconds after the end during which answering goes on
     */
    public static ExamTimeZoneType getExamTimeZoneType(String beginTime, String endTime, long endAnswerTime) {
        long now = ServerTimeUtils.getServerTimeMillis();
        long begin = DateUtil.formatLong(beginTime);
        if (begin > 0 && now < begin) {
            return ExamTimeZoneType.APPOINT;
        }
        if (TextUtils.isEmpty(endTime)) {
            return ExamTimeZoneType.JOIN;
        }
        long end = DateUtil.formatLong(endTime);
        if (now < end) {
            return ExamTimeZoneType.JOIN;
        }
        if (now < end + endAnswerTime * 1000) {
            return ExamTimeZoneType.CHALLENGE;
        }
        return ExamTimeZoneType.FINISH;
    }

    /**
     * Seconds left of the current part: to the start, to the end, or to the answer deadline (the
     * end plus endAnswerTimeMillis); 0 once finished or due, -1 where there is no end to count to.
     */
    public static long getSurplusTime(ExamTimeZoneType type, String beginTime, String endTime, long endAnswerTimeMillis) {
        long now = ServerTimeUtils.getServerTimeMillis();
        long target;
        switch (type) {
            case APPOINT:
            case APPOINTMENT:
                target = DateUtil.formatLong(beginTime);
                break;
            case JOIN:
                if (TextUtils.isEmpty(endTime)) {
                    return -1;
                }
                target = DateUtil.formatLong(endTime);
                break;
            case CHALLENGE:
                target = DateUtil.formatLong(endTime) + endAnswerTimeMillis;
                break;
            default:
                return 0;
        }
        return Math.max(0, (target - now) / 1000);
    }
}
