package com.nd.ele.android.exp.main.base;

import android.os.Bundle;

import com.nd.ele.android.exp.pk.vp.base.PkBaseCompatActivity;

/**
 * Base of the exam player's own screens: the same as the PK screens' base (@Restore fields from
 * the extras, the layout, then afterCreate), where afterCreate may be left out.
 */
public abstract class MainBaseCompatActivity extends PkBaseCompatActivity {
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }
}
