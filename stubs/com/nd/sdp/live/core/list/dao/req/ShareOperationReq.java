// Stand-in for the live SDK's request body of a share report: where it was shared to.
package com.nd.sdp.live.core.list.dao.req;

public class ShareOperationReq {
    public String channel;

    public ShareOperationReq(String channel) {
        this.channel = channel;
    }
}
