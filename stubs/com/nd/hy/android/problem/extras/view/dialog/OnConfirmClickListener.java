// Stand-in for the problem engine's confirm dialog callback: sure or cancel, and back (true keeps the dialog).
package com.nd.hy.android.problem.extras.view.dialog;

public abstract class OnConfirmClickListener {
    public abstract void onClick(boolean sure);

    public boolean onBack() {
        return false;
    }
}
