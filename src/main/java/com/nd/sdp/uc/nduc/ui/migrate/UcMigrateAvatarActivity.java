/*
 * Shows the current user's avatar and a done button after an account migration. Both the done
 * button and the back key report RESULT_OK through PageManager under
 * UcMigrateAnnouncementActivity's class name, so whatever waits on that name gets success either
 * way. The screen then closes.
 */
package com.nd.sdp.uc.nduc.ui.migrate;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.PageManager;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.ui.activity.UcBaseActivity;
import com.nd.smartcan.accountclient.UCManager;

/**
 * 迁移完成: the migrated account's avatar; done ends the migration, whose result goes back under the
 * announcement's name.
 */
public class UcMigrateAvatarActivity extends UcBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nduc_migrate_complete);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView ivAvatar = new ImageView(this);
        DataBindingHelper.loadOrgAvatar(ivAvatar, UCManager.getInstance().getCurrentUserId());
        Button btnDone = new Button(this);
        btnDone.setId(R.id.btn_next);
        btnDone.setText(R.string.nduc_complete);
        layout.addView(ivAvatar);
        layout.addView(btnDone);
        setContentView(layout);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().onActivityResult(UcMigrateAnnouncementActivity.class.getName(), RESULT_OK, null);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is reported before super, so it is sent before the screen finishes.
        PageManager.getInstance().onActivityResult(UcMigrateAnnouncementActivity.class.getName(), RESULT_OK, null);
        super.onBackPressed();
    }
}
