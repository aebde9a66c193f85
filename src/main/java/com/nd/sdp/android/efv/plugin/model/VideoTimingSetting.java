/*
 * Timed-stop choices for video playback, each with an id, a label string resource and a countdown
 * length in seconds. The two untimed choices carry 0 seconds, and the timed ones turn minutes into
 * seconds, so TIMING_10M holds 10 * 60 = 600.
 */
package com.nd.sdp.android.efv.plugin.model;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

public enum VideoTimingSetting {

    TIMING_NOT_OPEN(1, R.string.efv_not_open,0),
    TIMING_FINISH_CURRENT(2, R.string.efv_finish_current,0),
    TIMING_10M(3, R.string.efv_timing_10,10 * 60),
    TIMING_20M(4, R.string.efv_timing_20,20 * 60),
    TIMING_30M(5, R.string.efv_timing_30,30 * 60);

    /**
     * Ids run from 1 to 5 in declaration order, one above each constant's ordinal.
     */
    int mId;
    int mResourceId;
    int mCountTime;

    VideoTimingSetting(int id, int resourceId, int countTime) {
        this.mId = id;
        this.mResourceId = resourceId;
        this.mCountTime = countTime;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getResourceId() {
        return mResourceId;
    }

    public int getId() {
        return mId;
    }

    public int getCountTime() {
        return mCountTime;
    }
}
