/*
 * Holds the server time as read by Jackson rather than Gson. The current_time key is read as a
 * string, and the unannotated long field is matched by its field name.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class ServerTime implements Serializable {

    private static final long serialVersionUID = 7045671900558881135L;

    @JsonProperty("current_time")
    public String serverTime;

    public long elapsedRealtime;

    public ServerTime() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
