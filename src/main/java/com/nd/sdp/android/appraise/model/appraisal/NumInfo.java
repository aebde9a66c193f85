package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * A count answered by the server, such as the number of appraisals with pictures.
 */
public class NumInfo implements Serializable {
    @SerializedName("count")
    private int count;

    public NumInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getCount() {
        return count;
    }
}
