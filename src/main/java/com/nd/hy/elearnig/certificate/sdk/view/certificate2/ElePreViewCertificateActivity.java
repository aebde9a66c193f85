/*
 * Shows a read-only preview of a certificate application handed over by another screen. The static
 * startActivity puts the serializable value object into the intent under one key, and onCreate
 * reads it back under that same key. onCreate then sets up the header with a back button and fills
 * the text views and the photo from the object. The receiver row is blank when no receiver name
 * was given; otherwise it holds name, phone and address joined by single spaces. With no extra the
 * page still shows its header, and the fields keep what the layout defines.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.hy.elearnig.certificate.sdk.module.UsercertificatepostVo;
import com.nd.hy.elearnig.certificate.sdk.widget.SimpleHeader;
import com.nd.smartcan.content.CsManager;

/**
 * Shows how the certificate will read with what the user filled in: the certificate, the
 * applicant's name, ID number and photo, and where the paper copy goes.
 */
public class ElePreViewCertificateActivity extends AppCompatActivity {
    /**
     * Intent extra key that startActivity writes and onCreate reads, so both must use this same
     * constant.
     */
    private static final String EXTRA_POST_VO = "usercertificatepost_vo";

    public static void startActivity(Activity activity, UsercertificatepostVo usercertificatepostVo) {
        Intent intent = new Intent(activity, ElePreViewCertificateActivity.class);
        intent.putExtra(EXTRA_POST_VO, usercertificatepostVo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_ctf_preview_certificate);
        // getSerializableExtra returns null when the extra was never put, which the early return
        // below handles.
        UsercertificatepostVo vo = (UsercertificatepostVo) getIntent().getSerializableExtra(EXTRA_POST_VO);
        SimpleHeader header = (SimpleHeader) findViewById(R.id.mHeaderView);
        header.setCenterText(R.string.ele_ctf_preview_certificate);
        // A null text leaves the left button without a label, and its click only closes this page.
        header.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The header is set up before this check, so a page opened without data can still be left.
        if (vo == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_ctf_name)).setText(vo.getCertificateName());
        ((TextView) findViewById(R.id.tv_real_name)).setText(vo.getRealName());
        ((TextView) findViewById(R.id.tv_id_card)).setText(vo.getIdCard());
        ((TextView) findViewById(R.id.tv_receiver)).setText(vo.getReceiverName() == null ? ""
                : vo.getReceiverName() + " " + vo.getReceiverPhone() + " " + vo.getReceiverAddress());
        // The photo is loaded only when an id is set: CsManager turns the id into a download
        // address, and Glide loads it into the image view tied to this activity's lifecycle.
        if (vo.getPhotoId() != null) {
            Glide.with(this).load(CsManager.getDownCsUrlByRangeDen(vo.getPhotoId()))
                    .into((ImageView) findViewById(R.id.iv_photo));
        }
    }
}
