package com.nd.sdp.android.todosdk.role;

import java.io.Serializable;

/**
 * An agent of a user: someone who may look after the user's to-dos.
 */
public class TDLBaseAgent implements Serializable {

    private final long uid;
    private final String name;

    public TDLBaseAgent(long uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
