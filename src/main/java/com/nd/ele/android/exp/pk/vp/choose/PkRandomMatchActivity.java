/*
 * Opens the random match page. The config is passed through the intent as a serialized extra and
 * read back to build the fragment.
 */
package com.nd.ele.android.exp.pk.vp.choose;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.ele.android.exp.pk.vp.base.PkContainerActivity;

/**
 * Choosing a rival among randomly matched users.
 */
public class PkRandomMatchActivity extends PkContainerActivity {
    private static final String CONFIG = "pk_random_match_config";

    public static void launch(Context context, PkRandomMatchConfig config) {
        Bundle extras = new Bundle();
        extras.putSerializable(CONFIG, config);
        start(context, PkRandomMatchActivity.class, extras);
    }

    @Override
    protected Fragment createFragment(Bundle extras) {
        // If the extra is missing, getSerializable returns null and the fragment is given a null
        // config.
        return PkRandomMatchFragment.newInstance((PkRandomMatchConfig) extras.getSerializable(CONFIG));
    }
}
