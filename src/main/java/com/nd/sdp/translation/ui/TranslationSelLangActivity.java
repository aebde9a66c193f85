/*
 * Shows the language picker layout and places TranslationSelLangFragment in its container.
 */
package com.nd.sdp.translation.ui;

import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * Hosts the language picker; the picker sets this page's result.
 */
public class TranslationSelLangActivity extends CommonBaseCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translation_activity_sel_lang);
        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the existing one, and replacing it would create a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_sel_lang, new TranslationSelLangFragment()).commit();
        }
    }
}
