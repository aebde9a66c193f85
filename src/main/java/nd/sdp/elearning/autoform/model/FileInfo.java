/*
 * Holds one file stored on the content service: its dentry id, name, path and download URL, mapped
 * to JSON by the JsonProperty names, with unknown fields ignored. CsService fills it after an
 * upload and reads it back to build attachment media.
 */
package nd.sdp.elearning.autoform.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 上传到内容服务的一个文件：文件 id、名称、存放路径与下载地址。表单提交的就是它。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FileInfo implements Serializable {

    @JsonProperty("dentry_id")
    private String dentryId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("path")
    private String path;

    /**
     * May be null. CsService.getMedias then builds the download URL from path instead.
     */
    @JsonProperty("url")
    private String url;

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
