// Stand-in for the live-push SDK's request body that moves a broadcast's push to another platform.
package com.nd.sdp.livepush.core.liveinfo.dao.req;

public class EditBroadcastPlatReq {
    private long plat;

    public long getPlat() {
        return plat;
    }

    public void setPlat(long plat) {
        this.plat = plat;
    }
}
