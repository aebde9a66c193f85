// Stand-in for the text editor's censor-check callback.
package com.nd.module_texteditor.framework.censor.action;

import com.nd.module_texteditor.framework.censor.result.CensorResult;

public interface CensorProgressListener {
    void onCensorStart();

    void onCensorResult(CensorResult result);

    void onCensorFailure(Throwable reason);
}
