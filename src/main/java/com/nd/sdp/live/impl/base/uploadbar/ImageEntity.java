/*
 * Holds one picture of the upload bar as two fixed strings: the path or URI it is shown from and
 * its uploaded file id.
 */
package com.nd.sdp.live.impl.base.uploadbar;

import java.io.Serializable;

/**
 * 上传栏中的一张图片：本地路径（或地址）与上传后的文件 id
 */
public class ImageEntity implements Serializable {
    private final String path;
    private final String dentryId;

    public ImageEntity(String path, String dentryId) {
        this.path = path;
        this.dentryId = dentryId;
    }

    public String getPath() {
        return path;
    }

    public String getDentryId() {
        return dentryId;
    }
}
