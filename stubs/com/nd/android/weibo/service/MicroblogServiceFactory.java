// Stand-in for the weibo SDK's services, over the microblog REST service (the weibo component's
// microblog_url); only the layout template service is used.
package com.nd.android.weibo.service;

import com.nd.android.weibo.bean.microblog.MicroblogImageLayout;
import com.nd.android.weibo.bean.microblog.MicroblogImageLayouts;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.WeiboComponent;

import java.util.HashMap;
import java.util.Map;

public enum MicroblogServiceFactory {
    INSTANCE;

    public interface ImageLayoutService {
        /** A page of layout templates matching an OData-like filter ("photo_num eq N"). */
        MicroblogImageLayouts getMicroblogImageLayouts(int offset, int limit, boolean count, String filter) throws DaoException;
    }

    public ImageLayoutService getImageLayoutService() {
        return new ImageLayoutService() {
            @Override
            public MicroblogImageLayouts getMicroblogImageLayouts(int offset, int limit, boolean count, String filter) throws DaoException {
                final String base = WeiboComponent.getServiceProperty("microblog_url");
                Map<String, Object> params = new HashMap<>();
                params.put("offset", offset);
                params.put("limit", limit);
                StringBuilder url = new StringBuilder(base).append("image_layouts?$offset=${offset}&$limit=${limit}");
                if (filter != null && filter.startsWith("photo_num eq ")) {
                    params.put("photo_num", filter.substring("photo_num eq ".length()).trim());
                    url.append("&photo_num=${photo_num}");
                }
                MicroblogImageLayout[] items = new RestDao<MicroblogImageLayouts>() {
                    @Override
                    protected String getResourceUri() {
                        return base;
                    }
                }.get(url.toString(), params, MicroblogImageLayout[].class);
                return new MicroblogImageLayouts(items == null ? new java.util.ArrayList<MicroblogImageLayout>()
                        : java.util.Arrays.asList(items));
            }
        };
    }
}
