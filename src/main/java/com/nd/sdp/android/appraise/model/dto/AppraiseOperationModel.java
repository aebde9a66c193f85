/*
 * Holds the permission lists for one appraisal, keyed by its id, as read by Gson. The four string
 * lists come from the write, mine, tome and others keys.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

public class AppraiseOperationModel implements Serializable {

    private static final long serialVersionUID = 58254L;
    @SerializedName("id")
    public String appraiseId;
    /**
     * A list is null rather than empty when its key is missing from the JSON, so check it before
     * iterating.
     */
    @SerializedName("write")
    public List<String> writePermissionList;
    @SerializedName("mine")
    public List<String> minePermissionList;
    @SerializedName("tome")
    public List<String> toMePermissionList;
    @SerializedName("others")
    public List<String> othersPermissionList;

    public AppraiseOperationModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
