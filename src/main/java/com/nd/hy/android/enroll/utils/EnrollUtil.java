/*
 * Sets up an enroll or appointment button from the user's enroll status and handles its taps. A
 * signed-out or guest user is sent to the login page. For a signed-in user, the enroll request is
 * sent on an IO thread; back on the main thread, either the result page opens or a failure toast
 * shows. refreshBtn must run first, because enroll is only reached from the listener it installs.
 */
package com.nd.hy.android.enroll.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.enroll.activity.EnrollResultActivity;
import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.store.ActionEnrollStore;
import com.nd.smartcan.appfactory.AppFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The enroll button: its text by the user's status, and what a click does.
 */
public final class EnrollUtil {
    private static final String LOGIN_PAGE = "cmp://com.nd.sdp.uc_component/login";
    /**
     * The type value that makes the button use appointment wording instead of enroll wording; any
     * other type uses the enroll wording.
     */
    private static final int TYPE_APPOINTMENT = 1;

    private EnrollUtil() {
    }

    public static void refreshBtn(final Fragment fragment, EnrollEntranceInfo info, final String unitId,
                                  final int type, Button button) {
        final Context context = fragment.getContext();
        final int status = info.getStatus();
        // enrollText is both the default label and the value filled into the pending and success
        // strings, so type 1 gives appointment wording in all three.
        String enrollText = context.getString(type == TYPE_APPOINTMENT ? R.string.e_enroll_appointment : R.string.e_enroll_enroll);
        switch (status) {
            case EnrollStatusUtil.STATUS_AUDITING:
                button.setText(context.getString(R.string.e_enroll_enroll_result_pending, enrollText));
                break;
            case EnrollStatusUtil.STATUS_WAITING_PAY:
                button.setText(R.string.e_enroll_waiting_pay);
                break;
            case EnrollStatusUtil.STATUS_ENROLLED:
                button.setText(context.getString(R.string.e_enroll_enroll_result_success, enrollText));
                break;
            default:
                button.setText(enrollText);
                break;
        }
        // The button is enabled only when EnrollStatusUtil allows enrolling or says payment is
        // needed, so the label can show a status while the button itself stays disabled.
        button.setEnabled(EnrollStatusUtil.canEnroll(status) || EnrollStatusUtil.isNeedPay(status));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked when the button is tapped, not when it is refreshed, so a user
                // who logs in after the refresh goes straight to enroll.
                if (!UCManagerUtil.isUserLogin()) {
                    AppFactory.instance().goPage(context, LOGIN_PAGE);
                    return;
                }
                enroll(context, unitId, type);
            }
        });
    }

    /** Asks to enroll, then shows the result page. */
    private static void enroll(final Context context, String unitId, final int type) {
        // The network request runs on an IO thread, and observeOn moves both callbacks to the main
        // thread, where launching an activity and showing a toast must happen.
        ActionEnrollStore.get(unitId).network().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEnroll>() {
                    @Override
                    public void call(UserEnroll userEnroll) {
                        EnrollResultActivity.launch(context, type, userEnroll);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(context, R.string.e_enroll_enroll_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
