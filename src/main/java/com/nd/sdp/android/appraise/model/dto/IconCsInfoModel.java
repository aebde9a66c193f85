/*
 * Holds the storage details for an icon, as read by Gson: a dentry id, a path, a server name and a
 * name, each a string copied from the matching JSON key. IconAppraiseIconModel holds one of these
 * under cs_info.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class IconCsInfoModel implements Serializable {

    private static final long serialVersionUID = 1234525457812L;
    @SerializedName("dentry_id")
    public String dentryId;
    @SerializedName("path")
    public String path;
    @SerializedName("server_name")
    public String serverName;
    @SerializedName("name")
    public String name;

    public IconCsInfoModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
