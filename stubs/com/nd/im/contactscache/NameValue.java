// Stand-in for a contact-cache name entry: the contact's id and its display name.
package com.nd.im.contactscache;

import android.support.v4.util.Pair;

public class NameValue extends Pair<String, CharSequence> {
    public NameValue(String id, CharSequence name) {
        super(id, name);
    }
}
