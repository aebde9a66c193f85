/*
 * Lets the user type an organisation code, looks it up with
 * RemoteDataHelper.orgPublicInfoObservable and hands the found org back to the caller as an
 * activity result. The confirm button trims the input and passes it to chooseOrg. The lookup runs
 * on the io scheduler and reports on the main thread, where the first Org emitted sets RESULT_OK
 * and finishes the screen. mSubscription holds the one lookup in flight, so a new tap or onDestroy
 * cancels it.
 */
package com.nd.sdp.uc.nduc.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.uc.account.bean.Org;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择组织: the org is found by its code; the answer holds org_code, nodeName and nodeId.
 */
public class NdUcChooseOrgActivity extends AppCompatActivity {
    private EditText mEtOrgCode;
    /**
     * Latest lookup; it is replaced on each confirm and cancelled in onDestroy.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_choose_org);
        setTitle(R.string.nduc_choose_org);
        mEtOrgCode = findViewById(R.id.et_org_code);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty in chooseOrg.
                chooseOrg(mEtOrgCode.getText().toString().trim());
            }
        });
    }

    private void chooseOrg(String orgCode) {
        if (TextUtils.isEmpty(orgCode)) {
            Toast.makeText(this, R.string.nduc_please_input_org_code, Toast.LENGTH_SHORT).show();
            return;
        }
        // Cancels an earlier lookup, so a slow answer to an old code cannot set the result after a
        // newer tap.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = RemoteDataHelper.orgPublicInfoObservable(orgCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Org>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, network ones included, is shown as the org not existing,
                        // and the screen stays open for another try.
                        Toast.makeText(NdUcChooseOrgActivity.this, R.string.nduc_org_not_exist, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Org org) {
                        Intent data = new Intent();
                        data.putExtra("org_code", org.getOrgCode());
                        data.putExtra("nodeName", org.getOrgName());
                        data.putExtra("nodeId", org.getOrgId());
                        // Only the first emitted Org counts, because finish() ends the screen
                        // right after.
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the callbacks from toasting on, or finishing, a destroyed activity.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
