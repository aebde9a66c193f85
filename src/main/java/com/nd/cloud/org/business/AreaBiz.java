/*
 * Builds each endpoint URL from the "AreaApi" module prefix, a method name and ".ashx", then
 * fetches Area lists through the shared org HTTP client. Both calls return the list directly and
 * throw IOException, so they run synchronously on the calling thread.
 */
package com.nd.cloud.org.business;

import com.nd.cloud.base.GlobalVariables;
import com.nd.cloud.org.entity.Area;
import com.nd.cloud.org.util.HttpClientGetter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地区接口：按上级地区取下级、按关键字搜索
 */
public class AreaBiz {

    public static String getUrlPrefix() {
        return GlobalVariables.getModulePrefix("AreaApi");
    }

    private static String getUrl(String method) {
        // No separator is added: prefix P and method "GetAreasByPID" give P +
        // "GetAreasByPID.ashx", so the prefix must end with one.
        return new StringBuilder(getUrlPrefix()).append(method).append(".ashx").toString();
    }

    public static List<Area> GetAreasByPID(int pid) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        // The parent ID is sent as a decimal string, e.g. 110000 becomes "110000".
        params.put("pid", String.valueOf(pid));
        return HttpClientGetter.INSTANCE.getInstance().getList(getUrl("GetAreasByPID"), params, Area.class, false);
    }

    public static List<Area> GetAreasByKeyword(String keyWord, int level, int limit) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyWord);
        params.put("level", String.valueOf(level));
        // With limit 0 or less the parameter is left out, so the request carries no limit at all.
        if (limit > 0) {
            params.put("limit", String.valueOf(limit));
        }
        return HttpClientGetter.INSTANCE.getInstance().getList(getUrl("GetAreasByKeyword"), params, Area.class, false);
    }
}
