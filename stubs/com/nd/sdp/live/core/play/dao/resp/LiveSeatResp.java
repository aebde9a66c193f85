// Stand-in for the live SDK's seat in a broadcast: the id (hid) the live service gives a viewer it lets in.
package com.nd.sdp.live.core.play.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveSeatResp {
    private String hid;

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }
}
