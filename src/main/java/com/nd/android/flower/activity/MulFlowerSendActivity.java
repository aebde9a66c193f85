/*
 * A dialog-style screen where the user picks one flower amount to give each chosen person. The
 * person count, the user's flower count and the daily limits come in as intent extras. Confirming
 * checks that the amount is positive and that the amount times the person count fits within the
 * user's flowers. If it passes, the screen returns "valid_send_flower" with RESULT_OK. The tip
 * link only passes the two limits on to the tip screen.
 */
package com.nd.android.flower.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.flower.utils.ToastUtil2;
import com.nd.app.preschool.training.R;
import com.nd.commonResource.activity.SocialBaseCompatActivity;

/**
 * Chooses how many flowers each chosen person gets; the amount must be covered by the user's
 * flowers for all of them. The result is "valid_send_flower". The tip link shows the daily limits.
 */
public class MulFlowerSendActivity extends SocialBaseCompatActivity {
    private EditText mAmountEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flower_mul_send_activity);
        // A missing extra reads as 0; with a flower count of 0, every positive amount is rejected.
        final int peopleAmount = getIntent().getIntExtra("people_amount", 0);
        final int flowerCount = getIntent().getIntExtra("flower_count", 0);
        ((TextView) findViewById(R.id.tv_mul_send_summary)).setText(
                getString(R.string.flower_mul_send_summary, peopleAmount, flowerCount));
        mAmountEt = (EditText) findViewById(R.id.et_mul_send_amount);
        findViewById(R.id.tv_mul_send_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the two daily limits on unchanged from this screen's own intent.
                startActivity(new Intent(MulFlowerSendActivity.this, FlowerRebateTipActivity.class)
                        .putExtra("day_per_receive_count", getIntent().getIntExtra("day_per_receive_count", 0))
                        .putExtra("day_per_receive_count_birth", getIntent().getIntExtra("day_per_receive_count_birth", 0)));
            }
        });
        findViewById(R.id.tv_mul_send_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mAmountEt.getText().toString().trim();
                // Empty input counts as 0, which the next check rejects.
                int amount = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
                // The long cast keeps the product from overflowing int. For example, 5 flowers for
                // 3 people is 15; with 12 flowers that is rejected, while 4 for 3 people (12) is
                // accepted. With 0 people, any positive amount passes.
                if (amount <= 0 || (long) amount * peopleAmount > flowerCount) {
                    ToastUtil2.showToast(MulFlowerSendActivity.this, R.string.flower_not_enough_flower);
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("valid_send_flower", amount));
                finish();
            }
        });
    }
}
