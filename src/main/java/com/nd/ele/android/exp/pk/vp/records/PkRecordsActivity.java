/*
 * Hosts PkRecordsFragment for one PK. launch stores its id under "pk_id", and createFragment reads
 * the id back from those extras.
 */
package com.nd.ele.android.exp.pk.vp.records;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.ele.android.exp.pk.vp.base.PkContainerActivity;

/**
 * The user's records of one PK.
 */
public class PkRecordsActivity extends PkContainerActivity {
    private static final String PK_ID = "pk_id";

    public static void launch(Context context, String pkId) {
        Bundle extras = new Bundle();
        extras.putString(PK_ID, pkId);
        start(context, PkRecordsActivity.class, extras);
    }

    @Override
    protected Fragment createFragment(Bundle extras) {
        return PkRecordsFragment.newInstance(extras.getString(PK_ID));
    }
}
