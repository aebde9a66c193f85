// Stand-in for the live SDK's product list request: GET <VIDEO_LIVE_SER_URL>/products ({"items":[...]}),
// kept in ProductConfig.
package com.nd.sdp.live.core.base.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class ProductDao {

    /** The products last loaded. */
    public static final class ProductConfig {
        public static List<Product> sProducts;

        private ProductConfig() {
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Products {
        public List<Product> items = new ArrayList<>();
    }

    public Observable<List<Product>> get() {
        return Observable.fromCallable(new Callable<List<Product>>() {
            @Override
            public List<Product> call() throws Exception {
                Products products = new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/products").get(Products.class);
                List<Product> items = products == null || products.items == null ? new ArrayList<Product>() : products.items;
                ProductConfig.sProducts = items;
                return items;
            }
        });
    }
}
