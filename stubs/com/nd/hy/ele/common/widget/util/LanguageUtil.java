// Stand-in for the e-learning common widgets' language helper: the app's language tag.
package com.nd.hy.ele.common.widget.util;

import com.nd.smartcan.appfactory.AppFactory;

public final class LanguageUtil {
    private LanguageUtil() {
    }

    public static String getAppLang() {
        return AppFactory.instance().getAppLanguage();
    }
}
