/*
 * Decides, when constructed, whether a login check may run. If the stored preferences say the
 * check process was never completed, it logs out through LoginCheckModel, broadcasts a logout
 * event and finishes. Otherwise it starts the check with an auto-login bundle and turns the
 * outcome into the screen's activity result. All of this runs in the constructor, so creating the
 * view model is what triggers the check.
 */
package com.nd.sdp.uc.nduc.view.check.viewmodel;

import android.app.Activity;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.frame.util.AppContextUtils;

public class CheckViewModel extends BaseViewModel{

    private LoginCheckModel mLoginCheckModel;
    private static final String TAG = CheckViewModel.class.getSimpleName();

    public CheckViewModel() {
        mLoginCheckModel = new LoginCheckModel(getMldController());

        if (!PreferencesConfig.getInstance(getContext()).isCompletedCheckProcess()) {
            mLoginCheckModel.logout();
            UcComponentUtils.sendLogoutEvent(AppContextUtils.getContext());
            finish();
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        } else {
            // 登录校验
            BundleHelper helper = BundleHelper.create().withAutoLogined(true);
            helper.withLoginNameType(3);
            // The listener maps the check result to the activity result: RESULT_OK on success. On
            // failure it sends a logout event and a uc_logout analytics event, then sets
            // RESULT_CANCELED.
            mLoginCheckModel.startCheckProcess(helper.build(), new LoginCheckModel.OnLoginCheckListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onSuccess() {
                    setResult(Activity.RESULT_OK, null);
                }

                @Override
                public void onFail() {
                    UcComponentUtils.sendLogoutEvent(AppContextUtils.getContext());
                    UcComponentUtils.sentDataAnalyticsEvent(AppContextUtils.getContext(), "uc_logout", null);
                    setResult(Activity.RESULT_CANCELED, null);
                }
            });
        }
    }
}
