/*
 * Holds one course or training resource read from JSON. Jackson maps each snake_case key onto a
 * private field through @JsonProperty, and nested data under "extra" becomes a ResourceExtraBean.
 */
package nd.sdp.elearning.lecture.api.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class ResourceBean implements Serializable {
    /**
     * Compare getWelcome() with this value; an absent "welcome" key leaves the int at 0, which
     * does not match.
     */
    public final static int MOST_WELCOME = 1;//最受欢迎标识

    @JsonProperty("welcome")
    private int welcome;

    @JsonProperty("resource_id")
    private String resourceId;//课程或培训Id
    @JsonProperty("name")
    private String name;//课程或培训名称
    @JsonProperty("summary")
    private String summary;//课程或培训简介
    @JsonProperty("unit_type")
    private String unitType;//学习单元类型
    @JsonProperty("front_cover_url")
    private String frontCoverUrl;//课程/培训封面图片url地址


    /**
     * The JSON key "extra" fills a field named courseExtraBean, so the Java name differs from the
     * key. Java serialization of this bean succeeds only if ResourceExtraBean is serializable too.
     */
    @JsonProperty("extra")
    private ResourceExtraBean courseExtraBean;//课程信息

    /**
     * The public no-argument constructor lets Jackson create the bean before setting its fields.
     */
    public ResourceBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getWelcome() {
        return welcome;
    }

    public void setWelcome(int welcome) {
        this.welcome = welcome;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }

    public ResourceExtraBean getCourseExtraBean() {
        return courseExtraBean;
    }

    public void setCourseExtraBean(ResourceExtraBean courseExtraBean) {
        this.courseExtraBean = courseExtraBean;
    }
}
