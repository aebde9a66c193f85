/*
 * It declares no fields or methods, so it adds nothing beyond Object.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.nd.sdp.imapp.fix.Hack;

/**
 * DTO数据(提供服务调用或展示)的基类, pojo层级
 */
public class DTO {

    public DTO() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
