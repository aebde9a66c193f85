/*
 * Holds a single public id string and carries no mapping annotations.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.nd.sdp.imapp.fix.Hack;

public class Template {
    public String id;

    public Template() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
