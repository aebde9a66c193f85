/*
 * Collects a real name and sends it, with the org id from the intent, through
 * modifyApplyingInfoObservable, using neither fragments nor a view model. A blank name is rejected
 * on the spot. Success finishes with RESULT_OK through setResultAndFinish, which also reports to
 * PageManager, and failure shows a toast and keeps the screen.
 */
package com.nd.sdp.uc.nduc.view.info;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.uc.account.bean.ApplicationItem;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 完善资料: the real name an application to join the default org (default_org_id) is made with; the
 * result is OK once the application is sent.
 */
public class NdUcFillInfoActivity extends NdUcBaseMvvmActivity {

    @Override
    protected ViewModel getViewModel() {
        return null;
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_fragment_fill_info);
        setTitle(R.string.nduc_fill_info);
        // Without the default_org_id extra the id is 0, and it is sent as it is.
        final long orgId = getIntent().getLongExtra("default_org_id", 0L);
        final EditText etRealName = findViewById(R.id.et_real_name);
        findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed first, so a name made only of spaces counts as empty and
                // nothing is sent.
                String realName = etRealName.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    toast(R.string.nduc_input_real_name);
                    return;
                }
                apply(orgId, realName);
            }
        });
    }

    private void apply(long orgId, String realName) {
        // The loading dialog cannot be cancelled, so it stays up until the request ends either
        // way.
        showLoadingDialog();
        RemoteDataHelper.modifyApplyingInfoObservable(orgId, realName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApplicationItem>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        // A null bundle still yields an empty result Intent, and the same code and
                        // data go to PageManager in finish().
                        setResultAndFinish(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // No result is set on failure, so backing out afterwards reports
                        // RESULT_CANCELED.
                        toast(R.string.nduc_apply_fail);
                    }

                    @Override
                    public void onNext(ApplicationItem applicationItem) {
                    }
                });
    }
}
