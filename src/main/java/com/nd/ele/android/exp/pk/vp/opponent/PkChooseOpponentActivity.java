/*
 * Opens the opponent page for one PK and one rival. The two ids go into the extras and are read
 * back to build the fragment.
 */
package com.nd.ele.android.exp.pk.vp.opponent;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.ele.android.exp.pk.vp.base.PkContainerActivity;

/**
 * A rival of a PK against the user (the page pk_match).
 */
public class PkChooseOpponentActivity extends PkContainerActivity {
    /**
     * These extra keys carry the same names as the query parameters in the pk_match page URI.
     */
    private static final String PK_ID = "pk_id";
    private static final String RIVAL_ID = "rival_id";

    public static void launch(Context context, String pkId, String rivalId) {
        Bundle extras = new Bundle();
        extras.putString(PK_ID, pkId);
        extras.putString(RIVAL_ID, rivalId);
        start(context, PkChooseOpponentActivity.class, extras);
    }

    @Override
    protected Fragment createFragment(Bundle extras) {
        // A missing key yields null, which the presenter's Long.parseLong then reports as an
        // error.
        return PkChooseOpponentFragment.newInstance(extras.getString(PK_ID), extras.getString(RIVAL_ID));
    }
}
