/*
 * Maps the fragment id stored in a bundle to a new fragment for the container screen. The ids come
 * from a static counter, so FRAGMENT_ID_BIND_EMAIL is 1 and CONTAINER_ID_USER_AGREEMENT is 2,
 * fixed by the order of the initialisers.
 */
package com.nd.sdp.uc.nduc.view.container;

import android.os.Bundle;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.fragment.UserAgreementFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;

public class FragmentFactory {

    /**
     * Static initialisers run in textual order, so reordering the constants below changes their
     * values; callers should pass the constants, not literals.
     */
    private static int nextId = 1;

    public static final int FRAGMENT_ID_BIND_EMAIL = nextId++;
    public static final int CONTAINER_ID_USER_AGREEMENT = nextId++;

    public FragmentFactory() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static BaseMvvmFragment create(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle 不能为空！");
        }
        BundleHelper helper = BundleHelper.createReadBundle(bundle);
        // Any id other than the two constants, for example 0 or 3, falls to the final branch and
        // throws IllegalArgumentException.
        int id = helper.getFragmentId();

        BaseMvvmFragment fragment;
        if (id == FRAGMENT_ID_BIND_EMAIL) {
            fragment = getBindEmailFragment(id);
        } else if (id == CONTAINER_ID_USER_AGREEMENT) {
            fragment = getUserAgreementFragment();
        } else {
            throw new IllegalArgumentException("ContainerId 有误");
        }
        return fragment;
    }

    private static BaseMvvmFragment getUserAgreementFragment() {
        return new UserAgreementFragment();
    }

    private static BaseMvvmFragment getBindEmailFragment(int id) {
        return SendVerificationCodeFragment.newInstance(id, 1, 3);
    }
}
