/*
 * Builds a screen in code with the announcement text and a next button. Next forwards every extra
 * to the migration's SMS login step and finishes this screen. Back reports RESULT_CANCELED to
 * PageManager under this class's name. UcMigrateAvatarActivity reports its RESULT_OK under that
 * same key, so both ends of the chain share one key.
 */
package com.nd.sdp.uc.nduc.ui.migrate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.PageManager;
import com.nd.sdp.uc.nduc.ui.activity.UcBaseActivity;

/**
 * 账号迁移公告: tells the user of an older third-party account that it moves to a mobile login; next opens
 * the SMS login of the migration. The migration's result is handed back under this screen's name.
 */
public class UcMigrateAnnouncementActivity extends UcBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nduc_migrate_announcement);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView tvAnnouncement = new TextView(this);
        tvAnnouncement.setText(R.string.nduc_migrate_announcement_text);
        Button btnNext = new Button(this);
        // Reuses the btn_next id, which the avatar screen also gives its done button.
        btnNext.setId(R.id.btn_next);
        btnNext.setText(R.string.nduc_next);
        layout.addView(tvAnnouncement);
        layout.addView(btnNext);
        setContentView(layout);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UcMigrateAnnouncementActivity.this, UcMigrateSmsLoginActivity.class);
                // Extras are copied only when the starting intent carried any.
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                // Finishing here takes this screen off the back stack, so backing out of the SMS
                // step does not return to it.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is the only path on this screen that reports a result; the next button reports
        // nothing, since the migration carries on.
        PageManager.getInstance().onActivityResult(UcMigrateAnnouncementActivity.class.getName(), RESULT_CANCELED, null);
        super.onBackPressed();
    }
}
