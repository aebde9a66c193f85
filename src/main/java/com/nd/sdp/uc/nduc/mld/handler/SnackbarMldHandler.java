/*
 * Builds a long snackbar on the activity's content view from a string id. An action button is
 * added only when a click listener was given.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * Shows a snackbar with a message and an optional action.
 */
public class SnackbarMldHandler extends MldHandler {
    private int mMsgId;
    /**
     * Read only when mActionListener is set; a null listener leaves the snackbar without an action
     * even if an id was given.
     */
    private int mActionId;
    private View.OnClickListener mActionListener;

    private SnackbarMldHandler() {
    }

    public static SnackbarMldHandler create(int msgId) {
        SnackbarMldHandler handler = new SnackbarMldHandler();
        handler.mMsgId = msgId;
        return handler;
    }

    /** The network failed; the action retries. */
    public static SnackbarMldHandler createNetworkError(View.OnClickListener retryListener) {
        return create(R.string.uc_component_network_error).withAction(R.string.nduc_retry, retryListener);
    }

    public SnackbarMldHandler withAction(int actionId, View.OnClickListener actionListener) {
        mActionId = actionId;
        mActionListener = actionListener;
        return this;
    }

    @Override
    protected void execute(NdUcBaseMvvmActivity activity) {
        // android.R.id.content is the root of the activity's own layout, so the snackbar attaches
        // there whatever fragment is showing.
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), mMsgId,
                Snackbar.LENGTH_LONG);
        if (mActionListener != null) {
            snackbar.setAction(mActionId, mActionListener);
        }
        snackbar.show();
    }
}
