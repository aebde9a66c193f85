/*
 * Builds configuration-center queries and passes them to a CentralCacheDao. Results come back
 * either as a returned list or through an IConfigCentralResultListener callback. Each public entry
 * point sets either the biz type or the org id to an empty string and calls one of two private
 * getConfigList overloads. These validate the component list and app id, then serialize a
 * ConfigQueryParam to JSON and URL-encode it. The query code joins app id, biz type and org id
 * with "||". User-portrait filters read from a key-value provider are attached to every component
 * entry before serialization.
 */
package com.nd.sdp.android.centralsdk;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.centralsdk.dao.CentralCacheDao;
import com.nd.sdp.android.centralsdk.dao.IConfigCentralDao;
import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigQueryParam;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 设计相关描述:.
 * <p>
 * 1、Code生成规则 {appid}||{biz_type}||{org_id}
 * 2、实现流程： 组装参数-->获取Code---->查询服务配置
 */
class ConfigCentralImp implements IConfigCentralRequest {

    private static final String TAG = ConfigCentralImp.class.getSimpleName();
    /**
     * Config type written into every query.
     */
    private final String configType = "mobile_component";
    /**
     * Name of the key-value provider that getFilters reads the user-portrait filter JSON from.
     */
    public final String PROVIDER_FILTER="com.apf.user.portrait.provider";
    /**
     * Key under which that provider holds the filter JSON string.
     */
    public final String PROVIDER_DATA_KEY="user_protrait";
    private final String APP_ID = "appid";
    /**
     * 请求接口实现类对象
     */
    private IConfigCentralDao cacheDao = null;

    /**
     * 应用id
     */
    private String appId;

