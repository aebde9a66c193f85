// Stand-in for the user-centre component that the config announces as com.nd.sdp.uc_component: the app's own
// NdUcComponent does the same job, so its pages and events are handed on to that component.
package com.nd.sdp.uc;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class UcComponent extends ComponentBase implements IUcComponent {
    /** The id NdUcComponent is announced under. */
    public static final String TARGET_ID = "com.nd.sdp.component.nduccomponent";

    private static PageUri target(PageUri pageUri) {
        PageUri target = new PageUri(pageUri.getProtocol() + "://" + TARGET_ID + "/" + pageUri.getPageName());
        target.setParam(pageUri.getParam());
        return target;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return AppFactory.instance().getPage(context, target(pageUri));
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        AppFactory.instance().goPage(context, target(pageUri));
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        AppFactory.instance().goPageForResult(target(pageUri), callBackListener);
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable eventData) {
        ComponentBase target = AppFactory.instance().getComponent(TARGET_ID);
        return target == null ? null : target.dispatchEvent(context, eventName, eventData);
    }
}
