/*
 * A process-wide singleton that holds the resource URL and a flag marking that setup has been
 * done. Until setHasInit is called, every checkHasInit call runs SdpConfigUtil.initUrl again.
 */
package com.nd.sdp.android.efv.service;

import com.nd.sdp.android.efv.utils.SdpConfigUtil;
import com.nd.sdp.imapp.fix.Hack;

public enum EfvUrl {
    INSTANCE;

    private String resourceUrl;
    /**
     * Set only through setHasInit; nothing here clears it.
     */
    private boolean hasInit = false;

    EfvUrl() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setHasInit(){
        hasInit = true;
    }

    public void checkHasInit(){
        if (!hasInit){
            SdpConfigUtil.initUrl();
        }
    }
}
