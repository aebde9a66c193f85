package com.nd.hy.elearnig.certificate.sdk.db.area;

/**
 * One row of the area table: its code, the code of the area it lies in ("0" for a province) and
 * its name.
 */
public class AreaInfo {
    private final String code;
    private final String parentCode;
    private final String name;

    public AreaInfo(String code, String parentCode, String name) {
        this.code = code;
        this.parentCode = parentCode;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getName() {
        return name;
    }
}
