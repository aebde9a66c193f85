// Stand-in for the live SDK's org config answer.
package com.nd.sdp.live.core.config.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgConfigResp {
    public int product_type;
    public boolean support_apply;
    public boolean reward;
    public boolean chat_room_enable = true;
    public boolean share_enable;
}
