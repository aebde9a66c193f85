// Stand-in for one kind of the contact cache: what is held in memory.
package com.nd.im.contactscache;

public interface ICache {
    Object getFromCache(String id);

    void putToCache(String id, Object value);
}
