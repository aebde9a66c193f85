// Stand-in for the text editor's censor settings: scope, highlight tag, replace strategy, toasts;
// and the check of several editors at once (their results joined: intercepted when any is).
package com.nd.module_texteditor.framework.censor.action.multi;

import com.nd.module_texteditor.framework.censor.AbstractCensorTextEditor;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface MultipleCensorActionDelegate {
    boolean isAutoShowErrorToast();

    String getErrorToastMessage();

    String getHighlightTag();

    String getScopeCode();

    int getReplaceStrategy();

    /** Checks each editor's text and reports one joined result. */
    default void requestMultipleEditorCensor(List<? extends AbstractCensorTextEditor> editors, final CensorProgressListener listener) {
        listener.onCensorStart();
        final boolean[] intercepted = new boolean[1];
        final String[] mode = new String[1];
        final Map<String, String> replaced = new HashMap<>();
        final Throwable[] failure = new Throwable[1];
        for (AbstractCensorTextEditor editor : editors) {
            editor.getEditDataWithCensorCheckAsync(new CensorProgressListener() {
                @Override
                public void onCensorStart() {
                }

                @Override
                public void onCensorResult(CensorResult result) {
                    if (result.isShouldIntercept()) {
                        intercepted[0] = true;
                        mode[0] = result.getCensorMode();
                    }
                    if (result.getReplaceTextMap() != null) {
                        replaced.putAll(result.getReplaceTextMap());
                    }
                }

                @Override
                public void onCensorFailure(Throwable reason) {
                    failure[0] = reason;
                }
            });
        }
        if (failure[0] != null) {
            listener.onCensorFailure(failure[0]);
        } else {
            listener.onCensorResult(new CensorResult(intercepted[0], mode[0], replaced));
        }
    }
}
