/*
 * Supplies one shared censoring delegate for the question-and-answer text editor. INSTANCE()
 * returns a lazily created singleton, and its getDefault() builds an anonymous
 * DefaultMultipleCensorActionDelegate subclass on the first call and returns that same object
 * afterwards. The subclass returns constants or a string resource for every setting except the
 * scope code, which it reads from the app configuration's service bean for the component and then
 * caches.
 */
package com.nd.hy.android.sdp.qa.censor;

import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.module_texteditor.framework.censor.action.multi.MultipleCensorActionDelegate;
import com.nd.module_texteditor_censor_plugin.sdk.DefaultMultipleCensorActionDelegate;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 敏感词校验的全局委托
 */
public class GlobalCensorDelegate {
    /**
     * 敏感词应用范围代码
     */
    public static final String KEY_SENSITIVE_SCOPE_CODE = "KEY_SENSITIVE_SCOPE_CODE";

    /**
     * Null until getDefault() first runs; it is assigned only there, so every caller shares one
     * delegate and therefore one cached scope code.
     */
    private MultipleCensorActionDelegate mDefault;

    private GlobalCensorDelegate() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only places a
        // reference to Hack in the constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private static GlobalCensorDelegate sInstance;

    /**
     * Creates the instance on the first call without locking, then returns the stored object on
     * every later call.
     */
    public static final GlobalCensorDelegate INSTANCE() {
        if (sInstance == null) {
            sInstance = new GlobalCensorDelegate();
        }
        return sInstance;
    }

    public MultipleCensorActionDelegate getDefault() {
        if (mDefault == null) {
            mDefault = new DefaultMultipleCensorActionDelegate() {
                // Starts as an empty string rather than null, so getScopeCode() returns "" when no
                // code is configured.
                String scopeCode = "";

                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public boolean isAutoShowErrorToast() {
                    // Reports false for showing the error toast automatically; the message text is
                    // still provided by getErrorToastMessage().
                    return false;
                }

                @Override
                public String getErrorToastMessage() {
                    // Looked up from the application context on each call rather than stored.
                    return AppContextUtils.getContext().getString(
                        R.string.ele_qa_censor_check_error);
                }

                @Override
                public String getHighlightTag() {
                    return "HL";
                }

                @Override
                public String getScopeCode() {
                    // The configuration is queried on every call until a non-empty code is found.
                    // For example, if the property is missing, the first call returns "" and the
                    // next call asks again; once "abc" is stored, later calls return it without
                    // any lookup and ignore later configuration changes.
                    if (TextUtils.isEmpty(scopeCode)) {
                        IConfigManager manager = AppFactory.instance().getConfigManager();
                        if (null != manager) {
                            IConfigBean bean = manager.getServiceBean("com.nd.sdp.component.ele-qa");
                            if (null != bean) {
                                String code = bean.getProperty(KEY_SENSITIVE_SCOPE_CODE, null);
                                if (!TextUtils.isEmpty(code)) {
                                    scopeCode = code;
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
