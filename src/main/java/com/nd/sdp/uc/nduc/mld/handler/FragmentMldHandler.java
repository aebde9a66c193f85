/*
 * Carries a fragment switch request to the activity. Fragments are added to the back stack by
 * default and do not pop the previous fragment. An optional bundle becomes the fragment's
 * arguments just before the switch. A handler without a fragment only logs a warning and does
 * nothing.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.commons.util.logger.Logger;

public class FragmentMldHandler extends MldHandler {
    private static final String TAG = FragmentMldHandler.class.getSimpleName();

    private BaseMvvmFragment mFragment;
    /**
     * True by default, so a plain switchFragment call is added to the back stack unless the caller
     * turns it off.
     */
    private boolean mAddToBackStack = true;
    private boolean mPopLastFragment;
    private Bundle mBundle;

    private FragmentMldHandler() {
    }

    public static FragmentMldHandler create() {
        return new FragmentMldHandler();
    }

    public FragmentMldHandler withFragment(BaseMvvmFragment baseMvvmFragment) {
        mFragment = baseMvvmFragment;
        return this;
    }

    public FragmentMldHandler setAddToBackStack(boolean addToBackStack) {
        this.mAddToBackStack = addToBackStack;
        return this;
    }

    public FragmentMldHandler setPopLastFragment(boolean popLastFragment) {
        this.mPopLastFragment = popLastFragment;
        return this;
    }

    public FragmentMldHandler withBundle(Bundle bundle) {
        this.mBundle = bundle;
        return this;
    }

    @Override
    public void execute(NdUcBaseMvvmActivity activity) {
        if (mFragment == null) {
            Logger.w(TAG, "fragment is null!");
            return;
        }
        // Arguments are set only when a bundle was given, so arguments the fragment already has
        // are kept otherwise.
        if (mBundle != null) {
            mFragment.setArguments(mBundle);
        }
        // The activity's parameter order is back-stack flag first, then pop flag, which is the
        // opposite of MldController.switchFragment.
        activity.switchFragment(mFragment, mAddToBackStack, mPopLastFragment);
    }
}
