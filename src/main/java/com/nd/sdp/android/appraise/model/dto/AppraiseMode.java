/*
 * Holds one appraisal mode as read by Gson: an id, an integer kind, a title, and four nested
 * settings objects for the icon, label, star and teletext modes. Each nested object comes from its
 * own JSON key.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class AppraiseMode implements Serializable {

    /**
     * Java serialization checks this value, so changing it makes instances stored earlier
     * unreadable.
     */
    private static final long serialVersionUID = 1234523157812L;
    @SerializedName("id")
    public String appraiseId;
    @SerializedName("kind")
    public int kind;
    @SerializedName("title")
    public String title;
    @SerializedName("mode_icon")
    public IconAppraiseModel modeIcon;
    @SerializedName("mode_label")
    public WordAppraiseModel modeLabel;
    @SerializedName("mode_star")
    public StarPointAppraiseModel modeStar;
    @SerializedName("mode_teletext")
    public TeleTextAppraiseModel modeTeleText;

    public AppraiseMode() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
