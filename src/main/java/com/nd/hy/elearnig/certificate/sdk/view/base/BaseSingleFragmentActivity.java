/*
 * Hosts the one fragment from createFragment in a full-window frame built in code.
 */
package com.nd.hy.elearnig.certificate.sdk.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

/**
 * An activity that shows one certificate page fragment.
 */
public abstract class BaseSingleFragmentActivity extends AppCompatActivity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fixed id lets the fragment manager put a restored fragment back into this container.
        container.setId(android.R.id.primary);
        setContentView(container);
        // After recreation the manager has already restored the fragment; adding again would show
        // two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), createFragment()).commit();
        }
    }
}
