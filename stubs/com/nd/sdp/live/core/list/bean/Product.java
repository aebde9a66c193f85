// Stand-in for the live SDK's product: a kind of anchor (push type) with its video size.
package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Product implements Serializable {
    public long pid;
    public String name;
    /** "audio" for the sound-only line */
    public String desc;
    public int width;
    public int height;
}
