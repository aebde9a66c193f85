package com.nd.module_im.search_v2.presenter;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes in the files another app shares and asks whom to send them to.
 */
public interface ShareView {
    void share(Context context, List<Uri> items);

    void release();

    /** The screen that shares. */
    interface ShareViewCallback {
        void onUsersSelected(ArrayList<String> uidList);

        void onShareFailed(Throwable throwable);

        void showProgress();

        void hideProgress();
    }
}
