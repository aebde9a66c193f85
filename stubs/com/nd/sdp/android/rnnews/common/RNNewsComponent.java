// Stand-in for the React Native news component, whose code is not in the app: its pages show a stand-in page.
package com.nd.sdp.android.rnnews.common;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import standin.StandInPageActivity;

public class RNNewsComponent extends ComponentBase {
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(StandInPageActivity.class.getName());
    }
}
