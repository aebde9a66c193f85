/*
 * Search presenter contract: performSearch takes a key, and results or an error return through
 * SearchCallback.
 */
package com.nd.im.friend.ui.contacts;

import java.util.List;

public interface SearchContract {
    interface SearchCallback {
        void showSearchResults(List<SearchResult2> searchResults);
        void showSearchError(Throwable throwable);
    }
    void performSearch(String key);
}
