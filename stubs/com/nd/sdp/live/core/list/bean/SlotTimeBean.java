// Stand-in for the live SDK's session of a day: 0 all day, 1 morning, 2 afternoon; name is a string resource.
package com.nd.sdp.live.core.list.bean;

import java.io.Serializable;

public class SlotTimeBean implements Serializable {
    public long sid;
    public long name;

    public SlotTimeBean(long sid, long name) {
        this.sid = sid;
        this.name = name;
    }
}
