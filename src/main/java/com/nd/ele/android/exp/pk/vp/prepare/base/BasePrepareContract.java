package com.nd.ele.android.exp.pk.vp.prepare.base;

import com.nd.ele.android.exp.data.model.pk.PkDetailV2;

/**
 * The prepare page of a PK: its details, or why they could not be loaded.
 */
public interface BasePrepareContract {

    interface View {
        void showLoading();

        void showErrorIndicator(Throwable throwable);

        void refreshView(PkDetailV2 pkDetailV2);

        boolean isAdded();
    }
}
