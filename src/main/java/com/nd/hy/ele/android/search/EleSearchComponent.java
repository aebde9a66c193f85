/*
 * Plugs the search into the AppFactory page router; the only page name it knows is el_search,
 * which resolves to SearchWidgetActivity.
 */
package com.nd.hy.ele.android.search;

import android.content.Context;

import com.nd.hy.ele.android.search.view.aggregate.AggregationSearchHelper;
import com.nd.hy.ele.android.search.view.aggregate.provider.SingleChannelSearchProvider;
import com.nd.sdp.android.common.search_widget.SearchWidgetActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The e-learning search component. Page el_search?channel_id= searches the resources of one
 * channel (courses, trainings, exams, certificates, lecturers) in the search widget.
 */
public class EleSearchComponent extends ComponentBase {
    public static final String PAGE_SEARCH = "el_search";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Any other page name gives null.
        if (PAGE_SEARCH.equals(pageUri.getPageName())) {
            return new PageWrapper(SearchWidgetActivity.class.getName());
        }
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // The channel_id parameter is URL-decoded and stored in the shared AggregationSearchHelper
        // before the search activity starts with SingleChannelSearchProvider, so anything that
        // reads the helper after the start sees this channel. Any other page name is refused
        // through AppFactory.
        if (PAGE_SEARCH.equals(pageUri.getPageName())) {
            AggregationSearchHelper.getInstance().setChannelId(pageUri.getParamHaveURLDecoder("channel_id"));
            SearchWidgetActivity.start(context, SingleChannelSearchProvider.class);
        } else {
            AppFactory.instance().refuse(context, pageUri);
        }
    }
}
