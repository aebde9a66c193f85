/*
 * Forwards to the newer org-choice screen, passing on the extras it was started with. It then
 * finishes, so it never stays on the back stack.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;

/**
 * 切换组织 (older page name): opens the org choice.
 */
public class UcChooseOrgActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, NdUcChooseOrgActivity.class);
        // Extras are copied only when the starting intent carried any; getExtras is null
        // otherwise.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
