// Stand-in for the "me" component, whose code is not in the app: its pages show a stand-in page.
package com.nd.pbl.pblcomponent.base;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import standin.StandInPageActivity;

public class LifeComponent extends ComponentBase {
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(StandInPageActivity.class.getName());
    }
}
