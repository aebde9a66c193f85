/*
 * Hosts PkPrepareFragment. launch stores the PK id under "pk_id", and createFragment reads it back
 * from the same extras to build the fragment.
 */
package com.nd.ele.android.exp.pk.vp.prepare.pk;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.ele.android.exp.pk.vp.base.PkContainerActivity;

/**
 * The prepare page of a PK (the page pk_prepare).
 */
public class PkPrepareActivity extends PkContainerActivity {
    private static final String PK_ID = "pk_id";

    public static void launch(Context context, String pkId) {
        Bundle extras = new Bundle();
        extras.putString(PK_ID, pkId);
        start(context, PkPrepareActivity.class, extras);
    }

    @Override
    protected Fragment createFragment(Bundle extras) {
        return PkPrepareFragment.newInstance(extras.getString(PK_ID));
    }
}
