/*
 * Turns the container's launch bundle into the fragment to show. FragmentFactory picks the
 * fragment from the bundle's fragment id, and this class either switches to it or logs a warning
 * and finishes.
 */
package com.nd.sdp.uc.nduc.view.container;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.commons.util.logger.Logger;

class ContainerViewModel extends BaseViewModel{
    private static final String TAG = ContainerViewModel.class.getSimpleName();
    ContainerViewModel(@NonNull Bundle bundle) {
        BaseMvvmFragment fragment = FragmentFactory.create(bundle);
        // An unknown id makes FragmentFactory.create throw instead of returning null, so that case
        // never reaches this check.
        if (fragment == null) {
            Logger.w(TAG, "数据异常，没有正确创建Fragment！");
            finish();
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            // Returning here keeps switchFragment from being called with null after finish().
            return;
        }
        switchFragment(fragment);
    }
}
