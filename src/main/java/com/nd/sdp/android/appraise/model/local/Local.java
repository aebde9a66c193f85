/*
 * It declares no fields or methods and adds nothing beyond Object.
 */
package com.nd.sdp.android.appraise.model.local;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 本地数据,domain层级
 */
public class Local {

    public Local() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
