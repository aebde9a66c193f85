/*
 * Shows an image code from the captcha service and returns what the user typed as the
 * identify_code extra with RESULT_OK. The image loads once on create and again on each tap.
 */
package com.nd.sdp.uc.nduc.view.verificationcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;

/**
 * 图形验证码: the image code from the captcha service, and the input for it; the answer holds
 * identify_code. Tapping the image loads a new one.
 */
public class NdUcIdentifyCodeActivity extends AppCompatActivity {
    private ImageView mIvIdentifyCode;
    private EditText mEtIdentifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_fragment_identify_code);
        setTitle(R.string.nduc_input_identify_code);
        mIvIdentifyCode = findViewById(R.id.iv_identify_code);
        mEtIdentifyCode = findViewById(R.id.et_identify_code);
        mIvIdentifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadIdentifyCode();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        loadIdentifyCode();
    }

    private void loadIdentifyCode() {
        // If no CaptchaBaseUrl is configured, the base is empty and no image is loaded.
        String captchaBaseUrl = UcComponentUtils.getServiceProperty("CaptchaBaseUrl", "");
        if (!TextUtils.isEmpty(captchaBaseUrl)) {
            // The t parameter is the current time in milliseconds, so each load asks for a new URL
            // and gets a new image.
            DataBindingHelper.loadImage(mIvIdentifyCode, captchaBaseUrl + "captchas?app_id="
                    + UcComponentUtils.getCaptchaAppId() + "&t=" + System.currentTimeMillis());
        }
    }

    private void confirm() {
        // Surrounding spaces are trimmed; an empty result keeps the page open with a prompt.
        String identifyCode = mEtIdentifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(identifyCode)) {
            Toast.makeText(this, R.string.nduc_input_identify_code, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("identify_code", identifyCode);
        // The caller reads the code from the identify_code extra of the returned Intent.
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
