// Stand-in for the image loader's fixed-key URL: a Glide URL whose cache key leaves out the query
// (which carries changing tokens), so one picture is cached once.
package com.nd.sdp.android.gcl.glide;

import com.bumptech.glide.load.model.GlideUrl;

public class FixedEbpUrl extends GlideUrl {
    private FixedEbpUrl(String url) {
        super(url);
    }

    public static FixedEbpUrl from(String url) {
        return url == null || url.isEmpty() ? null : new FixedEbpUrl(url);
    }

    @Override
    public String getCacheKey() {
        String url = toStringUrl();
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
