/*
 * Immutable report subject of type, id and name; toString serializes it with Gson and URL-encodes
 * the JSON as UTF-8 so it can be placed in a link.
 */
package com.nd.sdp.android.appraise.model.feedback;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * What a report is about, handed to the feedback page as the URL-encoded JSON of toString.
 */
public class FeedBackData {
    @SerializedName("type")
    private final String type;
    @SerializedName("id")
    private final String id;
    @SerializedName("name")
    private final String name;

    public FeedBackData(String type, String id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Gson writes the keys type, id and name and by default leaves out null fields.
        String json = new Gson().toJson(this);
        try {
            return URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this fallback to the raw JSON is not expected to run.
            return json;
        }
    }
}
