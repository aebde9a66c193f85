// Stand-in for the live SDK's answer to a roll-call sign-in.
package com.nd.sdp.live.core.play.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveRollCallResp {
    public String signid;
    public String status;
}
