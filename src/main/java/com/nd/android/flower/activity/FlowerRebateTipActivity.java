/*
 * Reads the regular and birthday daily counts from the intent and reveals the matching tip block
 * for each, with its formatted text. The divider line appears only when both blocks are shown.
 */
package com.nd.android.flower.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Explains daily rebate limits; each tip block shows only when its count from the intent (a number,
 * or text from the page URI) is positive, and a missing or empty extra counts as 0.
 */
public class FlowerRebateTipActivity extends SocialBaseCompatActivity {
    private TextView tipText;
    private TextView birthTipText;
    private View tipLine;

    public FlowerRebateTipActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getText(R.string.flower_rebate_tip_activity_title));
        setContentView(R.layout.flower_rebate_tip_activity);
        // initViews fills tipText, birthTipText and tipLine, which the code below uses.
        initViews();

        int dayReceiveFlower = count("day_per_receive_count");
        int dayReceiveFlowerBirth = count("day_per_receive_count_birth");

        if (dayReceiveFlowerBirth > 0) {
            findViewById(R.id.ll_rebate_birth_tip).setVisibility(View.VISIBLE);
            // The same count is passed three times, once for each placeholder in the format
            // string.
            birthTipText.setText(String.format(getString(R.string.flower_rebate_flower_birth_tip),
                    dayReceiveFlowerBirth, dayReceiveFlowerBirth, dayReceiveFlowerBirth));
        }

        if (dayReceiveFlower > 0) {
            findViewById(R.id.ll_rebate_tip).setVisibility(View.VISIBLE);
            tipText.setText(String.format(getString(R.string.flower_rebate_flower_tip),
                    dayReceiveFlower, dayReceiveFlower, dayReceiveFlower));
        }

        // The divider separates the two blocks, so it is only needed when both are visible.
        if (dayReceiveFlowerBirth > 0 && dayReceiveFlower > 0) {
            tipLine.setVisibility(View.VISIBLE);
        }
    }

    private int count(String key) {
        // Extras may hold any type; going through toString means an Integer 3 and a String "3"
        // both give 3, while non-numeric text makes parseInt throw NumberFormatException.
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        return value == null || TextUtils.isEmpty(value.toString()) ? 0 : Integer.parseInt(value.toString());
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.flower_rebate_tip_activity_title);

        tipLine = findViewById(R.id.view_rebate_tip_line);
        tipText = (TextView)findViewById(R.id.tv_rebate_tip);
        birthTipText = (TextView)findViewById(R.id.tv_rebate_birth_tip);
    }
}
