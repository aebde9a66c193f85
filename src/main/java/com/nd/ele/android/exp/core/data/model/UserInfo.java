package com.nd.ele.android.exp.core.data.model;

import java.io.Serializable;

/**
 * A user as the answering title bar shows him: name and avatar.
 */
public class UserInfo implements Serializable {
    private final String mName;
    private final String mIcon;

    public UserInfo(String name, String icon) {
        mName = name;
        mIcon = icon;
    }

    public String getName() {
        return mName;
    }

    public String getIcon() {
        return mIcon;
    }
}
