// Stand-in for the text editor's censor settings: scope, highlight tag, replace strategy, toasts.
package com.nd.module_texteditor.framework.censor.action.multi;

public interface MultipleCensorActionDelegate {
    boolean isAutoShowErrorToast();

    String getErrorToastMessage();

    String getHighlightTag();

    String getScopeCode();

    int getReplaceStrategy();
}
