// Stand-in for the live-push SDK's answer to a platform change.
package com.nd.sdp.livepush.core.liveinfo.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EditBroadcastPlatResp {
    public long plat;
}
