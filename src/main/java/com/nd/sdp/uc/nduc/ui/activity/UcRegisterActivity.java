/*
 * Forwards to the newer register screen, passing on the extras it was started with. It then
 * finishes, so it never stays on the back stack.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;

/**
 * 注册 (older page name): opens the register screen.
 */
public class UcRegisterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, NdUcRegisterActivity.class);
        // Extras are copied only when present; getExtras is null when the starting intent carried
        // none.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
