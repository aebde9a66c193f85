/*
 * Carries one of three exit actions to the activity: pop a fragment, plain finish, or set a result
 * and finish. In execute the pop flag wins over the finish flag. A handler with neither flag set
 * falls through to setResultAndFinish, with a zero result code and a null bundle.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.Const;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

public class FinishMldHandler extends MldHandler {
    private boolean onlyFinish;
    private boolean popFragment;
    @Const.ResultCode
    private int mResultCode;
    private Bundle mBundle;

    private FinishMldHandler() {
    }

    public static FinishMldHandler create() {
        return new FinishMldHandler();
    }

    public FinishMldHandler finish() {
        onlyFinish = true;
        return this;
    }

    public FinishMldHandler popFragment() {
        popFragment = true;
        return this;
    }

    public FinishMldHandler setResultAndFinish(@Const.ResultCode int resultCode, Bundle bundle) {
        // Clears a finish flag set earlier on the same instance, so the result path is taken. It
        // does not clear the pop flag.
        onlyFinish = false;
        this.mResultCode = resultCode;
        mBundle = bundle;
        return this;
    }

    @Override
    public void execute(NdUcBaseMvvmActivity activity) {
        if (popFragment) {
            activity.popFragment();
        } else if (onlyFinish) {
            activity.finish();
        } else {
            activity.setResultAndFinish(mResultCode, mBundle);
        }
    }
}
