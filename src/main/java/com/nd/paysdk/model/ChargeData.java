package com.nd.paysdk.model;

/**
 * What a payment is made with: the charge issued by the pay server.
 */
public class ChargeData {
    private ChargeInfo chargeInfo;

    public ChargeData(ChargeInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public ChargeInfo getChargeInfo() {
        return chargeInfo;
    }
}
