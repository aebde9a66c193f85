// Stand-in for the app factory's fragment container: a page that a component serves as a fragment
// shows in this activity, with the page's parameters as the fragment's arguments.
package com.nd.smartcan.appfactory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

public class FragmentHostActivity extends AppCompatActivity {
    public static final String EXTRA_FRAGMENT = "apf_fragment_class";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.custom);
        setContentView(container);
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT), getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        }
    }
}
