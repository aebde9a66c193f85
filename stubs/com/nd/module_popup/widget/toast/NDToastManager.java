// Stand-in for the pop-up library's toasts: the system toast.
package com.nd.module_popup.widget.toast;

import android.content.Context;
import android.widget.Toast;

public final class NDToastManager {
    private NDToastManager() {
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
