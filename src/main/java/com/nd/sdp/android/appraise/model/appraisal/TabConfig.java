/*
 * Carries the counts and display switches used to set up appraisal tabs: total, positive, neutral,
 * negative and picture appraisal counts, plus flags for the picture tab and star statistics. The
 * flags are parsed as ints; isShowPic and isShowStar turn them into booleans, while getShowPic and
 * getShowStar return the raw values.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 实体类Tab配置
 */
public class TabConfig {
    /**
     * 总评论数
     */
    @SerializedName("total")
    private int total;

    /**
     * 差评
     */
    @SerializedName("ttl_poor")
    private int ttlPoor;

    /**
     * 好评
     */
    @SerializedName("ttl_fine")
    private int ttlFine;

    /**
     * 中评
     */
    @SerializedName("ttl_normal")
    private int ttlNormal;

    /**
     * 图片评论
     */
    @SerializedName("pic_total")
    private int picTotal;

    /**
     * 是否显示图片评价的开关
     */
    @SerializedName("show_pic")
    private int showPic;

    /**
     * 是否显示星级统计的开关
     */
    @SerializedName("show_star")
    private int showStar;

    public TabConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getTtlPoor() {
        return ttlPoor;
    }

    public int getTotal() {
        return total;
    }

    public int getTtlNormal() {
        return ttlNormal;
    }

    public int getPicTotal() {
        return picTotal;
    }

    public int getShowStar() {
        return showStar;
    }

    public int getShowPic() {
        return showPic;
    }

    public int getTtlFine() {
        return ttlFine;
    }

    /**
     * Only exactly 1 counts as on; 0, a missing key parsed as 0, or any other value such as 2
     * gives false.
     */
    public boolean isShowPic() {
        return showPic == 1;
    }

    /**
     * Same rule as isShowPic: only a showStar of 1 returns true.
     */
    public boolean isShowStar() {
        return showStar == 1;
    }
}
