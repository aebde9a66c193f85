// Stand-in for the live SDK's broadcast scope: 0 the school, 1 everyone.
package com.nd.sdp.live.core.list.bean;

import java.io.Serializable;

public class RegionalOptions implements Serializable {
    public int scope_type;
    public String name;

    public RegionalOptions(int scope_type, String name) {
        this.scope_type = scope_type;
        this.name = name;
    }
}
