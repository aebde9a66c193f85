/*
 * Holds a label as read by Gson. Its title comes from the JSON name key, and id has no annotation,
 * so Gson matches it by the field name.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

public class Label{
    @SerializedName("name")
    public String title;

    public String id;

    /**
     * The three flags start false and have no JSON key names of their own.
     */
    public boolean isChoose = false;
    public boolean canDelete = false;
    public boolean isAddLabel = false;

    public Label() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
