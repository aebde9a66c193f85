/*
 * Drives the agreement screen through AMSplash, which is given this view model's MldController.
 * The dialog is requested as soon as the view model is built, and the error layout stays hidden
 * unless the module reports an error.
 */
package com.nd.sdp.uc.nduc.view.fragment.viewmodel;

import android.view.View;

import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.model.agreement.AMSplash;
import com.nd.sdp.uc.nduc.model.agreement.AgreementModule.OnShowAgreementDialogListener;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The agreement page at start: the agreement dialog; once agreed, the page after it
 * (agreement_success_page) opens; refusing closes the app's page; a failed fetch shows the retry view.
 */
public class UserAgreementViewModel extends BaseViewModel {
    private final CommonViewParams mErrorLayout = new CommonViewParams();
    private final AMSplash mAgreementModule;

    public UserAgreementViewModel() {
        // The error layout is hidden before the first request, so only onError can show it.
        mErrorLayout.getVisibility().set(View.GONE);
        mAgreementModule = new AMSplash(getMldController());
        showAgreement();
    }

    private void showAgreement() {
        mAgreementModule.showAgreementDialog(new OnShowAgreementDialogListener() {
            @Override
            public void agree() {
                // The agreed flag is stored first, then the configured success page opens and this
                // screen closes; disagreeing closes the screen without storing anything.
                PreferencesConfig.getInstance(getContext()).setAgreeAgreement(true);
                AppFactory.instance().getIApfPage().goPage(getContext(), ConfigPropertyHelper.getAgreementSuccessPage());
                finish();
            }

            @Override
            public void disagree() {
                finish();
            }

            @Override
            public void onError() {
                mErrorLayout.getVisibility().set(View.VISIBLE);
            }
        });
    }

    public CommonViewParams getErrorLayout() {
        return mErrorLayout;
    }

    public void onRetry() {
        // The error layout is hidden again before asking, so a second failure shows it anew
        // through onError.
        mErrorLayout.getVisibility().set(View.GONE);
        showAgreement();
    }
}
