/*
 * Orders areas by sShouPin upper-cased, with null treated as an empty string, so such areas sort
 * first; "bj" vs "SH" compares "BJ" with "SH" and gives a negative result.
 */
package com.nd.cloud.org.util;

import com.nd.cloud.org.entity.Area;

import java.util.Comparator;

/**
 * 地区按拼音首字母排序
 */
public class AreaComparator implements Comparator<Area> {

    @Override
    public int compare(Area lhs, Area rhs) {
        String l = lhs.getsShouPin() == null ? "" : lhs.getsShouPin().toUpperCase();
        String r = rhs.getsShouPin() == null ? "" : rhs.getsShouPin().toUpperCase();
        return l.compareTo(r);
    }
}
