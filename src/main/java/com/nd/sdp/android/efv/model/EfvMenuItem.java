package com.nd.sdp.android.efv.model;

/**
 * An entry of the player's assist menu: icon, name and the page it opens.
 */
public class EfvMenuItem {

    private final String icon;
    private final String name;
    private final String url;

    public EfvMenuItem(String icon, String name, String url) {
        this.icon = icon;
        this.name = name;
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
