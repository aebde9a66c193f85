package com.nd.brametra.library.config.environmentConfig;

import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public class CloudConfigManager {
    private static final String TAG ="CloudConfigManager";

    /**
     * All endpoint and switch lookups in this class read from this one id.
     */
    private static final String CLOUD_SDK_COM_ID = "com.nd.erp.userlibrary"; //sdk通用资源组件ID
    private static final String DEBUG_WORK= "1";    //erp提供的jwork/work动态环境配置
    private static final String DEBUG_WORK_TWO= "2";    //erp提供的jwork/work动态环境配置

    /**
     * Not volatile, unlike VirtualOrgManager, so the double-checked lock below gives no visibility
     * guarantee across threads.
     */
    private static  CloudConfigManager mInstance;
    
    public static CloudConfigManager getInstance(){
        if (mInstance == null){
            synchronized (CloudConfigManager.class){
                if (mInstance == null){
                    mInstance = new CloudConfigManager();
                }
            }
        }
        return mInstance;
    }
    
    private CloudConfigManager(){
        
    }

    /**
     * 是否为云服务
     * @return 结果值
     */
    public boolean getIsCloudService(){
        // Returns false both when the key is missing and when no component config can be loaded.
        boolean isCloudService = getComPropertyBool(CLOUD_SDK_COM_ID,"cloudServer",false);
        return isCloudService;
    }


    public boolean getIsEleService(){
        boolean isEleService = getComPropertyBool(CLOUD_SDK_COM_ID,"isEducational",false);
        return isEleService;
    }

    /**
     * ioa 环境域名
     * @return 域名
     */
    public String getIoa(){
        // The fallback URL applies when the config bean lacks the key or no bean is found.
        String url = getServiceProperty(CLOUD_SDK_COM_ID,"ioa","https://ioa.example/");
        return url;
    }


    public String getJWork(){
        //根据DebugEnvType取对应的jwork配置
        String result ="";
        // getDebugEnvType is evaluated twice, once for the log and once for the test, so each call
        // does a separate config lookup.
        Log.i(TAG,"DebugEnvType is "+getDebugEnvType());
        // Only the exact value "1" picks the jwork key. Any other value, including DEBUG_WORK_TWO,
        // reads jworkdebug2.
        if (DEBUG_WORK.equals(getDebugEnvType())){
            result =  getServiceProperty(CLOUD_SDK_COM_ID,"jwork","https://jwork.example/");
        }else{
            result =  getServiceProperty(CLOUD_SDK_COM_ID,"jworkdebug2","https://jwork.example/");
        }

      return result;
    }

    public String getMobileIoa(){

        // 取值mobileioa，对应读取数据为com.nd.erp.userlibrary通用组件
        return getServiceProperty(CLOUD_SDK_COM_ID,"mobileioa","https://mobileioa.example/");
    }

    public String getTransaction(){

        // 取值transaction，对应读取数据为com.nd.erp.userlibrary通用组件
        return getServiceProperty(CLOUD_SDK_COM_ID,"transaction","https://transaction-process-tool.example/");
    }

    public  String getwork(){
                String result = "";
        //根据DebugEnvType取对应的work配置
        if (DEBUG_WORK.equals(getDebugEnvType())){
            result =  getServiceProperty(CLOUD_SDK_COM_ID,"work","https://work.example/");
        }else{
            result =  getServiceProperty(CLOUD_SDK_COM_ID,"workdebug2","https://work.example/");
        }
        return result;
    }

    /**
     * rwork 环境域名
     * @return 域名
     */
    public String getRWork(){
        String url = getServiceProperty(CLOUD_SDK_COM_ID,"rwork","http://rwork.example/");
        return url;
    }


    /**
     * Des：通过组件id和配置key获取对应的组件配置信息value
     * @param comId 组件id
     * @param key 取值key（默认key）
     * @param defaultValue 默认取值
     * @return 组件配置信息
     */
    public String getComProperty(String comId,String key,String defaultValue){
        IConfigBean configBen = getComponemtConfigBen(comId);

        // Falls back to defaultValue when no component config bean is available, as well as when
        // the bean lacks the key.
        String  result=defaultValue;
        if (configBen!=null){
            result =  configBen.getProperty(key,defaultValue);
            Log.d(TAG,"getComProperty:"+key+", result:"+result);
        }
        return result;
    }


    /**
     * Des：通过组件id取指定配置对应bool值
     * @param comId 组件id
     * @param key 取值key（默认key）
     * @param defaultValue 默认取值
     * @return 配置bool值，无配置时为false
     */
    public boolean getComPropertyBool(String comId,String key,boolean defaultValue){
        IConfigBean configBen = getComponemtConfigBen(comId);

        // With no config bean the result is false regardless of defaultValue.
        boolean  result = false;
        if (configBen!=null){
            result =  configBen.getPropertyBool(key,defaultValue);
            Log.d(TAG,"getComPropertyBool:"+key+", result:"+result);
        }
        return result;
    }

    /**
     * Des：通过组件id取指定配置对应int值
     * @param comId 组件id
     * @param key 取值key（默认key）
     * @param defaultValue 默认取值
     * @return 组件配置信息
     */
    public int getComPropertyInt(String comId,String key,int defaultValue){
        IConfigBean configBen = getComponemtConfigBen(comId);

        // With no config bean the result is 0 regardless of defaultValue.
        int  result = 0;
        if (configBen!=null){
            result =  configBen.getPropertyInt(key,defaultValue);
            Log.d(TAG,"getComPropertyInt:"+key+", result:"+result);
        }
        return result;
    }


    /**
     * Des：通过服务id和配置key获取对应的服务配置信息value
     * @param serviceId 服务id
     * @param key 取值key（默认key）
     * @param defaultValue 默认取值
     * @return 服务配置信息
     */
    public String getServiceProperty(String serviceId,String key,String defaultValue){
        IConfigBean configBen = getServiceConfigBen(serviceId);

        // Returns defaultValue when the service bean cannot be loaded, so URL getters fall back to
        // their default addresses.
        String  result=defaultValue;
        if (configBen!=null){
            result =  configBen.getProperty(key,defaultValue);
            Log.d(TAG,"getServiceProperty:"+key+", result:"+result);
        }
        return result;
    }



    /**
     * Des：获取指定服务的IConfigBean
     * @param serviceId 配置的服务id
     * @return IConfigBean
     */
    private IConfigBean getServiceConfigBen(String serviceId){
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean configBean = null;
        // The config manager may be absent, for example before the app factory is set up; callers
        // then get null.
        if (configManager != null){
            configBean = configManager.getServiceBean(serviceId,true);
        }
        return configBean;
    }


    /**
     * Des：获取指定组件的IConfigBean
     * @param service_id 配置的组件id
     * @return IConfigBean
     */
    private IConfigBean getComponemtConfigBen(String service_id){
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean configBean = null;
        if (configManager != null){
            configBean = configManager.getComponentConfigBean(service_id,true);
        }
        return configBean;
    }


    /**
     * environmentConfig对应环境读取
     * @return  environmentConfig对应环境类型
     */
    private String getDebugEnvType(){

        //全局配置项可切换分支
        String debugType = getComProperty(CLOUD_SDK_COM_ID,"DebugEnvType",DEBUG_WORK);
        return debugType;
    }
}
