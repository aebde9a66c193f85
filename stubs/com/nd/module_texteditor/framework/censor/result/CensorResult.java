// Stand-in for the text editor's censor result: whether to stop, in which mode
// (REPLACE, FORBID_PROMPT, FORBID_HIGHLIGHT), and the texts with their words replaced.
package com.nd.module_texteditor.framework.censor.result;

import java.util.Map;

public class CensorResult {
    private final boolean shouldIntercept;
    private final String censorMode;
    private final Map<String, String> replaceTextMap;

    public CensorResult(boolean shouldIntercept, String censorMode, Map<String, String> replaceTextMap) {
        this.shouldIntercept = shouldIntercept;
        this.censorMode = censorMode;
        this.replaceTextMap = replaceTextMap;
    }

    public boolean isShouldIntercept() {
        return shouldIntercept;
    }

    public String getCensorMode() {
        return censorMode;
    }

    public Map<String, String> getReplaceTextMap() {
        return replaceTextMap;
    }
}
