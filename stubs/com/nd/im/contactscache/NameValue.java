// Stand-in for the contact cache's name answer: whether the name was resolved, and the name to show
// (the contact id when it wasn't).
package com.nd.im.contactscache;

import android.support.v4.util.Pair;

public class NameValue extends Pair<Boolean, CharSequence> {
    public NameValue(Boolean resolved, CharSequence name) {
        super(resolved, name);
    }
}
