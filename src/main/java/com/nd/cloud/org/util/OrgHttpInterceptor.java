/*
 * Adds the current user's request headers to every outgoing HTTP request through one shared
 * interceptor. Responses and failures are passed through with no action.
 */
package com.nd.cloud.org.util;

import com.erp.service.common.CloudPersonInfoBz;
import com.nd.cloud.base.http.HttpInterceptor;
import com.nd.cloud.base.http.RequestBuilderWrapper;
import com.nd.cloud.base.http.RequestWrapper;
import com.nd.cloud.base.http.ResponseWrapper;
import com.nd.sdp.imapp.fix.Hack;

import java.io.IOException;
import java.util.Map;

public class OrgHttpInterceptor implements HttpInterceptor {

    /**
     * Created eagerly when the class loads; the private constructor makes getInstance the only way
     * to get it.
     */
    private static OrgHttpInterceptor sInstance = new OrgHttpInterceptor();

    private OrgHttpInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static OrgHttpInterceptor getInstance() {
        return sInstance;
    }

    @Override
    public void beforeRequest(RequestBuilderWrapper build) {
        // The headers are fetched again for each request, so a change takes effect on the next
        // request. A null map adds nothing.
        Map<String,String> headers = CloudPersonInfoBz.getBrameTraHeader();
        if (headers != null) {
            for (String key:headers.keySet()) {
                build.header(key,headers.get(key));
            }
        }
    }

    @Override
    public void afterResponse(ResponseWrapper resp) {

    }

    @Override
    public void onFailure(RequestWrapper request, IOException e) {

    }
}
