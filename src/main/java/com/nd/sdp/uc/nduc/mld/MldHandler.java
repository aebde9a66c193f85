/*
 * Base type for one UI command. Subclasses implement execute, and callers enter through onChanged,
 * which skips a null activity.
 */
package com.nd.sdp.uc.nduc.mld;

import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.commons.util.logger.Logger;

public abstract class MldHandler {
    private static final String TAG = MldHandler.class.getSimpleName();

    protected abstract void execute(NdUcBaseMvvmActivity activity);

    /**
     * A null activity is only logged, and the command is dropped.
     */
    public void onChanged(NdUcBaseMvvmActivity activity){
        if (activity == null) {
            Logger.w(TAG, "activity is null or is finishing!");
            return;
        }
        execute(activity);
    }
}
