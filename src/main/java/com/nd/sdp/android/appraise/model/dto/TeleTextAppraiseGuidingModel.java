/*
 * Holds one guiding entry as read by Gson: uuId comes from the id key, and name from the name key.
 * TeleTextAppraiseModel keeps a list of these under guiding_labels.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class TeleTextAppraiseGuidingModel implements Serializable {

    private static final long serialVersionUID = 1234523157812L;

    @SerializedName("id")
    public String uuId;
    @SerializedName("name")
    public String name;

    public TeleTextAppraiseGuidingModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
