/*
 * A double-speed playback rate given as an IRate, pairing a label string resource with the speed
 * multiplier RATE, which is 2.0.
 */
package com.nd.sdp.android.efv.plugin.model;

import com.nd.app.preschool.training.R;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;
import com.nd.sdp.imapp.fix.Hack;

public class Rate200X implements IRate {

    public final static float RATE = 2.0f;

    public Rate200X() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getStrId() {
        return R.string.efv_play_rate_200X;
    }

    @Override
    public float getSpeed() {
        return RATE;
    }
}
