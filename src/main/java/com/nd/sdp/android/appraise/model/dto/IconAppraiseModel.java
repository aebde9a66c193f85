/*
 * Holds the icon-mode settings for an appraisal, as read by Gson: an id and the IconAppraiseGroup
 * list from the groups key. Each group in turn holds its own icons.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

public class IconAppraiseModel implements Serializable {

    private static final long serialVersionUID = 1234525457812L;
    @SerializedName("id")
    public String appraiseId;
    @SerializedName("groups")
    public List<IconAppraiseGroup> iconAppraiseGroupList;

    public IconAppraiseModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
