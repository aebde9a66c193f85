/*
 * Reads settings for one fixed component id from the app factory's config manager. Boolean flags
 * come from the component config bean, and base addresses come from the service bean, each with a
 * hard-coded fallback. The jwork and work getters pick between two service keys using the
 * component property "DebugEnvType", which defaults to "1". One shared instance is created lazily.
 */
package com.nd.brametra.common.sdk.property;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * Config配置管理
 *
 */
public class CloudConfigManager {
    private static final String TAG = "CloudConfigManager";
    private static final String CLOUD_SDK_COM_ID="com.nd.erp.userlibrary";
    private static CloudConfigManager mInstance;
    
    private CloudConfigManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static CloudConfigManager getInstance() {
        // Rechecking under the class lock keeps two threads that both pass the first null test
        // from each constructing an instance.
        if (mInstance == null) {
            synchronized (CloudConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new CloudConfigManager();
                }
            }
        }
        return mInstance;
    }
    
    
    
    /**
     * 获取服务是否为云服务
     * 无配置默认为false
     * @return
     */
    public boolean getIsCloudService(){
        // Because of how getComPropertyBool starts, a missing component bean yields false here,
        // the same as a missing key.
        return getComPropertyBool(CLOUD_SDK_COM_ID, "cloudServer", false);
    }

    /**
     * 获取服务是否为教育云
     * 无配置默认为false,表示非教育云
     * @return
     */
    public boolean getIsEleService(){
        return getComPropertyBool(CLOUD_SDK_COM_ID, "isEducational", false);
    }

    /**
     * Only the exact value "1" selects the "jwork" and "work" keys. Any other value, such as "2",
     * selects the "jworkdebug2" and "workdebug2" keys.
     */
    private final static String DEBUG_WORK="1";//使用jwork,work
    private final static String DEBUG_WORK_TWO="2";//使用jworkdebug2,workdebug2

    /**
     * @return 获取ioa地址
     */
    public String getIoa(){
         return getServiceProperty(CLOUD_SDK_COM_ID, "ioa", "https://ioa.office.example/");
    }

    /**
     * 获取jwork地址
     * @return
     */
    public String getJWork(){
        // getDebugEnvType is evaluated separately for this log and for the comparison below, so
        // the config is read twice.
        Log.i(TAG, "DebugEnvType is " + getDebugEnvType());
        // Example: DebugEnvType unset or "1" reads key "jwork", and "2" reads "jworkdebug2". Both
        // use the same fallback address when the key or bean is absent.
        if(DEBUG_WORK.equals(getDebugEnvType())) {
            return getServiceProperty(CLOUD_SDK_COM_ID, "jwork", "https://jwork.office.example/");
        }else{
            return getServiceProperty(CLOUD_SDK_COM_ID, "jworkdebug2", "https://jwork.office.example/");
        }
    }

    /**
     * 获取mobileioa地址
     * @return
     */
    public String getMobileIoa(){
        return getServiceProperty(CLOUD_SDK_COM_ID, "mobileioa", "https://mobileioa.office.example/");
    }

    /**
     * 获取transaction地址
     * @return
     */
    public String getTransaction(){
        return getServiceProperty(CLOUD_SDK_COM_ID, "transaction", "https://transaction-process-tool.sdp.platform.example/");
    }

    /**
     * @return 获取work地址
     */
    public String getwork(){
        if(DEBUG_WORK.equals(getDebugEnvType())) {
            return getServiceProperty(CLOUD_SDK_COM_ID, "work", "https://work.office.example/");
        }else{
            return getServiceProperty(CLOUD_SDK_COM_ID, "workdebug2", "https://work.office.example/");
        }
    }

    /**
     * @return 获取rwork地址
     */
    public String getRWork(){
        return getServiceProperty(CLOUD_SDK_COM_ID, "rwork", "http://rwork.office.example/");
    }

    /**
     * 获取单个组件的配置
     *
     * @param comId
     * @param key
     * @param defaultValue
     * @return
     */
    public String getComProperty(String comId, String key,
            String defaultValue) {
        // Falls back to defaultValue when no component config bean is found, as well as when the
        // bean exists but lacks the key.
        String result = defaultValue;
        IConfigBean configBean = getComponemtConfigBen(comId);
        if (configBean != null) {
            result = configBean.getProperty(key, defaultValue);
            Log.d(TAG, "getComProperty:" + key + ", result:" + result);
        }
        return result;
    }

    /**
     * 获取bool值
     *
     * @param comId
     * @param key
     * @param defaultValue
     * @return
     */
    public boolean getComPropertyBool(String comId, String key,
            boolean defaultValue) {
        // Starting at false means a missing component bean returns false whatever defaultValue is.
        // defaultValue only applies when the bean exists but lacks the key.
        boolean result = false;
        IConfigBean configBean = getComponemtConfigBen(comId);
        if (configBean != null) {
            result = configBean.getPropertyBool(key, defaultValue);
            Log.d(TAG, "getComPropertyBool:" + key + ", result:" + result);
        }
        return result;
    }

    /**
     * 获取int数值
     *
     * @param comId
     * @param key
     * @param defaultValue
     * @return
     */
    public int getComPropertyInt(String comId, String key,
            int defaultValue) {
        // As with the bool getter, a missing bean returns 0 rather than defaultValue.
        int result = 0;
        IConfigBean configBean = getComponemtConfigBen(comId);
        if (configBean != null) {
            result = configBean.getPropertyInt(key, defaultValue);
            Log.d(TAG, "getComPropertyInt:" + key + ", result:" + result);
        }
        return result;
    }

    /**
     * 获取服务的配置
     *
     * @param comId
     * @param key
     * @param defaultValue
     * @return value值
     */
    public String getServiceProperty(String comId, String key,
            String defaultValue) {
        // Returns defaultValue when the service bean is missing, so the URL getters fall back to
        // their default addresses.
        String result = defaultValue;
        IConfigBean configBean = getServiceConfigBen(comId);
        if (configBean != null) {
            result = configBean.getProperty(key, defaultValue);
            Log.d(TAG, "getServiceProperty:" + key + ", result:" + result);
        }
        return result;
    }

    /**
     * Looks up the service bean for comId. It returns null when the config manager is unavailable,
     * which callers treat as "use the default".
     */
    private IConfigBean getServiceConfigBen(String comId) {
        IConfigBean configBean = null;
        IConfigManager configManager = AppFactory.instance()
                .getConfigManager();
        if (configManager != null) {
            configBean = configManager.getServiceBean(comId, true);
        }
        return configBean;
    }

    /**
     * Same pattern as getServiceConfigBen, but it queries the component config bean. The flag and
     * boolean getters use this bean, while the address getters use the service bean.
     */
    private IConfigBean getComponemtConfigBen(String comId) {
        IConfigBean configBean = null;
        IConfigManager configManager = AppFactory.instance()
                .getConfigManager();
        if (configManager != null) {
            configBean = configManager
                    .getComponentConfigBean(comId, true);
        }
        return configBean;
    }

    /**
     * 测试环境标签(1表示jwork,work接口,其他表示jworkdebug2,workdebug2)
     * @return
     */
    private String getDebugEnvType(){
        // Read from the component bean with "1" as default. A device with no such setting
        // therefore uses the "jwork" and "work" keys.
        String value=getComProperty(CLOUD_SDK_COM_ID, "DebugEnvType", DEBUG_WORK);
        return value;
    }

}
