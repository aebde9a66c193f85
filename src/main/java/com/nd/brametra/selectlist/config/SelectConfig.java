/*
 * Holds static settings for the selection feature: the search database location and name, endpoint
 * URLs built from the configured JWork base, message codes for selection results, and the list
 * title for each selection type. The URL getters read CloudConfigManager on every call, so they
 * follow the environment currently configured.
 */
package com.nd.brametra.selectlist.config;

import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.brametra.library.config.environmentConfig.CloudConfigManager;

public class SelectConfig {
    public static String CRM_SEARCH_DATABASE_PATH = "/Android/data/com.nd.brametra.crmsearch/database";
    public static String CRM_SEARCH_DATABASE_NAME = "CRMSEARCHDB";

    public static String getSelectUrl() {
        // Plain concatenation, so the JWork base must end with a slash for the path to join
        // correctly.
        return CloudConfigManager.getInstance().getJWork() + "com/api/getSelectCommon";
    }

    public static String getLogUrl() {
        return CloudConfigManager.getInstance().getJWork() + "com/api/getCrmCommonLogs";
    }

    /**
     * 筛选结果
     */
    public static final int SELECT_OPPORTUNITY_REFRESH_SUCCESS = 11;
    /**
     * Result codes continue the run starting at 11: load more is 12, error 13, failure 14.
     */
    public static final int SELECT_OPPORTUNITY_LOAD_MORE_SUCCESS = 12;
    public static final int SELECT_OPPORTUNITY_GET_DATA_ERROR = 13;
    public static final int SELECT_OPPORTUNITY_GET_DATA_FAILED = 14;

    /**
     * Type 2 maps to contact, 3 to business and 4 to contract; type 1 and any other value keep the
     * customer name set first.
     */
    public static String getSelectName(Context context, int type) {
        String name = context.getString(R.string.crm_list_cus_name);
        if (type == 1) {
            name = context.getString(R.string.crm_list_cus_name);
        } else if (type == 2) {
            name = context.getString(R.string.crm_list_contact_name);
        } else if (type == 3) {
            name = context.getString(R.string.crm_list_business_name);
        } else if (type == 4) {
            name = context.getString(R.string.crm_list_contract_name);
        }
        return name;
    }
}
