/*
 * A one-shot command that, when executed against the base activity, shows or dismisses its loading
 * dialog according to one flag.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * Shows or dismisses the activity's loading dialog.
 */
public class LoadingMldHandler extends MldHandler {
    /**
     * Starts false, so a handler built by createMld alone dismisses the dialog; the last with call
     * wins.
     */
    private boolean mShow;

    private LoadingMldHandler() {
    }

    public static LoadingMldHandler createMld() {
        return new LoadingMldHandler();
    }

    public LoadingMldHandler withShowLoadingDialog() {
        mShow = true;
        return this;
    }

    public LoadingMldHandler withDismissLoadingDialog() {
        mShow = false;
        return this;
    }

    @Override
    protected void execute(NdUcBaseMvvmActivity activity) {
        if (mShow) {
            activity.showLoadingDialog();
        } else {
            activity.dismissLoadingDialog();
        }
    }
}
