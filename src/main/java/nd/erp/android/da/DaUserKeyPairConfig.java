/*
 * Keeps per-user string settings in a SharedPreferences file whose name is built from a person
 * code, and wraps each stored key and value in an EnUserKeyPairConfig. Both the reader and the
 * writer fall back to the current ERP user's code when no person code is given, so either call
 * reaches the same file. Reads return null when there is no usable value, and writes commit
 * synchronously and report whether the commit worked.
 */
package nd.erp.android.da;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import nd.erp.android.entity.EnUserKeyPairConfig;
import nd.erp.sdk.ErpUserConfig;
import nd.erp.sdk.data.SharedPreferencesHelper;

/**
 * <p/>
 * 用户键值对配置
 */
public class DaUserKeyPairConfig {

    public DaUserKeyPairConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Each person gets a separate preferences file, so person code "1001" maps to the file
     * "KeyPairConfig_1001".
     */
    private static final String getKeyPairConfigName(String sPersonCode) {
        String sCfgName = "KeyPairConfig_" + sPersonCode;
        return sCfgName;
    }

    /**
     * 获取用户的键值对配置型数据
     * 如果sPersonCode传空，则获取当前用户的键值对配置型数据
     *
     * @param sPersonCode
     * @param sKeyName
     * @return
     */
    public EnUserKeyPairConfig getUserKeyPairConfig(String sPersonCode, String sKeyName) {

        if (TextUtils.isEmpty(sPersonCode)) {
            sPersonCode = ErpUserConfig.getInstance().getUserCode();
        }
        SharedPreferencesHelper spHelper = new SharedPreferencesHelper(AppFactory.instance().getApplicationContext(), getKeyPairConfigName(sPersonCode));
        String sValue = spHelper.getStringValue(sKeyName);
        EnUserKeyPairConfig en = null;
        // When the helper gives back null or an empty string, the method returns null rather than
        // an entity with an empty value. The returned entity carries the resolved person code, not
        // the empty one that was passed in.
        if (!TextUtils.isEmpty(sValue)) {
            en = new EnUserKeyPairConfig();
            en.setsPersoncode(sPersonCode);
            en.setKeyName(sKeyName);
            en.setValue(sValue);
        }
        return en;
    }

    /**
     * 保存配置
     *
     * @param en
     * @return 是否保存成功
     */
    public boolean setEnUserKeyPairConfig(EnUserKeyPairConfig en) {

        String sPersonCode = en.getsPersoncode();
        // The fallback only changes this local variable, so en keeps its empty person code.
        if (TextUtils.isEmpty(sPersonCode)) {
            sPersonCode = ErpUserConfig.getInstance().getUserCode();
        }
        boolean bReturn = false;
        // An empty key name writes nothing and the method returns false. A null value passed to
        // putString removes the key, so a later read returns null.
        if (!TextUtils.isEmpty(en.getKeyName())) {
            SharedPreferencesHelper spHelper = new SharedPreferencesHelper(AppFactory.instance().getApplicationContext(), getKeyPairConfigName(sPersonCode));
            SharedPreferences.Editor edit = spHelper.getSharedPreferences().edit();
            edit.putString(en.getKeyName(), en.getValue());
            bReturn = edit.commit();

        }
        return bReturn;
    }
}
