/*
 * Synchronous search that throws on failure instead of using a callback.
 */
package com.nd.im.friend.ui.contacts;

import java.util.List;

public interface SearchDataSource {
    List<SearchResult2> search(String key) throws Exception;
}
