/*
 * Holds one attachment image. The source path is what the thumbnail loads, and a second path is
 * kept for the compressed copy. A FileInfo stays null until setModel is called, and
 * Attachment.getData skips any image whose FileInfo is still null.
 */
package nd.sdp.elearning.autoform.widget.attachment;

import nd.sdp.elearning.autoform.model.FileInfo;

/**
 * 附件中的一张图片：来源（本地路径或下载地址）、上传用的压缩图路径，以及上传后的文件信息。
 */
public class Media {

    private final String imageSource;
    private final String imageCompress;
    private FileInfo model;

    public Media(String imageSource, String imageCompress) {
        this.imageSource = imageSource;
        this.imageCompress = imageCompress;
    }

    public String getImageSource() {
        return imageSource;
    }

    public String getImageCompress() {
        return imageCompress;
    }

    public FileInfo getModel() {
        return model;
    }

    public void setModel(FileInfo model) {
        this.model = model;
    }
}
