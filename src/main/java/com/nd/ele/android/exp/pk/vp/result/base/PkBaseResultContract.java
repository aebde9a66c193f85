package com.nd.ele.android.exp.pk.vp.result.base;

import android.content.Context;

/**
 * What both PK result pages show besides their result.
 */
public interface PkBaseResultContract {

    interface View {
        void setLoadingIndicator(boolean show);

        void showErrorIndicator(Throwable e);

        void showToast(String msg);

        boolean isAddedFragment();

        /** Sharing is open for the project and a share component is there. */
        void showShareBtn();

        Context getContext();
    }
}
