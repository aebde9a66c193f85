// Stand-in for the live-push SDK's org config answer.
package com.nd.sdp.livepush.core.common.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgConfigResp {
    public int product_type;
    public boolean chat_room_enable = true;
    /** Minutes a debug (rehearsal) broadcast may last. */
    public long debug_time;
}
