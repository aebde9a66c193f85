/*
 * Turns stored area records into the key and value pairs a picker shows. convert2DataList copies
 * each record's code into key and its name into value.
 */
package com.nd.hy.elearnig.certificate.sdk.module;

import com.nd.hy.elearnig.certificate.sdk.db.area.AreaInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An area as the picker lists it: its code (key) and name (value).
 */
public class AreaItemInfo implements Serializable {
    private String key;
    private String value;

    public AreaItemInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Always returns a new list, in input order. A null input gives an empty list rather than
     * null. For example, two records give two items in the same order.
     */
    public static ArrayList<AreaItemInfo> convert2DataList(List<AreaInfo> areaInfos) {
        ArrayList<AreaItemInfo> list = new ArrayList<>();
        if (areaInfos != null) {
            for (AreaInfo areaInfo : areaInfos) {
                list.add(new AreaItemInfo(areaInfo.getCode(), areaInfo.getName()));
            }
        }
        return list;
    }
}
