package com.nd.sdp.uc.nduc.auth;

import com.nd.sdp.uc.nduc.util.UcComponentUtils;

/**
 * What the app tells the sign-in SDK about itself: the org its users log in to, and whether guests may
 * use it.
 */
public class UCAManager {
    public String getOrgName() {
        return UcComponentUtils.getPropertyOrgName();
    }

    public boolean isGuestMode() {
        return UcComponentUtils.isGuestMode();
    }
}
