// Stand-in for the e-learning common widgets' loading dialog: a spinner that can't be cancelled while work runs.
package com.nd.hy.ele.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
