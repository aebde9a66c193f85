// Stand-in for the contact cache's name answer: the contact id and the name to show.
package com.nd.im.contactscache;

import android.support.v4.util.Pair;

public class NameValue extends Pair<String, String> {
    public NameValue(String id, String name) {
        super(id, name);
    }
}
