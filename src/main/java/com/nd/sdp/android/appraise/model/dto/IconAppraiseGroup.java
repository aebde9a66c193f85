/*
 * Holds one group of icon choices inside an icon appraisal, as read by Gson: a group id, a
 * selection flag and the group's IconAppraiseIconModel list.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

public class IconAppraiseGroup implements Serializable {

    private static final long serialVersionUID = 1234525457812L;
    @SerializedName("id")
    public String groupId;
    /**
     * The flag is an int rather than a boolean and keeps whatever number the JSON sends.
     */
    @SerializedName("is_selected")
    public int isSelected;
    @SerializedName("icons")
    public List<IconAppraiseIconModel> iconList;

    public IconAppraiseGroup() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
