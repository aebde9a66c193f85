package com.nd.hy.android.lesson.core.model;

/**
 * What the main player's VR page plays: the downloaded file, its name and media type (1 panorama
 * photo, 2 panorama video).
 */
public class PlayResParam {
    public String path;
    public String name;
    public int mediaType;
}
