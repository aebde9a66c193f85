// Stand-in for the search widget's query: the keyword and the window of items asked for.
package com.nd.sdp.android.common.search_widget.provider;

public interface ISearchCondition {
    String getKeyword();

    int getOffset();

    int getCount();
}
