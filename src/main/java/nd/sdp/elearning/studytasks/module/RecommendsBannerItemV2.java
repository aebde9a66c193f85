/*
 * Jackson-mapped banner entry. Each field is bound to a snake_case JSON name, and unknown fields
 * are skipped.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 任务首页的一条推荐横幅：标题、图片与打开的对象。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendsBannerItemV2 implements Serializable {

    /**
     * Any field missing from the JSON stays null, so callers check before use.
     */
    @JsonProperty("title")
    private String title;

    @JsonProperty("image_url")
    private String imageUrl;

    /**
     * custom_id and custom_type are kept as raw strings; nothing in this class reads or checks
     * them.
     */
    @JsonProperty("custom_id")
    private String customId;

    @JsonProperty("custom_type")
    private String customType;

    /**
     * app_url and app_store_object_url are stored as given.
     */
    @JsonProperty("app_url")
    private String appUrl;

    @JsonProperty("app_store_object_url")
    private String appStoreObjectUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppStoreObjectUrl() {
        return appStoreObjectUrl;
    }

    public void setAppStoreObjectUrl(String appStoreObjectUrl) {
        this.appStoreObjectUrl = appStoreObjectUrl;
    }
}
