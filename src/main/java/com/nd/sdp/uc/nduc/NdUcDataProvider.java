/*
 * Serves a small, fixed set of string values through the key-value data provider base, identified
 * by its provider name and one filter string. Only getString returns data, and only for two keys.
 * The numeric getters return null and the update methods keep nothing.
 */
package com.nd.sdp.uc.nduc;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This is the data provider implementation of uc component
 */
public class NdUcDataProvider extends KvDataProviderBase {
    private static final String PROVIDER_NAME = "com.nd.sdp.component.uc";
    private static final String PROVIDER_FILTER = "com.nd.sdp.uc.provider.filter.SUBCOMPONENT";
    private static final String PROVIDER_KEY_COMPONENT_ID = "uc_subcomponent_id";
    private static final String PROVIDER_KEY_JS_MODULE__PATH = "uc_js_module";
    private static final String JS_MODULE__PATH = "com.nd.sdp.uc.ndcu.js.UcJsInterface";
    /**
     * Filled once in the constructor with the single filter. getProviderFilter returns this same
     * list object, so a caller that changes it changes this provider's filter.
     */
    private final ArrayList<String> mFilterList = new ArrayList<>();

    public NdUcDataProvider(){
        mFilterList.add(PROVIDER_FILTER);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void upDate(Map<String, String> data) {

    }

    @Override
    public void upDate(String key, String value) {

    }

    @Override
    public List<String> getProviderFilter() {
        return mFilterList;
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public String getString(String key) {
        // equals is called on the constant, so a null key does not throw. getString(null), like
        // any unknown key, returns the empty string rather than null.
        if (PROVIDER_KEY_COMPONENT_ID.equals(key)) {
            return "com.nd.sdp.component.nduccomponent";
        }else if(PROVIDER_KEY_JS_MODULE__PATH.equals(key)){
            return JS_MODULE__PATH;
        }
        return "";
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }
}
