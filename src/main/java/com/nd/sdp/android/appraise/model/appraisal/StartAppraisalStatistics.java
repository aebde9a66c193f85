/*
 * Holds star-rating statistics parsed by Gson: a count for each star level from one to five,
 * counts of positive, neutral and negative appraisals, an overall total and a title. The mean
 * score arrives as a string and is returned without parsing. Nothing here checks that the per-star
 * or per-grade counts add up to ttl. Missing keys leave counts at 0 and strings null.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 实体类评价星级统计
 */
public class StartAppraisalStatistics {
    /**
     * 五星评价数
     */
    @SerializedName("ttl_five")
    private int ttlFive;

    /**
     * 四星评价数
     */
    @SerializedName("ttl_four")
    private int ttlFour;
    /**
     * 三星评价数
     */
    @SerializedName("ttl_three")
    private int ttlThree;

    /**
     * 二星评价数
     */
    @SerializedName("ttl_two")
    private int ttlTwo;

    /**
     * 一星评价数
     */
    @SerializedName("ttl_one")
    private int ttlOne;

    /**
     * 平均评分
     */
    @SerializedName("mean_value")
    private String meanValue;

    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 总条目
     */
    @SerializedName("ttl")
    private int ttl;

    /**
     * 好评数
     */
    @SerializedName("ttl_fine")
    private int ttlFine;

    /**
     *　中评数
     */
    @SerializedName("ttl_normal")
    private int ttlNormal;

    /**
     * 差评数
     */
    @SerializedName("ttl_poor")
    private int ttlPoor;

    public StartAppraisalStatistics() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getTtlOne() {
        return ttlOne;
    }

    public int getTtlThree() {
        return ttlThree;
    }

    public int getTtlPoor() {
        return ttlPoor;
    }

    public int getTtlFive() {
        return ttlFive;
    }

    public int getTtlNormal() {
        return ttlNormal;
    }

    public int getTtlFour() {
        return ttlFour;
    }

    /**
     * Raw string from the response; a caller that needs a number must parse it and handle null or
     * a malformed value.
     */
    public String getMeanValue() {
        return meanValue;
    }

    public int getTtlTwo() {
        return ttlTwo;
    }

    public String getTitle() {
        return title;
    }

    public int getTtlFine() {
        return ttlFine;
    }

    /**
     * Overall number of appraisals, stored as parsed rather than computed from the star counts.
     */
    public int getTtl() {
        return ttl;
    }
}
