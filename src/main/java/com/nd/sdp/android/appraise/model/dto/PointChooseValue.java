/*
 * Pairs a points value with a chosen flag; they start as 0 and false.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.nd.sdp.imapp.fix.Hack;

public class PointChooseValue {

    public boolean isChoose;
    public int points;

    public PointChooseValue() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
