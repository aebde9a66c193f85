/*
 * Holds one shared censor action delegate for the appraise module. INSTANCE() creates the
 * singleton on its first call, and getDefault() builds the delegate once and then returns the same
 * object. The delegate reads its scope code from the app configuration and keeps it from the first
 * time a non-empty value is found there.
 */
package com.nd.sdp.android.appraise.censor;

import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.module_texteditor.framework.censor.action.multi.MultipleCensorActionDelegate;
import com.nd.module_texteditor_censor_plugin.sdk.DefaultMultipleCensorActionDelegate;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.frame.util.AppContextUtils;

public class GlobalCensorDelegate {

    private static GlobalCensorDelegate sInstance;
    private MultipleCensorActionDelegate mDefault;

    public static final String KEY_SENSITIVE_SCOPE_CODE = "KEY_SENSITIVE_SCOPE_CODE";

    private GlobalCensorDelegate() {
    }

    public static final GlobalCensorDelegate INSTANCE() {
        if (sInstance == null) {
            sInstance = new GlobalCensorDelegate();
        }
        return sInstance;
    }

    public MultipleCensorActionDelegate getDefault() {
        if (mDefault == null) {
            mDefault = new DefaultMultipleCensorActionDelegate() {
                // Cache for the scope code; an empty value means the next getScopeCode call looks
                // it up again.
                String scopeCode = "";


                @Override
                public boolean isAutoShowErrorToast() {
                    return false;
                }

                @Override
                public String getErrorToastMessage() {
                    return AppContextUtils.getContext().getString(R.string.apc_censor_check_error);
                }

                @Override
                public String getHighlightTag() {
                    return "HL";
                }

                @Override
                public String getScopeCode() {
                    // Example: if the config has no value, "" is returned and the lookup repeats
                    // on the next call; once a value is found, it is kept and later calls skip the
                    // lookup.
                    if (TextUtils.isEmpty(scopeCode)) {
                        IConfigManager configManager = AppFactory.instance().getConfigManager();
                        if (configManager != null) {
                            IConfigBean configBean = configManager.getServiceBean("com.nd.sdp.component.elearning-appraise-pro");
                            if (configBean != null) {
                                // The null default makes a missing property count as empty under
                                // TextUtils.isEmpty.
                                String scope = configBean.getProperty(KEY_SENSITIVE_SCOPE_CODE, null);

                                if (!TextUtils.isEmpty(scope)) {
                                    scopeCode = scope;
                                }
                            }
                        }
                    }
                    return scopeCode;
                }

                @Override
                public int getReplaceStrategy() {
                    return 18;
                }
            };

        }

        return mDefault;
    }
}
