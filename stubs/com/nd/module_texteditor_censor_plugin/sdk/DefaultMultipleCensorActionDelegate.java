// Stand-in for the censor plugin's default settings, meant to be overridden in part.
package com.nd.module_texteditor_censor_plugin.sdk;

import com.nd.module_texteditor.framework.censor.action.multi.MultipleCensorActionDelegate;

public class DefaultMultipleCensorActionDelegate implements MultipleCensorActionDelegate {
    @Override
    public boolean isAutoShowErrorToast() {
        return true;
    }

    @Override
    public String getErrorToastMessage() {
        return "";
    }

    @Override
    public String getHighlightTag() {
        return "";
    }

    @Override
    public String getScopeCode() {
        return "";
    }

    @Override
    public int getReplaceStrategy() {
        return 0;
    }
}
