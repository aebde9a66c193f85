// Stand-in for a contact-cache entry: the contact's id and the contact (an IUser for users).
package com.nd.im.contactscache;

import android.support.v4.util.Pair;

public class CacheValue extends Pair<String, Object> {
    public CacheValue(String id, Object value) {
        super(id, value);
    }
}
