/*
 * Gson model of an icon: icon_id, name, uri, a type compared against SYSTEM and CUSTOM, and a
 * nested CsInfo. CsInfo holds a stored file path and turns it into a download URL through
 * CsManager when asked. Both classes are Serializable, so an IconItem can be passed whole as an
 * extra.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.CsManager;

import java.io.Serializable;

public class IconItem implements Serializable {
    public static final int SYSTEM = 1;
    public static final int CUSTOM = 2;

    @SerializedName("icon_id")
    private String iconId;
    @SerializedName("name")
    private String name;
    @SerializedName("uri")
    private String uri;
    /**
     * 1 is SYSTEM and 2 is CUSTOM; Gson leaves 0 when the key is missing, which matches neither
     * constant.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("cs_info")
    private CsInfo csInfo;

    public IconItem() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the value of the JSON key icon_id; the getter name differs from the field name.
     */
    public String getId() {
        return iconId;
    }

    public int getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Null when the JSON has no cs_info object, so callers must check it before calling getUrl.
     */
    public CsInfo getCsInfo() {
        return csInfo;
    }

    public static class CsInfo implements Serializable {
        @SerializedName("path")
        private String path;
        @SerializedName("server_name")
        private String serverName;
        @SerializedName("name")
        private String name;
        @SerializedName("dentry_id")
        private String dentryId;

        public CsInfo() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getPath() {
            return path;
        }

        /**
         * Passes path to CsManager.getDownCsUrlByStatic on every call, without caching the result.
         */
        public String getUrl() {
            return CsManager.getDownCsUrlByStatic(path);
        }

        public String getServerName() {
            return serverName;
        }

        public String getName() {
            return name;
        }

        public String getDentryId() {
            return dentryId;
        }
    }
}
