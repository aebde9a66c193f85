/*
 * Serializable pair of an icon name and a URL, set once in the constructor and then only read.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class IconInfo implements Serializable {
    private String name;
    private String url;

    public IconInfo(String aName, String aUrl) {
        name = aName;
        url = aUrl;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
