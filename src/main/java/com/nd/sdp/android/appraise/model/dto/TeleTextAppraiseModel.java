/*
 * Holds the teletext-mode settings, as read by Gson: int flags for picture, audio and label, a
 * guiding string, and a TeleTextAppraiseGuidingModel list.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

public class TeleTextAppraiseModel implements Serializable {

    private static final long serialVersionUID = 1234523157812L;
    @SerializedName("id")
    public String appraiseId;
    /**
     * These is_ flags are ints, not booleans, so each keeps whatever integer the JSON sends, and a
     * missing key leaves 0.
     */
    @SerializedName("is_picture")
    public int isPicture;
    @SerializedName("is_audio")
    public int isAudio;
    @SerializedName("guiding")
    public String guiding;


    @SerializedName("is_label")
    public int isLabel;

    @SerializedName("guiding_labels")
    public List<TeleTextAppraiseGuidingModel> teleTextAppraiseGuidingModelList;

    public TeleTextAppraiseModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
