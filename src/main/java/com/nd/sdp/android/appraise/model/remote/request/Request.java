/*
 * It declares no fields or methods, so it adds nothing to Object.
 */
package com.nd.sdp.android.appraise.model.remote.request;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 请求参数
 */
public class Request {

    public Request() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
