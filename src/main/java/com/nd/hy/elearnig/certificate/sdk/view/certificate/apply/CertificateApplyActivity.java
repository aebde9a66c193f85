package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.hy.elearnig.certificate.sdk.view.base.BaseSingleFragmentActivity;

/**
 * The page applying for a certificate's paper copy; its extras (certificate_detail_vo,
 * start_activity_from) are the form's arguments.
 */
public class CertificateApplyActivity extends BaseSingleFragmentActivity {
    public static final String APPLY_FRAGMENT = "com.nd.hy.elearnig.certificate.sdk.view.certificate.apply.CertificateApplyFragment";

    @Override
    protected Fragment createFragment() {
        Bundle args = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        return Fragment.instantiate(this, APPLY_FRAGMENT, args);
    }
}
