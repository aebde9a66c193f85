package com.nd.sdp.android.efv.plugin.model;

import com.nd.app.preschool.training.R;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;
import com.nd.sdp.imapp.fix.Hack;

/**
 * A three-quarter-speed playback rate given as an IRate, pairing a label string resource with the
 * speed multiplier RATE, which is 0.75.
 */
public class Rate75X implements IRate{

    public final static float RATE = 0.75f;

    public Rate75X() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getStrId() {
        return R.string.efv_play_rate_75X;
    }

    @Override
    public float getSpeed() {
        return RATE;
    }
}
