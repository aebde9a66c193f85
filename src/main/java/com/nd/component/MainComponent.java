package com.nd.component;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The main component: its page "main" is the tab container, whose tabs come from the page config
 * named by the "pageid" parameter.
 */
public class MainComponent extends ComponentBase {
    private static final String PAGE_MAIN = "main";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return PAGE_MAIN.equals(pageUri.getPageName())
                ? new PageWrapper(MainContainerActivity.class.getName()) : null;
    }
}
