package com.nd.sdp.android.appraise.model.dto;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * Serializable like the other mode classes; "name" in JSON maps to title.
 */
public class Label implements Serializable {

    private static final long serialVersionUID = 1234523157812L;
    @SerializedName("name")
    public String title;

    public String id;

    /**
     * These three flags have no annotations and default to false.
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
