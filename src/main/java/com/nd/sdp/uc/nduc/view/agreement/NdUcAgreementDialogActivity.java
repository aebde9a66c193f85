/*
 * Hosts the agreement dialog in an activity whose toolbar is hidden. The dialog is shown by the
 * DialogViewModel constructor. Agreeing, refusing, or an error in showing it each store or send a
 * boolean answer as uc_user_protocol_alert_result_event and then call finish; refusing also opens
 * the component's logout page.
 */
package com.nd.sdp.uc.nduc.view.agreement;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.model.agreement.AMSplash;
import com.nd.sdp.uc.nduc.model.agreement.AgreementModule.OnShowAgreementDialogListener;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The agreement dialog over any screen (an updated agreement, or a caller's uc_user_protocol_alert_event):
 * its answer goes out as uc_user_protocol_alert_result_event; refusing it logs the user out.
 */
public class NdUcAgreementDialogActivity extends NdUcBaseMvvmActivity<NdUcAgreementDialogActivity.DialogViewModel> {

    @Override
    protected ViewModel getViewModel() {
        // Creating this view model is what puts the dialog on screen, because its constructor
        // calls showAgreementDialog.
        return new DialogViewModel();
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return DialogViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);
        // Only the dialog is meant to be seen, so the activity's own toolbar is hidden.
        setToolbarVisibility(android.view.View.GONE);
    }

    /** Shows the dialog and sends its answer. */
    public static class DialogViewModel extends BaseViewModel {
        public DialogViewModel() {
            new AMSplash(getMldController()).showAgreementDialog(new OnShowAgreementDialogListener() {
                @Override
                public void agree() {
                    // The choice is saved in the preferences before the event goes out, so event
                    // listeners that read the preferences see the new value.
                    PreferencesConfig.getInstance(getContext()).setAgreeAgreement(true);
                    sendResult(true);
                }

                @Override
                public void disagree() {
                    PreferencesConfig.getInstance(getContext()).setAgreeAgreement(false);
                    sendResult(false);
                    // The refusal event is sent first, and then the logout page is opened through
                    // the component's logout URI.
                    AppFactory.instance().getIApfPage().goPage(getContext(),
                            "cmp://com.nd.sdp.component.nduccomponent/logout");
                }

                @Override
                public void onError() {
                    // If the dialog fails, the result is sent as agreed, and nothing is written to
                    // the preferences.
                    sendResult(true);
                }
            });
        }

        private void sendResult(boolean result) {
            MapScriptable<String, Object> param = new MapScriptable<>();
            param.put("result", result);
            // The result is sent as the "result" key of a MapScriptable, the same shape
            // UcComponentUtils uses for its result events.
            AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "uc_user_protocol_alert_result_event", param);
            finish();
        }
    }
}