    /**
     * The field initializer has just set cacheDao to null, so this branch always runs. The app id
     * is read only here, so if the environment has none, isError rejects every later query.
     */
    public ConfigCentralImp() {

        if (cacheDao == null) {
            cacheDao = new CentralCacheDao();
            getAppId();
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    /**
     * 查询服务配置信息
     *
     * @param componentId
     *            组件id列表
     * @param bizType
     *            biz类型
     * @param orgId
     *            组织id
     * @param netWork
     *            是否使用网络
     * @return 获取配置信息
     * @throws DaoException
     *             数据访问异常
     */
    private List<ConfigResponse> getConfigList(List<ConfigFormatCode> componentId, String bizType, String orgId,
            boolean netWork) throws DaoException {
        // With no listener, a validation failure is only logged, and the caller gets null rather
        // than an exception.
        if (isError(null, componentId)) {
            return null;
        }
        // getParamStr returns null if JSON serialization fails, and that null is what the DAO
        // receives.
        return cacheDao.getConfigList(getParamStr(componentId, bizType, orgId), netWork);
    }

    @Override
    public List<ConfigResponse> getConfigListByOrgId(final List<ConfigFormatCode> componentId, final String orgId, final boolean netWork) throws DaoException {
        // The biz type is left empty. For app id A and org id O, the code becomes "A||||O".
        return getConfigList(componentId, "", orgId, netWork);
    }

    @Override
    public List<ConfigResponse> getConfigListByBizType(final List<ConfigFormatCode> componentId, final String bizType, final boolean netWork) throws DaoException {
        // The org id is left empty. For app id A and biz type B, the code becomes "A||B||".
        return getConfigList(componentId, bizType, "", netWork);
    }

    /**
     * 查询服务配置信息
     *
     * @param componentId
     *            组件id列表
     * @param bizType
     *            biz类型
     * @param orgId
     *            组织id
     * @param netWork
     *            是否使用网络
     */
    private void getConfigList(IConfigCentralResultListener configCentralResultListener,
                               List<ConfigFormatCode> componentId, String bizType, String orgId, boolean netWork) {
        // In the callback form, each validation failure is reported through the listener's
        // onError, and the DAO is not called.
        if (isError(configCentralResultListener, componentId)) {
            return;
        }
        cacheDao.getConfigList(configCentralResultListener, getParamStr(componentId, bizType, orgId), netWork);
    }

    @Override
    public void getConfigListByBizType(final IConfigCentralResultListener configCentralResultListener, List<ConfigFormatCode> componentId, String bizType, boolean netWork) {
        getConfigList(configCentralResultListener, componentId, bizType, "", netWork);
    }

    @Override
    public void getConfigListByOrgId(final IConfigCentralResultListener configCentralResultListener, List<ConfigFormatCode> componentId, final String orgId, boolean netWork) {
        getConfigList(configCentralResultListener, componentId, "", orgId, netWork);
    }

    /**
     * 获取APP id
     */
    private void getAppId() {
        // Reads the app id only while it is still empty, using the environment key "appid".
        if (TextUtils.isEmpty(appId)) {
            appId = AppFactory.instance().getEnvironment(APP_ID);
        }
        Logger.d(TAG, "appid = " + appId);

    }

    /**
     * 判断是否有问题
     *
     * @param configCentralResultListener
     *            执行结果回调
     * @param componentId
     *            组件id列表
     * @return true 有问题
     */
    private boolean isError(IConfigCentralResultListener configCentralResultListener,
                            List<ConfigFormatCode> componentId) {
        // Checks run in order: empty list, more than 10 entries, then empty app id. The first
        // failure wins. For example, 11 components with no app id report only the size error.
        if (componentId == null || componentId.size() == 0) {
            if (configCentralResultListener != null) {
                // The error text comes from the resources of the current activity context taken
                // from AppFactory.
                configCentralResultListener
                        .onError(AppFactory.instance().getCurrentActivityContext().getResources().getString(R.string.component_id_null));
            }
            Logger.w(TAG, "查询的componentId 为空");
            return true;
        }
        if (componentId.size() > 10) {
            if (configCentralResultListener != null) {
                configCentralResultListener
                        .onError(AppFactory.instance().getCurrentActivityContext().getResources().getString(R.string.component_id_size));
            }
            Logger.w(TAG, "查询的componentId 不能超过10个");
            return true;
        }

        if (TextUtils.isEmpty(appId)) {
            if (configCentralResultListener != null) {
                configCentralResultListener
                        .onError(AppFactory.instance().getCurrentActivityContext().getResources().getString(R.string.component_id_appid_null));
            }
            Logger.w(TAG, "appid is null");
            return true;
        }

        return false;
    }

    /**
     * 获取查询code {appid}||{biz_type}||{org_id}
     *
     * @param bizType
     *            biz类型
     * @param orgId
     *            组织id
     * @return 获取的查询code
     */
    private String getConfigCode(String bizType, String orgId) {
        // String.format writes a null argument as the text "null". A caller passing a null org id
        // would therefore produce "A||B||null".
        StringBuilder sb = new StringBuilder();
        // appId
        sb.append(appId);
        // bizType
        sb.append(String.format("||%s", bizType));
        // orgId
        sb.append(String.format("||%s", orgId));

        return sb.toString();
    }

    /**
     * 获取查询参数
     *
     * @param componentId
     *            组件id列表
     * @param bizType
     *            biz类型
     * @param orgId
     *            组织id
     * @return 获取的查询参数
     */
    private String getParamStr(List<ConfigFormatCode> componentId, String bizType, String orgId) {
        // Filters are added to the component entries before serialization, so they are part of the
        // encoded JSON.
        ConfigQueryParam configQueryParam = new ConfigQueryParam();
        configQueryParam.setConfigType(configType);
        configQueryParam.setConfigCode(getConfigCode(bizType, orgId));
        configQueryParam.setQueryList(addUserFilter(componentId));

        String curParam = null;

        ObjectMapper objectMapper = new ObjectMapper();
        try {
            curParam = objectMapper.writeValueAsString(configQueryParam);

            Logger.d(TAG, "cur param = " + curParam + "\n" + URLEncoder.encode(curParam, "utf-8"));
            // The JSON is URL-encoded as UTF-8, which every Java platform is required to support.
            curParam = URLEncoder.encode(curParam, "utf-8");
        } catch (JsonProcessingException e) {
            Logger.d(TAG, e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Logger.d(TAG, e.getMessage());
        }
        return curParam;
    }

    /**
     * 往请求参数里添加用户筛选条件
     *
     * @param formatCodes
     *            添加筛选条件之前的请求参数
     * @return 添加筛选条件之后的请求参数
     */
    private List<ConfigFormatCode> addUserFilter(List<ConfigFormatCode> formatCodes) {
        // An empty or null list is returned as it is. The validated path never reaches this case
        // because isError rejects it first.
        if (formatCodes == null || formatCodes.size() == 0) {
            Logger.w(TAG, "componentId is null");
            return formatCodes;
        }

        // The filters are fetched once, and the same Map instance is set on every entry.
        Map<String, Object> filters = getFilters();

        for (ConfigFormatCode configFormatCode : formatCodes) {
            // When no filters are available, each entry keeps whatever filters it already had.
            if (filters != null) {
                configFormatCode.setFilters(filters);
            }
        }

        return formatCodes;
    }

    /**
     * Returns null when the data center, the provider or the stored string is missing. It also
     * returns null when Jackson cannot read the string as a JSON object, because that error is an
     * IOException and is only logged.
     */
    private Map<String, Object> getFilters() {
        IDataCenter iDataCenter =  AppFactory.instance().getDataCenter();
        String strFilter = null;
        Map<String,Object> filters=null;
        if(iDataCenter!=null) {
            IKvDataProvider provider=iDataCenter.getKvProvider(PROVIDER_FILTER);
            if(provider!=null) {
                strFilter=provider.getString(PROVIDER_DATA_KEY);
                Logger.d(TAG,"strFilter = "+strFilter);
                if(!TextUtils.isEmpty(strFilter)) {
                    try {
                        filters=new ObjectMapper().readValue(strFilter, Map.class);
                    } catch (IOException e) {
                        Logger.e(TAG,"strFilter ObjectMapper error "+e.getMessage());
                    }
                } else {
                    Logger.w(TAG,"strFilter is null ");
                }
            } else {
                Logger.w(TAG,"provider is null ");
            }
        } else {
            Logger.w(TAG,"dataCenter is null ");
        }
        return filters;
    }
}
