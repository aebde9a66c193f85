// Stand-in for the weibo SDK's location attached to a post.
package com.nd.android.weibo.bean.microblog.attach;

import java.io.Serializable;

public class MicroblogGeographyInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String longtitude;
    private String latitude;
    private GeoExtInfo geoExtInfo = new GeoExtInfo();

    public static class GeoExtInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        private String addName;
        private String address;

        public String getAddName() {
            return addName;
        }

        public String getAddress() {
            return address;
        }
    }

    public String getLongtitude() {
        return longtitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public GeoExtInfo getGeoExtInfo() {
        return geoExtInfo;
    }
}
