/*
 * Keeps two lists of id groups in shared preferences as JSON, one under a permission key and one
 * under a forbid key, chosen by the isPermission flag. Saving serializes through JsonUtils, and
 * loading parses back into List<List<Long>> with a shared Jackson ObjectMapper.
 */
package com.nd.android.weiboui;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.weiboui.utils.weibo.SharedPrefUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.List;

public class MicroblogVisibilityStore {
    /**
     * One static mapper serves every instance and is used only for reading.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    public MicroblogVisibilityStore() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * isPermission picks the key. If serialization throws an IOException, the stack trace is
     * printed and nothing is stored.
     */
    public void saveVisibilityGroups(List<List<Long>> groups, boolean isPermission) {
        try {
            if (isPermission) {
                SharedPrefUtils.saveString(
                        AppFactory.instance().getApplicationContext(),
                        "microblog_visibility_permission_new", true,
                        JsonUtils.list2jsonStr(groups));
            } else {
                SharedPrefUtils.saveString(
                        AppFactory.instance().getApplicationContext(),
                        "microblog_visibility_forbid_new", true,
                        JsonUtils.list2jsonStr(groups));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public List<List<Long>> loadVisibilityGroups(boolean isPermission) {
        try {
            // The anonymous TypeReference subclasses carry the full generic type List<List<Long>>,
            // which Jackson needs in order to build Long elements instead of its default number
            // types. Any exception while reading or parsing ends in null.
            List<List<Long>> result =
                    isPermission ? parseJson(
                            SharedPrefUtils.getString(AppFactory.instance()
                                    .getApplicationContext(),
                                    "microblog_visibility_permission_new", true),
                            new TypeReference<List<List<Long>>>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(Hack.class);
                                    }
                                }
                            })
                            : parseJson(SharedPrefUtils.getString(AppFactory.instance().getApplicationContext(),
                                    "microblog_visibility_forbid_new", true),
                                    new TypeReference<List<List<Long>>>() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(Hack.class);
                                            }
                                        }
                                    });
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null instead of throwing when readValue fails for any reason, so callers must check
     * for null.
     */
    private static <T> T parseJson(String json, TypeReference<T> valueTypeRef) {
        T reused = null;
        try {
            reused = mapper.readValue(json, valueTypeRef);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reused;
    }
}
