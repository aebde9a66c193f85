package com.nd.hy.elearnig.certificate.sdk.view.certificate;

import android.support.v4.app.Fragment;

import com.nd.hy.elearnig.certificate.sdk.view.base.BaseSingleFragmentActivity;

/**
 * The my-certificate page, with its title bar shown.
 */
public class MyCertificateActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return MyCertificateFragment.newInstance(true);
    }
}
