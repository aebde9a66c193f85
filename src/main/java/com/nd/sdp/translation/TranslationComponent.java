/*
 * Maps the translation settings page name to its activity. Any other page, or a null uri, gets
 * null.
 */
package com.nd.sdp.translation;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.translation.ui.TranslationConfigActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The translation component: serves the translation settings page.
 */
public class TranslationComponent extends ComponentBase {

    public TranslationComponent() {
        // Boolean.FALSE unboxes to false, so this print never runs. The class still refers to
        // Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // The name must match TRANSLATION_CONFIG_ACTIVITY exactly. Otherwise the method falls
        // through to null.
        if (pageUri != null && TranslationConfigActivity.TRANSLATION_CONFIG_ACTIVITY.equals(pageUri.getPageName())) {
            return new PageWrapper(TranslationConfigActivity.class.getName());
        }
        return null;
    }
}
