/*
 * Holds upload session details as read by Gson. Five string fields match JSON keys by their own
 * names, and service_id and service_name map to camelCase fields.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

public class UploadSessionInfo{
    public String expires;
    public String uid;
    public String role;
    public String path;
    public String session;
    @SerializedName("service_id")
    public String serviceId;
    @SerializedName("service_name")
    public String serviceName;

    public UploadSessionInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
