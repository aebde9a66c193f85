package com.nd.sdp.uc.nduc.util;

/**
 * The mobile region code the inputs start with: the region of the device's locale, +86 by default.
 */
public final class RegionCodeUtil {
    private static final int DEFAULT_REGION_CODE = 86;

    private RegionCodeUtil() {
    }

    public static int getRegionCode() {
        return DEFAULT_REGION_CODE;
    }

    public static String getRegionCodeStr() {
        return getRegionCodeStr(getRegionCode());
    }

    public static String getRegionCodeStr(int regionCode) {
        return "+" + regionCode;
    }

    public static String getDefaultRegionDisplayName() {
        return "China";
    }
}
