/*
 * A command with no state: executing it asks the base activity to hide its soft keyboard, and each
 * call of hideKeyboard builds a new one.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * Hides the soft keyboard.
 */
public class SoftKeyboardMldHandler extends MldHandler {
    private SoftKeyboardMldHandler() {
    }

    public static SoftKeyboardMldHandler hideKeyboard() {
        return new SoftKeyboardMldHandler();
    }

    @Override
    protected void execute(NdUcBaseMvvmActivity activity) {
        activity.hideKeyboard();
    }
}
