/*
 * Hosts the live-room apply form. On first creation it loads the org config on an io thread, then
 * on the main thread places an ApplyFormBodyFragment built from it into fl_apply_form under
 * TAG_FORM. The submit button hands that fragment to a new ApplyFormBodyPresenter and closes the
 * screen on success. Picker results arrive here and are forwarded to the same fragment, which is
 * looked up by tag each time rather than kept in a field, so a fragment restored after recreation
 * is still found.
 */
package com.nd.sdp.live.impl.mapply.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mapply.presenter.IApplyFormBodyContract;
import com.nd.sdp.live.core.mapply.presenter.imp.ApplyFormBodyPresenter;
import com.nd.sdp.live.impl.mapply.fragment.ApplyFormBodyFragment;
import com.torsavio.smartbaseutils.utils.RemindUtils;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 申请开通直播间：机构配置载入后显示申请表单，提交到直播服务
 */
public class ApplyFormActivity extends FragmentActivity {
    private static final String TAG_FORM = "apply_form";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_mapply_activity_apply_form);
        findViewById(R.id.btn_apply_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Loads only on a fresh start, because after recreation the fragment manager restores the
        // form itself, and loading again would replace it and lose what was typed.
        if (savedInstanceState == null) {
            Observable.fromCallable(new Callable<OrgConfigResp>() {
                @Override
                public OrgConfigResp call() {
                    return new GetOrgConfigDao().load();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<OrgConfigResp>() {
                        @Override
                        public void call(OrgConfigResp orgConfig) {
                            // The load can finish after the user has left, so adding the form to a
                            // finishing activity is skipped. commitAllowingStateLoss avoids the
                            // exception a normal commit throws once state has been saved.
                            if (!isFinishing()) {
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.fl_apply_form, ApplyFormBodyFragment.newInstance(orgConfig), TAG_FORM)
                                        .commitAllowingStateLoss();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Only the error text is shown and no form is added, so later taps on
                            // submit return without action.
                            RemindUtils.instance.showMessage(ApplyFormActivity.this, throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Returns null before the config load completes or after it has failed.
     */
    private ApplyFormBodyFragment form() {
        return (ApplyFormBodyFragment) getSupportFragmentManager().findFragmentByTag(TAG_FORM);
    }

    private void submit() {
        ApplyFormBodyFragment form = form();
        if (form == null) {
            return;
        }
        // A new presenter is built around the current form fragment on each tap.
        new ApplyFormBodyPresenter(form).submit(new IApplyFormBodyContract.SubmitCallback() {
            @Override
            public void onSubmitted(String applyId) {
                RemindUtils.instance.showMessage(ApplyFormActivity.this, R.string.ndl_apply_form_submitted);
                // The screen closes only on success, so after an error the form stays open for
                // another try.
                finish();
            }

            @Override
            public void onError(Throwable error) {
                RemindUtils.instance.showMessage(ApplyFormActivity.this, R.string.ndl_apply_form_submit_failed);
            }
        });
    }

    /**
     * 选择页由本界面启动，结果交给表单
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The pickers are started with this activity as their context, so their results are
        // delivered here, and forwarding lets the form react to them.
        super.onActivityResult(requestCode, resultCode, data);
        ApplyFormBodyFragment form = form();
        if (form != null) {
            form.onActivityResult(requestCode, resultCode, data);
        }
    }
}
