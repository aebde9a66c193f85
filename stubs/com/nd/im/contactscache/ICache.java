// Stand-in for one kind of the contact cache: what is held in memory, and display names.
package com.nd.im.contactscache;

import rx.Observable;

public interface ICache {
    Object getFromCache(String id);

    void putToCache(String id, Object value);

    /** The contact's display name; null when the contact is not known. */
    Observable<NameValue> getDisplayName(String id);
}
