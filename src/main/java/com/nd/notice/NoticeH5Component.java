/*
 * Registers a key-value data provider with the app data center when onInit runs. Its getString
 * answers only for a JSON key whose "type" is "2" and which has a non-empty "contactId". It then
 * fetches the notice configs through ConfigDao and, unless a GROUP_ENTRANCE_CONFIG entry turns it
 * off, returns a one-element JSON array describing a notice entrance. Otherwise it returns an
 * empty string. ConfigDao takes its base URL from getServerUrl, which reads the "notice_url"
 * property of this component's service config.
 */
package com.nd.notice;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.notice.sdk.bean.ConfigType;
import com.nd.notice.sdk.bean.ConfigTypeList;
import com.nd.notice.sdk.dao.ConfigDao;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeH5Component extends ComponentBase {

    /**
     * Component id, used both as the service-config key in getServerUrl and as the log tag for
     * config fetch failures.
     */
    private static final String ID = "com.nd.sdp.component.h5-notice";

    public NoticeH5Component() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onInit() {
        // The anonymous provider is registered under the name from getProviderName. getString does
        // all the real work, while the numeric getters answer null.
        AppFactory.instance().getDataCenter().addKvDataProvider(new KvDataProviderBase() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void upDate(Map<String, String> rawData) {
            }

            @Override
            public void upDate(String key, String value) {
            }

            @Override
            public List<String> getProviderFilter() {
                // A new single-entry filter list is built on each call.
                List<String> filter = new ArrayList<String>();
                filter.add("com.nd.social.im.GetChatInputMenuItem2");
                return filter;
            }

            @Override
            public String getProviderName() {
                return "com.nd.social.notice.GetAgentChatFunction";
            }

            // Expects a key such as {"type":"2","contactId":"123"}. An empty key, malformed JSON
            // or a missing contactId all leave gid empty, because the JSONException is caught, and
            // so end in "".
            @Override
            public String getString(String key) {
                if (!TextUtils.isEmpty(key)) {
                    String gid = "";
                    try {
                        JSONObject jsonObject = new JSONObject(key);
                        String type = jsonObject.optString("type");
                        // Any other type returns "" at once, including a missing one, since
                        // optString gives "".
                        if (!"2".equals(type)) {
                            return "";
                        }
                        gid = jsonObject.getString("contactId");
                    } catch (JSONException e) {
                    }

                    // The configs are fetched from the server on every lookup. A DaoException is
                    // logged under ID and the method falls through to "".
                    if (!TextUtils.isEmpty(gid)) {
                        try {
                            boolean bShowEntrance = true;
                            ConfigTypeList configList = new ConfigDao().getConfig();
                            // With no config list or no items, the entrance stays shown. The first
                            // GROUP_ENTRANCE_CONFIG whose value is not exactly "1" hides it; for
                            // example, a value of "0" or null gives "".
                            if (null != configList && null != configList.getConfigTypeList()) {
                                for (ConfigType configType : configList.getConfigTypeList()) {
                                    if ("GROUP_ENTRANCE_CONFIG".equals(configType.getType()) && !"1".equals(configType.getValue())) {
                                        bShowEntrance = false;
                                        break;
                                    }
                                }
                            }

                            if (bShowEntrance) {
                                return createEntrance();
                            }
                        } catch (DaoException e) {
                            Logger.e(ID, e.getMessage());
                        }
                    }
                }

                return "";
            }

            // Builds [{"cmpId":…,"icon":…,"url":…,"title":…}], where icon and title are integer
            // resource ids rather than names or text. The url keeps the literal {gid} placeholder,
            // because the contactId found in getString is not inserted here.
            String createEntrance() {
                JSONObject item = new JSONObject();
                try {
                    item.put("cmpId", NoticeH5Component.this.getId());
                    item.put("icon", R.drawable.chat_bottom_icon_notice_normal);
                    item.put("url", "local://com.nd.sdp.component.h5-notice/index.html?_maf_left_button=back&gid={gid}#!/receivedNotice");
                    item.put("title", R.string.noticeh5_notice);
                } catch (JSONException e) {
                    Logger.e("NoticeH5Component", e.getMessage());
                }

                JSONArray jsonArray = new JSONArray();
                jsonArray.put(item);

                return jsonArray.toString();
            }

            @Override
            public Float getFloat(String key) throws NumberFormatException {
                // Float, Integer and Long lookups are not served by this provider and return null
                // for every key.
                return null;
            }

            @Override
            public Integer getInt(String key) throws NumberFormatException {
                return null;
            }

            @Override
            public Long getLong(String key) throws NumberFormatException {
                return null;
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context act, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callback) {

    }

    @Override
    public PageWrapper getPage(Context act, PageUri pageUri) {
        return null;
    }

    /**
     * Returns the property named key from this component's service bean. It gives null when the
     * config manager, the bean or the property is absent.
     */
    public static String getServerUrl(String key) {
        String url = null;

        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (null != configManager) {
            IConfigBean configBean = configManager.getServiceBean(ID);
            if (null != configBean) {
                url = configBean.getProperty(key, null);
            }
        }

        return url;
    }
}
