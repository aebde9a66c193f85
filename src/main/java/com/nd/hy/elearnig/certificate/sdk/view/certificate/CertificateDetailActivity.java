/*
 * Builds the detail fragment for the host, moving the launching extra "id" into its
 * "certificate_id" argument.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.hy.elearnig.certificate.sdk.view.base.BaseSingleFragmentActivity;

/**
 * The detail page of the certificate that the extra "id" names.
 */
public class CertificateDetailActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        CertificateDetailFragment fragment = CertificateDetailFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("certificate_id", getIntent().getStringExtra("id"));
        // Always false here; a missing "id" extra is passed on as null.
        args.putBoolean("isInnerJump", false);
        fragment.setArguments(args);
        return fragment;
    }
}
