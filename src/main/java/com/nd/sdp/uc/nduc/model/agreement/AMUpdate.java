/*
 * Fetches the current agreement off the main thread and, back on the main thread, compares its
 * update time with the time saved in preferences. Only a strictly newer time starts the agreement
 * dialog activity. Errors and a null agreement are ignored, so no dialog is shown.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import android.content.Intent;

import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.agreement.NdUcAgreementDialogActivity;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.bean.Agreement;

import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The agreement check at the first main screen of a session: when the published agreement is newer than
 * the one the user accepted, the agreement dialog opens again.
 */
public class AMUpdate {

    public void showAgreementDialog() {
        RemoteDataHelper.getAgreementObservable(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Agreement>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Agreement agreement) {
                        PreferencesConfig config = PreferencesConfig.getInstance(AppContextUtils.getContext());
                        // For example, a published time of 200 against a saved 100 opens the
                        // dialog; a saved 200 does not.
                        if (agreement != null && agreement.getUpdateTime() > config.getAgreementLastUpdateTime()) {
                            Intent intent = new Intent(AppContextUtils.getContext(), NdUcAgreementDialogActivity.class);
                            // The app-wide context is not an activity, so it needs the new-task
                            // flag to start an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppContextUtils.getContext().startActivity(intent);
                        }
                    }
                });
    }
}
