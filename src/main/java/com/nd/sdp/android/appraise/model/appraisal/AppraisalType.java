/*
 * Two groups of int constants: LIST_TYPE_ values select the kind of content list, and
 * CONTAINER_TYPE_ values select whose appraisals a container shows. Both groups start at 0, so 0
 * through 3 occur in both, and an int holding one of them can't tell which group it came from.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.nd.sdp.imapp.fix.Hack;

public class AppraisalType {
    /**
     * 内容列表 - 全部（专供容器页面tab）
     */
    public static final int LIST_TYPE_ALL = 0;
    /**
     * 内容列表 - 带图片
     */
    public static final int LIST_TYPE_PICTURE = 1;
    /**
     * 内容列表 - 好评
     */
    public static final int LIST_TYPE_FAVOURABLE = 2;
    /**
     * 内容列表 - 中差评
     */
    public static final int LIST_TYPE_COMMON = 3;
    /**
     * 内容列表 - 差评
     */
    public static final int LIST_TYPE_NEGATIVE = 4;

    /**
     * 内容容器 - 看别人的点评
     */
    public static final int CONTAINER_TYPE_OTHER = 0;
    /**
     * 内容容器 - 看自己的点评
     */
    public static final int CONTAINER_TYPE_MINE = 1;
    /**
     * 内容容器 - 查看"我"点评了别人
     */
    public static final int CONTAINER_TYPE_OTHERS_ME = 2;
    /**
     * 内容容器 - 查看"我"点评的业务场景
     */
    public static final int CONTAINER_TYPE_OTHERS_WJT = 3;

    public AppraisalType() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
