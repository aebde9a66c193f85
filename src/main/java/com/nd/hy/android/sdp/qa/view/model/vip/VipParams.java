/*
 * VIP badge data, read from JSON as five plain strings. Its type, text, icon address and colours
 * are kept exactly as sent. Nothing here parses the colour strings or checks the type. Unknown
 * keys are ignored.
 */
package com.nd.hy.android.sdp.qa.view.model.vip;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A user's VIP badge: its kind ("ICON", "ICON_TEXT"), text, icon and colours.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VipParams implements Serializable {
    /**
     * Its values are compared by whatever code draws the badge, not by this class.
     */
    @JsonProperty("type")
    private String type;
    @JsonProperty("value")
    private String value;
    @JsonProperty("icon_url")
    private String iconUrl;
    @JsonProperty("bg_color")
    private String bgColor;
    @JsonProperty("fg_color")
    private String fgColor;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getFgColor() {
        return fgColor;
    }
}
