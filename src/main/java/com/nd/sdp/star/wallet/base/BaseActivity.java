package com.nd.sdp.star.wallet.base;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Base of the wallet screens: a toolbar whose back button closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    protected Toolbar toolbar;

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    protected void setTitleRes(int titleRes) {
        if (toolbar != null) {
            toolbar.setTitle(titleRes);
        }
        setTitle(titleRes);
    }

    /** Makes the toolbar's navigation button close the screen. */
    protected void initBase() {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
