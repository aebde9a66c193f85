/*
 * Jackson-mapped wrapper for the banner list from ClientApi.getRecommendsBanner.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 任务首页的推荐横幅。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendsBannerVo implements Serializable {

    /**
     * Null when the JSON lacks items, so an empty banner area must allow for null.
     */
    @JsonProperty("items")
    private List<RecommendsBannerItemV2> items;

    public List<RecommendsBannerItemV2> getItems() {
        return items;
    }

    public void setItems(List<RecommendsBannerItemV2> items) {
        this.items = items;
    }
}
