// Stand-in for the live SDK's answer to a follow or share operation (the stored operation).
package com.nd.sdp.live.core.list.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowsOperationResp {
    public String id;
}
