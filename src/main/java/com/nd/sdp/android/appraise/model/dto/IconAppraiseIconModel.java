/*
 * Holds one icon option as read by Gson: its uri, an integer type, a name, an icon id, and an
 * IconCsInfoModel taken from the cs_info key.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class IconAppraiseIconModel implements Serializable {

    private static final long serialVersionUID = 1234525457812L;
    @SerializedName("uri")
    public String uri;
    @SerializedName("type")
    public int type;
    @SerializedName("name")
    public String name;
    @SerializedName("icon_id")
    public String iconId;
    @SerializedName("cs_info")
    public IconCsInfoModel csInfo;

    /**
     * This field has no SerializedName, so Gson matches it by the field name. It starts false
     * unless the JSON carries an isChoose key.
     */
    public boolean isChoose = false;

    public IconAppraiseIconModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
