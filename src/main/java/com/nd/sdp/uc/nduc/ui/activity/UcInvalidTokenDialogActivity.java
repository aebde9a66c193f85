/*
 * Shows a dialog that says the sign-in is no longer valid. Its only button routes, in order, to
 * the logout component page and then to the login page, and then closes this screen.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 登录失效: the server refused the user's token; the dialog logs the user out, and the login page opens.
 */
public class UcInvalidTokenDialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so back or a tap outside cannot close it; the login button is the only
        // way out.
        new AlertDialog.Builder(this)
                .setTitle(R.string.nduc_tip)
                .setMessage(R.string.nduc_token_invalid)
                .setCancelable(false)
                .setPositiveButton(R.string.nduc_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Two routes go in a fixed order: the logout page first, then the login
                        // page, whose query carries event=uc_on_logout.
                        AppFactory.instance().getIApfPage().goPage(UcInvalidTokenDialogActivity.this,
                                "cmp://com.nd.sdp.component.nduccomponent/logout");
                        AppFactory.instance().getIApfPage().goPage(UcInvalidTokenDialogActivity.this,
                                "cmp://com.nd.sdp.component.nduccomponent/login?event=uc_on_logout");
                        finish();
                    }
                })
                .show();
    }
}
