// Stand-in for the evaluation (rating) module's page host: started with the page's name and
// arguments as extras; it shows an empty page (the module's pages are not on this host).
package com.nd.hy.android.ele.evaluation.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ContainerActivity extends AppCompatActivity {
    public static final String EXTRA_TAG = "menu_fragment_tag";

    public static void start(Context context, MenuFragmentTag tag, Bundle args) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(EXTRA_TAG, tag.name());
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }
}
