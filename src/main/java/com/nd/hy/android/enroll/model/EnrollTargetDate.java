package com.nd.hy.android.enroll.model;

/**
 * What a page hands to its enroll button through a sticky event: the unit, the page's own hash
 * (to tell several buttons apart), the enroll type (1: appointment) and whether the user is a cadet.
 */
public class EnrollTargetDate {
    private final String unitId;
    private final int targetHashCode;
    private final int type;
    private final boolean cadet;

    public EnrollTargetDate(String unitId, int targetHashCode, int type, boolean cadet) {
        this.unitId = unitId;
        this.targetHashCode = targetHashCode;
        this.type = type;
        this.cadet = cadet;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getTargetHashCode() {
        return targetHashCode;
    }

    public int getType() {
        return type;
    }

    public boolean isCadet() {
        return cadet;
    }
}
