/*
 * Stores and reads per-user key–value settings through one shared DaUserKeyPairConfig, and turns
 * the stored strings into typed values. The "current user" overloads look up the user code from
 * ErpUserConfig and pass it to the person-code methods. The getters with a default fall back to an
 * entity that holds the default when the store has no row. The typed getters then convert its
 * string with lowercase "true" comparison, Integer.parseInt or DateHelper.buildDate. The setters
 * turn each value into a string, build a new entity and hand it to setEnUserKeyPairConfig.
 */
package nd.erp.android.bz;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

import java.util.Date;

import nd.erp.android.da.DaUserKeyPairConfig;
import nd.erp.android.entity.EnUserKeyPairConfig;
import nd.erp.sdk.ErpUserConfig;
import nd.erp.sdk.util.DateHelper;

/**
 * 个人配置信息的读取与存储（K-V对）。
 * <p/>
 * 需要结合本地的数据库进行快速访问。
 */
public class BzUserKeyPairConfig {
    private static final String TAG = "ERPMobile_DaUserKeyPairConfig";
    /**
     * One static data-access object, used by every read and write in this class.
     */
    private static DaUserKeyPairConfig daUserKeyPairConfig = new DaUserKeyPairConfig();

    public BzUserKeyPairConfig()
    {
        // Boolean.FALSE unboxes to false, so this block never runs and only references the Hack
        // class.
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /*
        getUserKeyPairConfigForCurrentUser方法
     */
    //获取当前用户的配置参数的值
    public static EnUserKeyPairConfig getUserKeyPairConfigForCurrentUser(String keyName)
    {
        // This overload skips the empty-code check and the default entity, and returns whatever
        // the data-access call returns.
        return getUserKeyPairConfig(ErpUserConfig.getInstance().getUserCode(), keyName);
    }

    //获取当前用户的配置字符串的值
    public static String getUserKeyPairConfigForCurrentUser(String keyName, String defaultValue)
    {
        // pairValue is null only when the current user code is empty; a missing row still gives an
        // entity whose value is defaultValue.
        EnUserKeyPairConfig pairValue = getUserKeyPairConfig(ErpUserConfig.getInstance().getUserCode(), keyName, defaultValue);
        if (pairValue != null)
        {
            return pairValue.getValue();
        }
        else
        {
            return defaultValue;
        }
    }

    //获取当前用户的配置布尔值
    public static boolean getUserKeyPairConfigForCurrentUser(String keyName, boolean defaultValue)//获取配置值
    {
        EnUserKeyPairConfig pairValue = getUserKeyPairConfig(ErpUserConfig.getInstance().getUserCode(), keyName, String.valueOf(defaultValue));
        if (pairValue != null)
        {
            // Only a case-insensitive "true" gives true: "TRUE" gives true, while "yes" or "1"
            // give false.
            return pairValue.getValue().toLowerCase().equals("true");
        }
        else
        {
            return defaultValue;
        }
    }

    //获取当前用户的配置整数值
    public static int getUserKeyPairConfigForCurrentUser(String keyName, int defaultValue)//获取配置值
    {
        // The default goes in as a string, so a missing key with default 5 becomes "5" and parses
        // back to 5.
        EnUserKeyPairConfig pairValue = getUserKeyPairConfig(ErpUserConfig.getInstance().getUserCode(), keyName, String.valueOf(defaultValue));
        if (pairValue != null)
        {
            try
            {
                // A stored value that does not parse, such as "12a", returns the caller's
                // default here.
                defaultValue = Integer.parseInt(pairValue.getValue());
                return defaultValue;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return defaultValue;
            }
        }
        else
        {
            return defaultValue;
        }
    }

    //获取当前用户的配置时间值
    public static Date getUserKeyPairConfigForCurrentUser(String keyName, Date defaultValue){
        // The null default makes a missing row give an entity with a null value, which the empty
        // check below skips, so defaultValue is kept.
        EnUserKeyPairConfig pairValue = getUserKeyPairConfig(ErpUserConfig.getInstance().getUserCode(), keyName, (String)null);
        // When the user code is empty, pairValue is null and the NullPointerException from
        // getValue lands in this catch, so defaultValue is returned; a buildDate failure is
        // handled the same way.
        try{
            String sValue = pairValue.getValue();
            if(!TextUtils.isEmpty(sValue)){
                defaultValue = DateHelper.buildDate(sValue);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return defaultValue;
    }

    /*
        getUserKeyPairConfig方法
     */
    public static EnUserKeyPairConfig getUserKeyPairConfig(String personCode, String keyName)
    {
        return daUserKeyPairConfig.getUserKeyPairConfig(personCode, keyName);
    }

    public static EnUserKeyPairConfig getUserKeyPairConfig(String personCode, String keyName, String defaultValue)//获取用户配置，数据库没有用默认值
    {

        // A null or empty person code returns null before the store is queried, so typed callers
        // fall back to their own default.
        if (TextUtils.isEmpty(personCode))
        {
            return null;
        }
        EnUserKeyPairConfig pairValue = daUserKeyPairConfig.getUserKeyPairConfig(personCode, keyName);
        if (pairValue == null)
        {
            // This fallback entity is not saved and has no person code; only the value and key are
            // set.
            pairValue = new EnUserKeyPairConfig();
            pairValue.setValue(defaultValue);
            pairValue.setKeyName(keyName);
        }

        return pairValue;
    }

    public static Date getUserKeyPairConfig(String personCode, String keyName, Date defaultValue){
        // Same rule as the current-user date getter: an empty or missing value keeps defaultValue.
        EnUserKeyPairConfig pairValue = getUserKeyPairConfig(personCode, keyName, (String)null);
        try{
            String sValue = pairValue.getValue();
            if(!TextUtils.isEmpty(sValue)){
                defaultValue = DateHelper.buildDate(sValue);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return defaultValue;
    }

    /*
        setUserKeyPairConfig方法
     */
    public static EnUserKeyPairConfig setUserKeyPairConfig(String personCode, String keyName, Date value){
        // Dates are saved as text from DateHelper.DateTimeFormat, and the date getters read them
        // back with DateHelper.buildDate.
        return setUserKeyPairConfig(personCode, keyName, DateHelper.DateTimeFormat(value));
    }

    public static EnUserKeyPairConfig setUserKeyPairConfig(String personCode, String keyName, String value)
    {
        // A new entity is built on every call; the boolean from setEnUserKeyPairConfig is not
        // passed back, and the caller gets this entity either way.
        EnUserKeyPairConfig pairValue = new EnUserKeyPairConfig();
        pairValue.setValue(value);
        pairValue.setKeyName(keyName);
        pairValue.setsPersoncode(personCode);

        setEnUserKeyPairConfig(pairValue);

        return pairValue;
    }

    //对当前用户
    public static EnUserKeyPairConfig setUserKeyPairConfigForCurrentUser(String keyName, boolean value)
    {
        // Booleans are saved as "true" or "false", which is the form the boolean getter compares
        // against.
        return setUserKeyPairConfig(ErpUserConfig.getInstance().getUserCode(), keyName, String.valueOf(value));
    }

    public static EnUserKeyPairConfig setUserKeyPairConfigForCurrentUser(String keyName, int value)
    {
        // For example, 42 is saved as "42" and read back by Integer.parseInt in the int getter.
        return setUserKeyPairConfig(ErpUserConfig.getInstance().getUserCode(), keyName, String.valueOf(value));
    }

    public static EnUserKeyPairConfig setUserKeyPairConfigForCurrentUser(String keyName, Date value)
    {
        return setUserKeyPairConfig(ErpUserConfig.getInstance().getUserCode(), keyName, DateHelper.DateTimeFormat(value));
    }

    public static EnUserKeyPairConfig setUserKeyPairConfigForCurrentUser(String keyName, String value)
    {
        return setUserKeyPairConfig(ErpUserConfig.getInstance().getUserCode(), keyName, value);
    }

    /*
        setUserKeyPairConfig基础方法
     */
    public static boolean setEnUserKeyPairConfig(EnUserKeyPairConfig enUserKeyPairConfig)
    {
        // Returns the boolean result of the data-access save unchanged.
        return daUserKeyPairConfig.setEnUserKeyPairConfig(enUserKeyPairConfig);
    }
}
