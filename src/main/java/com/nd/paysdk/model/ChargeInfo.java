package com.nd.paysdk.model;

/**
 * A charge as the pay server issued it: the channel's server-signed pay parameters (JSON).
 */
public class ChargeInfo {
    private String payParams;

    public ChargeInfo(String payParams) {
        this.payParams = payParams;
    }

    public String getPayParams() {
        return payParams;
    }
}
